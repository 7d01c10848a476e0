/*
 * Shared setup for the near tab tests. openNearTab logs in, grants fine location and opens
 * MainActivity's near tab. It stores the tab and its two list fragments in fields and waits until
 * the first location answer has reloaded both lists to 10 rows. The static helpers find views and
 * rows inside those fragments, page the lists and wait for dialogs; they need openNearTab to have
 * run first.
 */
package com.selvanor.zhiuser.fragment;

import android.Manifest;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.base.base.utilcode.util.EventBusUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.activity.MainActivity;
import com.selvanor.zhiuser.activity.SearchMerchantActivityTest;
import com.selvanor.zhiuser.eventbus.OnNotifyNearBottomSurpriseDelegate;
import com.selvanor.zhiuser.testing.AppTestCase;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** The near tab as a user opens it: logged in as 13800000001, location allowed, MainActivity's near tab tapped, lists loaded. */
abstract class NearTabTestCase extends AppTestCase {

    /**
     * Null until openNearTab runs; every helper that takes these fragments needs their views.
     */
    protected NearFragment near;
    protected NearBottomSurpriseFragment surprise;
    protected NearBottomMerchantFragment merchant;

    /** Counts the location answers the tab got: each one reloads both lists. */
    public static class Fixes {
        int count;

        /**
         * MAIN mode delivers on the main looper, so count changes only while waitUntil idles that
         * looper.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(OnNotifyNearBottomSurpriseDelegate delegate) {
            count++;
        }
    }

    protected void openNearTab() {
        loginAs("13800000001");
        // Granted before the activity starts, so the tab asks for a location instead of stopping
        // at the permission.
        shadowOf(getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Fixes fixes = new Fixes();
        // Registered before the activity is built so the first answer is not missed, and
        // unregistered at the end so later fixes in a test do not reach it.
        EventBusUtils.register(fixes);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_near).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last NearFragment found; if none exists, near keeps its old value, null on
            // the first call.
            near = f instanceof NearFragment ? (NearFragment) f : near;
        }
        // The casts below depend on this order: child 0 is the surprise list and child 1 the
        // merchant list.
        waitUntil(() -> near.getChildFragmentManager().getFragments().size() == 2);
        surprise = (NearBottomSurpriseFragment) near.getChildFragmentManager().getFragments().get(0);
        merchant = (NearBottomMerchantFragment) near.getChildFragmentManager().getFragments().get(1);
        // With no location service in the host, AMap soon answers the tab's request with a failed fix.
        waitUntil(() -> fixes.count == 1 && rows(surprise) == 10 && rows(merchant) == 10);
        EventBusUtils.unregister(fixes);
    }

    protected static View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    protected static String text(Fragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText().toString();
    }

    /**
     * Counts adapter items, not laid-out children; failedReloadLeavesNoRow counts children
     * instead.
     */
    protected static int rows(Fragment fragment) {
        return ((RecyclerView) view(fragment, R.id.recycle_view)).getAdapter().getItemCount();
    }

    protected static View row(Fragment fragment, int position, int id) {
        // Idles 20 ms so pending layout runs; a position that is not laid out has no view holder,
        // and the call then throws.
        idleFor(20);
        return ((RecyclerView) view(fragment, R.id.recycle_view)).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    protected static String rowText(Fragment fragment, int position, int id) {
        return ((TextView) row(fragment, position, id)).getText().toString();
    }

    protected static void loadMore(Fragment fragment) {
        SearchMerchantActivityTest.loadMore((SmartRefreshLayout) view(fragment, R.id.smart_refresh_layout));
    }

    protected static boolean canLoadMore(Fragment fragment) {
        // autoLoadMore returns true only when the layout accepts a load, and in that case it also
        // starts loading a page.
        return ((SmartRefreshLayout) view(fragment, R.id.smart_refresh_layout)).autoLoadMore();
    }

    /** Waits for a dialog holding a view with this id, checks its text and returns it. */
    protected static Dialog dialog(int id, String content) {
        // A one-element array, because the lambda cannot assign a local variable.
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            // Scans every dialog shown so far; among those still showing with the view, the last
            // one wins.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(id) != null) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        // The text is always read from tv_content, whichever id was used to find the dialog.
        assertEquals(content, ((TextView) found[0].findViewById(R.id.tv_content)).getText().toString());
        return found[0];
    }
}
