/*
 * Launch screen that waits one second on the main handler and then routes to login when no token
 * is stored, or to the main screen otherwise, before finishing. Resources are scaled to a
 * 1080-wide design.
 */
package com.selvanor.zhiuser.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.TokenSp;
import com.base.base.utilcode.util.AdaptScreenUtils;
import com.base.base.utilcode.util.MainHandlerUtils;

public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitLaunch();
    }

    @Override
    protected void onDestroy() {
        // A launch screen closed before the delay ends routes nowhere.
        MainHandlerUtils.getMainHandler().removeCallbacks(mRunnable);
        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        // Every resource lookup goes through a width scaled to a 1080-unit design.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 1080);
    }

    private void exitLaunch() {
        MainHandlerUtils.getMainHandler().postDelayed(mRunnable, 1000);
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // A null or empty stored token sends the user to login.
            if (TextUtils.isEmpty(TokenSp.getSpToken())) {
                ARouter.getInstance().build("/app/route/login")
                        .navigation();
            } else {
                ARouter.getInstance().build("/app/route/main")
                        .navigation();
            }


            // Finishing here removes the launch screen from the back stack.
            finish();
        }
    };


}
