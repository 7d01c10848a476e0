// Stand-in for ShareSDK's one-key share panel (not served): shares the title, text, image link and
// link as plain text through Android's share sheet (ACTION_SEND chooser) and reports onComplete
// once the sheet was launched, onError if it could not be.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private static final int ACTION_SHARE = 9;
    private String title;
    private String text;
    private String imageUrl;
    private String url;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        StringBuilder body = new StringBuilder();
        for (String part : new String[]{text, imageUrl, url}) {
            if (part != null && !part.isEmpty()) {
                body.append(body.length() == 0 ? "" : "\n").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The callbacks get an empty Platform that names no target, whereas ShareSDK passes the
        // platform the user chose.
        Platform platform = new Platform();
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(platform, ACTION_SHARE, e);
            }
            return;
        }
        if (callback != null) {
            callback.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
