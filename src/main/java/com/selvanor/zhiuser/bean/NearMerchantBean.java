/*
 * Carries one merchant record as mutable fields with getters and setters and no behavior beyond
 * storage. Four String getters (address, close time, name and open time) turn null or empty values
 * into "" via TextUtils.isEmpty, so callers can show them without null checks. Every other getter
 * returns the stored value as it is, which may be null. Many fields are typed Object, so their
 * runtime type depends on whatever populates them, and readers must check or cast.
 */
package com.selvanor.zhiuser.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class NearMerchantBean implements Serializable {

    private String addJson;
    private String address;
    private String advice;
    /**
     * Typed Object, like several fields below: the class puts no type on it, so a reader gets
     * whatever value was set, possibly null, and must test its class before use.
     */
    private Object authStatus;
    private String beginDate;
    private Object bindUid;
    private String breif;
    private String busIdBack;
    private String busIdFront;
    private String busImg;
    private Object checkTime;
    private String city;
    private String closeTime;
    private String connectPerson;
    private Object createTime;
    private String delGoods;
    private String detailAddress;
    /**
     * Primitive int, so it reads 0 when never set, which can't be told apart from a real zero
     * distance.
     */
    private int distance;
    private String district;
    private String endDate;
    private Object finishTime;
    private Object firstTypeId;
    private String id;
    private String imgsJson;
    /**
     * Latitude as a primitive double; with lon it forms a coordinate pair, and both read 0.0 when
     * unset.
     */
    private double lat;
    private String lawPerson;
    private Object level;
    private double lon;
    private String merchantType;
    /**
     * Stored as an int with no range check; it is 0 when unset, and the class gives no value a
     * special meaning.
     */
    private int myFavorite;
    private String name;
    private Object newServicePercent;
    private Object newSharePercent;
    private Object newUserPercent;
    private String openTime;
    private String phone;
    private String phoneConnect;
    private String plateService;
    private String province;
    private String recentPub;
    /**
     * Plain int with the same behavior as myFavorite: no validation, default 0.
     */
    private int recommend;
    private String remark;
    private String search;
    private Object servicePercent;
    private Object shareIndex;
    private Object srpMoney;
    /**
     * Unlike the neighbouring Object-typed fields with similar names, this one is a primitive
     * double, so it defaults to 0.0 rather than null and an unset value looks like an explicit
     * zero.
     */
    private double srpPercent;
    private Object srpSharePercent;
    private Object srpUserPercent;
    private Object status;
    private Object thirdAdminId;
    private String thirdAdminName;
    private Object typeId;
    private String typeName;
    /**
     * Unbounded wildcard lists: elements come back as Object, and no element type is checked when
     * a list is set.
     */
    private List<?> editInfo;
    private List<?> goodsList;

    public String getAddJson() {
        return addJson;
    }

    public void setAddJson(String addJson) {
        this.addJson = addJson;
    }

    /**
     * Returns "" for both null and a zero-length address; for example, a record whose address was
     * never set yields "" rather than null.
     */
    public String getAddress() {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        return address;
    }

    /**
     * Stores the argument as given, including null or an empty string; the substitution with ""
     * happens only when reading.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public Object getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(Object authStatus) {
        this.authStatus = authStatus;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public Object getBindUid() {
        return bindUid;
    }

    public void setBindUid(Object bindUid) {
        this.bindUid = bindUid;
    }

    public String getBreif() {
        return breif;
    }

    public void setBreif(String breif) {
        this.breif = breif;
    }

    public String getBusIdBack() {
        return busIdBack;
    }

    public void setBusIdBack(String busIdBack) {
        this.busIdBack = busIdBack;
    }

    public String getBusIdFront() {
        return busIdFront;
    }

    public void setBusIdFront(String busIdFront) {
        this.busIdFront = busIdFront;
    }

    public String getBusImg() {
        return busImg;
    }

    public void setBusImg(String busImg) {
        this.busImg = busImg;
    }

    public Object getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(Object checkTime) {
        this.checkTime = checkTime;
    }

    /**
     * Has no empty-string substitution, unlike getAddress, so it can return null.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Same null-or-empty to "" rule as getAddress, so the closing time is safe to concatenate or
     * display even when unset.
     */
    public String getCloseTime() {
        if (TextUtils.isEmpty(closeTime)) {
            return "";
        }
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getConnectPerson() {
        return connectPerson;
    }

    public void setConnectPerson(String connectPerson) {
        this.connectPerson = connectPerson;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public String getDelGoods() {
        return delGoods;
    }

    public void setDelGoods(String delGoods) {
        this.delGoods = delGoods;
    }

    /**
     * Unguarded, so it may return null even while getAddress on the same object returns "".
     */
    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    /**
     * Returns 0 if the value was never set, because the field is a primitive.
     */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Object getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Object finishTime) {
        this.finishTime = finishTime;
    }

    public Object getFirstTypeId() {
        return firstTypeId;
    }

    public void setFirstTypeId(Object firstTypeId) {
        this.firstTypeId = firstTypeId;
    }

    /**
     * The id is kept as a String, and no format or non-null check is applied to it.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgsJson() {
        return imgsJson;
    }

    public void setImgsJson(String imgsJson) {
        this.imgsJson = imgsJson;
    }

    /**
     * Returns 0.0 if never set; since 0.0 is itself a valid latitude, an unset position can't be
     * detected from this value.
     */
    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getLawPerson() {
        return lawPerson;
    }

    public void setLawPerson(String lawPerson) {
        this.lawPerson = lawPerson;
    }

    public Object getLevel() {
        return level;
    }

    public void setLevel(Object level) {
        this.level = level;
    }

    /**
     * Same default of 0.0 as getLat, so a pair of zeros may mean "unset" or a real coordinate.
     */
    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public int getMyFavorite() {
        return myFavorite;
    }

    public void setMyFavorite(int myFavorite) {
        this.myFavorite = myFavorite;
    }

    /**
     * A null or empty name becomes "", so a record with name null shows a blank label instead of
     * passing null to the caller.
     */
    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getNewServicePercent() {
        return newServicePercent;
    }

    public void setNewServicePercent(Object newServicePercent) {
        this.newServicePercent = newServicePercent;
    }

    public Object getNewSharePercent() {
        return newSharePercent;
    }

    public void setNewSharePercent(Object newSharePercent) {
        this.newSharePercent = newSharePercent;
    }

    public Object getNewUserPercent() {
        return newUserPercent;
    }

    public void setNewUserPercent(Object newUserPercent) {
        this.newUserPercent = newUserPercent;
    }

    /**
     * Guarded like getCloseTime; the two times are independent strings, with no check that they
     * form a valid range.
     */
    public String getOpenTime() {
        if (TextUtils.isEmpty(openTime)) {
            return "";
        }
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    /**
     * Returns the raw value with no guard or formatting, so the result may be null.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneConnect() {
        return phoneConnect;
    }

    public void setPhoneConnect(String phoneConnect) {
        this.phoneConnect = phoneConnect;
    }

    public String getPlateService() {
        return plateService;
    }

    public void setPlateService(String plateService) {
        this.plateService = plateService;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRecentPub() {
        return recentPub;
    }

    public void setRecentPub(String recentPub) {
        this.recentPub = recentPub;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public Object getServicePercent() {
        return servicePercent;
    }

    public void setServicePercent(Object servicePercent) {
        this.servicePercent = servicePercent;
    }

    public Object getShareIndex() {
        return shareIndex;
    }

    public void setShareIndex(Object shareIndex) {
        this.shareIndex = shareIndex;
    }

    public Object getSrpMoney() {
        return srpMoney;
    }

    public void setSrpMoney(Object srpMoney) {
        this.srpMoney = srpMoney;
    }

    /**
     * Returns 0.0 when unset, unlike the nullable Object getters next to it.
     */
    public double getSrpPercent() {
        return srpPercent;
    }

    public void setSrpPercent(double srpPercent) {
        this.srpPercent = srpPercent;
    }

    public Object getSrpSharePercent() {
        return srpSharePercent;
    }

    public void setSrpSharePercent(Object srpSharePercent) {
        this.srpSharePercent = srpSharePercent;
    }

    public Object getSrpUserPercent() {
        return srpUserPercent;
    }

    public void setSrpUserPercent(Object srpUserPercent) {
        this.srpUserPercent = srpUserPercent;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getThirdAdminId() {
        return thirdAdminId;
    }

    public void setThirdAdminId(Object thirdAdminId) {
        this.thirdAdminId = thirdAdminId;
    }

    public String getThirdAdminName() {
        return thirdAdminName;
    }

    public void setThirdAdminName(String thirdAdminName) {
        this.thirdAdminName = thirdAdminName;
    }

    public Object getTypeId() {
        return typeId;
    }

    public void setTypeId(Object typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<?> getEditInfo() {
        return editInfo;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through getEditInfo.
     */
    public void setEditInfo(List<?> editInfo) {
        this.editInfo = editInfo;
    }

    public List<?> getGoodsList() {
        return goodsList;
    }

    /**
     * Keeps the passed reference, so the caller and this object share the same list.
     */
    public void setGoodsList(List<?> goodsList) {
        this.goodsList = goodsList;
    }
}
