// Stand-in for IndexableRecyclerView (not served): a FrameLayout hosting a RecyclerView that shows
// the header adapters' rows, then the adapter's entries sorted by the pinyin of their index field
// and grouped under a title row per initial letter (A-Z, then "#" for the rest). With the centre
// overlay style, the index of the top row shows in the middle while the list scrolls.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Builds no side index bar and no sticky title header, unlike the library's IndexableLayout, which
 * shows both beside the list.
 */
public class IndexableLayout extends FrameLayout {
    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    private static final HanyuPinyinOutputFormat PINYIN_FORMAT = new HanyuPinyinOutputFormat();

    static {
        PINYIN_FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        PINYIN_FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private final RecyclerView recyclerView;
    private final List<IndexableHeaderAdapter> headerAdapters = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    private final RealAdapter realAdapter = new RealAdapter();
    private IndexableAdapter adapter;
    private TextView overlay;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.setAdapter(realAdapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        rebuild();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter adapter) {
        headerAdapters.add(adapter);
        adapter.layout = this;
        rebuild();
    }

    public void setOverlayStyle_Center() {
        if (overlay != null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        overlay = new TextView(getContext());
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextSize(36);
        overlay.setTextColor(Color.WHITE);
        overlay.setBackgroundColor(0x99000000);
        overlay.setVisibility(GONE);
        int size = (int) (72 * density);
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
        final Runnable hide = new Runnable() {
            @Override
            public void run() {
                overlay.setVisibility(GONE);
            }
        };
        // Shows the centre overlay while the list scrolls and hides it after scrolling stops; in
        // the library the overlay shows the letter being touched on the side index bar.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                View top = rv.getChildAt(0);
                int position = top == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(top);
                if (dy != 0 && position != RecyclerView.NO_POSITION && rows.get(position).index != null) {
                    overlay.setText(rows.get(position).index);
                    overlay.setVisibility(VISIBLE);
                    removeCallbacks(hide);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    postDelayed(hide, 500);
                }
            }
        });
    }

    /** Pinyin of the text in upper case without tones, reading known words as words; other characters kept. */
    private static String pinyin(String text) {
        try {
            return PinyinHelper.toHanYuPinyinString(text, PINYIN_FORMAT, "", true).toUpperCase();
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        rows.clear();
        for (IndexableHeaderAdapter header : headerAdapters) {
            if (header.indexTitle != null) {
                rows.add(new Row(TYPE_TITLE, header.index, header.indexTitle, null, -1, null));
            }
            if (header.datas != null) {
                for (Object item : header.datas) {
                    rows.add(new Row(header.getItemViewType(), header.index, null, item, -1, header));
                }
            }
        }
        if (adapter != null) {
            List<Row> entries = new ArrayList<>();
            List<IndexableEntity> datas = adapter.datas;
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = datas.get(i);
                String field = entity.getFieldIndexBy() == null ? "" : entity.getFieldIndexBy();
                String pinyin = pinyin(field);
                entity.setFieldPinyinIndexBy(pinyin);
                char initial = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
                String letter = initial >= 'A' && initial <= 'Z' ? String.valueOf(initial) : "#";
                entries.add(new Row(TYPE_CONTENT, letter, pinyin, entity, i, null));
            }
            Collections.sort(entries, new Comparator<Row>() {
                @Override
                public int compare(Row a, Row b) {
                    if (!a.index.equals(b.index)) {
                        return a.index.equals("#") ? 1 : b.index.equals("#") ? -1 : a.index.compareTo(b.index);
                    }
                    return a.title.compareTo(b.title);
                }
            });
            String letter = null;
            for (Row entry : entries) {
                if (!entry.index.equals(letter)) {
                    letter = entry.index;
                    rows.add(new Row(TYPE_TITLE, letter, letter, null, -1, null));
                }
                rows.add(entry);
            }
        }
        realAdapter.notifyDataSetChanged();
    }

    private static class Row {
        final int type;
        final String index;
        final String title;
        final Object item;
        final int originalPosition;
        final IndexableHeaderAdapter header;

        Row(int type, String index, String title, Object item, int originalPosition, IndexableHeaderAdapter header) {
            this.type = type;
            this.index = index;
            this.title = title;
            this.item = item;
            this.originalPosition = originalPosition;
            this.header = header;
        }
    }

    private class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            if (viewType != TYPE_CONTENT) {
                for (IndexableHeaderAdapter header : headerAdapters) {
                    if (header.getItemViewType() == viewType) {
                        return header.onCreateContentViewHolder(parent);
                    }
                }
            }
            final RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && adapter.contentClickListener != null) {
                        Row row = rows.get(position);
                        adapter.contentClickListener.onItemClick(v, row.originalPosition, position, row.item);
                    }
                }
            });
            return holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.type == TYPE_CONTENT) {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row.item);
            } else {
                row.header.onBindContentViewHolder(holder, row.item);
            }
        }
    }
}
