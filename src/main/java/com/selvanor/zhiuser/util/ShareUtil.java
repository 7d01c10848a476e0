package com.selvanor.zhiuser.util;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Opens the ShareSDK one-key share panel for a link with title, text and image.
 */
public class ShareUtil {

    public static void showShare(Context context, String title, String text, String imageUrl, String url, PlatformActionListener listener) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setText(text);
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.setCallback(listener);
        oks.show(context);
    }
}
