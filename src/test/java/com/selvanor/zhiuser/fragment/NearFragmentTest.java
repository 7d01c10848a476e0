/*
 * Tests the near tab's top part: the location service start, the banner and top surprise, the
 * pager switched from either list, and the answer to a location fix. Between steps another user
 * grabs the top good through the API. A successful fix then changes the city and stored position,
 * and the reloads show the lower stock. A failed fix keeps both but still reloads the lists. Last,
 * the top links open the orders screen and the top good's rank.
 */
package com.selvanor.zhiuser.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.APSService;
import com.base.network.retrofit.HttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.activity.OrderActivity;
import com.selvanor.zhiuser.activity.SurpriseGoodRankActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** The near tab's top part, its pager and the location fix. */
public class NearFragmentTest extends NearTabTestCase {

    /**
     * Builds a location answer; errorCode 0 is a successful fix, and any other value (12 in these
     * tests) a failed one.
     */
    static AMapLocation fix(int errorCode, String city, double lat, double lon) {
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(errorCode);
        location.setCity(city);
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

    @Test
    public void topPartPagerAndLocationFixReloadBothListsForTheLocatedCity() {
        openNearTab();
        // Opening the tab started AMap's location service; getNextStartedService consumes that
        // record.
        assertEquals(APSService.class.getName(), shadowOf(getApplication()).getNextStartedService().getComponent().getClassName());
        waitUntil(() -> ((ViewGroup) view(near, R.id.linear_near_banner)).getChildCount() == 3
                && view(near, R.id.linear_near_top_surprise).getVisibility() == View.VISIBLE);
        assertEquals("红汤牛肉面", text(near, R.id.tv_near_top_surprise_name));
        assertEquals("老街面馆", text(near, R.id.tv_near_top_surprise_shop));
        assertEquals("剩余6件", text(near, R.id.tv_near_top_surprise_left));
        ViewPager pager = (ViewPager) view(near, R.id.near_view_pager);
        // Child 0 is the surprise list and child 1 the merchant list, so the surprise header's
        // right text moves the pager to page 1 and the merchant header's left text moves it back
        // to 0.
        view(surprise, R.id.rv_right_text).performClick();
        assertEquals(1, pager.getCurrentItem());
        idleFor(100);
        view(merchant, R.id.rv_left_text).performClick();
        assertEquals(0, pager.getCurrentItem());

        // Meanwhile another user grabs one of the top good.
        loginAs("13900000002");
        // Grabs the top good as the other user straight through the service; CODE 0 means the grab
        // succeeded.
        assertEquals(0, HttpUtil.getInstance().createService(ServiceApi.class).getSurpriseGood("3001").blockingFirst().getCODE());
        // Restores the first user's token so the tab's later calls are made as that user.
        loginAs("13800000001");
        // Pulling a list asks for a new fix, which the device then delivers.
        ((SmartRefreshLayout) view(surprise, R.id.smart_refresh_layout)).autoRefresh();
        near.onLocationChanged(fix(0, "上海市", 31.2304, 121.4737));
        assertEquals("上海市", Const.city);
        // The fix's doubles are stored as strings, for example 121.4737 becomes "121.4737".
        assertEquals("121.4737", SpUserInfo.getSpLon());
        assertEquals("31.2304", SpUserInfo.getSpLat());
        assertTrue(SpUserInfo.getSpGetLocation());
        // Both lists reload for the new city, and the top good's count drops from 6 left to 5
        // after the other user's grab.
        waitUntil(() -> rows(surprise) == 1 && rows(merchant) == 2 && text(near, R.id.tv_near_top_surprise_left).equals("剩余5件"));
        assertEquals("上海市", text(surprise, R.id.rt_city));
        assertEquals("蟹粉小笼", rowText(surprise, 0, R.id.tv_food_name));
        assertEquals("外滩小笼馆", rowText(merchant, 0, R.id.tv_shop_name));

        // A failed fix keeps the city and position; the lists still reload.
        near.onLocationChanged(fix(12, "南通市", 32.0, 120.8));
        // A failed fix leaves the city and stored position unchanged.
        assertEquals("上海市", Const.city);
        assertEquals("121.4737", SpUserInfo.getSpLon());
        waitUntil(() -> rows(surprise) == 1 && rows(merchant) == 2);

        idleFor(100);
        view(near, R.id.tv_near_my_surprise).performClick();
        assertStarted(OrderActivity.class);
        idleFor(100);
        view(near, R.id.linear_near_top_surprise).performClick();
        // The top block opens the rank of good "3001", the one grabbed above.
        assertEquals("3001", assertStarted(SurpriseGoodRankActivity.class).getStringExtra(SurpriseGoodRankActivity.GOODS_ID));
    }
}
