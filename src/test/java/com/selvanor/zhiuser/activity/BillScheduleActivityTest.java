/*
 * Exercises the open-bills list, its swipe delete and the detail screen that a row opens, using
 * one user's seeded bills. open and detail build a screen, then wait until its adapters report the
 * expected counts and the last needed row is bound. This matters because
 * findViewHolderForAdapterPosition returns null for rows not yet laid out. cell and detail are
 * static so other tests can read the same detail screen. The last test feeds BillScheduleAdapter
 * by hand to pin down how the progress bar is computed.
 */
package com.selvanor.zhiuser.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.adapter.BillScheduleAdapter;
import com.selvanor.zhiuser.bean.TaskProgressBean;
import com.selvanor.zhiuser.testing.AppTestCase;
import com.selvanor.zhiuser.testing.SwipeMenus;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The open bills, the detail of one, and swipe delete. */
public class BillScheduleActivityTest extends AppTestCase {

    /**
     * Set by open and read by the SwipeMenus helpers in each test.
     */
    private SwipeMenuRecyclerView list;

    private BillScheduleActivity open(int rows) {
        BillScheduleActivity screen = Robolectric.buildActivity(BillScheduleActivity.class).setup().get();
        list = screen.findViewById(R.id.recycler_view);
        // Waiting for the last row's holder, not just the count, ensures every row read later is
        // laid out; rows must therefore be at least 1.
        waitUntil(() -> list.getAdapter().getItemCount() == rows && list.findViewHolderForAdapterPosition(rows - 1) != null);
        return screen;
    }

    /** Key and value of a BillDetailActivity row: "key=value". */
    static String cell(RecyclerView rows, int position, int key, int value) {
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        return text(row, key) + "=" + text(row, value);
    }

    static BillDetailActivity detail(int tops, int packets) {
        // Builds the detail screen from the intent the previous tap started, so a row must have
        // been tapped first.
        BillDetailActivity detail = Robolectric.buildActivity(BillDetailActivity.class, assertStarted(BillDetailActivity.class)).setup().get();
        RecyclerView top = detail.findViewById(R.id.recycle_view1);
        RecyclerView bottom = detail.findViewById(R.id.recycle_view2);
        // Only the top list's last row is awaited, because packets may be 0; callers that need
        // packet rows wait for them separately.
        waitUntil(() -> top.getAdapter().getItemCount() == tops && bottom.getAdapter().getItemCount() == packets
                && top.findViewHolderForAdapterPosition(tops - 1) != null);
        return detail;
    }

    @Test
    public void listsOpenBillsAndSwipeDeletesOneOnlyAfterConfirm() {
        loginAs("13800000001");
        BillScheduleActivity screen = open(2);
        idleFor(1000);
        View paying = SwipeMenus.row(list, 0);
        assertEquals("老街面馆", text(paying, R.id.tv_key));
        assertEquals("消费账单：¥42.00", text(paying, R.id.tv_key2));
        assertEquals("为你买单：¥ 4.40", text(paying, R.id.tv_process_text));
        assertEquals("进行中", text(paying, R.id.tv_value2));
        // 4.40 paid of 42.00 is 10.47 percent, shown as 10.
        assertEquals(10, ((ProgressBar) paying.findViewById(R.id.tv_process_progress)).getProgress());
        View waiting = SwipeMenus.row(list, 1);
        assertEquals("果然鲜水果店", text(waiting, R.id.tv_key));
        assertEquals("消费账单：¥ 25.00", text(waiting, R.id.tv_key2));
        assertEquals("等待买单", text(waiting, R.id.tv_value2));

        // Declining the confirm leaves both rows in place.
        SwipeMenus.delete(list, 1, screen.getSupportFragmentManager(), false);
        idleFor(500);
        assertEquals(2, list.getAdapter().getItemCount());

        SwipeMenus.delete(list, 1, screen.getSupportFragmentManager(), true);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("老街面馆", text(SwipeMenus.row(list, 0), R.id.tv_key));
        // Reopening still shows one row, so the delete reached the backend and not just the
        // adapter.
        BillScheduleActivity again = open(1);
        assertEquals("老街面馆", text(SwipeMenus.row(list, 0), R.id.tv_key));
        // Hands the helper the request name and the action that reloads the list.
        failedReloadLeavesNoRow(list, "getListTaskProgress",
                () -> ((SmartRefreshLayout) again.findViewById(R.id.smart_refresh_layout)).autoRefresh());
    }

    @Test
    public void aTappedBillShowsItsPaymentAndThePacketsThatPaidIt() {
        loginAs("13800000001");
        open(2);
        SwipeMenus.tapRow(list, 0);
        // Seven detail fields and three packets for the bill in progress.
        BillDetailActivity paying = detail(7, 3);
        RecyclerView top = paying.findViewById(R.id.recycle_view1);
        assertEquals("交易金额=¥42.00", cell(top, 0, R.id.tv_key, R.id.tv_value));
        assertEquals("收款方=老街面馆", cell(top, 2, R.id.tv_key, R.id.tv_value));
        assertEquals("支付方式=微信", cell(top, 5, R.id.tv_key, R.id.tv_value));
        // The order number must be exactly 14 digits followed by 5001.
        assertTrue(cell(top, 6, R.id.tv_key, R.id.tv_value).matches("交易单号=\\d{14}5001"));
        RecyclerView packets = paying.findViewById(R.id.recycle_view2);
        // detail did not wait on packet rows, so this waits for the third one.
        waitUntil(() -> packets.findViewHolderForAdapterPosition(2) != null);
        assertEquals("买单包金额=¥2.30", cell(packets, 0, R.id.tv_key2, R.id.tv_value2));
        assertEquals("买单包金额=¥0.90", cell(packets, 2, R.id.tv_key2, R.id.tv_value2));
        assertEquals(View.VISIBLE, paying.findViewById(R.id.linear_package_schedule).getVisibility());

        SwipeMenus.tapRow(list, 1);
        // The waiting bill has no packets, and its packet section is hidden.
        BillDetailActivity waiting = detail(7, 0);
        assertEquals("支付方式=吱到余额", cell((RecyclerView) waiting.findViewById(R.id.recycle_view1), 5, R.id.tv_key, R.id.tv_value));
        assertEquals(View.GONE, waiting.findViewById(R.id.linear_package_schedule).getVisibility());
    }

    @Test
    public void progressBarIsThePaidShareTruncatedAndRaisedToFiveWhenSmall() {
        // Worked cases: 37.5 of 150 is 25; 3 of 100 is 3, raised to 5; 0.04 of 1 is 4, raised to
        // 5; 0.009 of 1 is 0.9, truncated to 0 and left there; nothing paid stays 0.
        String[][] paidOfTarget = {{"37.5", "150"}, {"3", "100"}, {"0.04", "1"}, {"0.009", "1"}, {"0", "25"}};
        List<TaskProgressBean> bills = new ArrayList<>();
        for (String[] money : paidOfTarget) {
            TaskProgressBean bill = new TaskProgressBean();
            // Every bill gets the same status, so only the money differs between rows.
            bill.setStatus(1);
            bill.setCurrentMoney(new BigDecimal(money[0]));
            bill.setTargetMoney(new BigDecimal(money[1]));
            bills.add(bill);
        }
        // A bare Activity hosts the adapter, so no screen logic and no backend are involved.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new BillScheduleAdapter(bills));
        host.setContentView(list);
        idleFor(1000);
        int[] expected = {25, 5, 5, 0, 0};
        for (int i = 0; i < expected.length; i++) {
            // Each row is scrolled into view and given time to bind before its bar is read.
            list.scrollToPosition(i);
            idleFor(1000);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected[i], ((ProgressBar) row.findViewById(R.id.tv_process_progress)).getProgress());
        }
    }
}
