// Stand-in for the JPush Android SDK (not served): no push service here; the device's alias and
// tags are kept in SharedPreferences, and each operation broadcasts its result to this app
// (action RESULT_ACTION, extras "sequence", "alias", "tags", "code" = 0). Also the intent action and
// extra name a push receiver reads.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String RESULT_ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static final String PREFS = "JPushInterface";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Registers this install once, giving it a registration id. */
    public static void init(Context context) {
        // Unlike JPush, whose registration id is given out by its servers, this one is a random
        // UUID made on the device and kept until the app's data is cleared.
        if (!prefs(context).contains(KEY_REGISTRATION_ID)) {
            prefs(context).edit().putString(KEY_REGISTRATION_ID, UUID.randomUUID().toString()).apply();
        }
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        getAlias(context, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
        getAlias(context, sequence);
    }

    public static void getAlias(Context context, int sequence) {
        broadcast(context, sequence, prefs(context).getString(KEY_ALIAS, null), null);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        saveTags(context, tags == null ? new HashSet<String>() : tags);
        getAllTags(context, sequence);
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = storedTags(context);
        if (tags != null) {
            all.addAll(tags);
        }
        saveTags(context, all);
        getAllTags(context, sequence);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = storedTags(context);
        if (tags != null) {
            all.removeAll(tags);
        }
        saveTags(context, all);
        getAllTags(context, sequence);
    }

    public static void cleanTags(Context context, int sequence) {
        saveTags(context, new HashSet<String>());
        getAllTags(context, sequence);
    }

    public static void getAllTags(Context context, int sequence) {
        broadcast(context, sequence, null, storedTags(context));
    }

    private static Set<String> storedTags(Context context) {
        return new HashSet<>(prefs(context).getStringSet(KEY_TAGS, new HashSet<String>()));
    }

    private static void saveTags(Context context, Set<String> tags) {
        prefs(context).edit().putStringSet(KEY_TAGS, new HashSet<>(tags)).apply();
    }

    private static void broadcast(Context context, int sequence, String alias, Set<String> tags) {
        Intent intent = new Intent(RESULT_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("sequence", sequence);
        intent.putExtra("alias", alias);
        if (tags != null) {
            intent.putStringArrayListExtra("tags", new ArrayList<>(tags));
        }
        // The code is always 0, so callers never see the failure codes the real SDK can report for
        // an alias or tag operation.
        intent.putExtra("code", 0);
        context.sendBroadcast(intent);
    }
}
