/* Part of the backend stand-in: its state, seeded from the JSON data files beside it. */
package com.selvanor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

public class Store {

    /** A user of the app. */
    public static class User {
        public String id;
        public String phone;
        public String nickName;
        public String headImg;
        public BigDecimal balance = BigDecimal.ZERO;
        public String token;
        public String unionid = "";
        public String alipayOauthId = "";
        public String alipayId = "";
        public String alipayName = "";
        /** The pay password as the app sends it (16 hex digits of its MD5); null when not set. */
        public String payPwd;
        public int loginCount;
        /** The current phone was confirmed by a code, so a new one may be bound. */
        public boolean phoneChecked;
        /** A code went to the user's phone for resetting the pay password. */
        public boolean payPwdReset;
        public List<Message> messages = new ArrayList<>();
        public List<Record> records = new ArrayList<>();
    }

    /** A message to a user: type 0 notice (msg is text), 1 withdrawal, 3 payment, 4 refund (msg is JSON). */
    public static class Message {
        public String id;
        public int type;
        public String msg;
        public String sendTime;
        public int status;
    }

    /** A wallet entry: type 1 income, 2 expense. */
    public static class Record {
        public String id;
        public int type;
        public String title;
        public BigDecimal money;
        public String createTime;
        public String payWay;
        public String orderCode;
    }

    /** A payment to a merchant's cashier (orderAndPay); paid at once from the balance, else by the outside payment. */
    public static class Payment {
        public String id;
        public String orderCode;
        public String userId;
        public String mid;
        public String recvId;
        public String name;
        public BigDecimal money;
        public BigDecimal srpUserMoney;
        public int payWay;
        public String orderTime;
        public boolean paid;
    }

    public final List<User> users = new ArrayList<>();
    public final List<Payment> payments = new ArrayList<>();
    /** Uploaded images by the path handed out for them. */
    public final Map<String, byte[]> images = new HashMap<>();
    /** Free surprise-good grabs per user and day, and the hours a grabbed good stays valid. */
    public int maxZjxTimes;
    public int maxZjxExpireHour;
    private final Map<String, User> byToken = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    /** getStatistics calls by client type. */
    public final Map<String, Integer> statistics = new HashMap<>();
    private final Random random = new SecureRandom();
    private int serial = 100000;

    /** Reads a seed file from the class path (stubs/backend/resources). */
    public static JsonObject seed(String resource) {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/" + resource), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    public User userByToken(String token) {
        return token == null || token.isEmpty() ? null : byToken.get(token);
    }

    /** Gives the user a fresh token (a login) and returns it. */
    public String login(User user) {
        if (user.token != null) {
            byToken.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(user.token, user);
        return user.token;
    }

    /** Ends the user's session. */
    public void logout(User user) {
        if (user.token != null) {
            byToken.remove(user.token);
            user.token = null;
        }
    }

    public User userById(String id) {
        for (User user : users) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    public User findUser(Predicate<User> test) {
        for (User user : users) {
            if (test.test(user)) {
                return user;
            }
        }
        return null;
    }

    /** A new user with the next free numeric id. */
    public User newUser(String phone, String nickName) {
        int max = 10000;
        for (User user : users) {
            max = Math.max(max, Integer.parseInt(user.id));
        }
        User user = new User();
        user.id = String.valueOf(max + 1);
        user.phone = phone;
        user.nickName = nickName;
        user.headImg = "";
        users.add(user);
        return user;
    }

    /** "Sends" a fresh 6-digit code to a phone: there is no SMS gateway, so it is printed. */
    public void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
    }

    /** True when code is the last one sent to phone; a code works once. */
    public boolean useCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    public String nextId() {
        return String.valueOf(++serial);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public Message addMessage(User user, int type, String msg) {
        Message message = new Message();
        message.id = nextId();
        message.type = type;
        message.msg = msg;
        message.sendTime = now();
        user.messages.add(message);
        return message;
    }

    public Record addRecord(User user, int type, String title, BigDecimal money, String payWay, String orderCode) {
        Record record = new Record();
        record.id = nextId();
        record.type = type;
        record.title = title;
        record.money = money;
        record.createTime = now();
        record.payWay = payWay;
        record.orderCode = orderCode;
        user.records.add(record);
        return record;
    }
}
