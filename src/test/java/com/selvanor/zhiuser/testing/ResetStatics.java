/*
 * Puts back, before each test sets up its application, the static fields that would otherwise
 * carry over from the previous test, as a Robolectric lifecycle plugin. Each field is found by
 * class and field name through reflection, so the plugin needs no compile-time reference to those
 * classes. Any missing class, field or method stops setup with an exception.
 */
package com.selvanor.zhiuser.testing;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Static state that outlives a test while the Application does not: ARouter's start, ButterKnife's click gate, EventBus, the app's WeChat API, user info, queried city and screens' "is open" flags. */
public class ResetStatics implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            set("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            set("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            // Warehouse.clear is invoked with a null receiver, so it must be static; setAccessible
            // allows a private method.
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
            set("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
            set("com.selvanor.zhiuser.MyApplication", "api", null);
            set("com.selvanor.zhiuser.Const", "city", "南通市");
            set("com.selvanor.zhiuser.Const", "city_queryType", "city");
            set("com.selvanor.zhiuser.Const", "userInfoBean", Class.forName("com.selvanor.zhiuser.bean.UserInfoBean").newInstance());
            // Clears the isForeground flag of each of these three screens.
            for (String screen : new String[]{"MyWalletActivity", "SettingActivity", "PayOverActivity"}) {
                set("com.selvanor.zhiuser.activity." + screen, "isForeground", false);
            }
        } catch (ReflectiveOperationException e) {
            // Wraps lookup failures, so a renamed class or field fails at setup rather than in
            // some later test.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets a static field only (the receiver is null); setAccessible lets private fields be
     * written.
     */
    private static void set(String className, String fieldName, Object value) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, value);
    }
}
