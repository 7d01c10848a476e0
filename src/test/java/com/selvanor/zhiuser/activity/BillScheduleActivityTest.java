package com.selvanor.zhiuser.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.testing.AppTestCase;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class BillScheduleActivityTest extends AppTestCase {

    @Test
    public void probe() {
        loginAs("13800000001");
        BillScheduleActivity a = Robolectric.buildActivity(BillScheduleActivity.class).setup().get();
        SwipeMenuRecyclerView list = a.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        idleFor(100);
        SwipeMenuLayout row = (SwipeMenuLayout) list.findViewHolderForAdapterPosition(1).itemView;
        View right = row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        System.out.println("PROBE width " + right.getWidth() + " row " + row.getWidth() + " open " + row.isMenuOpen() + " kids " + ((android.view.ViewGroup) right).getChildCount());
        float y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int x = 280; x >= 40; x -= 20) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300 - x, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
            System.out.println("PROBE mv " + x + " " + row.getScrollX());
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, 40, y, 0));
        idleFor(1000);
        System.out.println("PROBE scroll " + row.getScrollX() + " open " + row.isMenuOpen());
    }
}
