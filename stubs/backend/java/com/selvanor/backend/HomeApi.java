/*
 * Part of the backend stand-in: the home feed and bills.
 * A bill (task) is a paid payment (Store.payments, or seeded); its open bills are paid back in turn, oldest first,
 * by the red packets ("买单包") the user grabs from the share circle. Each grab waits as a reward until haveRps
 * moves the rewards into the user's balance.
 */
package com.selvanor.backend;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.selvanor.backend.BackendServer.fail;
import static com.selvanor.backend.BackendServer.ok;
import static com.selvanor.backend.ShopApi.format;
import static com.selvanor.backend.ShopApi.map;
import static com.selvanor.backend.ShopApi.page;

class HomeApi {

    static class Share {
        String shareId, merchantId, name, imgsJson;
        int minutesAgo, shareCount, readCount, packetCount;
        BigDecimal packetMoney;
        List<String> praisedBy;
        List<String> readers = new ArrayList<>();
        long time;
    }

    static class Grab {
        String shareId, userId, nickName, headImg, taskId;
        BigDecimal money;
        int minutesAgo;
        long time;
        boolean harvested;
    }

    static class Task {
        String id, userId, mId, name, orderCode;
        int type, minutesAgo, orderPayWay;
        BigDecimal targetMoney;
        long time;
        boolean deleted;
    }

    private final Store store;
    private final ShopApi shop;
    private final int redPacketTimes;
    private final List<Share> shares;
    private final List<Grab> grabs;
    private final List<Task> tasks;
    private final Set<String> payments = new HashSet<>();

    HomeApi(BackendServer server, Store store, ShopApi shop) {
        this.store = store;
        this.shop = shop;
        Gson gson = new Gson();
        redPacketTimes = shop.seed.get("redPacketTimes").getAsInt();
        shares = ShopApi.list(gson.fromJson(shop.seed.get("shares"), Share[].class));
        for (Share share : shares) {
            share.time = shop.ago(share.minutesAgo);
        }
        grabs = ShopApi.list(gson.fromJson(shop.seed.get("grabs"), Grab[].class));
        for (Grab grab : grabs) {
            grab.time = shop.ago(grab.minutesAgo);
        }
        tasks = ShopApi.list(gson.fromJson(shop.seed.get("tasks"), Task[].class));
        for (Task task : tasks) {
            task.time = shop.ago(task.minutesAgo);
            if (task.type != 0) {
                task.name = shop.merchant(task.mId).name;
                task.orderCode = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(task.time)) + task.id;
            }
        }

        server.on("getListRps", r -> {
            BigDecimal sum = BigDecimal.ZERO;
            BigDecimal over = BigDecimal.ZERO;
            List<Object> rpList = new ArrayList<>();
            for (Grab grab : grabsOf(r.user)) {
                sum = sum.add(grab.money);
                if (grab.harvested) {
                    over = over.add(grab.money);
                } else {
                    rpList.add(0, map("fromUname", shop.merchant(share(grab.shareId).merchantId).name, "money", grab.money));
                }
            }
            return ok(map("sumMoney", sum, "overMoney", over, "rpList", rpList));
        });
        server.on("getSumTaskMoney", r -> {
            BigDecimal sum = BigDecimal.ZERO;
            for (Grab grab : grabsOf(r.user)) {
                sum = sum.add(grab.money);
            }
            return ok(sum);
        });
        server.on("haveRps", r -> {
            BigDecimal money = BigDecimal.ZERO;
            for (Grab grab : grabsOf(r.user)) {
                if (!grab.harvested) {
                    grab.harvested = true;
                    money = money.add(grab.money);
                }
            }
            if (money.signum() > 0) {
                r.user.balance = r.user.balance.add(money);
                store.addRecord(r.user, 1, "红包奖励", money, "红包",
                        new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.nextId());
            }
            return ok(money);
        });
        server.on("getShareList", r -> {
            long before = ShopApi.parse(r.get("time"), System.currentTimeMillis());
            List<Share> found = new ArrayList<>();
            for (Share share : shares) {
                if (share.time < before) {
                    found.add(share);
                }
            }
            found.sort(Comparator.comparingLong(share -> -share.time));
            double[] at = ShopApi.at(r);
            List<Object> list = new ArrayList<>();
            for (Share share : found.subList(0, Math.min(found.size(), Math.max(1, r.getInt("size", 10))))) {
                if (!share.readers.contains(r.user.id)) {
                    share.readers.add(r.user.id);
                    share.readCount++;
                }
                ShopApi.Merchant m = shop.merchant(share.merchantId);
                list.add(map("shareId", share.shareId, "merchantId", m.id, "createTime", format(share.time),
                        "imgsJson", share.imgsJson, "name", share.name, "timeDiff", timeDiff(share.time),
                        "distance", ShopApi.distance(m, at), "address", m.address, "shareCount", share.shareCount,
                        "readCount", share.readCount, "acceptCount", share.praisedBy.size(),
                        "hasRobbed", grabOf(share, r.user) != null, "redPacketStatus", packets(share) > 0 ? 0 : 1,
                        "praise", share.praisedBy.contains(r.user.id)));
            }
            return ok(list);
        });
        server.on("redPacket", r -> redPacket(r.user, share(r.get("shareId"))));
        server.on("praiseCircle", r -> {
            Share share = share(r.get("shareId"));
            if (share == null) {
                return fail("分享不存在");
            }
            if (share.praisedBy.contains(r.user.id)) {
                return fail("已经点过赞了");
            }
            share.praisedBy.add(r.user.id);
            return ok(share.praisedBy.size());
        });
        server.on("cancelPraiseCircle", r -> {
            Share share = share(r.get("shareId"));
            if (share == null) {
                return fail("分享不存在");
            }
            if (!share.praisedBy.remove(r.user.id)) {
                return fail("还没有点赞");
            }
            return ok(share.praisedBy.size());
        });
        server.on("shareSuccess", r -> {
            Share share = share(r.get("shareId"));
            if (share == null) {
                return fail("分享不存在");
            }
            return ok(++share.shareCount);
        });
        server.on("getListTaskProgress", r -> {
            List<Task> open = new ArrayList<>();
            for (Task task : tasksOf(r.user)) {
                if (finished(task) == null) {
                    open.add(task);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Task task : page(open, r)) {
                list.add(map("id", task.id, "type", task.type, "status", task == open.get(0) ? 1 : 2, "name", task.name,
                        "createTime", format(task.time), "targetMoney", task.targetMoney, "currentMoney", paid(task)));
            }
            return ok(list);
        });
        server.on("recordRank", r -> {
            List<Grab> found = new ArrayList<>();
            for (Grab grab : grabs) {
                if (grab.shareId.equals(r.get("shareId"))) {
                    found.add(grab);
                }
            }
            found.sort(Comparator.comparing((Grab grab) -> grab.money).reversed().thenComparingLong(grab -> grab.time));
            List<Object> list = new ArrayList<>();
            for (Grab grab : page(found, r)) {
                list.add(map("headImg", grab.headImg, "nickName", grab.nickName, "robTime", format(grab.time),
                        "totalMoney", grab.money));
            }
            return ok(list);
        });

        server.on("getSumTaskMoneyMonth", r -> {
            BigDecimal sum = BigDecimal.ZERO;
            for (Task task : finishedIn(r.user, r.get("month", ""))) {
                sum = sum.add(paid(task));
            }
            return ok(sum);
        });
        server.on("getBuyBillDetail", r -> {
            List<Object> list = new ArrayList<>();
            for (Task task : page(finishedIn(r.user, r.get("month", "")), r)) {
                list.add(map("id", task.id, "type", task.type, "name", task.name, "currentMoney", paid(task),
                        "finishTime", format(finished(task))));
            }
            return ok(list);
        });
        server.on("deleteBillSchedule", r -> {
            Task task = task(r.user, r.get("id"));
            if (task == null || task.deleted) {
                return fail("账单不存在");
            }
            task.deleted = true;
            return ok("删除成功");
        });
        server.on("getBuyBillDetailByTaskId", r -> {
            Task task = task(r.user, r.get("id"));
            if (task == null) {
                return fail("账单不存在");
            }
            List<Object> shareRPs = new ArrayList<>();
            for (Grab grab : grabs) {
                if (task.id.equals(grab.taskId)) {
                    shareRPs.add(map("rpCreateTime", format(grab.time), "rpMoney", grab.money));
                }
            }
            return ok(map("orderMoney", task.targetMoney.setScale(2, RoundingMode.HALF_UP).toPlainString(),
                    "orderTime", format(task.time), "toMName", task.type == 0 ? "" : task.name,
                    "orderPayWay", task.orderPayWay, "orderCode", task.type == 0 ? "" : task.orderCode, "shareRPs", shareRPs));
        });
    }

    /**
     * Grabs a red packet of a share for the user's oldest open bill: 0 (or 104 for the last packet) with the amount,
     * 101 no open bill, 103 grabbed before, 105 none left, 106 no chances left today.
     */
    private Map<String, Object> redPacket(Store.User user, Share share) {
        if (share == null) {
            return fail("买单包不存在");
        }
        if (grabOf(share, user) != null) {
            return fail(103, "您已抢过该买单包");
        }
        int packets = packets(share);
        BigDecimal left = left(share);
        if (packets <= 0) {
            return fail(105, "买单包已抢光");
        }
        Task task = null;
        for (Task t : tasksOf(user)) {
            if (task == null && finished(t) == null) {
                task = t;
            }
        }
        if (task == null) {
            return fail(101, "您还没有消费账单");
        }
        long now = System.currentTimeMillis();
        int today = 0;
        for (Grab grab : grabsOf(user)) {
            if (ShopApi.sameDay(grab.time, now)) {
                today++;
            }
        }
        if (today >= redPacketTimes) {
            return fail(106, "今日抢买单包的机会已用完");
        }
        long cents = left.movePointRight(2).longValue();
        long amount = cents;
        if (packets > 1) {
            long most = Math.min(cents * 2 / packets, cents - (packets - 1));
            amount = most <= 1 ? 1 : 1 + (long) (shop.random.nextDouble() * (most - 1));
        }
        Grab grab = new Grab();
        grab.shareId = share.shareId;
        grab.userId = user.id;
        grab.nickName = user.nickName;
        grab.headImg = user.headImg;
        grab.taskId = task.id;
        grab.money = BigDecimal.valueOf(amount, 2).min(task.targetMoney.subtract(paid(task)));
        grab.time = now;
        grabs.add(grab);
        return packets(share) > 0 ? ok(grab.money) : fail(104, grab.money);
    }

    /** Packets still to grab: none once the count or the money is used up. */
    private int packets(Share share) {
        int taken = 0;
        for (Grab grab : grabs) {
            if (grab.shareId.equals(share.shareId)) {
                taken++;
            }
        }
        return left(share).signum() > 0 ? Math.max(0, share.packetCount - taken) : 0;
    }

    private BigDecimal left(Share share) {
        BigDecimal left = share.packetMoney;
        for (Grab grab : grabs) {
            if (grab.shareId.equals(share.shareId)) {
                left = left.subtract(grab.money);
            }
        }
        return left;
    }

    private Grab grabOf(Share share, Store.User user) {
        for (Grab grab : grabs) {
            if (grab.shareId.equals(share.shareId) && grab.userId.equals(user.id)) {
                return grab;
            }
        }
        return null;
    }

    private List<Grab> grabsOf(Store.User user) {
        List<Grab> found = new ArrayList<>();
        for (Grab grab : grabs) {
            if (grab.userId.equals(user.id)) {
                found.add(grab);
            }
        }
        found.sort(Comparator.comparingLong(grab -> grab.time));
        return found;
    }

    private Share share(String id) {
        for (Share share : shares) {
            if (share.shareId.equals(id)) {
                return share;
            }
        }
        return null;
    }

    /** The money paid back on a bill so far. */
    private BigDecimal paid(Task task) {
        BigDecimal paid = BigDecimal.ZERO;
        for (Grab grab : grabs) {
            if (task.id.equals(grab.taskId)) {
                paid = paid.add(grab.money);
            }
        }
        return paid;
    }

    /** When the grabs paid the whole bill, or null while it is open. */
    private Long finished(Task task) {
        BigDecimal paid = BigDecimal.ZERO;
        for (Grab grab : grabs) {
            if (task.id.equals(grab.taskId)) {
                paid = paid.add(grab.money);
                if (paid.compareTo(task.targetMoney) >= 0) {
                    return grab.time;
                }
            }
        }
        return null;
    }

    /** The user's bills not deleted, oldest first; paid payments become bills here. */
    private List<Task> tasksOf(Store.User user) {
        for (Store.Payment payment : store.payments) {
            if (payment.paid && payments.add(payment.id)) {
                Task task = new Task();
                task.id = payment.id;
                task.userId = payment.userId;
                task.type = 1;
                task.mId = payment.mid;
                task.name = payment.name;
                task.targetMoney = payment.money;
                task.time = ShopApi.parse(payment.orderTime, System.currentTimeMillis());
                task.orderPayWay = payment.payWay;
                task.orderCode = payment.orderCode;
                tasks.add(task);
            }
        }
        List<Task> found = new ArrayList<>();
        for (Task task : tasks) {
            if (task.userId.equals(user.id) && !task.deleted) {
                found.add(task);
            }
        }
        found.sort(Comparator.comparingLong(task -> task.time));
        return found;
    }

    private Task task(Store.User user, String id) {
        tasksOf(user);
        for (Task task : tasks) {
            if (task.id.equals(id) && task.userId.equals(user.id)) {
                return task;
            }
        }
        return null;
    }

    /** The user's paid-off bills of a month ("yyyy-MM"), last paid first. */
    private List<Task> finishedIn(Store.User user, String month) {
        List<Task> found = new ArrayList<>();
        for (Task task : tasksOf(user)) {
            Long finished = finished(task);
            if (finished != null && format(finished).startsWith(month + "-")) {
                found.add(task);
            }
        }
        found.sort(Comparator.comparingLong(task -> -finished(task)));
        return found;
    }

    private static String timeDiff(long time) {
        long minutes = (System.currentTimeMillis() - time) / ShopApi.MINUTE;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        return minutes < 24 * 60 ? minutes / 60 + "小时前" : minutes / (24 * 60) + "天前";
    }
}
