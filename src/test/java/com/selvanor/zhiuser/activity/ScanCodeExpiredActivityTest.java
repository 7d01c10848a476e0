/*
 * Checks that a scan made after the backend has dropped the user's login opens
 * ScanCodeExpiredActivity with its message and that the close button finishes it. It also checks
 * the default message shown when the screen gets no extras.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.widget.TextView;

import com.selvanor.backend.Store;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** A scan refused with 1001 opens the expired screen, which closes on its button. */
public class ScanCodeExpiredActivityTest extends AppTestCase {

    @Test
    public void scanWithAnInvalidTokenShowsTheExpiredMessageAndCloses() {
        Store.User user = loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logs the user out on the backend after main is set up, so the scan's request uses a
        // token the backend no longer accepts.
        backend.store.logout(user);
        MainActivityTest.scan(main, "r1001");
        // peek leaves the intent in the queue so assertStarted can still take it.
        waitUntil(() -> shadowOf(getApplication()).peekNextStartedActivity() != null);
        Intent expired = assertStarted(ScanCodeExpiredActivity.class);
        ScanCodeExpiredActivity screen = Robolectric.buildActivity(ScanCodeExpiredActivity.class, expired).setup().get();
        assertEquals("收款码已失效，请让商家刷新后重新扫码", ((TextView) screen.findViewById(R.id.tv_message)).getText().toString());
        screen.findViewById(R.id.iv_close).performClick();
        assertTrue(screen.isFinishing());

        // Built with no intent extras, the screen falls back to its default message.
        ScanCodeExpiredActivity bare = Robolectric.buildActivity(ScanCodeExpiredActivity.class).setup().get();
        assertEquals("二维码已失效", ((TextView) bare.findViewById(R.id.tv_message)).getText().toString());
    }
}
