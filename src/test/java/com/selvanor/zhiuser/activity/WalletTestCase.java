package com.selvanor.zhiuser.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selvanor.backend.Store;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.testing.AppTestCase;
import com.selvanor.zhiuser.view.PayPassDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the wallet, pay and settings tests, taken as a user takes them. */
public abstract class WalletTestCase extends AppTestCase {

    /** Types keys one by one, as the keyboard does (input filters and watchers see each). */
    static void type(View field, String keys) {
        for (char key : keys.toCharArray()) {
            ((EditText) field).getText().append(String.valueOf(key));
        }
    }

    /** A tap; the idle before it lets ButterKnife's click gate open again. */
    static void click(Activity screen, int id) {
        idleFor(100);
        screen.findViewById(id).performClick();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    static void waitForToast(String text) {
        waitUntil(() -> text.equals(toast()));
    }

    static void waitForStart() {
        waitUntil(() -> shadowOf(getApplication()).peekNextStartedActivity() != null);
    }

    /** The screen the app starts next (waiting for it), opened. */
    static <T extends Activity> T next(Class<T> screen) {
        waitForStart();
        return Robolectric.buildActivity(screen, assertStarted(screen)).setup().get();
    }

    /** The dialog fragment the screen showed last (they are all shown with the tag ""). */
    static Dialog dialog(FragmentActivity screen) {
        idleFor(100);
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("")).getDialog();
    }

    /** Opens the mine tab, which loads the user info the wallet and settings read. */
    static MainActivity openMine(Store.User user) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_mine).performClick();
        waitUntil(() -> user.id.equals(Const.userInfoBean.getId()));
        return main;
    }

    static <T extends Activity> T openFromMine(Store.User user, int row, Class<T> screen) {
        click(openMine(user), row);
        return next(screen);
    }

    static Dialog payPassDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PayPassDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static void enterPayPass(String pass) {
        type(payPassDialog().findViewById(R.id.my_pass_edit), pass);
    }

    /** The pay password as the app sends it: 16 hex digits of its MD5, upper case. */
    static String sent(String pass) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(pass.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.substring(8, 24);
    }

    static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /** A user who signed up by phone and bound neither WeChat nor Alipay, logged in. */
    Store.User newUser(String phone, int loginCount) {
        Store.User user = backend.store.newUser(phone, "新用户");
        user.loginCount = loginCount;
        loginAs(phone);
        return user;
    }
}
