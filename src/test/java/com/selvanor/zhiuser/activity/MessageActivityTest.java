/*
 * Checks MessageActivity's list against the four messages of the logged-in store user. Loading the
 * list must show each row's amount and time and mark every message read. Tapping a notice marks it
 * read. Each typed row's link opens MessageDetailActivity with its title, amount and detail rows.
 * Helpers find a laid-out row by the text in one of its views and flatten a detail list into
 * "name=value" strings.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvanor.backend.Store;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Messages and their details (a tall screen, so that every row is laid out). */
@Config(qualifiers = "h1600dp")
public class MessageActivityTest extends AppTestCase {

    /**
     * Scans only the children currently attached to the RecyclerView and returns the first whose
     * view under textId holds exactly the text, or null; a row not laid out cannot be found.
     */
    private static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(textId) != null && text.equals(text(child, textId))) {
                return child;
            }
        }
        return null;
    }

    /**
     * Builds one "name=value" string per attached row, in layout order, from the tv_name and
     * tv_num views.
     */
    private static List<String> rows(MessageDetailActivity detail) {
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.tv_name) + "=" + text(list.getChildAt(i), R.id.tv_num));
        }
        return rows;
    }

    /** Taps a typed row's detail link and opens the detail screen it started. */
    private MessageDetailActivity openDetail(RecyclerView list, String title, int linkId, Store.Message message) {
        // The status is reset to 0 first, so the final wait proves that opening the detail screen
        // marks this message read again in the store.
        message.status = 0;
        View row = row(list, R.id.tv_type_title, title);
        assertNotNull(title, row);
        idleFor(100);
        row.findViewById(linkId).performClick();
        Intent intent = assertStarted(MessageDetailActivity.class);
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        waitUntil(() -> message.status == 1);
        return detail;
    }

    @Test
    public void listsAllKindsMarksThemReadAndShowsEachDetail() {
        Store.User user = loginAs("13800000001");
        Store.Message notice = user.messages.get(0);
        Store.Message withdraw = user.messages.get(1);
        Store.Message receive = user.messages.get(2);
        Store.Message back = user.messages.get(3);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_message);
        // Waiting for the refund row and for every message's status to reach 1 shows that the list
        // has loaded and marked all of them read.
        waitUntil(() -> row(list, R.id.tv_type_title, "退款消息") != null
                && user.messages.stream().allMatch(m -> m.status == 1));
        assertEquals("¥30.00", text(row(list, R.id.tv_type_title, "提现消息"), R.id.tv_money_num));
        assertEquals("¥42.00", text(row(list, R.id.tv_type_title, "支付消息"), R.id.tv_money_num));
        assertEquals("¥8.50", text(row(list, R.id.tv_type_title, "退款消息"), R.id.tv_money_num));
        assertEquals("2026-12-05 18:40:00", text(row(list, R.id.tv_type_title, "退款消息"), R.id.rt_time));
        View noticeRow = row(list, R.id.tv_notice_content, notice.msg);
        assertNotNull(noticeRow);

        // a notice is marked read on the server by tapping it; its dot goes
        notice.status = 0;
        noticeRow.findViewById(R.id.linear_card).performClick();
        waitUntil(() -> notice.status == 1);
        // The row is looked up again by its notice text after the tap, and its v_read dot must be
        // INVISIBLE.
        assertEquals(View.INVISIBLE, row(list, R.id.tv_notice_content, notice.msg).findViewById(R.id.v_read).getVisibility());

        MessageDetailActivity detail = openDetail(list, "提现消息", R.id.linear_withdraw_detail, withdraw);
        assertEquals("提现- 到微信", text(detail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("¥30.00", text(detail.getWindow().getDecorView(), R.id.tv_money));
        assertEquals("[当前状态=提现已经到账, 提现金额=¥30.00, 提现申请时间=2026-12-02 09:15:00, "
                + "提现到账时间=2026-12-02 09:16:10, 提现到账类型=微信, 提现单号=20261202091500502]", rows(detail).toString());

        // The payment and refund rows both open their details through linear_receive_detail, and
        // the title and rows tell the two kinds apart.
        detail = openDetail(list, "支付消息", R.id.linear_receive_detail, receive);
        assertEquals("扫二维码付款- 给老街面馆", text(detail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("[当前状态=支付成功, 支付方式=微信支付, 收款方=老街面馆, 支付金额=¥42.00, "
                + "交易时间=2026-12-04 12:05:00, 交易单号=20261204120500603]", rows(detail).toString());

        detail = openDetail(list, "退款消息", R.id.linear_receive_detail, back);
        assertEquals("退款到账", text(detail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("¥8.50", text(detail.getWindow().getDecorView(), R.id.tv_money));
        assertEquals("[退款金额=¥8.50, 退款方式=钱包余额, 当前状态=退款成功, 退款方=老街面馆, "
                + "退款时间=2026-12-05 18:40:00, 退款单号=20261205184000503]", rows(detail).toString());
    }
}
