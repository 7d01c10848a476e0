/*
 * Tests the search history screen and the merchant search it starts. A keyword is trimmed, passed
 * on, and saved newest first. Results come ten to a page and can be sorted. An unmatched keyword
 * gets the empty view, while a blank keyword lists every merchant. The history chips reload on
 * resume and can be cleared. awaitAnswer and loadMore are static, with package and public access.
 */
package com.selvanor.zhiuser.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The search history and the merchant search. */
public class SearchMerchantActivityTest extends AppTestCase {

    /**
     * Set by the test once the result screen is built; list and shop read it.
     */
    private SearchMerchantActivity search;

    private RecyclerView list() {
        return search.findViewById(R.id.recycle_view);
    }

    /**
     * Idles so the row is bound; a row that is not laid out gives a null view holder and the call
     * fails.
     */
    private String shop(int position) {
        idleFor(20);
        return ((TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_shop_name)).getText().toString();
    }

    /** Waits until the request just made is answered: its loading dialog closes. */
    static void awaitAnswer() {
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
    }

    /** Pulls up for the next page and waits for it. */
    public static void loadMore(SmartRefreshLayout refresh) {
        assertTrue(refresh.autoLoadMore());
        awaitAnswer();
    }

    private void searchFor(String keyword) {
        // Lets the previous answer settle before the next keyword is entered.
        idleFor(100);
        ((EditText) search.findViewById(R.id.et_sear)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
        awaitAnswer();
    }

    @Test
    public void historyKeepsKeywordsAndTheSearchPagesByKeyword() {
        loginAs("13800000001");
        ActivityController<SearchMerchantHistoryActivity> history = Robolectric.buildActivity(SearchMerchantHistoryActivity.class).setup();
        ViewGroup chips = history.get().findViewById(R.id.flex_box_layout);
        // No history yet, so no chips.
        assertEquals(0, chips.getChildCount());
        ((EditText) history.get().findViewById(R.id.et_search)).setText(" 南通市 ");
        history.get().findViewById(R.id.tv_search).performClick();
        Intent intent = assertStarted(SearchMerchantActivity.class);
        // The keyword is trimmed before it is passed on and saved.
        assertEquals("南通市", intent.getStringExtra(SearchMerchantActivity.SEARCH_KEY));
        assertEquals(Collections.singletonList("南通市"), SpUserInfo.getSpHistory());

        search = Robolectric.buildActivity(SearchMerchantActivity.class, intent).setup().get();
        waitUntil(() -> list().getAdapter().getItemCount() == 10);
        assertEquals("南通市", ((EditText) search.findViewById(R.id.et_sear)).getText().toString());
        SmartRefreshLayout refresh = search.findViewById(R.id.smart_refresh_layout);
        // The first extra page brings 10 rows to 12 and the second is empty, after which loading
        // more is refused.
        loadMore(refresh);
        loadMore(refresh);
        assertFalse(refresh.autoLoadMore());
        assertEquals(12, list().getAdapter().getItemCount());
        // Sorted by index: the shop with most goods first.
        search.findViewById(R.id.rt_point).performClick();
        // Changing the sort reloads from the first page of ten.
        waitUntil(() -> list().getAdapter().getItemCount() == 10);
        assertEquals("港闸烘焙坊", shop(0));

        searchFor("水煮鱼");
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("味道川菜馆", shop(0));
        searchFor("火星");
        // With no match, position 0 holds the adapter's empty view.
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, list().getAdapter().getItemViewType(0));
        // An empty keyword lists every merchant but is not kept.
        searchFor("  ");
        assertEquals(10, list().getAdapter().getItemCount());
        // Newest first; the blank search added nothing.
        assertEquals(Arrays.asList("火星", "水煮鱼", "南通市"), SpUserInfo.getSpHistory());

        // Pausing and resuming rebuilds the chips from the saved history.
        history.pause().resume();
        assertEquals(3, chips.getChildCount());
        assertEquals("火星", ((TextView) chips.getChildAt(0)).getText().toString());
        chips.getChildAt(1).performClick();
        assertEquals("水煮鱼", assertStarted(SearchMerchantActivity.class).getStringExtra(SearchMerchantActivity.SEARCH_KEY));
        history.get().findViewById(R.id.rt_delete_history).performClick();
        assertEquals(0, chips.getChildCount());
        assertTrue(SpUserInfo.getSpHistory().isEmpty());
        // The history stays empty after another reload.
        history.pause().resume();
        assertEquals(0, chips.getChildCount());
    }
}
