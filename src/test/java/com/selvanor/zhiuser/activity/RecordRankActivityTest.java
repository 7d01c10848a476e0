/*
 * Tests the ranking of grabs for share 4008: three grabs with the largest first, a crown only on
 * the top row, no more pages, and a refresh that replaces the rows instead of adding to them. The
 * helpers read a cell of a bound row from the list field, which the test sets once the screen is
 * built.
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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;

/** Who grabbed a share's packets, largest first. */
public class RecordRankActivityTest extends AppTestCase {

    private RecyclerView list;

    /**
     * Needs the row to be bound: findViewHolderForAdapterPosition returns null otherwise and the
     * call fails.
     */
    private String text(int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private int visibility(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheGrabsOfTheShareLargestFirstAndRefreshesWithoutDoubling() {
        loginAs("13800000001");
        Intent intent = new Intent(getApplication(), RecordRankActivity.class).putExtra(RecordRankActivity.SHARED_ID, "4008");
        RecordRankActivity rank = Robolectric.buildActivity(RecordRankActivity.class, intent).setup().get();
        list = rank.findViewById(R.id.recycle_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Lets the three rows bind before the helpers read them.
        idleFor(100);
        assertEquals("小*", text(0, R.id.tv_name));
        assertEquals("5.00元", text(0, R.id.tv_money));
        assertEquals("陈*", text(2, R.id.tv_name));
        assertEquals("2.00元", text(2, R.id.tv_money));
        // Only the first-ranked row shows the crown.
        assertEquals(View.VISIBLE, visibility(0, R.id.iv_crown));
        assertEquals(View.GONE, visibility(1, R.id.iv_crown));
        assertEquals(View.GONE, visibility(2, R.id.tv_tag));

        SmartRefreshLayout refresh = rank.findViewById(R.id.smart_refresh_layout);
        assertTrue(refresh.autoLoadMore());
        // The load counts as answered once its loading dialog has closed.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, list.getAdapter().getItemCount());
        // The extra page brought no rows and loading more is now refused.
        assertFalse(refresh.autoLoadMore());

        assertTrue(refresh.autoRefresh());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        idleFor(100);
        // Still three rows after the refresh, so the reload replaced the list; row 1 is the 3.00
        // grab, between 5.00 and 2.00.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("3.00元", text(1, R.id.tv_money));
        // Takes the list, the request name and a pull-to-refresh.
        failedReloadLeavesNoRow(list, "recordRank", refresh::autoRefresh);

        rank.findViewById(R.id.iv_back).performClick();
        assertTrue(rank.isFinishing());
    }
}
