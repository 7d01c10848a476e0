package com.selvanor.zhiuser.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.base.base.baseui.preview.PreviewImageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.activity.ChooseCityActivity;
import com.selvanor.zhiuser.activity.ChooseCityActivityTest;
import com.selvanor.zhiuser.activity.ChooseMapActivity;
import com.selvanor.zhiuser.activity.SurpriseGoodRankActivity;
import com.selvanor.zhiuser.bean.KeyValueBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J08: the surprise goods of the near tab. */
public class NearBottomSurpriseFragmentTest extends NearTabTestCase {

    private boolean shown(int position, int id) {
        return row(surprise, position, id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listPagesGrabsAndShowsWhyAGrabFails() {
        openNearTab();
        waitUntil(() -> rows(surprise) == 10);
        assertEquals("红汤牛肉面", rowText(surprise, 0, R.id.tv_food_name));
        assertEquals("老街面馆", rowText(surprise, 0, R.id.tv_shop_name));
        assertEquals("南通市崇川区南大街88号", rowText(surprise, 0, R.id.rt_location));
        assertEquals("283m", rowText(surprise, 0, R.id.rt_distance));
        assertEquals("28.00", rowText(surprise, 0, R.id.tv_price));
        assertTrue(shown(0, R.id.rt_get_has) && !shown(0, R.id.rt_get));
        assertEquals("拿铁", rowText(surprise, 6, R.id.tv_food_name));
        assertEquals("已抢光3件", rowText(surprise, 6, R.id.tv_num));
        assertTrue(shown(6, R.id.rt_get_no) && !shown(6, R.id.rt_get));
        SmartRefreshLayout refresh = (SmartRefreshLayout) view(surprise, R.id.smart_refresh_layout);
        refresh.autoLoadMore();
        waitUntil(() -> rows(surprise) == 12);
        assertEquals("芋泥波波", rowText(surprise, 11, R.id.tv_food_name));
        refresh.autoLoadMore();
        waitUntil(() -> !refresh.autoLoadMore());
        assertEquals(12, rows(surprise));

        // Grab the fruit plate: the gift flies in, then the list reloads with it taken.
        assertEquals("水果拼盘", rowText(surprise, 2, R.id.tv_food_name));
        row(surprise, 2, R.id.rt_get).performClick();
        waitUntil(() -> view(surprise, R.id.iv_gift).getVisibility() == View.VISIBLE);
        idleFor(1000);
        waitUntil(() -> rows(surprise) == 10);
        assertTrue(shown(2, R.id.rt_get_has) && !shown(2, R.id.rt_get));

        // The notebook's sale has not started: a dialog says so and the list stays.
        assertEquals("文创笔记本", rowText(surprise, 1, R.id.tv_food_name));
        row(surprise, 1, R.id.rt_get).performClick();
        waitUntil(() -> dialogWith(R.id.tv_button) != null);
        Dialog tips = dialogWith(R.id.tv_button);
        assertEquals("抱歉，活动还未开始，请稍后再来哦！", ((TextView) tips.findViewById(R.id.tv_content)).getText().toString());
        tips.findViewById(R.id.tv_button).performClick();
        idleFor(100);
        assertFalse(tips.isShowing());
        assertEquals(10, rows(surprise));
        assertTrue(shown(1, R.id.rt_get));

        row(surprise, 6, R.id.rt_get_no).performClick();
        assertEquals("3004", assertStarted(SurpriseGoodRankActivity.class).getStringExtra("GOODS_ID"));
        row(surprise, 0, R.id.rt_distance).performClick();
        Intent map = assertStarted(ChooseMapActivity.class);
        assertEquals("1", map.getStringExtra(ChooseMapActivity.MERCHANT_INFO));
        assertEquals(283, map.getIntExtra(ChooseMapActivity.MERCHANT_INFO_DISTANCE, 0));
        row(surprise, 0, R.id.iv_head).performClick();
        assertEquals(Arrays.asList("http://localhost:8090/img/g3001.png"),
                assertStarted(PreviewImageActivity.class).getStringArrayListExtra("EXTRA_COMMON_PREVIEW_IMAGE_LIST"));
    }

    @Test
    public void chosenCityReloadsTheListAndMovesToTheFrontOfTheHistory() {
        SpUserInfo.setSpCityChoose(Arrays.asList(new KeyValueBean("南通市", "city"), new KeyValueBean("上海市", "city")));
        openNearTab();
        waitUntil(() -> rows(surprise) == 10);
        view(surprise, R.id.rt_city).performClick();
        Intent choose = assertStarted(ChooseCityActivity.class);
        assertEquals("南通市", choose.getStringExtra(ChooseCityActivity.KEY_NAME));
        ChooseCityActivity chooser = Robolectric.buildActivity(ChooseCityActivity.class, choose).setup().get();
        ChooseCityActivityTest.chip(chooser, R.id.flex_open_city, "上海市").performClick();
        assertTrue(chooser.isFinishing());
        assertEquals("上海市", text(surprise, R.id.rt_city));
        assertEquals("上海市", Const.city);
        assertEquals("上海市", SpUserInfo.getSpCityChoose().get(0).getKey());
        assertEquals(2, SpUserInfo.getSpCityChoose().size());
        waitUntil(() -> rows(surprise) == 1 && rows(merchant) == 2);
        assertEquals("蟹粉小笼", rowText(surprise, 0, R.id.tv_food_name));
    }
}
