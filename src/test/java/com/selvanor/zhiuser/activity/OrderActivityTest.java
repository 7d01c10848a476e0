/*
 * Checks the order screen's three tabs (all, collected, expired), which rows offer a pickup code,
 * that only finished orders can be deleted, and that a valid order opens its pickup code. The
 * helpers go from the ViewPager's adapter to each tab's fragment, then to its list, then to a row
 * and a cell inside it. The pager field must be set before any helper is called. Rows are scrolled
 * into view before they are read, because unbound rows have no views.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.fragment.OrderListFragment;
import com.selvanor.zhiuser.testing.AppTestCase;
import com.selvanor.zhiuser.testing.SwipeMenus;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The order tabs (all, collected, expired), deleting a finished order, and the way to the pickup code. */
public class OrderActivityTest extends AppTestCase {

    /**
     * Set by the test once the screen is built; page, list, shows and row all read it.
     */
    private ViewPager pager;

    /**
     * Asks the pager's adapter for the fragment at index; the callers then use its view, so that
     * page must already have been created.
     */
    private Fragment page(int index) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private SwipeMenuRecyclerView list(int index) {
        return page(index).getView().findViewById(R.id.recycler_view);
    }

    /**
     * True only when the list has exactly the given number of rows and, unless that number is 0,
     * the first row is bound, so the wait also covers layout and not just the data.
     */
    private boolean shows(int index, int rows) {
        SwipeMenuRecyclerView list = list(index);
        return list.getAdapter().getItemCount() == rows && (rows == 0 || list.findViewHolderForAdapterPosition(0) != null);
    }

    /**
     * Scrolls the row into view and idles so it gets bound before SwipeMenus fetches its view.
     */
    private View row(int index, int position) {
        list(index).scrollToPosition(position);
        idleFor(20);
        return SwipeMenus.row(list(index), position);
    }

    private String cell(int index, int position, int id) {
        return text(row(index, position), id);
    }

    @Test
    public void tabsListOrdersByStateAndOnlyFinishedOnesCanBeDeleted() {
        loginAs("13800000001");
        OrderActivity screen = Robolectric.buildActivity(OrderActivity.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("已领取", tabs.getTabAt(1).getText());
        assertEquals("已失效", tabs.getTabAt(2).getText());
        pager = screen.findViewById(R.id.view_pager);
        // Three orders in all, one of them collected and one expired.
        waitUntil(() -> shows(0, 3) && shows(1, 1) && shows(2, 1));

        // The all tab lists 7001 (valid), then 7003 (expired), then 7002 (collected).
        assertEquals("红汤牛肉面", cell(0, 0, R.id.tv_name));
        assertEquals("订单号：7001", cell(0, 0, R.id.tv_sell_bill));
        assertEquals("南通市崇川区南大街88号", cell(0, 0, R.id.tv_location));
        View valid = row(0, 0);
        // Only the valid order shows the pickup-code button and hides the state label.
        assertEquals(View.VISIBLE, valid.findViewById(R.id.rt_er_code).getVisibility());
        assertEquals(View.GONE, valid.findViewById(R.id.tv_type).getVisibility());
        assertEquals("订单号：7003", cell(0, 1, R.id.tv_sell_bill));
        assertEquals("已失效", cell(0, 1, R.id.tv_type));
        assertEquals("订单号：7002", cell(0, 2, R.id.tv_sell_bill));
        assertEquals("已领取", cell(0, 2, R.id.tv_type));
        assertTrue(cell(0, 2, R.id.tv_data).startsWith("领取时间："));
        assertEquals("订单号：7002", cell(1, 0, R.id.tv_sell_bill));
        assertEquals("订单号：7003", cell(2, 0, R.id.tv_sell_bill));
        assertEquals(View.GONE, row(2, 0).findViewById(R.id.rt_er_code).getVisibility());

        row(0, 0);
        // A valid order's row does not open a swipe menu, so it cannot be deleted.
        assertFalse(SwipeMenus.swipeLeft(list(0), 0));

        // Switches to the collected tab so its list is shown before the swipe.
        pager.setCurrentItem(1);
        idleFor(100);
        // The true argument confirms the delete in the dialog that the child fragment manager
        // shows.
        SwipeMenus.delete(list(1), 0, page(1).getChildFragmentManager(), true);
        // the emptied tab reloads from the stand-in before it shows its empty view
        waitUntil(() -> shows(1, 0) && shows(0, 2)
                && page(1).getView().findViewById(R.id.view_order).getVisibility() == View.VISIBLE);
        // After the delete, the all tab keeps 7001 and 7003, so 7003 moves up to position 1.
        assertEquals("订单号：7003", cell(0, 1, R.id.tv_sell_bill));

        pager.setCurrentItem(0);
        idleFor(100);
        row(0, 0).findViewById(R.id.rt_er_code).performClick();
        // The code button starts ReceiveCodeActivity and passes the order id as ORDER_ID.
        Intent code = assertStarted(ReceiveCodeActivity.class);
        assertEquals("7001", code.getStringExtra(ReceiveCodeActivity.ORDER_ID));
        // Runs last, taking the all tab's list, the request name and a pull-to-refresh of that
        // tab.
        failedReloadLeavesNoRow(list(0), "getMySpList",
                () -> ((SmartRefreshLayout) page(0).getView().findViewById(R.id.smart_refresh_layout)).autoRefresh());
    }
}
