// Stand-in for IndexableRecyclerView (not served): rows shown above the indexed list, one per data
// item, under an optional title row.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class IndexableHeaderAdapter<T> {
    final String index;
    final String indexTitle;
    final List<T> datas;
    IndexableLayout layout;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas;
    }

    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }
}
