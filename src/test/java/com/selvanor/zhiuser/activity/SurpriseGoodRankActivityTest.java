/*
 * Opens the rank screen for one surprise good, passing the goods id as an intent extra, then
 * checks the grab total, the ranked rows, paging and refresh against the test backend. The row
 * helpers idle briefly before reading view holders so the RecyclerView has bound its rows. An
 * unknown id must show the backend's error message as a toast and leave the list empty.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Who grabbed a surprise good, most first. */
public class SurpriseGoodRankActivityTest extends AppTestCase {

    /**
     * Set by open; every helper reads it, so open must run first.
     */
    private SurpriseGoodRankActivity rank;

    private void open(String goodsId) {
        loginAs("13800000001");
        rank = Robolectric.buildActivity(SurpriseGoodRankActivity.class,
                new Intent().putExtra(SurpriseGoodRankActivity.GOODS_ID, goodsId)).setup().get();
    }

    private RecyclerView list() {
        return rank.findViewById(R.id.recycle_view);
    }

    private View row(int position, int id) {
        // findViewHolderForAdapterPosition gives null for rows not yet laid out, so the list gets
        // a moment first.
        idleFor(20);
        return list().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position, id)).getText().toString();
    }

    @Test
    public void totalAndRankOfTheGood() {
        open("3001");
        // Polls until both the three rows and the running total of 4 are shown.
        waitUntil(() -> list().getAdapter().getItemCount() == 3 && ((TextView) rank.findViewById(R.id.tv_num)).getText().toString().equals("累计已抢：4件"));
        assertEquals("周***鸣", rowText(0, R.id.tv_name));
        assertEquals("2 件", rowText(0, R.id.tv_money));
        assertEquals(View.VISIBLE, row(0, R.id.iv_crown).getVisibility());
        assertEquals("小*", rowText(1, R.id.tv_name));
        // The first row holds 2 and the second 1, so the third row holds the remaining 1 of the 4.
        assertEquals("1 件", rowText(1, R.id.tv_money));
        // Only the top entry wears the crown.
        assertEquals(View.GONE, row(1, R.id.iv_crown).getVisibility());
        SmartRefreshLayout refresh = rank.findViewById(R.id.smart_refresh_layout);
        SearchMerchantActivityTest.loadMore(refresh);
        // With every row already loaded, the layout refuses a further automatic load and the count
        // stays at 3.
        assertFalse(refresh.autoLoadMore());
        assertEquals(3, list().getAdapter().getItemCount());
        assertTrue(refresh.autoRefresh());
        // A refresh clears the adapter at once, before the reload fills it again.
        assertEquals(0, list().getAdapter().getItemCount());
        waitUntil(() -> list().getAdapter().getItemCount() == 3);
        assertEquals("周***鸣", rowText(0, R.id.tv_name));
        failedReloadLeavesNoRow(list(), "getSurpriseTotalList", refresh::autoRefresh);
    }

    @Test
    public void anUnknownGoodShowsTheServersMessage() {
        open("9999");
        // Polled because the failure arrives asynchronously.
        waitUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list().getAdapter().getItemCount());
    }
}
