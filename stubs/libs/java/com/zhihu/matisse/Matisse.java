// Stand-in for Matisse (not served): picks images through the system picker (ACTION_GET_CONTENT)
// and reads the chosen Uris back from the picker's answer.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class Matisse {
    private static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * Opens the system image picker through ACTION_GET_CONTENT, unlike Matisse, whose forResult
     * belongs to the selection creator and opens its own gallery.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Also reads Uris from ClipData and getData, which Matisse's obtainResult does not; Matisse
     * returns only the selection extra.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> result = new ArrayList<>();
        ArrayList<Uri> selection = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        if (selection != null) {
            result.addAll(selection);
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !result.contains(uri)) {
                    result.add(uri);
                }
            }
        }
        if (data.getData() != null && !result.contains(data.getData())) {
            result.add(data.getData());
        }
        return result;
    }
}
