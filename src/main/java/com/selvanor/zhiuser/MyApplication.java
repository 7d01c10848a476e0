/*
 * Application start-up. After the base class setup it initialises ARouter and JPush, then fills
 * the address and customer lists in Const from JSON files on the class path. It also holds static
 * share state: the IWXAPI handle and the feed item and position being shared.
 */
package com.selvanor.zhiuser;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.baseui.base.BaseApplication;
import com.base.base.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.selvanor.zhiuser.bean.AddressBean;
import com.selvanor.zhiuser.bean.ShareCircleBean;
import com.selvanor.zhiuser.bean.customer.CustomerBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;
import java.util.Scanner;

import cn.jpush.android.api.JPushInterface;

public class MyApplication extends BaseApplication {

    public static IWXAPI api;
    /**
     * The home feed item being shared, and its list position, until the share is reported.
     */
    public static ShareCircleBean shareCircleBean;
    public static int position;

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        JPushInterface.init(this);
        // Both files are read and parsed on the main thread during onCreate. A missing resource
        // makes getResourceAsStream return null, and the Scanner constructor then throws.
        Const.addressBeans = GsonUtils.fromJson(readData("/data/address.json"),
                new TypeToken<List<AddressBean>>() {}.getType());
        Const.customerBeanList = GsonUtils.fromJson(readData("/data/customer.json"),
                new TypeToken<List<CustomerBean>>() {}.getType());
    }

    /**
     * Reads a UTF-8 data file shipped on the class path.
     */
    private static String readData(String path) {
        try (Scanner scanner = new Scanner(MyApplication.class.getResourceAsStream(path), "UTF-8")) {
            // \A matches only at the start of input, so the single token is the whole stream. An
            // empty file makes next throw NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        }
    }
}
