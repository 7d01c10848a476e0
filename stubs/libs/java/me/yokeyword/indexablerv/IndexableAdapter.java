// Stand-in for IndexableRecyclerView (not served): supplies the title and content rows of an
// IndexableLayout; the layout groups the entries under their initial letters.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {
    List<T> datas = new ArrayList<>();
    OnItemContentClickListener<T> contentClickListener;
    IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        contentClickListener = listener;
    }

    public interface OnItemContentClickListener<T> {
        /**
         * @param originalPosition index of the entry in the list given to setDatas
         * @param currentPosition  adapter position of its row
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
