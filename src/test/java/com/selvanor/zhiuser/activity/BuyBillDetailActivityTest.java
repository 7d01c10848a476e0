/*
 * Tests the paid-bill screen month by month. pick turns the year and month wheels of the picker
 * dialog, confirms, and waits until the row count, the first row and the "累计买单" total all match.
 * The seeded bills' months are computed from the clock at run time, 10 and 45 days back. One test
 * deletes the older bill and checks that its month becomes empty while the other month keeps its
 * bill. Both tests end by checking that a failed reload leaves no row.
 */
package com.selvanor.zhiuser.activity;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.testing.AppTestCase;
import com.selvanor.zhiuser.testing.SwipeMenus;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.selvanor.zhiuser.activity.BillScheduleActivityTest.cell;
import static com.selvanor.zhiuser.activity.BillScheduleActivityTest.detail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The paid-off bills of a month picked in the month picker, their total, detail and delete. */
public class BuyBillDetailActivityTest extends AppTestCase {

    /**
     * Both fields are set by each test before pick or shown is called.
     */
    private BuyBillDetailActivity screen;
    private SwipeMenuRecyclerView list;

    /** The moment the seeded bills 5003 (10 days ago) and 5004 (45 days ago) were paid off. */
    private static Calendar paidOff(int minutesAgo) {
        Calendar calendar = Calendar.getInstance();
        // Going back in minutes keeps the offset exact: 14400 minutes is 10 days, and 64800 is 45
        // days.
        calendar.add(Calendar.MINUTE, -minutesAgo);
        return calendar;
    }

    private String shown(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the month, turns the picker's year and month wheels to the given month and confirms. */
    private void pick(Calendar month, int rows, String total) {
        idleFor(100);
        screen.findViewById(R.id.rt_time).performClick();
        // The picker is the latest AlertDialog; its custom view holds exactly two NumberPickers,
        // year first, then month.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup wheels = (ViewGroup) shadowOf(dialog).getView();
        assertEquals(2, wheels.getChildCount());
        ((NumberPicker) wheels.getChildAt(0)).setValue(month.get(Calendar.YEAR));
        ((NumberPicker) wheels.getChildAt(1)).setValue(month.get(Calendar.MONTH) + 1);
        // The month wheel was set to Calendar.MONTH plus one, because Calendar months count from
        // 0.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(10);
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(month.getTime()), shown(R.id.rt_time));
        // An empty month has no row to bind, so the holder check is skipped when rows is 0.
        waitUntil(() -> list.getAdapter().getItemCount() == rows && (rows == 0 || list.findViewHolderForAdapterPosition(0) != null)
                && shown(R.id.tv_money).equals("累计买单:¥ " + total));
        // The empty placeholder shows exactly when there are no rows.
        assertEquals(rows == 0 ? View.VISIBLE : View.GONE, screen.findViewById(R.id.view_no).getVisibility());
    }

    @Test
    public void picksMonthsShowsTheirBillsAndTotalsAndDeletesOne() {
        loginAs("13800000001");
        screen = Robolectric.buildActivity(BuyBillDetailActivity.class).setup().get();
        list = screen.findViewById(R.id.recycle_view);
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(Calendar.getInstance().getTime()), shown(R.id.rt_time));
        waitUntil(() -> shown(R.id.tv_money).startsWith("累计买单:¥ "));

        Calendar tenDaysAgo = paidOff(14400);
        pick(tenDaysAgo, 1, "10.00");
        View row = SwipeMenus.row(list, 0);
        assertEquals("新人专享账单", text(row, R.id.tv_name));
        assertEquals("交易金额：¥10.00", text(row, R.id.tv_money));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tenDaysAgo.getTime()), text(row, R.id.tv_time));
        assertEquals("买单成功", text(row, R.id.tv_status));
        SwipeMenus.tapRow(list, 0);
        RecyclerView top = detail(2, 2).findViewById(R.id.recycle_view1);
        assertEquals("交易金额=¥10.00", cell(top, 0, R.id.tv_key, R.id.tv_value));
        assertTrue(cell(top, 1, R.id.tv_key, R.id.tv_value).startsWith("交易时间="));

        // 45 and 10 days ago are 35 days apart, so they always fall in different months and the
        // two picks never show the same list.
        Calendar lastMonths = paidOff(64800);
        pick(lastMonths, 1, "8.00");
        assertEquals("通州海鲜楼", text(SwipeMenus.row(list, 0), R.id.tv_name));
        assertEquals("交易金额：¥8.00", text(SwipeMenus.row(list, 0), R.id.tv_money));

        // Deleting the only bill of that month empties the list and shows the placeholder.
        SwipeMenus.delete(list, 0, screen.getSupportFragmentManager(), true);
        waitUntil(() -> list.getAdapter().getItemCount() == 0 && screen.findViewById(R.id.view_no).getVisibility() == View.VISIBLE);
        // Re-picking both months shows that the delete persisted and that the other month kept its
        // bill.
        pick(lastMonths, 0, "0.00");
        pick(tenDaysAgo, 1, "10.00");
        // Here the reload is triggered by deleting the remaining bill.
        failedReloadLeavesNoRow(list, "getBuyBillDetail",
                () -> SwipeMenus.delete(list, 0, screen.getSupportFragmentManager(), true));
    }

    @Test
    public void aFailedRefreshLeavesNoOldBillOnScreen() {
        loginAs("13800000001");
        screen = Robolectric.buildActivity(BuyBillDetailActivity.class).setup().get();
        list = screen.findViewById(R.id.recycle_view);
        pick(paidOff(14400), 1, "10.00");
        failedReloadLeavesNoRow(list, "getBuyBillDetail",
                () -> ((SmartRefreshLayout) screen.findViewById(R.id.smart_refresh_layout)).autoRefresh());
    }
}
