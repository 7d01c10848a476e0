package com.selvanor.zhiuser.testing;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.view.CommonChooseDialogFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/** A finger on a SwipeMenuRecyclerView row: drags it left and taps what the library shows. */
public final class SwipeMenus {

    private SwipeMenus() {
    }

    public static SwipeMenuLayout row(SwipeMenuRecyclerView list, int position) {
        return (SwipeMenuLayout) list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row's content, where the adapter listens for item clicks. */
    public static void tapRow(SwipeMenuRecyclerView list, int position) {
        ((ViewGroup) row(list, position).findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_content))
                .getChildAt(0).performClick();
    }

    /** Drags the row from its right edge to its left edge; true when its right menu is left open. */
    public static boolean swipeLeft(SwipeMenuRecyclerView list, int position) {
        SwipeMenuLayout row = row(list, position);
        float y = row.getTop() + row.getHeight() / 2f;
        int from = row.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int x = from - 20; x >= 20; x -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + from - x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + from, MotionEvent.ACTION_UP, 20, y, 0));
        return row.isRightMenuOpen();
    }

    /** Swipes the row open, taps its first right menu item and answers the confirm dialog. */
    public static void delete(SwipeMenuRecyclerView list, int position, FragmentManager dialogs, boolean confirm) {
        if (!swipeLeft(list, position)) {
            throw new AssertionError("no menu opened");
        }
        ViewGroup menu = row(list, position).findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        menu.getChildAt(0).performClick();
        dialogs.executePendingTransactions();
        for (Fragment f : dialogs.getFragments()) {
            if (f instanceof CommonChooseDialogFragment) {
                View button = f.getView().findViewById(confirm ? R.id.tv_right : R.id.tv_left);
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no confirm dialog");
    }
}
