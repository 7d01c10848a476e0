/*
 * Part of the backend stand-in: nearby merchants and surprise goods by city, district and distance, banners, city
 * lists, and the surprise-goods orders with their pickup QR code;
 * builds HomeApi for the home feed and bills. Seeded from shop-data.json; seed times are minutes before
 * the server start, so the data stays current.
 */
package com.selvanor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.selvanor.backend.BackendServer.fail;
import static com.selvanor.backend.BackendServer.ok;

class ShopApi {

    static final long MINUTE = 60_000L;

    static class Merchant {
        String id, name, typeName, province, city, district, address, phone, openTime, closeTime, imgsJson;
        double lat, lon, srpPercent;
        int recommend;
        List<String> goodsList;
    }

    static class Good {
        String id, mId, name, imgsJson, description;
        BigDecimal priceStore, priceSup, priceDis;
        int pubCount, startInMinutes;
        Integer endInMinutes;
        boolean offShelf;
        long start;
        Long end;
    }

    static class Order {
        String id, userId, nickName, headImg, goodId;
        int minutesAgo;
        Integer collectedMinutesAgo;
        long time;
        Long collected;
        boolean deleted;
    }

    static class City {
        String city;
        boolean open;
        List<String> districts;
    }

    final Store store;
    final JsonObject seed;
    final long started = System.currentTimeMillis() / 1000 * 1000;
    final Random random = new Random();
    private final List<Merchant> merchants;
    private final List<Good> goods;
    private final List<Order> orders;
    private final List<City> cities;

    ShopApi(BackendServer server, Store store) {
        this.store = store;
        Gson gson = new Gson();
        seed = Store.seed("shop-data.json");
        merchants = list(gson.fromJson(seed.get("merchants"), Merchant[].class));
        cities = list(gson.fromJson(seed.get("cities"), City[].class));
        goods = list(gson.fromJson(seed.get("goods"), Good[].class));
        for (Good good : goods) {
            good.start = ago(-good.startInMinutes);
            good.end = good.endInMinutes == null ? null : ago(-good.endInMinutes);
        }
        orders = list(gson.fromJson(seed.get("orders"), Order[].class));
        for (Order order : orders) {
            order.time = ago(order.minutesAgo);
            order.collected = order.collectedMinutesAgo == null ? null : ago(order.collectedMinutesAgo);
        }
        new HomeApi(server, store, this);

        server.on("getSurpriseList", r -> {
            double[] at = at(r);
            List<Good> found = new ArrayList<>();
            for (Good good : goods) {
                if (listed(good) && inArea(merchant(good.mId), r.get("city", ""), r.get("queryType", ""))) {
                    found.add(good);
                }
            }
            found.sort(Comparator.comparingInt(good -> distance(merchant(good.mId), at)));
            List<Object> dataList = new ArrayList<>();
            for (Good good : page(found, r)) {
                dataList.add(goodJson(good, r.user, at));
            }
            return ok(map("dataList", dataList));
        });
        server.on("getSurpriseGood", r -> grab(r.user, good(r.get("id"))));
        server.onOpen("getMerchantList", r -> {
            double[] at = at(r);
            String keyword = r.get("keyword", "").trim();
            List<Merchant> found = new ArrayList<>();
            for (Merchant merchant : merchants) {
                if (inArea(merchant, r.get("city", ""), r.get("queryType", "")) && matches(merchant, keyword)) {
                    found.add(merchant);
                }
            }
            Comparator<Merchant> nearest = Comparator.comparingInt(merchant -> distance(merchant, at));
            int sorting = r.getInt("sorting", 1);
            if (r.getInt("orderType", 2) == 3) {
                found.sort(sorting == 2 ? Comparator.<Merchant>comparingDouble(m -> -m.srpPercent).thenComparing(nearest)
                        : Comparator.<Merchant>comparingInt(m -> -m.goodsList.size()).thenComparing(nearest));
            } else {
                found.sort(sorting == 2 ? nearest : Comparator.<Merchant>comparingInt(m -> -m.recommend).thenComparing(nearest));
            }
            List<Object> list = new ArrayList<>();
            for (Merchant m : page(found, r)) {
                list.add(map("id", m.id, "name", m.name, "typeName", m.typeName, "province", m.province, "city", m.city,
                        "district", m.district, "address", m.address, "lat", m.lat, "lon", m.lon, "phone", m.phone,
                        "openTime", m.openTime, "closeTime", m.closeTime, "imgsJson", m.imgsJson, "srpPercent", m.srpPercent,
                        "recommend", m.recommend, "goodsList", m.goodsList, "distance", distance(m, at)));
            }
            return ok(list);
        });
        server.onOpen("getBanner", r -> ok(seed.get("banners")));
        server.onOpen("getSurpriseTopGood", r -> {
            Good top = null;
            for (Good good : goods) {
                if (listed(good) && good.start <= System.currentTimeMillis() && (top == null || sold(good) > sold(top))) {
                    top = good;
                }
            }
            return top == null ? fail("暂无惊喜商品") : ok(map("id", top.id, "name", top.name, "imgsJson", top.imgsJson,
                    "shopName", merchant(top.mId).name, "leftCount", left(top)));
        });
        server.onOpen("getSurpriseTotalList", r -> {
            Map<String, Map<String, Object>> byUser = new LinkedHashMap<>();
            for (Order order : orders) {
                if (order.goodId.equals(r.get("id"))) {
                    Map<String, Object> row = byUser.computeIfAbsent(order.userId,
                            id -> map("img_path", order.headImg, "nick_name", order.nickName, "total", 0));
                    row.put("total", (Integer) row.get("total") + 1);
                }
            }
            List<Map<String, Object>> rank = new ArrayList<>(byUser.values());
            rank.sort(Comparator.comparingInt(row -> -(Integer) row.get("total")));
            return ok(page(rank, r));
        });
        server.onOpen("getSurpriseTotal", r -> {
            Good good = good(r.get("id"));
            return good == null ? fail("商品不存在") : ok(String.valueOf(sold(good)));
        });
        server.onOpen("getShopById", r -> {
            Merchant m = merchant(r.get("id"));
            return m == null ? fail("商家不存在") : ok(map("id", m.id, "shopName", m.name, "address", m.address,
                    "lat", m.lat, "lon", m.lon, "phone", m.phone, "imgPath", m.imgsJson));
        });
        server.onOpen("getListDistrict", r -> {
            for (City city : cities) {
                if (city.city.equals(r.get("city"))) {
                    return ok(city.districts);
                }
            }
            return ok(new ArrayList<>());
        });
        server.onOpen("getUseListArea", r -> {
            List<Object> open = new ArrayList<>();
            for (City city : cities) {
                if (city.open) {
                    open.add(map("city", city.city));
                }
            }
            return ok(open);
        });

        server.on("getMySpList", r -> {
            int type = r.getInt("type", 0);
            List<Order> found = new ArrayList<>();
            for (Order order : orders) {
                if (order.userId.equals(r.user.id) && !order.deleted
                        && (type == 0 || type == 1 && status(order) == 3 || type == 3 && status(order) == 6)) {
                    found.add(order);
                }
            }
            found.sort(Comparator.comparingLong(order -> -order.time));
            double[] at = at(r);
            List<Object> list = new ArrayList<>();
            for (Order order : page(found, r)) {
                Good good = good(order.goodId);
                Merchant m = merchant(good.mId);
                list.add(map("id", order.id, "goodsImg", good.imgsJson, "goodsName", good.name, "shopName", m.name,
                        "goodsCount", 1, "expireTime", format(expire(order)),
                        "finishTime", order.collected == null ? "" : format(order.collected), "address", m.address,
                        "distance", distance(m, at), "status", status(order), "toMId", m.id));
            }
            return ok(list);
        });
        server.on("deleteOrderById", r -> {
            Order order = order(r.user, r.get("id"));
            if (order == null) {
                return fail("订单不存在");
            }
            if (status(order) != 3 && status(order) != 6) {
                return fail("只能删除已领取或已失效的订单");
            }
            order.deleted = true;
            return ok("删除成功");
        });
        server.on("getCreateErCode", r -> {
            Order order = order(r.user, r.get("id"));
            if (order == null) {
                return fail("订单不存在");
            }
            if (status(order) == 3) {
                return fail("该商品已领取");
            }
            if (status(order) == 6) {
                return fail("该订单已失效");
            }
            return ok(map("type", 3, "data", "pickup:" + order.id + ":" + String.format("%08d", random.nextInt(100000000))));
        });
    }

    /** Grabs one piece of a surprise good for the user: codes 104-110 tell why not. */
    private Map<String, Object> grab(Store.User user, Good good) {
        long now = System.currentTimeMillis();
        if (good == null || good.offShelf) {
            return fail(108, "该商品已下架");
        }
        if (left(good) <= 0) {
            return fail(104, "该商品已抢光");
        }
        if (good.start > now) {
            return fail(107, "活动尚未开始");
        }
        if (good.end != null && good.end <= now) {
            return fail(109, "活动已结束");
        }
        int today = 0;
        for (Order order : orders) {
            if (order.userId.equals(user.id)) {
                if (order.goodId.equals(good.id) && status(order) == 0) {
                    return fail(110, "您已抢到该商品，请先到店领取");
                }
                if (sameDay(order.time, now)) {
                    if (order.goodId.equals(good.id)) {
                        return fail(106, "该商品今天已抢过");
                    }
                    if (order.collected == null) {
                        today++;
                    }
                }
            }
        }
        if (today >= store.maxZjxTimes) {
            return fail(105, "今日抢购次数已用完");
        }
        Order order = new Order();
        order.id = store.nextId();
        order.userId = user.id;
        order.nickName = user.nickName;
        order.headImg = user.headImg;
        order.goodId = good.id;
        order.time = now;
        orders.add(order);
        return ok(order.id);
    }

    private Map<String, Object> goodJson(Good good, Store.User user, double[] at) {
        Merchant m = merchant(good.mId);
        int status = 0;
        for (Order order : orders) {
            if (order.userId.equals(user.id) && order.goodId.equals(good.id)
                    && (status(order) == 0 || sameDay(order.time, System.currentTimeMillis()))) {
                status = 1;
            }
        }
        return map("id", good.id, "mId", m.id, "name", good.name, "shopName", m.name, "address", m.address,
                "imgsJson", good.imgsJson, "description", good.description, "openTime", m.openTime, "closeTime", m.closeTime,
                "lat", m.lat, "lon", m.lon, "distance", distance(m, at), "priceStore", good.priceStore, "priceSup", good.priceSup,
                "priceDis", good.priceDis, "pubCount", good.pubCount, "soldTotal", sold(good), "leftCount", left(good),
                "soldTime", format(good.start), "status", status);
    }

    /** On sale or coming: not taken off and not ended. */
    private static boolean listed(Good good) {
        return !good.offShelf && (good.end == null || good.end > System.currentTimeMillis());
    }

    private boolean inArea(Merchant merchant, String name, String queryType) {
        for (City city : cities) {
            if (city.open && city.city.equals(merchant.city)) {
                return name.equals("district".equals(queryType) ? merchant.district : merchant.city);
            }
        }
        return false;
    }

    private static boolean matches(Merchant merchant, String keyword) {
        if (keyword.isEmpty() || merchant.name.contains(keyword) || merchant.typeName.contains(keyword)
                || merchant.address.replace("&", "").contains(keyword)) {
            return true;
        }
        for (String goodsName : merchant.goodsList) {
            if (goodsName.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private int sold(Good good) {
        int sold = 0;
        for (Order order : orders) {
            if (order.goodId.equals(good.id)) {
                sold++;
            }
        }
        return sold;
    }

    private int left(Good good) {
        return good.pubCount - sold(good);
    }

    private long expire(Order order) {
        return order.time + store.maxZjxExpireHour * 60 * MINUTE;
    }

    /** 0 waiting for pickup, 3 collected, 6 expired. */
    private int status(Order order) {
        return order.collected != null ? 3 : System.currentTimeMillis() > expire(order) ? 6 : 0;
    }

    private Order order(Store.User user, String id) {
        for (Order order : orders) {
            if (order.id.equals(id) && order.userId.equals(user.id) && !order.deleted) {
                return order;
            }
        }
        return null;
    }

    private Good good(String id) {
        for (Good good : goods) {
            if (good.id.equals(id)) {
                return good;
            }
        }
        return null;
    }

    Merchant merchant(String id) {
        for (Merchant merchant : merchants) {
            if (merchant.id.equals(id)) {
                return merchant;
            }
        }
        return null;
    }

    long ago(int minutes) {
        return started - minutes * MINUTE;
    }

    /** The caller's position {lon, lat} from the form, or null when not sent. */
    static double[] at(BackendServer.Request r) {
        try {
            return new double[]{Double.parseDouble(r.get("lon")), Double.parseDouble(r.get("lat"))};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Haversine distance in metres from the position to the merchant; 0 without a position. */
    static int distance(Merchant merchant, double[] at) {
        if (at == null) {
            return 0;
        }
        double dLat = Math.toRadians(merchant.lat - at[1]);
        double dLon = Math.toRadians(merchant.lon - at[0]);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(at[1])) * Math.cos(Math.toRadians(merchant.lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    /** The page "page" (from 1) of "size" items. */
    static <T> List<T> page(List<T> all, BackendServer.Request r) {
        int size = Math.max(1, r.getInt("size", 10));
        int from = Math.max(0, (r.getInt("page", 1) - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(all.size(), from + size)));
    }

    static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    static long parse(String text, long otherwise) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException | RuntimeException e) {
            return otherwise;
        }
    }

    static boolean sameDay(long a, long b) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        return day.format(new Date(a)).equals(day.format(new Date(b)));
    }

    static <T> List<T> list(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
