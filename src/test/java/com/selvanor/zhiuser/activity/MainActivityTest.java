/*
 * Tests MainActivity after a login. It checks the update dialog and its download link, the
 * first-use flag, switching the three tab fragments, the filter popup posting sort events over
 * EventBus, and scanned pay codes opening PayMoneyNumActivity. A fragment helper finds added
 * fragments by type for polling. The scan helper plays the scanner app by answering the scan
 * request with a result intent. One test also checks StringUtil.compareVersion directly.
 */
package com.selvanor.zhiuser.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.eventbus.OnNotifySortMerchantDelegate;
import com.selvanor.zhiuser.fragment.MainFragment;
import com.selvanor.zhiuser.fragment.MineFragment;
import com.selvanor.zhiuser.fragment.NearFragment;
import com.selvanor.zhiuser.testing.AppTestCase;
import com.selvanor.zhiuser.util.StringUtil;
import com.selvanor.zhiuser.view.UpdateVersionDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** The main screen. */
public class MainActivityTest extends AppTestCase {

    /** Records the sort choices the filter popup posts. */
    public static class SortListener {
        /**
         * One "orderType,sorting" entry per received event, kept in arrival order and compared
         * through List.toString.
         */
        final List<String> sorts = new ArrayList<>();

        @Subscribe
        public void onSort(OnNotifySortMerchantDelegate delegate) {
            sorts.add(delegate.getOrderType() + "," + delegate.getSorting());
        }
    }

    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the first added fragment of the given type, or null while none is added yet, which
     * lets waitUntil poll for a dialog that appears later.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Plays the scanner app: answers MainActivity's scan request with the scanned text. */
    static void scan(MainActivity main, String code) {
        // The tap must start an activity with SCAN_ACTION under SCAN_REQUEST_CODE.
        // getNextStartedActivity removes that start, so later peeks see only what the result
        // triggers. The scanned text then goes back through receiveResult in the SCAN_RESULT
        // extra, and the 1 s idle lets the app handle it.
        main.findViewById(R.id.tv_main_scan).performClick();
        Intent request = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.SCAN_ACTION, request.getAction());
        assertEquals(MainActivity.SCAN_REQUEST_CODE, shadowOf(main).getNextStartedActivityForResult().requestCode);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(MainActivity.SCAN_RESULT, code));
        idleFor(1000);
    }

    @Test
    public void firstLoginSeesTabsNewerVersionAndGuides() {
        // Setting loginCount to 1 before opening gives the flow that shows the update dialog and
        // sets the first-use flag; the dialog's update button must start ACTION_VIEW on the
        // version's download address.
        loginAs("13900000002").loginCount = 1;
        MainActivity main = open();
        waitUntil(() -> fragment(main, UpdateVersionDialogFragment.class) != null && SpUserInfo.getSpFirstUse());
        UpdateVersionDialogFragment update = fragment(main, UpdateVersionDialogFragment.class);
        assertEquals("发现新版本\nV1.1.0", ((TextView) update.getDialog().findViewById(R.id.tv_top_text)).getText().toString());
        update.getDialog().findViewById(R.id.rt_update).performClick();
        Intent download = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.example/zhiuser-1.1.0.apk", download.getDataString());

        // Home starts shown. Each tab tap hides the fragment shown before and shows its own,
        // cycling home, near, mine and back to home.
        assertFalse(fragment(main, MainFragment.class).isHidden());
        main.findViewById(R.id.tv_main_near).performClick();
        idleFor(1000);
        assertTrue(fragment(main, MainFragment.class).isHidden());
        assertFalse(fragment(main, NearFragment.class).isHidden());
        main.findViewById(R.id.tv_main_mine).performClick();
        idleFor(1000);
        assertTrue(fragment(main, NearFragment.class).isHidden());
        assertFalse(fragment(main, MineFragment.class).isHidden());
        main.findViewById(R.id.tv_main_home).performClick();
        idleFor(1000);
        assertTrue(fragment(main, MineFragment.class).isHidden());
        assertFalse(fragment(main, MainFragment.class).isHidden());
    }

    @Test
    public void laterLoginHasNoGuidesAndVersionsCompareByNumber() {
        // The first-use flag is preset to true, and a login without loginCount set here must clear
        // it.
        SpUserInfo.setSpGetFirstUse(true);
        loginAs("13800000001");
        open();
        waitUntil(() -> !SpUserInfo.getSpFirstUse());
        // Parts are compared as numbers, not text: "1.0.10" beats "1.0.9" because 10 > 9, and
        // "2.0" beats "1.9.9" on the first part. "1.0" equals "1.0.0", so a missing part counts as
        // 0. The result is always 1, 0 or -1.
        assertEquals(1, StringUtil.compareVersion("1.1.0", "1.0.0"));
        assertEquals(1, StringUtil.compareVersion("1.0.10", "1.0.9"));
        assertEquals(1, StringUtil.compareVersion("2.0", "1.9.9"));
        assertEquals(0, StringUtil.compareVersion("1.0", "1.0.0"));
        assertEquals(-1, StringUtil.compareVersion("1.0.0", "1.0.1"));
    }

    @Test
    public void filterPopupChoicePostsTheSort() {
        loginAs("13800000001");
        MainActivity main = open();
        SortListener listener = new SortListener();
        EventBus.getDefault().register(listener);
        main.showPopupWindow();
        // The popup is fetched once and reused after the later showPopupWindow calls, so those
        // calls must show that same window again.
        PopupWindow popup = shadowOf(getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.rt_two).performClick();
        assertFalse(popup.isShowing());
        main.showPopupWindow();
        popup.getContentView().findViewById(R.id.rt_four).performClick();
        main.showPopupWindow();
        popup.getContentView().findViewById(R.id.view_bg).performClick();
        assertFalse(popup.isShowing());
        // rt_two posted "2,2" and rt_four posted "3,2"; tapping the view_bg background only
        // dismisses the popup, so only two entries are recorded.
        assertEquals("[2,2, 3,2]", listener.sorts.toString());
    }

    @Test
    public void scannedPayCodesOpenThePayeesPayScreen() {
        loginAs("13800000001");
        MainActivity main = open();
        // Each pay code opens the payee's pay screen. "r1002" shows its name with "25.00" already
        // in the amount field, and "r1001" shows the other payee's name.
        scan(main, "r1002");
        waitUntil(() -> shadowOf(getApplication()).peekNextStartedActivity() != null);
        PayMoneyNumActivity pay = Robolectric.buildActivity(PayMoneyNumActivity.class, assertStarted(PayMoneyNumActivity.class)).setup().get();
        assertEquals("果然鲜水果店", ((TextView) pay.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("25.00", ((TextView) pay.findViewById(R.id.et_money)).getText().toString());

        scan(main, "r1001");
        waitUntil(() -> shadowOf(getApplication()).peekNextStartedActivity() != null);
        pay = Robolectric.buildActivity(PayMoneyNumActivity.class, assertStarted(PayMoneyNumActivity.class)).setup().get();
        assertEquals("老街面馆", ((TextView) pay.findViewById(R.id.tv_name)).getText().toString());

        // An unknown code only toasts that the pay code is invalid. A cancelled scan with null
        // data then starts nothing.
        scan(main, "r9999");
        waitUntil(() -> "收款码无效".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        main.findViewById(R.id.tv_main_scan).performClick();
        Intent request = shadowOf(getApplication()).getNextStartedActivity();
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        idleFor(1000);
        assertNull(shadowOf(getApplication()).getNextStartedActivity());
    }
}
