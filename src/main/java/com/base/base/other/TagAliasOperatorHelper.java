/*
 * Singleton that turns a TagAliasBean into one JPushInterface call. Alias requests handle set,
 * delete and get, and tag requests handle add, set, delete, get-all and clean; any other action
 * code does nothing. The caller picks the sequence number and matches it against the push SDK's
 * asynchronous callbacks.
 */
package com.base.base.other;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Runs push alias / tag actions through JPushInterface; the sequence identifies the answer in the push callbacks.
 */
public class TagAliasOperatorHelper {
    /**
     * Action codes shared by alias and tag requests; ADD and CLEAN only have an effect on tags.
     */
    public static final int ACTION_ADD = 1;
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_GET = 4;
    public static final int ACTION_CLEAN = 5;

    /**
     * Created eagerly when the class loads, so getInstance always returns the same object.
     */
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        // The flag picks the branch, so the same code maps to different calls: ACTION_DELETE on an
        // alias bean calls deleteAlias and ignores the tags.
        if (bean.isAliasAction) {
            switch (bean.action) {
                case ACTION_SET:
                    JPushInterface.setAlias(context, sequence, bean.alias);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteAlias(context, sequence);
                    break;
                case ACTION_GET:
                    JPushInterface.getAlias(context, sequence);
                    break;
            }
            // Returning here keeps alias requests out of the tag switch, so an alias bean with
            // ACTION_ADD does nothing.
            return;
        }
        switch (bean.action) {
            case ACTION_ADD:
                JPushInterface.addTags(context, sequence, bean.tags);
                break;
            case ACTION_SET:
                JPushInterface.setTags(context, sequence, bean.tags);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteTags(context, sequence, bean.tags);
                break;
            case ACTION_GET:
                // getAllTags reads no tags from the bean.
                JPushInterface.getAllTags(context, sequence);
                break;
            case ACTION_CLEAN:
                JPushInterface.cleanTags(context, sequence);
                break;
        }
    }

    /**
     * Request data, set once by the constructor; the alias is read only by ACTION_SET alias
     * requests, and the tags only by add, set and delete tag requests.
     */
    public static class TagAliasBean {
        int action;
        Set<String> tags;
        String alias;
        boolean isAliasAction;

        public TagAliasBean(int action, Set<String> tags, String alias, boolean isAliasAction) {
            this.action = action;
            this.tags = tags;
            this.alias = alias;
            this.isAliasAction = isAliasAction;
        }
    }
}
