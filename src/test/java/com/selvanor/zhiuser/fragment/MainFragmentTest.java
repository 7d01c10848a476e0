/*
 * Exercises the home tab of MainActivity against the test backend: the reward total, the bubbles
 * that harvest money into the wallet, the bill panel, and the shared-goods list with praise,
 * share, grab, rank, image preview, map and paging. openHome finds the MainFragment among the
 * activity's fragments, and the helpers then read its views by id and its dialogs among its child
 * fragments, so it must run first. One test holds a backend answer on a latch until the activity
 * is destroyed, then checks that the late failure is not shown as a toast. Another user with no
 * bills or rewards gets tips and keeps the grab.
 */
package com.selvanor.zhiuser.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.base.baseui.preview.PreviewImageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvanor.backend.BackendServer;
import com.selvanor.backend.Store;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.activity.BillScheduleActivity;
import com.selvanor.zhiuser.activity.BuyBillDetailActivity;
import com.selvanor.zhiuser.activity.ChooseMapActivity;
import com.selvanor.zhiuser.activity.MainActivity;
import com.selvanor.zhiuser.activity.MyWalletActivity;
import com.selvanor.zhiuser.activity.RecordRankActivity;
import com.selvanor.zhiuser.testing.AppTestCase;
import com.selvanor.zhiuser.view.RedBuyPackageDialogFragment;
import com.selvanor.zhiuser.view.RedRewardDialogFragment;
import com.selvanor.zhiuser.view.TipsDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of MainActivity. */
public class MainFragmentTest extends AppTestCase {

    /**
     * Null until openHome sets it; every view helper depends on it.
     */
    private MainFragment fragment;

    private void openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every fragment is checked, so the home fragment is found wherever it sits; the last
        // match wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                fragment = (MainFragment) f;
            }
        }
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Returns the first child fragment of that type, or null until it is added, which the waits
     * poll on.
     */
    private <T extends Fragment> T dialog(Class<T> type) {
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private View row(int position, int id) {
        RecyclerView list = (RecyclerView) view(R.id.recycle_view);
        // No idle here, unlike the rank screen's helper; callers wait for the rows first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position, id)).getText().toString();
    }

    private int rows() {
        return ((RecyclerView) view(R.id.recycle_view)).getAdapter().getItemCount();
    }

    private String dialogText(Class<? extends Fragment> type) {
        return ((TextView) dialog(type).getView().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void answersArrivingAfterTheHomeTabWentAreDropped() throws Exception {
        loginAs("13800000001");
        // The latch blocks the getSumTaskMoney handler until the activity is destroyed, so its
        // failure answer surely arrives late.
        CountDownLatch gone = new CountDownLatch(1);
        backend.on("getSumTaskMoney", request -> {
            try {
                gone.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return BackendServer.fail("服务繁忙");
        });
        // The activity goes all the way to destroy before the answer is released.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        gone.countDown();
        // Twenty rounds of 50 ms real sleep plus 50 ms idling, about a second each, give the
        // backend time to reply and the main looper time to deliver it.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idleFor(50);
        }
        assertNotEquals("服务繁忙", toast());
    }

    @Test
    public void rewardsBubblesAndBillsLoadAndHarvestIntoTheWallet() {
        Store.User user = loginAs("13800000001");
        openHome();
        // Polls until the total, both bubbles and the bill panel are all filled.
        waitUntil(() -> text(R.id.rt_total_bill).contains("22.40") && ((ViewGroup) view(R.id.water_flake)).getChildCount() == 2
                && view(R.id.cons_have_bill).getVisibility() == View.VISIBLE);
        ViewGroup waters = (ViewGroup) view(R.id.water_flake);
        // Each bubble shows its amount, then the merchant name on a second line.
        assertEquals("¥0.90\n江海火锅", ((TextView) waters.getChildAt(0)).getText().toString());
        assertEquals("消费账单:￥42.00", text(R.id.tv_bill));
        idleFor(1000);
        assertEquals(10, ((ProgressBar) view(R.id.tv_process_progress)).getProgress());

        waters.getChildAt(1).performClick();
        idleFor(600);
        waitUntil(() -> dialog(RedRewardDialogFragment.class) != null);
        RedRewardDialogFragment reward = dialog(RedRewardDialogFragment.class);
        assertEquals("2.10", dialogText(RedRewardDialogFragment.class));
        // 2.10 credited to the starting 128.50 gives 130.60.
        assertEquals(new BigDecimal("130.60"), user.balance);
        // Both bubbles go after the harvest, not only the tapped one.
        waitUntil(() -> ((ViewGroup) view(R.id.water_flake)).getChildCount() == 0);
        reward.getView().findViewById(R.id.linear_package).performClick();
        assertStarted(MyWalletActivity.class);

        view(R.id.constraint_reward).performClick();
        waitUntil(() -> dialog(TipsDialogFragment.class) != null);
        assertEquals("抱歉，无法为你买单!\n您的消费账单空空如也...", dialogText(TipsDialogFragment.class));
        // With no bills the reward panel only shows tips; the balance stays put.
        assertEquals(new BigDecimal("130.60"), user.balance);
        // Gives the click gate time to reopen, as the wallet helper's click does.
        idleFor(100);
        view(R.id.cons_have_bill).performClick();
        assertStarted(BillScheduleActivity.class);
    }

    @Test
    public void shareCirclePraisesSharesGrabsAndLinks() {
        loginAs("13800000001");
        openHome();
        waitUntil(() -> rows() == 10 && text(R.id.rt_total_bill).contains("22.40"));
        assertEquals("红汤牛肉面买单包", rowText(0, R.id.tv_goods_name));
        assertEquals("川菜馆周末买单包", rowText(9, R.id.tv_goods_name));

        row(0, R.id.rt_zan).performClick();
        // Praise raises row 0 to 4 and row 9 from none to 1.
        waitUntil(() -> rowText(0, R.id.rt_zan).equals("4"));
        row(9, R.id.rt_zan).performClick();
        waitUntil(() -> rowText(9, R.id.rt_zan).equals("1"));

        row(1, R.id.rt_share).performClick();
        Intent chooser = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser; the wrapped send intent carries a link ending in the
        // row's merchant id.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("merchantId=4"));
        waitUntil(() -> rowText(1, R.id.rt_share).equals("4"));

        row(0, R.id.iv_right_package).performClick();
        waitUntil(() -> dialog(RedBuyPackageDialogFragment.class) != null);
        RedBuyPackageDialogFragment grab = dialog(RedBuyPackageDialogFragment.class);
        // The grabbed amount is not fixed in advance; only its sign is checked, and it is reused
        // below.
        BigDecimal money = new BigDecimal(dialogText(RedBuyPackageDialogFragment.class));
        assertTrue(money.signum() > 0);
        grab.getView().findViewById(R.id.linear_know).performClick();
        // Lets the dialog's dismissal run after the tap.
        idleFor(1400);
        assertTrue(grab.isRemoving() || !grab.isAdded());
        // The total rises from 22.40 by exactly the grab, e.g. 1.50 gives 23.90, and a third
        // bubble appears.
        String total = new BigDecimal("22.40").add(money).toPlainString();
        waitUntil(() -> text(R.id.rt_total_bill).endsWith(total) && ((ViewGroup) view(R.id.water_flake)).getChildCount() == 3);
        // After a grab the icon's tag becomes 2; the user without bills keeps 1.
        assertEquals(2, row(0, R.id.iv_right_package).getTag());

        row(2, R.id.iv_right_package).performClick();
        // On row 2 the same icon opens the rank screen with that row's shared id instead.
        assertEquals("4009", assertStarted(RecordRankActivity.class).getStringExtra("SHARED_ID"));
        row(0, R.id.iv_goods).performClick();
        Intent preview = assertStarted(PreviewImageActivity.class);
        // The preview gets one image URL, built from the base URL system property.
        assertEquals(Arrays.asList(System.getProperty("zhiuser.baseUrl") + "img/share.png"),
                preview.getStringArrayListExtra(PreviewImageActivity.EXTRA_COMMON_PREVIEW_IMAGE_LIST));
        ViewGroup pager = Robolectric.buildActivity(PreviewImageActivity.class, preview).setup().get()
                .findViewById(com.base.base.R.id.base_vp_preview);
        waitUntil(() -> ((ImageView) pager.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        // Checks a pixel of the decoded bitmap, so an empty or placeholder drawable would not
        // pass.
        assertEquals(0xFFD80C18, ((BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap().getPixel(5, 5));
        row(0, R.id.rt_goods_place).performClick();
        assertEquals("1", assertStarted(ChooseMapActivity.class).getStringExtra("MERCHANT_INFO"));

        SmartRefreshLayout refresh = (SmartRefreshLayout) view(R.id.smart_refresh_layout);
        // The first load more adds three rows, reaching 13; the second brings nothing, and once
        // its dialog closes further loads are refused.
        assertTrue(refresh.autoLoadMore());
        waitUntil(() -> rows() == 13);
        assertEquals("海鲜楼买单包", rowText(12, R.id.tv_goods_name));
        assertTrue(refresh.autoLoadMore());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(refresh.autoLoadMore());
        assertEquals(13, rows());

        // A refresh goes back to the first 10 rows, and the praise, share and grab states come
        // back from the backend unchanged.
        assertTrue(refresh.autoRefresh());
        waitUntil(() -> rows() == 10);
        assertEquals("4", rowText(0, R.id.rt_zan));
        assertEquals("1", rowText(9, R.id.rt_zan));
        assertEquals("4", rowText(1, R.id.rt_share));
        assertEquals(2, row(0, R.id.iv_right_package).getTag());
    }

    @Test
    public void userWithoutBillsOrRewardsGetsTipsAndKeepsTheGrab() {
        loginAs("13900000002");
        openHome();
        // This user has no bills, so the empty panel shows instead.
        waitUntil(() -> rows() == 10 && view(R.id.cons_no_bill).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.cons_have_bill).getVisibility());
        assertEquals("累计为你买单: ¥ 0.00", text(R.id.rt_total_bill));
        // The reward panel is disabled: not clickable and dimmed to 0.3 alpha.
        waitUntil(() -> !view(R.id.constraint_reward).isClickable());
        assertEquals(0.3f, view(R.id.constraint_reward).getAlpha(), 0.001f);
        assertEquals(0, ((ViewGroup) view(R.id.water_flake)).getChildCount());

        row(0, R.id.iv_right_package).performClick();
        waitUntil(() -> dialog(TipsDialogFragment.class) != null);
        // This tip lacks the exclamation mark of the one shown from the reward panel.
        assertEquals("抱歉，无法为你买单\n您的消费账单空空如也...", dialogText(TipsDialogFragment.class));
        // The grab is refused, so the tag stays 1.
        assertEquals(1, row(0, R.id.iv_right_package).getTag());
        view(R.id.cons_no_bill).performClick();
        assertStarted(BillScheduleActivity.class);
        // Gives the click gate time to reopen before the next tap.
        idleFor(100);
        view(R.id.iv_history).performClick();
        assertStarted(BuyBillDetailActivity.class);
    }
}
