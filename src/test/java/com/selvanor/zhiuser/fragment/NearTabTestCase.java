package com.selvanor.zhiuser.fragment;

import android.Manifest;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.activity.MainActivity;
import com.selvanor.zhiuser.testing.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** The near tab as a user opens it: logged in as 13800000001, location allowed, MainActivity's near tab tapped. */
abstract class NearTabTestCase extends AppTestCase {

    protected MainActivity main;
    protected NearFragment near;
    protected NearBottomSurpriseFragment surprise;
    protected NearBottomMerchantFragment merchant;

    protected void openNearTab() {
        loginAs("13800000001");
        shadowOf(getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_near).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NearFragment) {
                near = (NearFragment) f;
            }
        }
        waitUntil(() -> near.getChildFragmentManager().getFragments().size() == 2);
        surprise = (NearBottomSurpriseFragment) near.getChildFragmentManager().getFragments().get(0);
        merchant = (NearBottomMerchantFragment) near.getChildFragmentManager().getFragments().get(1);
    }

    protected static View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    protected static String text(Fragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText().toString();
    }

    protected static int rows(Fragment fragment) {
        return ((RecyclerView) view(fragment, R.id.recycle_view)).getAdapter().getItemCount();
    }

    /** A view of the list row at the position, laid out first. */
    protected static View row(Fragment fragment, int position, int id) {
        RecyclerView list = (RecyclerView) view(fragment, R.id.recycle_view);
        idleFor(20);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    protected static String rowText(Fragment fragment, int position, int id) {
        return ((TextView) row(fragment, position, id)).getText().toString();
    }

    /** The newest showing dialog that holds a view with this id, or null. */
    protected static Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }
}
