/*
 * Holds the user's profile, phone, account binding ids, pay password flag and Alipay payout
 * details as a serializable bean. Every String getter returns an empty string for null, so an
 * empty unionid or alipayOauthId can stand for an unbound account without a separate null test.
 * hasSetPayPwd is an int flag rather than a boolean.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;

/**
 * hasSetPayPwd 0 means no pay password yet; an empty unionid or alipayOauthId means that account
 * is not bound.
 */
public class UserInfoBean implements Serializable {

    private String id;
    private String imgPath;
    private String nickName;
    private String phone;
    private String unionid;
    private String alipayOauthId;
    /**
     * Because this field is a primitive, a bean whose setter never ran reads 0. It then looks the
     * same as a user marked as having no pay password.
     */
    private int hasSetPayPwd;
    /**
     * These two are stored beside alipayOauthId but apart from it; this bean does nothing to keep
     * the three consistent.
     */
    private String alipayId;
    private String alipayName;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgPath() {
        return imgPath == null ? "" : imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * A TextUtils.isEmpty test on this getter covers both a null and an empty field, since null is
     * returned as "".
     */
    public String getUnionid() {
        return unionid == null ? "" : unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getAlipayOauthId() {
        return alipayOauthId == null ? "" : alipayOauthId;
    }

    public void setAlipayOauthId(String alipayOauthId) {
        this.alipayOauthId = alipayOauthId;
    }

    public int getHasSetPayPwd() {
        return hasSetPayPwd;
    }

    public void setHasSetPayPwd(int hasSetPayPwd) {
        this.hasSetPayPwd = hasSetPayPwd;
    }

    public String getAlipayId() {
        return alipayId == null ? "" : alipayId;
    }

    public void setAlipayId(String alipayId) {
        this.alipayId = alipayId;
    }

    public String getAlipayName() {
        return alipayName == null ? "" : alipayName;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }
}
