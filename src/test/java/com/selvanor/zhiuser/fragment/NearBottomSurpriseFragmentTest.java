/*
 * Tests the surprise list of the near tab after openNearTab. The first test checks first-page rows
 * and which action button each row shows, then pages to the end. It grabs one good, which plays
 * the gift view and reloads the list with the good taken. It also checks that a grab before the
 * sale starts only shows a dialog, that a sold-out row opens its rank screen, and that a failed
 * reload leaves no row. The second test picks a district in the city chooser: both lists reload
 * for it and it moves to the front of the stored history.
 */
package com.selvanor.zhiuser.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.activity.ChooseCityActivity;
import com.selvanor.zhiuser.activity.ChooseCityActivityTest;
import com.selvanor.zhiuser.activity.SurpriseGoodRankActivity;
import com.selvanor.zhiuser.bean.KeyValueBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The surprise goods of the near tab. */
public class NearBottomSurpriseFragmentTest extends NearTabTestCase {

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden. row() first idles 20 ms so
     * pending layout runs.
     */
    private boolean shown(int position, int id) {
        return row(surprise, position, id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listPagesGrabsAndShowsWhyAGrabFails() {
        openNearTab();
        assertEquals("红汤牛肉面", rowText(surprise, 0, R.id.tv_food_name));
        assertEquals("南通市崇川区南大街88号", rowText(surprise, 0, R.id.rt_location));
        assertEquals("28.00", rowText(surprise, 0, R.id.tv_price));
        // Row 0 already shows rt_get_has, so its grab button rt_get is hidden; row 6 below shows
        // rt_get_no instead.
        assertTrue(shown(0, R.id.rt_get_has) && !shown(0, R.id.rt_get));
        assertEquals("已抢光3件", rowText(surprise, 6, R.id.tv_num));
        assertTrue(shown(6, R.id.rt_get_no) && !shown(6, R.id.rt_get));
        // The first page adds row 11; the second finds nothing more, leaving 12 rows.
        loadMore(surprise);
        assertEquals("芋泥波波", rowText(surprise, 11, R.id.tv_food_name));
        loadMore(surprise);
        assertFalse(canLoadMore(surprise));
        assertEquals(12, rows(surprise));

        // Grab the fruit plate: the gift flies in, then the list reloads with it taken.
        assertEquals("水果拼盘", rowText(surprise, 2, R.id.tv_food_name));
        row(surprise, 2, R.id.rt_get).performClick();
        // The gift view must appear before the list reloads; idleFor(1000) then runs the work
        // delayed behind it.
        waitUntil(() -> view(surprise, R.id.iv_gift).getVisibility() == View.VISIBLE);
        idleFor(1000);
        // The reload restarts at the first page, so 12 rows become 10.
        waitUntil(() -> rows(surprise) == 10);
        assertTrue(shown(2, R.id.rt_get_has) && !shown(2, R.id.rt_get));

        // The notebook's sale has not started: a dialog says so and the list stays.
        assertEquals("文创笔记本", rowText(surprise, 1, R.id.tv_food_name));
        row(surprise, 1, R.id.rt_get).performClick();
        // The backend refuses this grab; the dialog holding tv_button carries the refusal text.
        Dialog tips = dialog(R.id.tv_button, "抱歉，活动还未开始，请稍后再来哦！");
        tips.findViewById(R.id.tv_button).performClick();
        // Lets the dismissal posted by the button tap run before isShowing is checked.
        idleFor(100);
        assertFalse(tips.isShowing());
        // No reload follows a refused grab: still 10 rows and row 1 still offers rt_get.
        assertTrue(rows(surprise) == 10 && shown(1, R.id.rt_get));

        row(surprise, 6, R.id.rt_get_no).performClick();
        assertEquals("3004", assertStarted(SurpriseGoodRankActivity.class).getStringExtra(SurpriseGoodRankActivity.GOODS_ID));
        // Makes getSurpriseList fail; a pull to refresh asks for a location fix, and even the
        // failed fix (error code 12) reloads the lists.
        failedReloadLeavesNoRow((RecyclerView) view(surprise, R.id.recycle_view), "getSurpriseList", () -> {
            ((SmartRefreshLayout) view(surprise, R.id.smart_refresh_layout)).autoRefresh();
            near.onLocationChanged(NearFragmentTest.fix(12, "南通市", 32.0, 120.8));
        });
    }

    @Test
    public void chosenDistrictReloadsTheListsAndMovesToTheFrontOfTheHistory() {
        // Seeds the choice history as city then district, so the district can be moved to the
        // front.
        SpUserInfo.setSpCityChoose(Arrays.asList(new KeyValueBean("南通市", "city"), new KeyValueBean("港闸区", "district")));
        openNearTab();
        view(surprise, R.id.rt_city).performClick();
        Intent choose = assertStarted(ChooseCityActivity.class);
        // The chooser gets the city currently shown through KEY_NAME.
        assertEquals("南通市", choose.getStringExtra(ChooseCityActivity.KEY_NAME));
        ChooseCityActivity chooser = Robolectric.buildActivity(ChooseCityActivity.class, choose).setup().get();
        ChooseCityActivityTest.chip(chooser, R.id.flex_current, "港闸区");
        chooser.findViewById(R.id.rt_change_city).performClick();
        // Tapping the district chip picks it and finishes the chooser.
        ChooseCityActivityTest.chip(chooser, R.id.flex_current, "港闸区").performClick();
        assertTrue(chooser.isFinishing());
        assertEquals("港闸区", text(surprise, R.id.rt_city));
        assertEquals("港闸区", text(merchant, R.id.rt_city));
        // A district pick switches the query type from "city" to "district".
        assertEquals("district", Const.city_queryType);
        // The picked entry moves to the front without being duplicated: the same two entries,
        // reordered.
        assertEquals(Arrays.asList(new KeyValueBean("港闸区", "district"), new KeyValueBean("南通市", "city")), SpUserInfo.getSpCityChoose());
        // Both lists reload for the district, with one row each.
        waitUntil(() -> rows(surprise) == 1 && rows(merchant) == 1);
        assertEquals("蛋挞四只装", rowText(surprise, 0, R.id.tv_food_name));
        assertEquals("港闸烘焙坊", rowText(merchant, 0, R.id.tv_shop_name));
    }
}
