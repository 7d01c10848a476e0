/*
 * Tests the map chooser for shop 1 at 283 m. install registers fake packages with Robolectric's
 * package manager, open starts the screen, and mapChooser waits for the dialog that lists map
 * apps. Choosing an installed app starts a VIEW intent for its package with a route URI. Choosing
 * an absent app shows only a toast, and with none installed the screen shows a toast and closes
 * itself.
 */
package com.selvanor.zhiuser.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Routing to a shop in an installed map app. */
public class ChooseMapActivityTest extends AppTestCase {

    /**
     * Robolectric's package manager knows only the packages registered here.
     */
    private static void install(String... packageNames) {
        for (String name : packageNames) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(getApplication().getPackageManager()).installPackage(info);
        }
    }

    private static ChooseMapActivity open() {
        // Merchant id "1" with a distance of 283, which is shown as "283m".
        Intent intent = new Intent().putExtra(ChooseMapActivity.MERCHANT_INFO, "1").putExtra(ChooseMapActivity.MERCHANT_INFO_DISTANCE, 283);
        return Robolectric.buildActivity(ChooseMapActivity.class, intent).setup().get();
    }

    private static Dialog mapChooser() {
        // The dialog counts only once its tv_gaode entry is in the layout.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_gaode) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(ChooseMapActivity map, int id) {
        return ((TextView) map.findViewById(id)).getText().toString();
    }

    @Test
    public void theChosenInstalledMapGetsARouteToTheShop() {
        install("com.baidu.BaiduMap", "com.autonavi.minimap");
        ChooseMapActivity map = open();
        Dialog chooser = mapChooser();
        assertEquals("老街面馆", text(map, R.id.tv_shop_name));
        assertEquals("南通市崇川区南大街88号", text(map, R.id.tv_address));
        assertEquals("283m", text(map, R.id.tv_distance));
        chooser.findViewById(R.id.tv_gaode).performClick();
        Intent route = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The route URI carries the destination coordinates, the encoded shop name and this app as
        // the source.
        assertEquals(Uri.parse("amapuri://route/plan/?dlat=32.0802&dlon=120.8315&dname=" + Uri.encode("老街面馆")
                + "&dev=0&t=0&sourceApplication=com.selvanor.zhiuser"), route.getData());
        // Finishing is checked only after a short idle.
        idleFor(100);
        assertTrue(map.isFinishing());

        // A map app that is not there is only named in a toast.
        ChooseMapActivity again = open();
        mapChooser().findViewById(R.id.tv_tengxun).performClick();
        assertEquals("尚未安装腾讯地图", ShadowToast.getTextOfLatestToast());
        // No intent is started for the missing app.
        assertNull(shadowOf(getApplication()).getNextStartedActivity());
        idleFor(100);
        assertTrue(again.isFinishing());
    }

    @Test
    public void withoutAnyMapAppThePageSaysSoAndCloses() {
        ChooseMapActivity map = open();
        waitUntil(map::isFinishing);
        assertEquals("尚未安装地图应用，无法导航", ShadowToast.getTextOfLatestToast());
        assertEquals("老街面馆", text(map, R.id.tv_shop_name));
    }
}
