package com.selvanor.zhiuser.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * Text helpers: money and distance formats, date patterns, masking, version compare and the
 * messages for the surprise-grab codes.
 */
public class StringUtil {

    /**
     * "12.5" gives "12.50"; null or non-numeric text gives "0.00".
     */
    public static String getTwoZeroString(String money) {
        return scale(money, 2);
    }

    /**
     * "4" gives "4.0"; null or non-numeric text gives "0.0".
     */
    public static String getOneZeroString(String number) {
        return scale(number, 1);
    }

    private static String scale(String number, int scale) {
        try {
            return new BigDecimal(number.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return BigDecimal.ZERO.setScale(scale).toPlainString();
        }
    }

    /**
     * 850 gives "850m", 1234 gives "1.2km".
     */
    public static String getDistanceString(int metre) {
        if (metre < 1000) {
            return metre + "m";
        }
        return new BigDecimal(metre).divide(new BigDecimal(1000), 1, RoundingMode.HALF_UP).toPlainString() + "km";
    }

    /**
     * Pay-way code as sent with orderAndPay: 2 WeChat, 3 Alipay, 4 balance.
     */
    public static String getPayWayString(int payWay) {
        switch (payWay) {
            case 2:
                return "微信";
            case 3:
                return "支付宝";
            case 4:
                return "吱到余额";
            default:
                return "";
        }
    }

    public static String getYMFormat() {
        return "yyyy-MM";
    }

    public static String getYMDFormat() {
        return "yyyy-MM-dd";
    }

    public static String getYMDHMFormat() {
        return "yyyy-MM-dd HH:mm";
    }

    public static String[] getSplitChaString(String text, String split) {
        return text.split(Pattern.quote(split));
    }

    /**
     * "13812345678" gives "138****5678".
     */
    public static String hidePhoneNum(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Keeps the first and last character of a nickname: "张三丰" gives "张***丰", "张三" gives "张*".
     */
    public static String hideNameNo(String name) {
        if (TextUtils.isEmpty(name) || name.length() == 1) {
            return name;
        }
        if (name.length() == 2) {
            return name.charAt(0) + "*";
        }
        return name.charAt(0) + "***" + name.charAt(name.length() - 1);
    }

    /**
     * Compares dotted versions part by part: 1 when serverVersion is newer, 0 when equal, -1 when
     * older. "1.2.10" is newer than "1.2.9".
     */
    public static int compareVersion(String serverVersion, String localVersion) {
        String[] server = serverVersion.trim().split("\\.");
        String[] local = localVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(server.length, local.length); i++) {
            int s = i < server.length ? toInt(server[i]) : 0;
            int l = i < local.length ? toInt(local[i]) : 0;
            if (s != l) {
                return s > l ? 1 : -1;
            }
        }
        return 0;
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Message for the surprise-grab codes 104 to 110.
     */
    public static String getSurpriseString(int code) {
        switch (code) {
            case 104:
                return "抱歉，该惊喜商品已被抢光啦！";
            case 105:
                return "抱歉，今天抢惊喜的机会已用完，请明天再来哦！";
            case 106:
                return "抱歉，您已抢过该惊喜商品啦！";
            case 107:
                return "抱歉，活动还未开始，请稍后再来哦！";
            case 108:
                return "抱歉，该惊喜商品已下架！";
            case 109:
                return "抱歉，活动已结束！";
            case 110:
                return "抱歉，您还有未领取的惊喜商品，请先去领取哦！";
            default:
                return "";
        }
    }
}
