/*
 * Retrofit service interface. HttpUtil.createService turns it into an object whose methods each
 * return a cold Observable that sends the request only when subscribed, usually through
 * HttpUtil.subscribeApi. Every call resolves against HttpUtil's current base URL and carries its
 * token header. Form values are sent as text: int parameters go out in decimal, and a String
 * passed as null is left out of the body instead of being sent empty.
 */
package com.selvanor.zhiuser;

import com.base.base.bean.BaseBean;
import com.selvanor.zhiuser.bean.CityLocationBean;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Backend calls. Convention: every call is POST "api/&lt;methodName&gt;" (form-encoded), each argument a form field
 * named after the value actually passed; a call without arguments is a plain POST. The answer is a BaseBean
 * {CODE, MSG}. Exceptions: the no-argument getSurpriseTotalList posts to "api/getSurpriseTopGood", uploadOneImage
 * is multipart (part "file", query "type"), getCityLocation is GET with query key/ip answering a raw location.
 */
public interface ServiceApi {

    /**
     * Takes only the phone field; loginForPhone later sends the same phone together with the code.
     */
    @FormUrlEncoded
    @POST("api/loginVerifyCode")
    Observable<BaseBean> loginVerifyCode(@Field("phone") String phone);

    /**
     * Five string fields. inviteCode, pushToken or channel passed as null are omitted from the
     * form, not sent empty.
     */
    @FormUrlEncoded
    @POST("api/loginForPhone")
    Observable<BaseBean> loginForPhone(@Field("phone") String phone, @Field("code") String code, @Field("inviteCode") String inviteCode, @Field("pushToken") String pushToken, @Field("channel") String channel);

    /**
     * Four string fields, each sent exactly as passed, apart from form URL-encoding.
     */
    @FormUrlEncoded
    @POST("api/loginInWeChat")
    Observable<BaseBean> loginInWeChat(@Field("code") String code, @Field("openId") String openId, @Field("unionId") String unionId, @Field("nickName") String nickName);

    @POST("api/getAlipayOauth")
    Observable<BaseBean> getAlipayOauth();

    /**
     * type is an int and is written as its decimal text, so 1 goes out as "1".
     */
    @FormUrlEncoded
    @POST("api/loginForAlipay")
    Observable<BaseBean> loginForAlipay(@Field("authCode") String authCode, @Field("type") int type);

    @FormUrlEncoded
    @POST("api/getStatistics")
    Observable<BaseBean> getStatistics(@Field("type") int type);

    /**
     * Sends no body fields; the only client data is the token header added by HttpUtil.
     */
    @POST("api/loginOut")
    Observable<BaseBean> loginOut();

    @POST("api/getUserInfo")
    Observable<BaseBean> getUserInfo();

    /**
     * If one of the two is null, only the other field is sent.
     */
    @FormUrlEncoded
    @POST("api/changeUserInfo")
    Observable<BaseBean> changeUserInfo(@Field("nickName") String nickName, @Field("imgPath") String imgPath);

    @Multipart
    @POST("api/uploadOneImage")
    Observable<BaseBean> uploadOneImage(@Part MultipartBody.Part file, @Query("type") Integer type);

    @POST("api/getUserFirstLogin")
    Observable<BaseBean> getUserFirstLogin();

    /**
     * type is an int field, like getStatistics and loginForAlipay.
     */
    @FormUrlEncoded
    @POST("api/getUpdate")
    Observable<BaseBean> getUpdate(@Field("type") int type);

    @FormUrlEncoded
    @POST("api/sendBandNewPhoneCode")
    Observable<BaseBean> sendBandNewPhoneCode(@Field("phone") String phone);

    /**
     * Sends phone with code, in the same way as sendBandNewPhoneCode sends phone alone.
     */
    @FormUrlEncoded
    @POST("api/bandNewPhone")
    Observable<BaseBean> bandNewPhone(@Field("phone") String phone, @Field("code") String code);

    @POST("api/changePhoneSendVerifyCode")
    Observable<BaseBean> changePhoneSendVerifyCode();

    @FormUrlEncoded
    @POST("api/changePhoneCheckValidCode")
    Observable<BaseBean> changePhoneCheckValidCode(@Field("code") String code);

    @POST("api/sendConfirmPayCode")
    Observable<BaseBean> sendConfirmPayCode();

    @FormUrlEncoded
    @POST("api/sendConfirmPhoneCode")
    Observable<BaseBean> sendConfirmPhoneCode(@Field("phone") String phone);

    /**
     * Both passwords go out as form text exactly as given; any transformation is up to the caller.
     */
    @FormUrlEncoded
    @POST("api/setPayPassword")
    Observable<BaseBean> setPayPassword(@Field("oldPayPwd") String oldPayPwd, @Field("payPwd") String payPwd);

    @FormUrlEncoded
    @POST("api/bindWechat")
    Observable<BaseBean> bindWechat(@Field("code") String code);

    @FormUrlEncoded
    @POST("api/changeBindWechat")
    Observable<BaseBean> changeBindWechat(@Field("code") String code);

    /**
     * bindAlipay and changeBindAlipay take the same single alipayUserId field, as bindWechat and
     * changeBindWechat both take code.
     */
    @FormUrlEncoded
    @POST("api/bindAlipay")
    Observable<BaseBean> bindAlipay(@Field("alipayUserId") String alipayUserId);

    @FormUrlEncoded
    @POST("api/changeBindAlipay")
    Observable<BaseBean> changeBindAlipay(@Field("alipayUserId") String alipayUserId);

    @POST("api/getTotalMoney")
    Observable<BaseBean> getTotalMoney();

    /**
     * money, type and account are strings here, unlike the int type fields elsewhere, so callers
     * format amounts themselves.
     */
    @FormUrlEncoded
    @POST("api/withdrawValid")
    Observable<BaseBean> withdrawValid(@Field("money") String money, @Field("type") String type, @Field("account") String account, @Field("name") String name);

    /**
     * Repeats money and type from withdrawValid and adds payPwd.
     */
    @FormUrlEncoded
    @POST("api/withdrawSubmit")
    Observable<BaseBean> withdrawSubmit(@Field("payPwd") String payPwd, @Field("money") String money, @Field("type") String type);

    /**
     * Six string fields. Any passed as null, such as payPwd, are left out of the form.
     */
    @FormUrlEncoded
    @POST("api/orderAndPay")
    Observable<BaseBean> orderAndPay(@Field("money") String money, @Field("mid") String mid, @Field("payWay") String payWay, @Field("flag") String flag, @Field("payPwd") String payPwd, @Field("recvId") String recvId);

    @FormUrlEncoded
    @POST("api/getReceiveUserInfo")
    Observable<BaseBean> getReceiveUserInfo(@Field("recvId") String recvId, @Field("fromType") String fromType);

    @FormUrlEncoded
    @POST("api/statisticsMoney")
    Observable<BaseBean> statisticsMoney(@Field("month") String month);

    /**
     * Paged call: page and size are strings, so callers convert the numbers to text.
     */
    @FormUrlEncoded
    @POST("api/getStatisticsList")
    Observable<BaseBean> getStatisticsList(@Field("month") String month, @Field("page") String page, @Field("size") String size);

    @FormUrlEncoded
    @POST("api/getPackageMoreDetailById")
    Observable<BaseBean> getPackageMoreDetailById(@Field("id") String id);

    @POST("api/getListRps")
    Observable<BaseBean> getListRps();

    @POST("api/getSumTaskMoney")
    Observable<BaseBean> getSumTaskMoney();

    @POST("api/haveRps")
    Observable<BaseBean> haveRps();

    /**
     * Pages by size and time instead of page number; lon and lat are coordinates as strings.
     */
    @FormUrlEncoded
    @POST("api/getShareList")
    Observable<BaseBean> getShareList(@Field("size") String size, @Field("time") String time, @Field("lon") String lon, @Field("lat") String lat);

    /**
     * redPacket, praiseCircle, cancelPraiseCircle and shareSuccess each take only shareId.
     */
    @FormUrlEncoded
    @POST("api/redPacket")
    Observable<BaseBean> redPacket(@Field("shareId") String shareId);

    @FormUrlEncoded
    @POST("api/praiseCircle")
    Observable<BaseBean> praiseCircle(@Field("shareId") String shareId);

    @FormUrlEncoded
    @POST("api/cancelPraiseCircle")
    Observable<BaseBean> cancelPraiseCircle(@Field("shareId") String shareId);

    @FormUrlEncoded
    @POST("api/shareSuccess")
    Observable<BaseBean> shareSuccess(@Field("shareId") String shareId);

    @FormUrlEncoded
    @POST("api/getListTaskProgress")
    Observable<BaseBean> getListTaskProgress(@Field("page") String page, @Field("size") String size);

    /**
     * shareId together with page and size.
     */
    @FormUrlEncoded
    @POST("api/recordRank")
    Observable<BaseBean> recordRank(@Field("shareId") String shareId, @Field("page") String page, @Field("size") String size);

    @FormUrlEncoded
    @POST("api/getSumTaskMoneyMonth")
    Observable<BaseBean> getSumTaskMoneyMonth(@Field("month") String month);

    /**
     * month plus string page and size, the same shape as getStatisticsList.
     */
    @FormUrlEncoded
    @POST("api/getBuyBillDetail")
    Observable<BaseBean> getBuyBillDetail(@Field("month") String month, @Field("page") String page, @Field("size") String size);

    @FormUrlEncoded
    @POST("api/deleteBillSchedule")
    Observable<BaseBean> deleteBillSchedule(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/getBuyBillDetailByTaskId")
    Observable<BaseBean> getBuyBillDetailByTaskId(@Field("id") String id);

    /**
     * queryType and city take the same kind of values as the city and city_queryType pair held in
     * Const. page and size are strings.
     */
    @FormUrlEncoded
    @POST("api/getSurpriseList")
    Observable<BaseBean> getSurpriseList(@Field("lon") String lon, @Field("lat") String lat, @Field("queryType") String queryType, @Field("page") String page, @Field("size") String size, @Field("city") String city);

    @FormUrlEncoded
    @POST("api/getSurpriseGood")
    Observable<BaseBean> getSurpriseGood(@Field("id") String id);

    /**
     * Nine fields: orderType and sorting are ints, and the rest are strings, including lon, lat,
     * page, size and queryType.
     */
    @FormUrlEncoded
    @POST("api/getMerchantList")
    Observable<BaseBean> getMerchantList(@Field("city") String city, @Field("orderType") int orderType, @Field("sorting") int sorting, @Field("keyword") String keyword, @Field("lon") String lon, @Field("lat") String lat, @Field("page") String page, @Field("size") String size, @Field("queryType") String queryType);

    /**
     * GET request, so there is no form body. key and ip go in the query, and Gson maps the answer
     * straight into CityLocationBean instead of BaseBean.
     */
    @GET("api/getCityLocation")
    Observable<CityLocationBean> getCityLocation(@Query("key") String key, @Query("ip") String ip);

    @POST("api/getBanner")
    Observable<BaseBean> getBanner();

    @POST("api/getSurpriseTopGood")
    Observable<BaseBean> getSurpriseTotalList();

    /**
     * The name can be misleading: only this three-argument form reaches getSurpriseTotalList, and
     * the no-argument overload above posts elsewhere.
     */
    @FormUrlEncoded
    @POST("api/getSurpriseTotalList")
    Observable<BaseBean> getSurpriseTotalList(@Field("id") String id, @Field("page") String page, @Field("size") String size);

    @FormUrlEncoded
    @POST("api/getSurpriseTotal")
    Observable<BaseBean> getSurpriseTotal(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/getShopById")
    Observable<BaseBean> getShopById(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/getListDistrict")
    Observable<BaseBean> getListDistrict(@Field("city") String city);

    @POST("api/getUseListArea")
    Observable<BaseBean> getUseListArea();

    /**
     * type is a string here, sent with lon, lat and paging strings.
     */
    @FormUrlEncoded
    @POST("api/getMySpList")
    Observable<BaseBean> getMySpList(@Field("lon") String lon, @Field("lat") String lat, @Field("type") String type, @Field("page") String page, @Field("size") String size);

    /**
     * flag is an int field sent beside the string id.
     */
    @FormUrlEncoded
    @POST("api/deleteOrderById")
    Observable<BaseBean> deleteOrderById(@Field("id") String id, @Field("flag") int flag);

    @FormUrlEncoded
    @POST("api/getCreateErCode")
    Observable<BaseBean> getCreateErCode(@Field("id") String id);

    @POST("api/getMessageList")
    Observable<BaseBean> getMessageList();

    /**
     * settingMsgRead marks one id, while settingAllMsgRead below takes no fields.
     */
    @FormUrlEncoded
    @POST("api/settingMsgRead")
    Observable<BaseBean> settingMsgRead(@Field("id") String id);

    @POST("api/settingAllMsgRead")
    Observable<BaseBean> settingAllMsgRead();

    /**
     * getMaxZjxTimes and getMaxZjxExpireHour are argument-less POSTs that return only a BaseBean.
     */
    @POST("api/getMaxZjxTimes")
    Observable<BaseBean> getMaxZjxTimes();

    @POST("api/getMaxZjxExpireHour")
    Observable<BaseBean> getMaxZjxExpireHour();
}
