/*
 * Part of the backend stand-in: login, user info, phone and pay password, third-party binding, wallet and payments,
 * messages, settings texts and the IP city lookup.
 * Seeded from account-data.json. WeChat/Alipay are not reached: a WeChat code stands for the account "wx_"+code,
 * an Alipay login code for "ali_"+code; payment parameters are made and signed here with the seed's keys.
 */
package com.selvanor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.selvanor.backend.BackendServer.fail;
import static com.selvanor.backend.BackendServer.ok;

class AccountApi {

    private static final String RESET_FLAG = "chongzhimima";
    private static final int CODE_WITHDRAW_ERROR = 1006;

    private static class Receiver {
        String recvId;
        String mid;
        String name;
        String headImg;
        BigDecimal money;
        BigDecimal srpRate;
    }

    private final Gson gson = new Gson();
    private final Store store;
    private final JsonObject seed;
    private final List<Receiver> receivers;

    AccountApi(BackendServer server, Store store) {
        this.store = store;
        seed = Store.seed("account-data.json");
        for (JsonElement user : seed.getAsJsonArray("users")) {
            for (JsonElement message : user.getAsJsonObject().getAsJsonArray("messages")) {
                JsonObject m = message.getAsJsonObject();
                if (m.get("msg").isJsonObject()) {
                    m.addProperty("msg", m.get("msg").toString());
                }
            }
            store.users.add(gson.fromJson(user, Store.User.class));
        }
        receivers = Arrays.asList(gson.fromJson(seed.get("receivers"), Receiver[].class));
        store.maxZjxTimes = seed.get("maxZjxTimes").getAsInt();
        store.maxZjxExpireHour = seed.get("maxZjxExpireHour").getAsInt();

        server.onOpen("loginVerifyCode", r -> {
            if (!isPhone(r.get("phone"))) {
                return fail("手机号格式不正确");
            }
            store.sendCode(r.get("phone"));
            return ok("验证码已发送");
        });
        server.onOpen("loginForPhone", r -> {
            String phone = r.get("phone");
            if (!store.useCode(phone, r.get("code"))) {
                return fail("验证码错误或已失效");
            }
            Store.User user = store.findUser(u -> phone.equals(u.phone));
            return login(user != null ? user : store.newUser(phone, "用户" + phone.substring(phone.length() - 4)));
        });
        server.onOpen("loginInWeChat", r -> {
            String code = r.get("code", "");
            if (code.isEmpty()) {
                return fail("微信授权失败");
            }
            String unionid = "wx_" + code;
            Store.User user = store.findUser(u -> unionid.equals(u.unionid));
            if (user == null) {
                user = store.newUser("", r.get("nickName", "微信用户"));
                user.unionid = unionid;
            }
            return login(user);
        });
        server.onOpen("getAlipayOauth", r -> {
            JsonObject alipay = seed.getAsJsonObject("alipay");
            Map<String, String> info = new TreeMap<>();
            info.put("apiname", "com.alipay.account.auth");
            info.put("app_id", alipay.get("appId").getAsString());
            info.put("app_name", "mc");
            info.put("auth_type", "AUTHACCOUNT");
            info.put("biz_type", "openservice");
            info.put("method", "alipay.open.auth.sdk.code.get");
            info.put("pid", alipay.get("pid").getAsString());
            info.put("product_id", "APP_FAST_LOGIN");
            info.put("scope", "kuaijie");
            info.put("sign_type", "RSA2");
            info.put("target_id", store.nextId());
            return ok(signed(info, alipay.get("key").getAsString()));
        });
        server.onOpen("loginForAlipay", r -> {
            String code = r.get("authCode", "");
            if (code.isEmpty()) {
                return fail("支付宝授权失败");
            }
            String alipayUserId = "ali_" + code;
            Store.User user = store.findUser(u -> alipayUserId.equals(u.alipayOauthId));
            if (user == null) {
                user = store.newUser("", "支付宝用户");
                user.alipayOauthId = alipayUserId;
                user.alipayId = alipayUserId;
            }
            return login(user);
        });
        server.on("getStatistics", r -> {
            String type = r.get("type", "0");
            store.statistics.merge(type, 1, Integer::sum);
            return ok(String.valueOf(store.statistics.get(type)));
        });
        server.on("loginOut", r -> {
            store.logout(r.user);
            return ok("已退出登录");
        });

        server.on("getUserInfo", r -> ok(map("id", r.user.id, "nickName", r.user.nickName, "imgPath", r.user.headImg,
                "phone", text(r.user.phone), "unionid", r.user.unionid, "alipayOauthId", r.user.alipayOauthId,
                "alipayId", r.user.alipayId, "alipayName", r.user.alipayName, "hasSetPayPwd", r.user.payPwd == null ? 0 : 1)));
        server.on("changeUserInfo", r -> {
            String nickName = r.get("nickName");
            String imgPath = r.get("imgPath");
            if (nickName == null && imgPath == null) {
                return fail("没有要修改的内容");
            }
            if (nickName != null) {
                if (nickName.trim().isEmpty() || nickName.length() > 20) {
                    return fail("昵称长度为1-20个字");
                }
                r.user.nickName = nickName.trim();
            }
            if (imgPath != null) {
                r.user.headImg = imgPath;
            }
            return ok("修改成功");
        });
        server.on("uploadOneImage", r -> {
            if (r.file == null || r.file.length == 0) {
                return fail("请选择图片");
            }
            String path = "upload/" + r.get("type", "0") + "/" + r.user.id + "-" + store.nextId() + ".jpg";
            store.images.put(path, r.file);
            return ok(new ArrayList<>(Collections.singletonList(map("path", path))));
        });
        server.on("getUserFirstLogin", r -> ok(r.user.loginCount <= 1 ? "1" : "0"));
        server.onOpen("getUpdate", r -> {
            JsonElement update = seed.getAsJsonObject("update").get(r.get("type", ""));
            return update == null ? fail("暂无版本信息") : ok(update);
        });

        server.on("sendBandNewPhoneCode", r -> {
            String phone = r.get("phone");
            String refused = checkNewPhone(r.user, phone);
            if (refused != null) {
                return fail(refused);
            }
            store.sendCode(phone);
            return ok("验证码已发送");
        });
        server.on("bandNewPhone", r -> {
            String phone = r.get("phone");
            String refused = checkNewPhone(r.user, phone);
            if (refused != null) {
                return fail(refused);
            }
            if (!text(r.user.phone).isEmpty() && !r.user.phoneChecked) {
                return fail("请先验证原手机号");
            }
            if (!store.useCode(phone, r.get("code"))) {
                return fail("验证码错误或已失效");
            }
            r.user.phone = phone;
            r.user.phoneChecked = false;
            return ok("手机号绑定成功");
        });
        server.on("changePhoneSendVerifyCode", r -> {
            if (text(r.user.phone).isEmpty()) {
                return fail("尚未绑定手机号");
            }
            store.sendCode(r.user.phone);
            return ok("验证码已发送");
        });
        server.on("changePhoneCheckValidCode", r -> {
            if (!store.useCode(r.user.phone, r.get("code"))) {
                return fail("验证码错误或已失效");
            }
            r.user.phoneChecked = true;
            return ok("验证成功");
        });
        server.on("sendConfirmPayCode", r -> {
            if (text(r.user.phone).isEmpty()) {
                return fail("尚未绑定手机号");
            }
            store.sendCode(r.user.phone);
            r.user.payPwdReset = true;
            return ok("验证码已发送");
        });
        server.on("sendConfirmPhoneCode", r -> {
            if (text(r.user.phone).isEmpty() || !r.user.phone.equals(r.get("phone"))) {
                return fail("请输入已绑定的手机号");
            }
            store.sendCode(r.user.phone);
            r.user.payPwdReset = true;
            return ok("验证码已发送");
        });

        server.on("setPayPassword", r -> {
            String old = r.get("oldPayPwd", "");
            String payPwd = r.get("payPwd", "");
            if (payPwd.length() != 16) {
                return fail("支付密码格式不正确");
            }
            if (RESET_FLAG.equals(old)) {
                if (r.user.payPwd != null && !r.user.payPwdReset) {
                    return fail("请先验证手机号");
                }
                r.user.payPwd = payPwd;
                r.user.payPwdReset = false;
                return ok("支付密码设置成功");
            }
            if (r.user.payPwd == null) {
                return fail("尚未设置支付密码");
            }
            if (!r.user.payPwd.equals(old)) {
                return fail("原支付密码错误");
            }
            r.user.payPwd = payPwd;
            return ok("支付密码修改成功");
        });

        server.on("bindWechat", r -> bindWechat(r.user, r.get("code", ""), false));
        server.on("changeBindWechat", r -> bindWechat(r.user, r.get("code", ""), true));
        server.on("bindAlipay", r -> bindAlipay(r.user, r.get("alipayUserId", ""), false));
        server.on("changeBindAlipay", r -> bindAlipay(r.user, r.get("alipayUserId", ""), true));

        server.on("getTotalMoney", r -> ok(money(r.user.balance)));
        server.on("withdrawValid", r -> {
            String refused = checkWithdraw(r.user, parseMoney(r.get("money")), r.get("type"));
            return refused != null ? fail(CODE_WITHDRAW_ERROR, refused) : ok("可以提现");
        });
        server.on("withdrawSubmit", r -> {
            BigDecimal amount = parseMoney(r.get("money"));
            String type = r.get("type");
            String refused = checkWithdraw(r.user, amount, type);
            if (refused == null && !r.user.payPwd.equals(r.get("payPwd"))) {
                refused = "支付密码错误";
            }
            if (refused != null) {
                return fail(CODE_WITHDRAW_ERROR, refused);
            }
            String way = "1".equals(type) ? "微信" : "支付宝";
            r.user.balance = r.user.balance.subtract(amount);
            Store.Record record = store.addRecord(r.user, 2, "提现-到" + way, amount, way, orderCode());
            store.addMessage(r.user, 1, gson.toJson(map("money", money(amount), "backName", way, "status", 0,
                    "createTime", record.createTime, "finishTime", Store.now(), "id", record.orderCode)));
            return ok("提现申请已提交");
        });
        server.on("getReceiveUserInfo", r -> {
            Receiver receiver = receiver(r.get("recvId"));
            if (receiver == null) {
                return fail("收款码无效");
            }
            return ok(map("recvId", receiver.recvId, "mid", receiver.mid, "name", receiver.name,
                    "headImg", receiver.headImg, "money", receiver.money));
        });
        server.on("orderAndPay", r -> orderAndPay(r));
        server.on("statisticsMoney", r -> {
            BigDecimal inCome = BigDecimal.ZERO;
            BigDecimal expend = BigDecimal.ZERO;
            for (Store.Record record : records(r.user, r.get("month", ""))) {
                if (record.type == 1) {
                    inCome = inCome.add(record.money);
                } else {
                    expend = expend.add(record.money);
                }
            }
            return ok(map("inCome", money(inCome), "expend", money(expend)));
        });
        server.on("getStatisticsList", r -> {
            List<Store.Record> all = records(r.user, r.get("month", ""));
            int size = r.getInt("size", 10);
            int from = Math.min(all.size(), (r.getInt("page", 1) - 1) * size);
            List<Object> page = new ArrayList<>();
            for (Store.Record record : all.subList(from, Math.min(all.size(), from + size))) {
                page.add(map("id", record.id, "type", record.type, "title", record.title,
                        "money", money(record.money), "createTime", record.createTime));
            }
            return ok(page);
        });
        server.on("getPackageMoreDetailById", r -> {
            for (Store.Record record : r.user.records) {
                if (record.id.equals(r.get("id"))) {
                    return ok(map("id", record.id, "type", record.type, "title", record.title, "money", money(record.money),
                            "createTime", record.createTime, "payWay", text(record.payWay), "orderCode", text(record.orderCode)));
                }
            }
            return fail("记录不存在");
        });

        server.on("getMessageList", r -> {
            List<Store.Message> messages = new ArrayList<>(r.user.messages);
            messages.sort((a, b) -> b.sendTime.compareTo(a.sendTime));
            return ok(messages);
        });
        server.on("settingMsgRead", r -> {
            for (Store.Message message : r.user.messages) {
                if (message.id.equals(r.get("id"))) {
                    message.status = 1;
                    return ok("已读");
                }
            }
            return fail("消息不存在");
        });
        server.on("settingAllMsgRead", r -> {
            for (Store.Message message : r.user.messages) {
                message.status = 1;
            }
            return ok("已读");
        });

        server.on("getMaxZjxTimes", r -> ok(String.valueOf(store.maxZjxTimes)));
        server.on("getMaxZjxExpireHour", r -> ok(String.valueOf(store.maxZjxExpireHour)));

        server.onRaw("getCityLocation", r -> {
            if (r.get("key", "").isEmpty()) {
                return map("status", "0", "info", "INVALID_USER_KEY");
            }
            JsonArray cities = seed.getAsJsonArray("cities");
            JsonObject city = cities.get(0).getAsJsonObject();
            for (JsonElement each : cities) {
                if (r.get("ip", "").startsWith(each.getAsJsonObject().get("ipPrefix").getAsString())) {
                    city = each.getAsJsonObject();
                    break;
                }
            }
            return map("status", "1", "info", "OK", "province", city.get("province").getAsString(),
                    "city", city.get("city").getAsString(), "adcode", city.get("adcode").getAsString());
        });
    }

    private Map<String, Object> login(Store.User user) {
        user.loginCount++;
        return ok(map("success", true, "token", store.login(user)));
    }

    private String checkNewPhone(Store.User user, String phone) {
        if (!isPhone(phone)) {
            return "手机号格式不正确";
        }
        if (phone.equals(user.phone)) {
            return "新手机号与原手机号相同";
        }
        return store.findUser(u -> phone.equals(u.phone)) != null ? "该手机号已被其他账号绑定" : null;
    }

    private Map<String, Object> bindWechat(Store.User user, String code, boolean change) {
        if (code.isEmpty()) {
            return fail("微信授权失败");
        }
        String unionid = "wx_" + code;
        Store.User owner = store.findUser(u -> unionid.equals(u.unionid));
        if (owner != null && owner != user) {
            return fail("该微信已绑定其他账号");
        }
        if (!change && !user.unionid.isEmpty()) {
            return fail("已绑定微信");
        }
        user.unionid = unionid;
        return ok(change ? "换绑微信成功" : "绑定微信成功");
    }

    private Map<String, Object> bindAlipay(Store.User user, String alipayUserId, boolean change) {
        if (alipayUserId.isEmpty()) {
            return fail("支付宝授权失败");
        }
        Store.User owner = store.findUser(u -> alipayUserId.equals(u.alipayOauthId));
        if (owner != null && owner != user) {
            return fail("该支付宝已绑定其他账号");
        }
        if (!change && !user.alipayOauthId.isEmpty()) {
            return fail("已绑定支付宝");
        }
        user.alipayOauthId = alipayUserId;
        user.alipayId = alipayUserId;
        if (user.alipayName.isEmpty()) {
            user.alipayName = user.nickName;
        }
        return ok(change ? "换绑支付宝成功" : "绑定支付宝成功");
    }

    /** Null when the user may withdraw amount the given way ("1" WeChat, "2" Alipay), else the reason. */
    private String checkWithdraw(Store.User user, BigDecimal amount, String type) {
        if (amount == null) {
            return "金额格式不正确";
        }
        if (amount.compareTo(BigDecimal.ONE) < 0) {
            return "低于最低提现金额";
        }
        if (amount.compareTo(user.balance) > 0) {
            return "提现金额大于钱包余额";
        }
        if (user.payPwd == null) {
            return "请先设置支付密码";
        }
        if ("1".equals(type)) {
            return user.unionid.isEmpty() ? "请先绑定微信" : null;
        }
        if ("2".equals(type)) {
            return user.alipayOauthId.isEmpty() ? "请先绑定支付宝" : null;
        }
        return "不支持的提现方式";
    }

    private Map<String, Object> orderAndPay(BackendServer.Request r) {
        Receiver receiver = receiver(r.get("recvId"));
        if (receiver == null || !receiver.mid.equals(r.get("mid"))) {
            return fail("收款方不存在");
        }
        BigDecimal amount = parseMoney(r.get("money"));
        if (amount == null || amount.signum() <= 0) {
            return fail("请输入正确的金额");
        }
        int payWay = r.getInt("payWay", 0);
        Store.User user = r.user;
        if (payWay == 4) {
            if (user.payPwd == null) {
                return fail("请先设置支付密码");
            }
            if (!user.payPwd.equals(r.get("payPwd"))) {
                return fail("支付密码错误");
            }
            if (amount.compareTo(user.balance) > 0) {
                return fail("余额不足");
            }
        } else if (payWay != 2 && payWay != 3) {
            return fail("不支持的支付方式");
        }
        Store.Payment payment = new Store.Payment();
        payment.id = store.nextId();
        payment.orderCode = orderCode();
        payment.userId = user.id;
        payment.mid = receiver.mid;
        payment.recvId = receiver.recvId;
        payment.name = receiver.name;
        payment.money = amount;
        payment.srpUserMoney = amount.multiply(receiver.srpRate).setScale(2, RoundingMode.DOWN);
        payment.payWay = payWay;
        payment.orderTime = Store.now();
        store.payments.add(payment);
        Map<String, Object> orderInfo = map("orderId", payment.id, "orderCode", payment.orderCode, "name", payment.name,
                "payMoney", amount, "srpUserMoney", payment.srpUserMoney, "payWay", payWay, "orderTime", payment.orderTime);
        if (payWay == 4) {
            payment.paid = true;
            user.balance = user.balance.subtract(amount);
            store.addRecord(user, 2, "付款-给" + receiver.name, amount, "余额支付", payment.orderCode);
            store.addMessage(user, 3, gson.toJson(map("payMoney", money(amount), "receiveUser", receiver.name,
                    "payWay", "余额支付", "orderTime", payment.orderTime, "orderId", payment.orderCode)));
            return ok(map("orderInfo", orderInfo));
        }
        if (payWay == 2) {
            JsonObject wechat = seed.getAsJsonObject("wechat");
            Map<String, String> param = new TreeMap<>();
            param.put("appid", wechat.get("appId").getAsString());
            param.put("partnerid", wechat.get("partnerId").getAsString());
            param.put("prepayid", "wx" + payment.orderCode);
            param.put("noncestr", md5(payment.id + payment.orderTime).substring(0, 16));
            param.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            param.put("package", "Sign=WXPay");
            param.put("sign", md5(join(param) + "&key=" + wechat.get("key").getAsString()).toUpperCase());
            return ok(map("orderInfo", orderInfo, "payParam", param));
        }
        JsonObject alipay = seed.getAsJsonObject("alipay");
        Map<String, String> param = new TreeMap<>();
        param.put("app_id", alipay.get("appId").getAsString());
        param.put("biz_content", gson.toJson(map("out_trade_no", payment.orderCode, "total_amount", money(amount),
                "subject", "付款给" + receiver.name, "product_code", "QUICK_MSECURITY_PAY")));
        param.put("charset", "utf-8");
        param.put("method", "alipay.trade.app.pay");
        param.put("sign_type", "RSA2");
        param.put("timestamp", payment.orderTime);
        param.put("version", "1.0");
        return ok(map("orderInfo", orderInfo, "payParam", signed(param, alipay.get("key").getAsString())));
    }

    private Receiver receiver(String recvId) {
        for (Receiver receiver : receivers) {
            if (receiver.recvId.equals(recvId)) {
                return receiver;
            }
        }
        return null;
    }

    /** The user's wallet entries of a month ("yyyy-MM"), newest first. */
    private static List<Store.Record> records(Store.User user, String month) {
        List<Store.Record> found = new ArrayList<>();
        for (Store.Record record : user.records) {
            if (record.createTime.startsWith(month)) {
                found.add(record);
            }
        }
        found.sort((a, b) -> b.createTime.compareTo(a.createTime));
        return found;
    }

    private String orderCode() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.nextId();
    }

    /** The URL-encoded "k=v&..." string with a sign computed from it with the key (no real gateway checks it). */
    private static String signed(Map<String, String> sorted, String key) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            try {
                out.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        // The sign is the MD5 of the unencoded joined pairs followed by the key, even where the
        // map declares sign_type RSA2. Alipay itself expects an RSA signature over SHA-256 for
        // RSA2.
        return out.append("sign=").append(md5(join(sorted) + key)).toString();
    }

    private static String join(Map<String, String> sorted) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            out.append(out.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        return out.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static BigDecimal parseMoney(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
