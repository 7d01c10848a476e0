/*
 * Taps next on the merchant join screen and checks that it fires a view intent for the merchant
 * app's download page, read from Robolectric's queue of started activities instead of being
 * launched.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.net.Uri;

import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Join as a merchant. */
public class WelcomeJoinActivityTest extends AppTestCase {

    @Test
    public void nextOpensTheMerchantAppDownloadPage() {
        WelcomeJoinActivity activity = Robolectric.buildActivity(WelcomeJoinActivity.class).setup().get();
        activity.findViewById(R.id.rt_next).performClick();
        // getNextStartedActivity also removes the intent from that queue.
        Intent view = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://sj.qq.com/myapp/detail.htm?apkName=com.selvanor.zhidao"), view.getData());
    }
}
