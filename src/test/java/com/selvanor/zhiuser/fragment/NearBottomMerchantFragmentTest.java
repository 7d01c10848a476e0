/*
 * Tests the merchant list of the near tab once NearTabTestCase.openNearTab has loaded it. The
 * first test checks first-page rows, pages to the end, and re-sorts by distance through the filter
 * popup. It then dials, previews an image, opens the map and search, and requires a failed reload
 * to leave no row. The second test picks a city that is not open: both lists go empty, and a tips
 * dialog's button switches Const.city to the recommended city and reloads both lists.
 */
package com.selvanor.zhiuser.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.base.base.baseui.preview.PreviewImageActivity;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.activity.ChooseCityActivity;
import com.selvanor.zhiuser.activity.ChooseCityActivityTest;
import com.selvanor.zhiuser.activity.ChooseMapActivity;
import com.selvanor.zhiuser.activity.SearchMerchantHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** The merchants of the near tab. */
public class NearBottomMerchantFragmentTest extends NearTabTestCase {

    @Test
    public void listPagesResortsCallsAndLinks() {
        // openNearTab returns only when both lists hold 10 rows.
        openNearTab();
        assertEquals("老街面馆", rowText(merchant, 0, R.id.tv_shop_name));
        assertEquals("07:00~21:00", rowText(merchant, 0, R.id.tv_time));
        assertEquals("4.6", rowText(merchant, 0, R.id.tv_buy_num));
        assertEquals("味道川菜馆", rowText(merchant, 1, R.id.tv_shop_name));
        assertEquals("1.3km", rowText(merchant, 1, R.id.rt_distance));
        loadMore(merchant);
        loadMore(merchant);
        // After two pages the list holds 12 rows and autoLoadMore reports no further page.
        assertFalse(canLoadMore(merchant));
        assertEquals(12, rows(merchant));

        // Sort by distance from the filter popup.
        view(merchant, R.id.rt_filter).performClick();
        // rt_two is the distance option in the latest popup window.
        shadowOf(getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rt_two).performClick();
        // A new sort restarts at the first page, so the count drops from 12 back to 10.
        waitUntil(() -> rows(merchant) == 10);
        assertEquals("南大街书店", rowText(merchant, 1, R.id.tv_shop_name));
        assertEquals("389m", rowText(merchant, 1, R.id.rt_distance));

        // Granted first so the call button dials at once instead of asking for the permission.
        shadowOf(getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(merchant, 1, R.id.rt_phone).performClick();
        // Waits for the dialog holding tv_right, checks it shows the row's number, then confirms
        // with the right button.
        dialog(R.id.tv_right, "0513-85010008").findViewById(R.id.tv_right).performClick();
        // The call starts asynchronously; peek does not consume the intent, so
        // getNextStartedActivity still finds it.
        waitUntil(() -> shadowOf(getApplication()).peekNextStartedActivity() != null);
        Intent dial = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals(Uri.parse("tel:0513-85010008"), dial.getData());

        row(merchant, 1, R.id.iv_head).performClick();
        // The preview gets a one-item list: the base URL plus the merchant's relative image path.
        assertEquals(Collections.singletonList(System.getProperty("zhiuser.baseUrl") + "img/merchant.png"),
                assertStarted(PreviewImageActivity.class).getStringArrayListExtra("EXTRA_COMMON_PREVIEW_IMAGE_LIST"));
        row(merchant, 1, R.id.rt_go_map).performClick();
        Intent map = assertStarted(ChooseMapActivity.class);
        assertEquals("8", map.getStringExtra(ChooseMapActivity.MERCHANT_INFO));
        // The distance extra is the same 389 that row 1 shows as "389m".
        assertEquals(389, map.getIntExtra(ChooseMapActivity.MERCHANT_INFO_DISTANCE, 0));
        idleFor(100);
        view(merchant, R.id.linear_search).performClick();
        assertStarted(SearchMerchantHistoryActivity.class);
        // Makes getMerchantList fail, re-sorts with rt_one, waits for the error toast and then
        // requires the list to have no children.
        failedReloadLeavesNoRow((RecyclerView) view(merchant, R.id.recycle_view), "getMerchantList", () -> {
            view(merchant, R.id.rt_filter).performClick();
            shadowOf(getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rt_one).performClick();
        });
    }

    @Test
    public void aCityNotOpenOffersTheDefaultOpenCity() {
        openNearTab();
        view(merchant, R.id.rt_city).performClick();
        // The chooser is built from the intent the fragment started, so it receives the extras the
        // fragment sent.
        ChooseCityActivity chooser = Robolectric.buildActivity(ChooseCityActivity.class, assertStarted(ChooseCityActivity.class)).setup().get();
        ChooseCityActivityTest.pickIndexed(chooser, "南京市");
        // The label shows the picked city at once, even though that city is not open.
        assertEquals("南京市", text(merchant, R.id.rt_city));
        Dialog tips = dialog(R.id.tv_button, "当前定位未开放：南京市   已为你推荐开放城市：南通市");
        // Both lists show their empty view while the dialog is up.
        assertEquals(View.VISIBLE, view(merchant, R.id.linear_view_empty).getVisibility());
        waitUntil(() -> view(surprise, R.id.linear_view_empty).getVisibility() == View.VISIBLE);
        tips.findViewById(R.id.tv_button).performClick();
        // The dialog's button sets Const.city to the recommended city, after which both lists
        // reload to a first page of 10 rows.
        assertEquals("南通市", Const.city);
        waitUntil(() -> rows(merchant) == 10 && rows(surprise) == 10);
        assertEquals("南通市", text(merchant, R.id.rt_city));
        assertEquals(View.GONE, view(merchant, R.id.linear_view_empty).getVisibility());
    }
}
