/*
 * Drives LaunchActivity under Robolectric and checks its delayed routing. With no saved token it
 * starts LoginActivity, and with a token set through TokenSp it starts MainActivity. Either way
 * the launch screen finishes itself once the route fires.
 */
package com.selvanor.zhiuser.activity;

import com.base.base.TokenSp;
import com.selvanor.zhiuser.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.RuntimeEnvironment.getApplication;

/** Start routing. */
public class LaunchActivityTest extends AppTestCase {

    @Test
    public void withoutTokenWaitsASecondThenGoesToLogin() {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        // At 900 ms nothing has started and the activity is not finishing, so routing waits at
        // least that long; the next 100 ms brings the total to 1000 ms, and by then the login
        // start is recorded.
        idleFor(900);
        assertNull(shadowOf(getApplication()).peekNextStartedActivity());
        assertFalse(launch.get().isFinishing());
        idleFor(100);
        assertStarted(LoginActivity.class);
        assertTrue(launch.get().isFinishing());
    }

    @Test
    public void withTokenGoesToMain() {
        TokenSp.setSpToken("a-token");
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        idleFor(1000);
        assertStarted(MainActivity.class);
        assertTrue(launch.get().isFinishing());
    }
}
