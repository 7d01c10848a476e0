// Stand-in for NewbieGuide (not served): entry point that starts building a guide for a screen.
package com.app.hubert.guide;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }
}
