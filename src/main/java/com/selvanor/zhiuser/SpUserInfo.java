/*
 * Keeps the signed-in user's profile, location and lists as key-value pairs in one
 * shared-preferences file named by ZHI_USER_SP, with a static getter and setter for each key.
 * Plain values are stored directly, but the password is stored only as a SHA-256 string. The two
 * list values are written as JSON text through Gson, and their getters parse that text back. The
 * longitude and latitude getters fall back to fixed coordinate strings when nothing is stored.
 * clearAllSp removes the identity and location keys but leaves history, chosen cities and the
 * first-use flag in place.
 */
package com.selvanor.zhiuser;

import android.text.TextUtils;

import com.base.base.utilcode.util.EncryptUtils;
import com.base.base.utilcode.util.GsonUtils;
import com.base.base.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.selvanor.zhiuser.bean.KeyValueBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpUserInfo implements Serializable {

    /**
     * Name of the preferences file that every accessor opens; all keys below live in this one
     * file.
     */
    private static final String ZHI_USER_SP="ZHI_USER_SP";

    private static final String SP_USER_ID="SP_USER_ID";

    public static String getSpUserId() {
        return SPUtils.getInstance(ZHI_USER_SP).getString(SP_USER_ID);
    }

    public static void setSpUserId(String spUserId) {
        SPUtils.getInstance(ZHI_USER_SP).put(SP_USER_ID,spUserId);
    }

    private static final String SP_PHONE="SP_PHONE";

    public static String getSpUserPhone() {
        return SPUtils.getInstance(ZHI_USER_SP).getString(SP_PHONE);
    }

    public static void setSpUserPhone(String spPhone) {
        SPUtils.getInstance(ZHI_USER_SP).put(SP_PHONE,spPhone);
    }

    private static final String SP_PASS="SP_PASS";

    /**
     * The SHA-256 digest of the password last set; the password itself is never stored.
     */
    public static String getSpUserPass() {
        return SPUtils.getInstance(ZHI_USER_SP).getString(SP_PASS);
    }

    public static void setSpUserPass(String spPass) {
        // Hashing happens here on write, so getSpUserPass returns the digest, and a caller
        // comparing passwords must first hash its input the same way.
        SPUtils.getInstance(ZHI_USER_SP).put(SP_PASS,EncryptUtils.encryptSHA256ToString(spPass));
    }

    private static final String SP_LON="SP_LON";

    public static String getSpLon() {
        // An empty or missing value falls back to a fixed longitude string, so callers always get
        // non-empty text to parse.
        if (TextUtils.isEmpty(SPUtils.getInstance(ZHI_USER_SP).getString(SP_LON))){
            return "120.82896423339844";
        }
        return SPUtils.getInstance(ZHI_USER_SP).getString(SP_LON);
    }

    public static void setSpLon(String spLon) {
        SPUtils.getInstance(ZHI_USER_SP).put(SP_LON,spLon);
    }

    private static final String SP_LAT="SP_LAT";

    public static String getSpLat() {
        // Same fallback rule as getSpLon, with a fixed latitude string.
        if (TextUtils.isEmpty(SPUtils.getInstance(ZHI_USER_SP).getString(SP_LAT))){
            return "32.078834533691406";
        }
        return SPUtils.getInstance(ZHI_USER_SP).getString(SP_LAT);
    }

    public static void setSpLat(String spLat) {
        SPUtils.getInstance(ZHI_USER_SP).put(SP_LAT,spLat);
    }

    private static final String SP_HISTORY="SP_HISTORY";

    public static List<String> getSpHistory() {
        List<String> objectList = new ArrayList<>();
        String jsonAllObject = SPUtils.getInstance(ZHI_USER_SP).getString(SP_HISTORY);
        // Missing or empty text, which is also what clearSpHistory writes, returns a new empty
        // mutable list instead of handing empty text to Gson.
        if (TextUtils.isEmpty(jsonAllObject)) {
            return objectList;
        }
        // The anonymous TypeToken subclass keeps the element type String at runtime so Gson builds
        // a List<String>; the result replaces the empty list created above.
        objectList = GsonUtils.fromJson(jsonAllObject, new TypeToken<List<String>>() {
        }.getType());
        return objectList;
    }

    public static void setSpHistory(List<String> spHistory) {
        // A null list is ignored rather than stored, so the previous history stays; clearSpHistory
        // is the way to empty it.
        if (spHistory==null){
            return;
        }
        String jsonAllObject = GsonUtils.toJson(spHistory);
        SPUtils.getInstance(ZHI_USER_SP).put(SP_HISTORY,jsonAllObject);
    }

    public static void clearSpHistory(){
        // Writes an empty string instead of removing the key; getSpHistory treats that as an empty
        // list.
        SPUtils.getInstance(ZHI_USER_SP).put(SP_HISTORY,"");
    }

    private static final String SP_CITY_CHOOSE="SP_CITY_CHOOSE";

    public static List<KeyValueBean> getSpCityChoose() {
        List<KeyValueBean> objectList = new ArrayList<>();
        String jsonAllObject = SPUtils.getInstance(ZHI_USER_SP).getString(SP_CITY_CHOOSE);
        // Same guard and parsing as getSpHistory, with KeyValueBean as the element type.
        if (TextUtils.isEmpty(jsonAllObject)) {
            return objectList;
        }
        objectList = GsonUtils.fromJson(jsonAllObject, new TypeToken<List<KeyValueBean>>() {
        }.getType());
        return objectList;
    }

    public static void setSpCityChoose(List<KeyValueBean> spCityChoose) {
        if (spCityChoose==null){
            return;
        }
        String jsonAllObject = GsonUtils.toJson(spCityChoose);
        SPUtils.getInstance(ZHI_USER_SP).put(SP_CITY_CHOOSE,jsonAllObject);
    }

    private static final String SP_GET_LOCATION="SP_GET_LOCATION";

    public static boolean getSpGetLocation() {
        return SPUtils.getInstance(ZHI_USER_SP).getBoolean(SP_GET_LOCATION);
    }

    public static void setSpGetLocation(boolean spGetLocation) {
        SPUtils.getInstance(ZHI_USER_SP).put(SP_GET_LOCATION,spGetLocation);
    }

    private static final String SP_USER_FIRST_USE="SP_USER_FIRST_USE";

    public static boolean getSpFirstUse() {
        return SPUtils.getInstance(ZHI_USER_SP).getBoolean(SP_USER_FIRST_USE);
    }

    public static void setSpGetFirstUse(boolean spGetFirstUse) {
        SPUtils.getInstance(ZHI_USER_SP).put(SP_USER_FIRST_USE,spGetFirstUse);
    }


    /**
     * Removes six keys one by one; SP_HISTORY, SP_CITY_CHOOSE and SP_USER_FIRST_USE are kept.
     * After this, getSpLon and getSpLat return their fixed defaults again.
     */
    public static void  clearAllSp(){
        SPUtils.getInstance(ZHI_USER_SP).remove(SP_USER_ID);
        SPUtils.getInstance(ZHI_USER_SP).remove(SP_PHONE);
        SPUtils.getInstance(ZHI_USER_SP).remove(SP_PASS);
        SPUtils.getInstance(ZHI_USER_SP).remove(SP_LON);
        SPUtils.getInstance(ZHI_USER_SP).remove(SP_LAT);
        SPUtils.getInstance(ZHI_USER_SP).remove(SP_GET_LOCATION);
    }


}
