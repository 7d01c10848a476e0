/*
 * Drives MainActivity's mine tab for a logged-in user against the seeded backend and checks what
 * it shows, stores and opens. After the tab's first load, the nickname and unread dot appear, the
 * user's phone, id and pay-password flag are saved, and the stored push alias is removed. The test
 * then edits the returned Store.User and posts an update event to force a reload. It marks every
 * message read and pauses and resumes the activity to clear the dot. Finally it taps each row in
 * turn and checks which screen starts.
 */
package com.selvanor.zhiuser.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.base.base.utilcode.util.EventBusUtils;
import com.selvanor.backend.Store;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.activity.CustomerServiceActivity;
import com.selvanor.zhiuser.activity.MainActivity;
import com.selvanor.zhiuser.activity.MessageActivity;
import com.selvanor.zhiuser.activity.MineInfoActivity;
import com.selvanor.zhiuser.activity.MyWalletActivity;
import com.selvanor.zhiuser.activity.SettingActivity;
import com.selvanor.zhiuser.activity.WelcomeJoinActivity;
import com.selvanor.zhiuser.eventbus.OnNotifyUpdateUserInfoDelegate;
import com.selvanor.zhiuser.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab. */
public class MineFragmentTest extends AppTestCase {

    /**
     * Action of the recorded broadcasts that aliasResults counts; the shadow application keeps
     * every broadcast, so they can be read after they are sent.
     */
    private static final String PUSH_RESULT = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    /**
     * Counts recorded broadcasts with the push action whose "sequence" extra is 1; an intent
     * without that extra reads as 0 and is skipped. The count covers the whole test, so it is 1
     * after the first load and 2 after the reload.
     */
    private static int aliasResults() {
        int n = 0;
        for (Intent intent : shadowOf(getApplication()).getBroadcastIntents()) {
            if (PUSH_RESULT.equals(intent.getAction()) && intent.getIntExtra("sequence", 0) == 1) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void showsUserAndUnreadDotAndOpensEachRow() {
        // Sets the token before MainActivity is built, so the tab's first load is for this user;
        // the returned user is edited later to change what the backend serves.
        Store.User user = loginAs("13800000001");
        SharedPreferences push = getApplication().getSharedPreferences("JPushInterface", Context.MODE_PRIVATE);
        // commit writes synchronously, so the alias is already stored when the activity starts;
        // the assertFalse below shows the load removed it.
        push.edit().putString("alias", "old-alias").commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        activity.findViewById(R.id.tv_main_mine).performClick();
        View mine = null;
        // Finds the MineFragment the tab tap added; if none exists, mine stays null and the
        // findViewById below throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = fragment.getView();
            }
        }
        TextView name = mine.findViewById(R.id.tv_name);
        View dot = mine.findViewById(R.id.v_read_point);
        // Answers come from network threads, so one idle is not enough; waitUntil keeps idling the
        // main looper for up to 10 seconds.
        waitUntil(() -> "小林".equals(name.getText().toString()) && dot.getVisibility() == View.VISIBLE);
        assertEquals("13800000001", Const.userInfoBean.getPhone());
        assertEquals(1, Const.userInfoBean.getHasSetPayPwd());
        assertEquals("13800000001", SpUserInfo.getSpUserPhone());
        assertEquals("10001", SpUserInfo.getSpUserId());
        // the alias action (delete) ran through the push stand-in after the load
        assertFalse(push.contains("alias"));
        assertEquals(1, aliasResults());

        // a change elsewhere reloads on the update event; reading all messages clears the dot on resume
        user.nickName = "林小林";
        // A relative path; the screen opened from the name row gets it prefixed with the backend
        // base URL.
        user.headImg = "upload/1/10001-9.jpg";
        // Posting the event with true makes the tab load the user again, which also runs the alias
        // action a second time.
        EventBusUtils.post(new OnNotifyUpdateUserInfoDelegate(true));
        waitUntil(() -> "林小林".equals(name.getText().toString()));
        assertEquals(2, aliasResults());
        // Marks every message read in the backend's store; the dot is checked again only on
        // resume, hence the pause and resume.
        for (Store.Message message : user.messages) {
            message.status = 1;
        }
        main.pause().resume();
        waitUntil(() -> dot.getVisibility() == View.GONE);

        // rows and screens are parallel: tapping rows[i] must start screens.get(i), so reordering
        // one array means reordering the other.
        int[] rows = {R.id.linear_package, R.id.linear_cooperation, R.id.linear_communicate, R.id.linear_setting, R.id.iv_message, R.id.tv_name};
        List<Class<? extends Activity>> screens = Arrays.asList(MyWalletActivity.class, WelcomeJoinActivity.class,
                CustomerServiceActivity.class, SettingActivity.class, MessageActivity.class, MineInfoActivity.class);
        for (int i = 0; i < rows.length; i++) {
            // Runs work the previous tap posted to the main looper before the next tap.
            idleFor(100);
            mine.findViewById(rows[i]).performClick();
            // assertStarted consumes the next started activity, so each tap must start exactly one
            // screen or later checks shift.
            Intent started = assertStarted(screens.get(i));
            if (rows[i] == R.id.tv_name) {
                assertEquals("林小林", started.getStringExtra(MineInfoActivity.NICK_NAME));
                assertEquals(System.getProperty("zhiuser.baseUrl") + "upload/1/10001-9.jpg", started.getStringExtra(MineInfoActivity.IMAGE_HEAD));
            }
        }
    }
}
