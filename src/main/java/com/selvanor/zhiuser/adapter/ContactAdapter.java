/*
 * Supplies an indexable city list with two kinds of rows: title rows showing the index letter and
 * content rows showing each city's label. The list library calls the create methods to inflate the
 * two layouts and the bind methods to fill them. Each bind method casts the holder back to the
 * class its matching create method returned.
 */
package com.selvanor.zhiuser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.bean.ChooseCityEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * Indexable adapter for city entries
 */
public class ContactAdapter extends IndexableAdapter<ChooseCityEntity> {
    /**
     * Built once from the constructor's context and reused to inflate every row.
     */
    private LayoutInflater mInflater;

    public ContactAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contact, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // Cast relies on the library passing a holder made by onCreateTitleViewHolder.
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ChooseCityEntity entity) {
        // Cast relies on the library passing a holder made by onCreateContentViewHolder; only the
        // entity's label is shown.
        ContentVH vh = (ContentVH) holder;
        vh.tvName.setText(entity.getLabel());
    }

    /**
     * 内容VH
     */
    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvMobile;

        public ContentVH(View itemView) {
            super(itemView);
            // Only the name view is looked up here.
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * 索引VH
     */
    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_index);
        }
    }
}
