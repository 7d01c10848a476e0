/*
 * Opens the city chooser for 南通市 with one saved history district and checks the header: the
 * open-city chips, the city being viewed, the history, the district chips and the located
 * district. The index below the header is read row by row through row, which scrolls each position
 * into view first. Picks collects OnNotifyChooseCityDelegate posts on the main thread. Tapping a
 * district chip can therefore be checked both for closing the screen and for the posted name and
 * type.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.base.base.utilcode.util.EventBusUtils;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.bean.KeyValueBean;
import com.selvanor.zhiuser.eventbus.OnNotifyChooseCityDelegate;
import com.selvanor.zhiuser.testing.AppTestCase;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choosing the city the near lists query (picking from the index: NearBottomMerchantFragmentTest). */
public class ChooseCityActivityTest extends AppTestCase {

    /** Receives what the chooser posts. */
    public static class Picks {
        /**
         * Posts in arrival order, each stored as "name/type".
         */
        final List<String> got = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(OnNotifyChooseCityDelegate delegate) {
            got.add(delegate.getCityName() + "/" + delegate.getCityType());
        }
    }

    /** The row at the position of the chooser's list (0 is the header), scrolled to. */
    private static View row(ChooseCityActivity chooser, int position) {
        // The chooser's RecyclerView is the first child of the indexable layout.
        RecyclerView list = (RecyclerView) ((ViewGroup) chooser.findViewById(R.id.indexableLayout)).getChildAt(0);
        list.scrollToPosition(position);
        // Scrolling and then idling lets the holder bind; without it the lookup returns null for
        // rows off screen.
        idleFor(20);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String headerText(ChooseCityActivity chooser, int id) {
        return ((TextView) row(chooser, 0).findViewById(id)).getText().toString();
    }

    private static ViewGroup flex(ChooseCityActivity chooser, int id) {
        return row(chooser, 0).findViewById(id);
    }

    /** The chip with this text in one of the header's chip groups, once it is there. */
    public static View chip(ChooseCityActivity chooser, int flexId, String text) {
        // A one-element array lets the lambda keep the match. The loop keeps the last chip with
        // that text, and waiting covers chips that appear only after a later response.
        View[] found = new View[1];
        waitUntil(() -> {
            ViewGroup group = flex(chooser, flexId);
            for (int i = 0; i < group.getChildCount(); i++) {
                found[0] = text.equals(((TextView) group.getChildAt(i)).getText().toString()) ? group.getChildAt(i) : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The index list below the header as shown: "[X]" for an initial's title row, else the city. */
    private static List<String> index(ChooseCityActivity chooser) {
        List<String> shown = new ArrayList<>();
        int count = ((RecyclerView) ((ViewGroup) chooser.findViewById(R.id.indexableLayout)).getChildAt(0)).getAdapter().getItemCount();
        // Position 0 is the header, so the index starts at 1; rows that have a tv_index view are
        // initial-letter titles.
        for (int p = 1; p < count; p++) {
            TextView title = row(chooser, p).findViewById(R.id.tv_index);
            shown.add(title != null ? "[" + title.getText() + "]" : ((TextView) row(chooser, p).findViewById(R.id.tv_name)).getText().toString());
        }
        return shown;
    }

    public static void pickIndexed(ChooseCityActivity chooser, String city) {
        // The shown index starts at adapter position 1, hence the plus one.
        row(chooser, index(chooser).indexOf(city) + 1).performClick();
    }

    @Test
    public void headerShowsLookedLocatedHistoryOpenCitiesAndDistrictsAndAPickIsPosted() {
        // One saved history entry, hence exactly one history chip below.
        SpUserInfo.setSpCityChoose(Collections.singletonList(new KeyValueBean("崇川区", "district")));
        Picks picks = new Picks();
        EventBusUtils.register(picks);
        Intent intent = new Intent().putExtra(ChooseCityActivity.KEY_NAME, "南通市");
        ChooseCityActivity chooser = Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
        chip(chooser, R.id.flex_open_city, "上海市");
        assertEquals(2, flex(chooser, R.id.flex_open_city).getChildCount());
        assertEquals("您正在看：南通市", headerText(chooser, R.id.tv_current_city));
        assertEquals(1, flex(chooser, R.id.flex_history).getChildCount());
        chip(chooser, R.id.flex_current, "港闸区");
        // All eight district chips exist but stay hidden until the change-city button is tapped.
        assertEquals(8, flex(chooser, R.id.flex_current).getChildCount());
        assertEquals(View.GONE, flex(chooser, R.id.flex_current).getVisibility());
        row(chooser, 0).findViewById(R.id.rt_change_city).performClick();
        assertEquals(View.VISIBLE, flex(chooser, R.id.flex_current).getVisibility());
        AMapLocation fix = new AMapLocation("gps");
        fix.setDistrict("崇川区");
        // A location fix is handed straight to the callback, and its district becomes the located
        // label.
        chooser.onLocationChanged(fix);
        assertEquals("崇川区", headerText(chooser, R.id.rt_location));

        List<String> index = index(chooser);
        // There are 39 city rows besides the initial titles, and under N exactly three cities come
        // before Q.
        assertEquals(39, index.stream().filter(s -> !s.startsWith("[")).count());
        assertEquals(Arrays.asList("[N]", "南京市", "南通市", "宁波市", "[Q]"), index.subList(index.indexOf("[N]"), index.indexOf("[Q]") + 1));
        chip(chooser, R.id.flex_current, "港闸区").performClick();
        assertTrue(chooser.isFinishing());
        // The tap posts the district with type "district" and closes the chooser.
        assertEquals(Collections.singletonList("港闸区/district"), picks.got);
    }
}
