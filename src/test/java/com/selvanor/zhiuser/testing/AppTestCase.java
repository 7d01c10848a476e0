package com.selvanor.zhiuser.testing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.base.base.TokenSp;
import com.selvanor.backend.BackendServer;
import com.selvanor.backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The app in its host against a fresh backend stand-in on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        int port = backend.start(0);
        System.setProperty("zhiuser.baseUrl", "http://127.0.0.1:" + port + "/");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Logs the seeded user with this phone in, as a finished login would have, and returns it. */
    protected Store.User loginAs(String phone) {
        Store.User user = backend.store.findUser(u -> phone.equals(u.phone));
        TokenSp.setSpToken(backend.store.login(user));
        return user;
    }

    /** Runs the main looper (and waits for the network threads) until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the reload while the backend fails this call; no old row may stay on screen after it. */
    protected void failedReloadLeavesNoRow(RecyclerView list, String call, Runnable reload) {
        backend.on(call, request -> BackendServer.fail("服务繁忙"));
        reload.run();
        waitUntil(() -> "服务繁忙".equals(toast()));
        idleFor(100);
        assertEquals(0, list.getChildCount());
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity the app started, which must be of the given class. */
    protected static Intent assertStarted(Class<? extends Activity> activityClass) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(activityClass.getName(), next.getComponent().getClassName());
        return next;
    }
}
