// Local stand-in for the app's backend: money and deals — recharge, VIP, payments through Billing,
// cash-out, service orders (offline and video chat), datings, red bags, paid video chats and gifts.
package stub.backend;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.*;
import java.util.stream.Collectors;
import stub.backend.Store.Fail;
import stub.backend.Store.Row;

final class Trade {
    private final Api api;
    private final Store db;

    Trade(Api api) { this.api = api; this.db = api.db; }

    private double fee(String key) { return db.sysNum("System_common.serviceOrder." + key); }
    private static Row offline(Row order) { return (Row) order.get("offline"); }
    private static Row video(Row order) { return (Row) order.get("videoChat"); }

    // ---------- payments ----------
    /** Asks Billing for an outside payment; the history records the outcome and is pushed to payCallback. */
    static Row pay(Api api, Row me, String method, String item, double amount, String message, int coins, Runnable onPaid) {
        Row h = api.history(me, item.startsWith("recharge") ? "recharge" : "expenditure", "AWAITING", 0, 0, amount, message);
        boolean paid = Billing.charge(me.id(), item, amount) == Billing.Status.PAID;
        if (paid) {
            h.put("coin", coins);
            onPaid.run();
        }
        h.with("status", paid ? "ACCREDITED" : "REJECTED", "updatedAt", api.db.now());
        api.publish("wealthHistoryAsyncIterator", h, Set.of(me.id()));
        // On the WeChat path the sign block has fixed appid and partnerid strings, uses the
        // history id as prepayId, and sets paySign to a hash of that id. WeChat Pay works
        // differently: the prepay id comes from WeChat's own order call, and the sign is computed
        // over the parameters with the merchant key.
        if ("WeChat".equals(method))
            return new Row("WxpayCreatedPaymentResult", "history", h, "sign", new Row("WxpayAppPayParamsSign", "appid", "stand-in", "noncestr", Api.digits(16),
                    "package", "Sign=WXPay", "partnerid", "stand-in", "paySign", Api.hash(h.id()), "prepayId", h.id(), "timestamp", String.valueOf(api.db.now().getEpochSecond())));
        return new Row("AlipayCreatedPaymentResult", "history", h, "url", "/pay/" + h.id());
    }

    static Row buyPhoto(Api api, Row me, Row photo) {
        if (me.id().equals(photo.s("ownerId"))) throw new Fail("不能购买自己的照片");
        if (!photo.b("isPaidShow") || api.db.photoBought(me.id(), photo.id())) return photo;
        int price = (int) api.db.sysNum("System_common.userPhotoPrice");
        if (Billing.charge(me.id(), "photo:" + photo.id(), price) != Billing.Status.PAID) throw new Fail("支付未完成");
        api.db.add(new Row("PhotoPurchase", "userId", me.id(), "photoId", photo.id(), "free", false));
        api.history(me, "expenditure", "ACCREDITED", 0, 0, price, "购买照片");
        api.credit(api.db.user(photo.s("ownerId")), price, 0, "照片收入");
        return photo;
    }

    /** The real-name check fee: paid, the identity is verified; unpaid, it waits. */
    static void payFee(Api api, Row me, Row identity, double price) {
        Row h = api.history(me, "expenditure", "AWAITING", 0, 0, price, "实名认证");
        boolean paid = Billing.charge(me.id(), "identity", price) == Billing.Status.PAID;
        if (paid) identity.with("status", "ACCREDITED", "verifiedAt", api.db.now());
        h.with("status", paid ? "ACCREDITED" : "REJECTED", "updatedAt", api.db.now());
    }

    void register() {
        api.on("Query.getViewerLockedCoin", e -> db.rows("WealthHistory", "userId", e.me().id()).stream()
                .filter(h -> "cashout".equals(h.s("type")) && "AWAITING".equals(h.s("status"))).mapToInt(h -> -h.i("coin")).sum());
        api.on("Mutation.createRechargeOrder", e -> {
            Row me = e.me(), pack = db.need("Recharge", e.s("id"));
            int coins = pack.i("coin") + pack.i("extraCoin");
            return withBase(e, pay(api, me, e.s("paymentMethod"), "recharge:" + pack.id(), pack.d("price"), "充值", coins,
                    () -> { me.put("coin", me.i("coin") + coins); api.publish("ViewerWealthOnChanged", me, Set.of(me.id())); }));
        });
        api.on("Mutation.buyVip", e -> {
            Row me = e.me(), price = db.need("VipPrice", e.s("id"));
            Runnable extend = () -> {
                Instant from = db.isVip(me) ? me.t("vipExpiredAt") : db.now();
                long days = Math.round(price.d("duration") * Map.of("hour", 1.0 / 24, "day", 1.0, "month", 30.0, "year", 365.0).get(price.s("durationType")));
                me.put("vipExpiredAt", from.plus(Duration.ofDays(days)));
            };
            if (e.b("deduction") && me.i("coin") >= price.i("coin")) {
                api.spendCoins(me, price.i("coin"), "购买会员");
                extend.run();
                return Store.sorted(db.rows("WealthHistory", "userId", me.id()), "createdAt", true).get(0);
            }
            return withBase(e, pay(api, me, e.s("paymentMethod"), "vip:" + price.id(), price.d("price"), "购买会员", 0, extend));
        });
        Api.Resolver payOrder = e -> {
            Row me = e.me(), order = db.need("ServiceOrder", e.s("id")), off = offline(order);
            if (off == null || !me.id().equals(order.s("creatorId"))) throw new Fail("无权操作");
            if (off.get("paidAt") != null) throw new Fail("订单已支付");
            if (!Set.of("awaitregistration", "inprogress").contains(order.s("status"))) throw new Fail("订单已关闭");
            double amount = off.d("totalAmount") + off.d("commissionFeeTotalAmount");
            int coins = (int) Math.ceil(amount * db.sysNum("cny2coin"));
            // With deduction, coins that cover the whole amount pay it here; otherwise the whole amount goes to Billing.
            if (e.b("deduction") && me.i("coin") >= coins) {
                api.spendCoins(me, coins, "订单支付");
                return off.with("paidAt", db.now());
            }
            return withBase(e, pay(api, me, e.s("paymentMethod"), "order:" + order.id(), amount, "订单支付", 0, () -> off.put("paidAt", db.now()))).with("offline", off);
        };
        api.on("Mutation.payServiceOrder", payOrder);
        api.on("Mutation.createOfflineOrderPayment", payOrder);
        api.on("Mutation.submitWealthCashout", e -> {
            Row me = e.me(), id = (Row) me.get("identity");
            Map<String, Object> data = e.m("data");
            if (!Store.accredited(id)) throw new Fail("请先完成实名认证");
            if (!api.checkSms(me.s("phone"), Store.str(data.get("code")))) throw new Fail("验证码错误");
            db.smsCodes.remove(me.s("phone"));
            int coin = Store.num(data.get("coin")).intValue();
            double fixed = Store.num(data.get("fixed")).doubleValue();
            int minimum = Integer.parseInt(String.valueOf(db.appConfig.get("minimumWithdrawal")));
            if (coin < 0 || fixed < 0 || coin == 0 && fixed == 0) throw new Fail("提现金额有误");
            if (coin > 0 && coin % minimum != 0) throw new Fail("提现金币须为" + minimum + "的整数倍");
            if (coin > me.i("coin") || fixed > me.d("fixed")) throw new Fail("可提现余额不足");
            double rate = db.sysNum("cny2coin");
            double amount = fixed * (1 - db.sysNum("System_common.cashoutChargeRMB")) + coin / rate * (1 - db.sysNum("System_common.cashoutCharge"));
            me.put("coin", me.i("coin") - coin);
            me.put("fixed", me.d("fixed") - fixed);
            api.history(me, "cashout", "AWAITING", -coin, -fixed, amount, "提现");
            api.publish("ViewerWealthOnChanged", me, Set.of(me.id()));
            return db.add(new Row("WealthCashout", "alipayAccount", data.get("alipayAccount"), "amount", Math.round(amount * 100) / 100.0, "status", "AWAITING"));
        });
        registerOrders();
        registerDatings();
        registerRedBags();
        registerCalls();
    }

    private static Row withBase(Api.Env e, Row result) {
        if (result.get("url") != null) result.put("url", e.ctx.base + result.s("url"));
        return result;
    }

    // ---------- service orders ----------
    private void registerOrders() {
        api.on("ServiceOrderQuery.findMany", e -> { e.me(); return db.all("ServiceOrder"); });
        api.on("Mutation.createServiceOfflineOrder", e -> {
            Row me = e.me();
            Map<String, Object> d = e.m("data");
            Instant start = Api.instant(d.get("startAt")), end = Api.instant(d.get("endAt"));
            int people = Store.num(d.get("totalPeople")).intValue();
            double price = Store.num(d.get("price")).doubleValue();
            if (!end.isAfter(start) || !start.isAfter(db.now())) throw new Fail("订单时间有误");
            if (people < 1 || price <= 0) throw new Fail("订单信息有误");
            Row pinned = pinned(me, d);
            if (pinned != null) people = 1;
            long hours = Math.max(1, Duration.between(start, end).toHours());
            boolean vip = db.isVip(me);
            if (Boolean.TRUE.equals(d.get("anonymous")) && !vip) throw new Fail("该功能仅限VIP会员使用");
            double proportion = vip ? fee("vipOrderFee") : fee("orderFee"), total = price * people * hours;
            Row order = newOrder(me, d, pinned);
            order.put("offline", new Row("ServiceOrderOffline", "orderId", order.id(), "address", d.get("address"), "detailAddress", d.get("detailAddress"),
                    "addressPoint", d.get("addressPoint") == null ? null : new Row("LocationGeoPoint", "latitude", Store.map(d.get("addressPoint")).get("latitude"), "longitude", Store.map(d.get("addressPoint")).get("longitude")),
                    "startAt", start, "endAt", end, "gender", d.getOrDefault("gender", "UNKNOWN"), "totalPeople", people, "paidAt", null,
                    "postpaid", vip && pinned == null && Boolean.TRUE.equals(d.get("postpaid")), "price", price, "suctomDesc", d.get("suctomDesc"),
                    "totalAmount", total, "commissionFeeProportion", proportion, "commissionFeeTotalAmount", round(total * proportion),
                    "providerTotalAmount", round(price * (1 - fee("providerOrderFee"))), "fixed", 0.0, "confirmCode", Api.digits(4)));
            return order;
        });
        api.on("Mutation.createServiceVideoChatOrder", e -> {
            Row me = e.me();
            Map<String, Object> d = e.m("data");
            int coin = Store.num(d.get("coin")).intValue();
            if (coin <= 0) throw new Fail("订单信息有误");
            if (me.i("coin") < coin * 5) throw new Fail("WEALTH_COIN_BALANCE_INSUFFICIENT_" + (coin * 5 - me.i("coin")));
            if (Boolean.TRUE.equals(d.get("anonymous")) && !db.isVip(me)) throw new Fail("该功能仅限VIP会员使用");
            Row order = newOrder(me, d, pinned(me, d));
            order.put("videoChat", new Row("ServiceOrderVideoChat", "id", Store.newId(), "orderId", order.id(), "addressCode", d.get("addressCode"), "coin", coin,
                    "gender", d.getOrDefault("gender", "UNKNOWN"), "chatStartAt", null, "chatEndAt", null, "totalCoin", 0, "providerTotalCoin", 0));
            return order;
        });
        api.on("Mutation.submitServiceOrderRegistration", e -> {
            Row me = e.me(), order = db.need("ServiceOrder", e.s("id"));
            if (me.id().equals(order.s("creatorId"))) throw new Fail("不能报名自己的订单");
            if (!"awaitregistration".equals(order.s("status"))) throw new Fail("订单已关闭");
            Row ext = offline(order) != null ? offline(order) : video(order);
            if (!"UNKNOWN".equals(ext.s("gender")) && !ext.s("gender").equals(me.s("gender"))) throw new Fail("性别不符合订单要求");
            if (registration(order, me) != null) throw new Fail("你已报名该订单");
            if (db.blocked(order.s("creatorId"), me.id())) throw new Fail("对方已将你拉黑");
            return db.add(new Row("ServiceOrderRegistration", "orderId", order.id(), "userId", me.id(), "agree", true, "selected", false,
                    "creatorVote", null, "vote", null, "confirmCode", null));
        });
        api.on("Mutation.agreeServiceOrderRegistration", e -> {
            Row me = e.me(), reg = ownRegistration(e.s("id"), me);
            Row order = db.get("ServiceOrder", reg.s("orderId"));
            if (!"awaitregistration".equals(order.s("status"))) throw new Fail("订单已关闭");
            reg.put("agree", true);
            return order;
        });
        api.on("Mutation.selectServiceOrderRegistration", e -> {
            Row me = e.me(), order = myOrder(e.s("id"), me);
            if (!"awaitregistration".equals(order.s("status"))) throw new Fail("订单已关闭");
            List<Row> chosen = new ArrayList<>();
            for (Object id : Store.list(e.raw.getArgument("registrationIDs"))) {
                Row reg = db.need("ServiceOrderRegistration", (String) id);
                if (!order.id().equals(reg.s("orderId")) || !reg.b("agree")) throw new Fail("报名信息有误");
                chosen.add(reg);
            }
            int needed = offline(order) != null ? offline(order).i("totalPeople") : 1;
            if (chosen.size() != needed) throw new Fail("请选择" + needed + "人");
            chosen.forEach(r -> r.put("selected", true));
            order.with("selectedAt", db.now(), "status", "inprogress");
            if (video(order) != null) {
                video(order).put("chatStartAt", db.now());
                api.publish("confirmStartVideoChat", video(order), Set.of(me.id(), chosen.get(0).s("userId")));
            }
            return order;
        });
        api.on("Mutation.cancelServiceOrder", e -> {
            Row order = myOrder(e.s("id"), e.me());
            if (!Set.of("awaitregistration", "inprogress").contains(order.s("status"))) throw new Fail("订单已关闭");
            if (video(order) != null && video(order).get("chatStartAt") != null) throw new Fail("视频聊天已开始，不能取消订单");
            cancel(order, true);
            return order;
        });
        api.on("Mutation.cannelServiceOrderByRegistration", e -> {
            Row me = e.me(), reg = ownRegistration(e.s("id"), me), order = db.get("ServiceOrder", reg.s("orderId"));
            if (!Set.of("awaitregistration", "inprogress").contains(order.s("status"))) throw new Fail("订单已关闭");
            db.all("ServiceOrderRegistration").remove(reg);
            if (reg.b("selected") && db.rows("ServiceOrderRegistration", "orderId", order.id()).stream().noneMatch(r -> r.b("selected")))
                order.with("status", "awaitregistration", "selectedAt", null);
            return order;
        });
        api.on("Mutation.providerComfirmCode", e -> {
            Row me = e.me(), reg = ownRegistration(e.s("id"), me), order = db.get("ServiceOrder", reg.s("orderId"));
            if (!reg.b("selected") || !"inprogress".equals(order.s("status")) || offline(order) == null) throw new Fail("订单不在进行中");
            if (!offline(order).s("confirmCode").equals(e.s("code").trim())) throw new Fail("到达确认码错误");
            return reg.with("confirmCode", e.s("code").trim());
        });
        api.on("Mutation.doneServiceOrder", e -> {
            Row order = myOrder(e.s("id"), e.me());
            if (!"inprogress".equals(order.s("status"))) throw new Fail("订单不在进行中");
            if (offline(order) == null) throw new Fail("订单信息有误");
            if (offline(order).get("paidAt") == null) throw new Fail("订单未支付");
            if (db.now().isBefore(offline(order).t("startAt"))) throw new Fail("订单尚未开始");
            finish(order);
            return order;
        });
        api.on("Mutation.voteServiceOrderForCreator", e -> {
            Row me = e.me();
            Row reg = db.get("ServiceOrderRegistration", e.s("id"));
            Row order = reg != null ? db.get("ServiceOrder", reg.s("orderId")) : db.need("ServiceOrder", e.s("id"));
            if (!me.id().equals(order.s("creatorId"))) throw new Fail("无权操作");
            if (!"done".equals(order.s("status"))) throw new Fail("订单尚未完成");
            List<Row> targets = reg != null ? List.of(reg) : Store.filter(db.rows("ServiceOrderRegistration", "orderId", order.id()), r -> r.b("selected"));
            if (targets.isEmpty()) throw new Fail("报名信息有误");
            targets.forEach(r -> r.put("vote", e.b("vote")));
            return targets.get(0);
        });
        api.on("Mutation.voteServiceOrderForRegistration", e -> {
            Row me = e.me(), reg = ownRegistration(e.s("id"), me), order = db.get("ServiceOrder", reg.s("orderId"));
            if (!reg.b("selected") || !"done".equals(order.s("status"))) throw new Fail("订单尚未完成");
            return reg.with("creatorVote", e.b("vote"));
        });
        api.on("Mutation.delOrder", e -> {
            Row me = e.me(), order = db.need("ServiceOrder", e.s("id"));
            if (!Set.of("done", "cancelled").contains(order.s("status"))) throw new Fail("订单尚未结束");
            Row del = db.one("UserDelOrder", d -> order.id().equals(d.s("orderId")) && me.id().equals(d.s("userId")));
            return del != null ? del : db.add(new Row("UserDelOrder", "orderId", order.id(), "userId", me.id()));
        });
        api.on("Mutation.doneVideoChat", e -> {
            Row me = e.me();
            List<Row> out = new ArrayList<>();
            for (Row order : new ArrayList<>(db.all("ServiceOrder"))) {
                Row v = video(order);
                if (v == null || !"inprogress".equals(order.s("status")) || v.get("chatStartAt") == null) continue;
                Row provider = db.rows("ServiceOrderRegistration", "orderId", order.id()).stream().filter(r -> r.b("selected")).map(r -> db.user(r.s("userId"))).findFirst().orElse(null);
                if (!me.id().equals(order.s("creatorId")) && (provider == null || !me.id().equals(provider.id()))) continue;
                long seconds = e.has("duration") ? e.i("duration") : Duration.between(v.t("chatStartAt"), db.now()).getSeconds();
                int[] coins = settleCall(db.user(order.s("creatorId")), provider, v.i("coin"), seconds, "视频聊天");
                v.with("chatEndAt", db.now(), "totalCoin", coins[0], "providerTotalCoin", coins[1]);
                order.put("status", "done");
                out.add(v);
            }
            return out;
        });
    }

    private Row pinned(Row me, Map<String, Object> d) {
        if (d.get("pinnedUserId") == null) return null;
        Row u = db.user(Store.str(d.get("pinnedUserId")));
        if (u == null || u.id().equals(me.id())) throw new Fail("用户不存在");
        if (!Store.accredited((Row) u.get("serviceAuth"))) throw new Fail("对方未通过认证");
        return u;
    }

    private Row newOrder(Row me, Map<String, Object> d, Row pinned) {
        Row category = db.need("Category", Store.str(d.get("cagetoryId")));
        Row order = db.add(new Row("ServiceOrder", "creatorId", me.id(), "categoryId", category.id(), "anonymous", Boolean.TRUE.equals(d.get("anonymous")),
                "status", "awaitregistration", "selectedAt", null));
        if (pinned != null)
            db.add(new Row("ServiceOrderRegistration", "orderId", order.id(), "userId", pinned.id(), "agree", false, "selected", true, "creatorVote", null, "vote", null, "confirmCode", null));
        return order;
    }

    private Row registration(Row order, Row user) {
        return db.one("ServiceOrderRegistration", r -> order.id().equals(r.s("orderId")) && user.id().equals(r.s("userId")));
    }

    /** The viewer's registration, found by its own id or by the order's id. */
    private Row ownRegistration(String id, Row me) {
        Row reg = db.get("ServiceOrderRegistration", id);
        if (reg == null && db.get("ServiceOrder", id) != null) reg = registration(db.get("ServiceOrder", id), me);
        if (reg == null || !me.id().equals(reg.s("userId"))) throw new Fail("报名记录不存在");
        return reg;
    }

    private Row myOrder(String id, Row me) {
        Row order = db.need("ServiceOrder", id);
        if (!me.id().equals(order.s("creatorId"))) throw new Fail("无权操作");
        return order;
    }

    static double round(double v) { return Math.round(v * 100) / 100.0; }

    /**
     * Cancels an order; a paid offline order is refunded, less a penalty when its creator cancels. The status
     * changes first: the refund is pushed to wealth subscribers, whose run sweeps again.
     */
    private void cancel(Row order, boolean byCreator) {
        order.put("status", "cancelled");
        Row off = offline(order);
        if (off != null && off.get("paidAt") != null) {
            double paid = off.d("totalAmount") + off.d("commissionFeeTotalAmount"), p = off.d("commissionFeeProportion"), penalty = 0;
            if (byCreator) penalty = order.get("selectedAt") == null
                    ? Math.ceil((paid - off.d("fixed")) * p * 100) / 100.0
                    : Math.ceil(((off.d("totalAmount") - off.d("fixed")) * p + off.d("commissionFeeTotalAmount")) * 100) / 100.0;
            api.credit(db.user(order.s("creatorId")), 0, round(paid - penalty), "订单退款");
        }
    }

    /** Completes an offline order: every selected provider is paid providerTotalAmount per whole hour. */
    private void finish(Row order) {
        order.put("status", "done");
        Row off = offline(order);
        long hours = Math.max(1, Duration.between(off.t("startAt"), off.t("endAt")).toHours());
        for (Row reg : db.rows("ServiceOrderRegistration", "orderId", order.id()))
            if (reg.b("selected")) api.credit(db.user(reg.s("userId")), 0, round(off.d("providerTotalAmount") * hours), "订单收入");
    }

    /** Charges a call by started minute, as far as the caller's coins reach; the provider gets it less the platform fee. */
    private int[] settleCall(Row consumer, Row provider, int coinPerMinute, long seconds, String message) {
        long minutes = Math.max(1, (seconds + 59) / 60);
        int total = (int) Math.min((long) coinPerMinute * minutes, consumer.i("coin"));
        int income = (int) Math.floor(total * (1 - fee("providerOrderFee")));
        if (total > 0) api.credit(consumer, -total, 0, message);
        if (income > 0 && provider != null) api.credit(provider, income, 0, message + "收入");
        return new int[]{total, income};
    }

    /** Time-driven changes, applied before each request. */
    static void sweep(Api api) {
        Store db = api.db;
        Trade t = new Trade(api);
        Instant now = db.now();
        long select = (long) t.fee("selectRegistrationsDuration"), payment = (long) t.fee("paymentDuration"), done = (long) t.fee("doneDuration");
        for (Row order : db.all("ServiceOrder")) {
            Row off = offline(order);
            if ("awaitregistration".equals(order.s("status"))) {
                boolean unpaid = off != null && !off.b("postpaid") && off.get("paidAt") == null && now.isAfter(order.t("createdAt").plusSeconds(payment));
                if (unpaid || now.isAfter(order.t("createdAt").plusSeconds(select))) t.cancel(order, false);
            } else if ("inprogress".equals(order.s("status")) && off != null) {
                if (off.get("paidAt") == null && now.isAfter(order.t("selectedAt").plusSeconds(payment))) t.cancel(order, false);
                else if (off.get("paidAt") != null && now.isAfter(off.t("endAt").plusSeconds(done))) t.finish(order);
            }
        }
        for (Row d : db.all("DatingEntity")) {
            if ("AWAIT".equals(d.s("status")) && now.isAfter(d.t("startAt").minus(Duration.ofMinutes(30)))) d.put("status", "CANCEL");
            if ("INPROGRESS".equals(d.s("status")) && now.isAfter(d.t("startAt").plus(Duration.ofHours(24)))) d.put("status", "DONE");
        }
        for (Row h : db.all("HongBao"))
            if (!h.b("completed") && !h.b("refunded") && now.isAfter(h.t("createdAt").plus(Duration.ofHours(24)))) {
                h.put("refunded", true);
                if (h.i("remaining") > 0) api.credit(db.user(h.s("publisherId")), h.i("remaining"), 0, "红包退回");
            }
    }

    // ---------- datings ----------
    private void registerDatings() {
        api.on("Query.datingFindMany", e -> db.all("DatingEntity"));
        api.on("Query.queryViewerCreatedDatingsTodayNumber", e -> createdToday(e.me()));
        api.on("Mutation.createDating", e -> {
            Row me = e.me();
            Map<String, Object> d = e.m("data");
            if (!Store.accredited((Row) me.get("serviceAuth"))) throw new Fail("请先完成视频认证");
            if (createdToday(me) >= Store.num(db.appConfig.get("freeOrderNumber")).intValue()) throw new Fail("今日发布约会次数已达上限");
            Instant start = Api.instant(d.get("startAt"));
            if (!start.isAfter(db.now().plus(Duration.ofMinutes(30)))) throw new Fail("约会时间须在30分钟之后");
            Row category = db.need("Category", e.s("categoryId")), consumption = db.need("DatingConsumption", Store.str(d.get("consumptionId")));
            return db.add(new Row("DatingEntity", "userId", me.id(), "categoryId", category.id(), "consumptionId", consumption.id(), "addressCode", d.get("addressCode") != null ? d.get("addressCode") : me.get("addressCode"),
                    "gender", d.getOrDefault("gender", "UNKNOWN"), "payment", d.get("payment"), "startAt", start, "status", "AWAIT", "totalPeople", 1));
        });
        api.on("Mutation.createDatingRegistration", e -> {
            Row me = e.me(), dating = db.need("DatingEntity", e.s("datingId"));
            if (me.id().equals(dating.s("userId"))) throw new Fail("不能报名自己的约会");
            if (!"AWAIT".equals(dating.s("status"))) throw new Fail("约会已关闭");
            if (!"UNKNOWN".equals(dating.s("gender")) && !dating.s("gender").equals(me.s("gender"))) throw new Fail("性别不符合约会要求");
            if (datingRegistration(dating, me) != null) throw new Fail("你已报名该约会");
            if (db.blocked(dating.s("userId"), me.id())) throw new Fail("对方已将你拉黑");
            return db.add(new Row("DatingRegistration", "datingId", dating.id(), "userId", me.id(), "updatedAt", db.now()));
        });
        api.on("Mutation.selectedDatingRegistration", e -> {
            Row me = e.me(), reg = db.need("DatingRegistration", e.s("id")), dating = db.get("DatingEntity", reg.s("datingId"));
            if (!me.id().equals(dating.s("userId"))) throw new Fail("无权操作");
            if (!"AWAIT".equals(dating.s("status"))) throw new Fail("约会已关闭");
            reg.with("selectedAt", db.now(), "updatedAt", db.now());
            dating.put("status", "INPROGRESS");
            return reg;
        });
        api.on("Mutation.cancelDatingForCreator", e -> {
            Row me = e.me(), dating = db.need("DatingEntity", e.s("id"));
            if (!me.id().equals(dating.s("userId"))) throw new Fail("无权操作");
            if (!Set.of("AWAIT", "INPROGRESS").contains(dating.s("status"))) throw new Fail("约会已关闭");
            return dating.with("status", "CANCEL");
        });
        api.on("Mutation.cancelDatingForRegister", e -> {
            Row me = e.me(), reg = ownDatingRegistration(e.s("id"), me), dating = db.get("DatingEntity", reg.s("datingId"));
            if (!Set.of("AWAIT", "INPROGRESS").contains(dating.s("status"))) throw new Fail("约会已关闭");
            db.all("DatingRegistration").remove(reg);
            if (reg.get("selectedAt") != null) dating.put("status", "AWAIT");
            return dating;
        });
        api.on("Mutation.setDatingCreatorAbsentAt", e -> {
            Row me = e.me(), reg = ownDatingRegistration(e.s("id"), me);
            return absent(reg, "creatorAbsentAt");
        });
        api.on("Mutation.setDatingRegisterAbsentAt", e -> {
            Row me = e.me(), reg = selectedDatingRegistration(e.s("id"), me);
            return absent(reg, "registerAbsentAt");
        });
        api.on("Mutation.voteDatingRegistrationForCreator", e -> {
            Row reg = selectedDatingRegistration(e.s("id"), e.me());
            return reg.with("toRegisterVote", e.b("vote"), "updatedAt", db.now());
        });
        api.on("Mutation.voteDatingRegistrationForRegister", e -> {
            Row reg = ownDatingRegistration(e.s("id"), e.me());
            if (reg.get("selectedAt") == null) throw new Fail("报名未被选中");
            return reg.with("toDatingCreatorVote", e.b("vote"), "updatedAt", db.now());
        });
        api.on("Mutation.deleteDating", e -> {
            Row me = e.me(), dating = db.need("DatingEntity", e.s("id"));
            if (!Set.of("DONE", "CANCEL").contains(dating.s("status"))) throw new Fail("约会尚未结束");
            Row del = db.one("DatingDel", d -> dating.id().equals(d.s("datingId")) && me.id().equals(d.s("userId")));
            return del != null ? del : db.add(new Row("DatingDel", "datingId", dating.id(), "userId", me.id()));
        });
    }

    private int createdToday(Row me) {
        LocalDate today = db.day(db.now());
        return (int) db.rows("DatingEntity", "userId", me.id()).stream().filter(d -> db.day(d.t("createdAt")).equals(today)).count();
    }

    private Row datingRegistration(Row dating, Row user) {
        return db.one("DatingRegistration", r -> dating.id().equals(r.s("datingId")) && user.id().equals(r.s("userId")));
    }

    private Row ownDatingRegistration(String id, Row me) {
        Row reg = db.get("DatingRegistration", id);
        if (reg == null && db.get("DatingEntity", id) != null) reg = datingRegistration(db.get("DatingEntity", id), me);
        if (reg == null || !me.id().equals(reg.s("userId"))) throw new Fail("报名记录不存在");
        return reg;
    }

    /** The selected registration of one of the viewer's datings, by registration or dating id. */
    private Row selectedDatingRegistration(String id, Row me) {
        Row reg = db.get("DatingRegistration", id);
        Row dating = reg != null ? db.get("DatingEntity", reg.s("datingId")) : db.need("DatingEntity", id);
        if (!me.id().equals(dating.s("userId"))) throw new Fail("无权操作");
        if (reg == null) reg = db.one("DatingRegistration", r -> dating.id().equals(r.s("datingId")) && r.get("selectedAt") != null);
        if (reg == null || reg.get("selectedAt") == null) throw new Fail("报名未被选中");
        return reg;
    }

    /** Absence can be reported once the dating has been running for thirty minutes. */
    private Row absent(Row reg, String field) {
        Row dating = db.get("DatingEntity", reg.s("datingId"));
        if (!"INPROGRESS".equals(dating.s("status")) || reg.get("selectedAt") == null) throw new Fail("约会不在进行中");
        if (db.now().isBefore(dating.t("startAt").plus(Duration.ofMinutes(30)))) throw new Fail("约会开始30分钟后才能报告缺席");
        return reg.with(field, db.now(), "updatedAt", db.now());
    }

    // ---------- red bags ----------
    private void registerRedBags() {
        api.on("Query.hongbaoFindMnay", e -> db.all("HongBao"));
        api.on("Query.redbag", e -> db.get("HongBao", Store.str(e.m("where").get("id"))));
        api.on("Mutation.createHongbao", e -> createRedBag(e.me(), e.m("data"), false));
        api.on("Mutation.createPaswswordHongbao", e -> createRedBag(e.me(), e.m("data"), true));
        api.on("Query.viewerHongbaoCount", e -> {
            Row me = e.me();
            List<Row> mine = db.rows("HongbaoCollection", "userId", me.id()), sent = db.rows("HongBao", "publisherId", me.id());
            int best = 0;
            for (Row c : mine) {
                Row bag = db.get("HongBao", c.s("hongbaoId"));
                if (bag.b("isRandom") && bag.b("completed") && db.rows("HongbaoCollection", "hongbaoId", bag.id()).stream().allMatch(o -> o.i("coin") <= c.i("coin"))) best++;
            }
            return new Row("ViewerHongbaoCount", "collectedCount", mine.size(), "collectedForMaxCount", best, "collectedTotalCoinCount", mine.stream().mapToInt(c -> c.i("coin")).sum(),
                    "publishedCount", sent.size(), "publishedTotalCoinCount", sent.stream().mapToInt(h -> h.b("isRandom") ? h.i("coin") : h.i("coin") * h.i("total")).sum());
        });
        api.on("Mutation.receiveHongbao", e -> {
            Row me = e.me(), bag = db.need("HongBao", e.s("id"));
            if (me.id().equals(bag.s("publisherId"))) throw new Fail("不能领取自己的红包");
            if (bag.b("completed")) return new Row("FinishedHongbao", "finished", true);
            if (bag.b("refunded")) throw new Fail("红包已过期");
            if (db.one("HongbaoCollection", c -> bag.id().equals(c.s("hongbaoId")) && me.id().equals(c.s("userId"))) != null) throw new Fail("你已领过这个红包");
            if (!allowed(me, bag.s("allowType"))) throw new Fail("你不在该红包的领取范围内");
            if (bag.get("password") != null && !bag.s("password").equals(e.s("password"))) throw new Fail("红包口令错误");
            int left = bag.i("total") - db.rows("HongbaoCollection", "hongbaoId", bag.id()).size(), remaining = bag.i("remaining");
            // A lucky bag gives a random share, at least one coin and at most twice the average left; the last one takes the rest.
            int coin = !bag.b("isRandom") ? bag.i("coin") : left == 1 ? remaining : 1 + Api.RANDOM.nextInt(Math.max(1, Math.min(remaining - (left - 1), 2 * remaining / left)));
            bag.put("remaining", remaining - coin);
            if (left == 1) bag.put("completed", true);
            api.credit(me, coin, 0, "领取红包");
            return db.add(new Row("HongbaoCollection", "hongbaoId", bag.id(), "userId", me.id(), "coin", coin));
        });
    }

    private boolean allowed(Row me, String allowType) {
        boolean provider = Store.accredited((Row) me.get("serviceAuth"));
        switch (allowType == null ? "all" : allowType) {
            case "provider": return provider;
            case "consumer": return !provider;
            case "female": return "FEMALE".equals(me.s("gender"));
            case "male": return "MALE".equals(me.s("gender"));
            default: return true;
        }
    }

    private Row createRedBag(Row me, Map<String, Object> d, boolean withPassword) {
        int coin = Store.num(d.get("coin")).intValue(), total = Store.num(d.get("total")).intValue();
        boolean random = Boolean.TRUE.equals(d.get("isRandom"));
        if (total < 1 || total > 100) throw new Fail("红包个数须为1到100个");
        if (coin < 1 || random && coin < total) throw new Fail("红包金币数有误");
        if (withPassword && Store.str(d.get("password")).isBlank()) throw new Fail("请填写红包口令");
        int amount = random ? coin : coin * total;
        int cost = amount + (int) Math.ceil(amount * db.sysNum("System_common.publishHongbaoFee"));
        api.spendCoins(me, cost, "发红包");
        Row bag = db.add(new Row("HongBao", "publisherId", me.id(), "allowType", withPassword ? "all" : d.get("allowType"), "coin", coin, "total", total, "isRandom", random,
                "message", d.get("message"), "password", withPassword ? d.get("password") : null, "passwordTips", withPassword ? d.get("passwordTips") : null,
                "source", d.getOrDefault("source", "usual"), "completed", false, "remaining", amount, "refunded", false));
        api.publish("newRedBag", new Row("NewRedBagEvent", "payload", new Row("NewRedBagPayload", "redBag", bag)),
                db.users(u -> !u.id().equals(me.id()) && allowed(u, bag.s("allowType"))).stream().map(Row::id).collect(Collectors.toSet()));
        return bag;
    }

    // ---------- paid video chats, gifts, lucky wheel ----------
    private int videoPrice(Row callee) {
        if (callee.i("videoChatPrice") > 0) return callee.i("videoChatPrice");
        Map<String, Object> prices = api.config("videoPrices");
        return prices == null ? 40 : Store.num(prices.get("FEMALE".equals(callee.s("gender")) ? "womanDefault" : "manDefault")).intValue();
    }

    /** One side of a gift or wheel pick; its coin balance is shown to that side only. */
    private Row party(Api.Env e, String userId) {
        Row user = db.user(userId);
        return new Row("ChatParty", "coin", userId.equals(e.ctx.viewerId()) ? user.i("coin") : null, "user", user);
    }

    private void registerCalls() {
        api.on("Mutation.createPaidVideoChat", e -> {
            Row me = e.me(), callee = db.user(e.s("id"));
            if (callee == null || callee.id().equals(me.id()) || db.banned(callee)) throw new Fail("用户不存在");
            if (Boolean.FALSE.equals(callee.get("allowVideoChat"))) throw new Fail("对方未开启视频聊天");
            if (db.blocked(callee.id(), me.id())) throw new Fail("对方已将你拉黑");
            int price = videoPrice(callee);
            if (me.i("coin") < price * 5) throw new Fail("WEALTH_COIN_BALANCE_INSUFFICIENT_" + (price * 5 - me.i("coin")));
            return db.add(new Row("PaidVideoChat", "callerId", me.id(), "calleeId", callee.id(), "coin", price, "completed", false, "startAt", null, "endAt", null));
        });
        api.on("Mutation.resolvePaidVideoChat", e -> {
            // The callee's app names the caller (TRTCVideoCallActivity answers by uid): that caller's newest open call to the viewer
            // (one that rang out unanswered stays open).
            Row me = e.me(), chat = db.get("PaidVideoChat", e.s("id"));
            if (chat == null) chat = Store.filter(db.all("PaidVideoChat"), c -> e.s("id").equals(c.s("callerId")) && me.id().equals(c.s("calleeId"))
                    && c.get("startAt") == null && !c.b("completed")).stream().reduce((first, second) -> second).orElse(null);
            if (chat == null) throw new Fail("视频聊天不存在");
            if (!me.id().equals(chat.s("calleeId"))) throw new Fail("无权操作");
            if (chat.get("startAt") != null || chat.b("completed")) throw new Fail("视频聊天已结束");
            chat.put("startAt", db.now());
            api.publish("paidVideoChatIterator", chat, Set.of(chat.s("callerId"), chat.s("calleeId")));
            return chat;
        });
        api.on("Mutation.donePaidVideoChat", e -> {
            Row me = e.me(), chat = db.need("PaidVideoChat", e.s("id"));
            if (!me.id().equals(chat.s("callerId")) && !me.id().equals(chat.s("calleeId"))) throw new Fail("无权操作");
            if (chat.b("completed")) return chat;
            int[] coins = {0, 0};
            if (chat.get("startAt") != null) {
                long seconds = e.has("duration") ? e.i("duration") : Duration.between(chat.t("startAt"), db.now()).getSeconds();
                coins = settleCall(db.user(chat.s("callerId")), db.user(chat.s("calleeId")), chat.i("coin"), seconds, "付费视频");
            }
            chat.with("completed", true, "endAt", db.now(), "consumerTotalCoin", coins[0], "providerTotalCoin", coins[1]);
            api.publish("paidVideoChatIterator", chat, Set.of(chat.s("callerId"), chat.s("calleeId")));
            return chat;
        });
        api.on("Mutation.createVideoChatGiftWith", e -> {
            Row me = e.me(), gift = db.need("VideoChatGift", e.s("giftId")), receiver = db.user(e.s("receiverId"));
            if (receiver == null || receiver.id().equals(me.id())) throw new Fail("用户不存在");
            api.spendCoins(me, gift.i("coin"), "送礼物");
            int income = (int) Math.floor(gift.i("coin") * (1 - fee("providerOrderFee")));
            if (income > 0) api.credit(receiver, income, 0, "收到礼物");
            Row record = db.add(new Row("VideoChatGiftRecord", "gift", gift, "senderId", me.id(), "receiverId", receiver.id(), "finished", e.b("finished")));
            api.publish("forme", new Row("VideoChatGiftWith", "id", record.id(), "createdAt", record.get("createdAt"), "receiverCoin", income, "gift", gift,
                    "giverId", me.id(), "receiverId", receiver.id()), Set.of(me.id(), receiver.id()));
            return record;
        });
        api.on("Mutation.randomChatTurntableGameOption", e -> {
            Row me = e.me(), to = db.user(e.s("to"));
            if (to == null || to.id().equals(me.id())) throw new Fail("用户不存在");
            List<Row> options = db.all("TurntableGameOption");
            Row pick = options.get(Api.RANDOM.nextInt(options.size()));
            if (pick.i("coin") > 0) {
                api.spendCoins(me, pick.i("coin"), "转盘游戏");
                api.credit(to, pick.i("coin"), 0, "转盘游戏");
            }
            api.publish("forme", new Row("ChatTurntableGameOptionSelected", "id", pick.id(), "coin", pick.i("coin"), "toUserCoin", pick.i("coin"), "fromId", me.id()),
                    Set.of(me.id(), to.id()));
            return pick;
        });
        api.on("Subscription.ViewerWealthOnChanged", e -> e.root() instanceof Row && "User".equals(((Row) e.root()).type) ? db.value((Row) e.root(), "wealth", e.ctx) : null);
        api.on("Subscription.createBulletChatIterator", e -> e.root() instanceof Row && "BulletChat".equals(((Row) e.root()).type) ? e.root() : null);
        api.on("Subscription.newRedBag", e -> e.root() instanceof Row && "NewRedBagEvent".equals(((Row) e.root()).type) ? e.root() : null);
        api.on("Subscription.confirmStartVideoChat", e -> {
            Row v = e.root() instanceof Row && "ServiceOrderVideoChat".equals(((Row) e.root()).type) ? (Row) e.root() : null;
            return v != null && (e.s("id").equals(v.id()) || e.s("id").equals(v.s("orderId"))) ? v : null;
        });
        api.on("Subscription.forme", e -> e.root() instanceof Row && Set.of("VideoChatGiftWith", "ChatTurntableGameOptionSelected").contains(((Row) e.root()).type) ? e.root() : null);
        api.on("VideoChatGiftWith.giver", e -> party(e, e.src().s("giverId")));
        api.on("VideoChatGiftWith.receiver", e -> party(e, e.src().s("receiverId")));
        api.on("ChatTurntableGameOptionSelected.from", e -> party(e, e.src().s("fromId")));
        api.on("Subscription.paidVideoChatIterator", e -> {
            // On start the chat's state is replayed: the callee subscribes after resolving it, and learns it started.
            Row chat = e.root() == Api.REPLAY ? db.get("PaidVideoChat", e.s("id")) : e.root() instanceof Row && "PaidVideoChat".equals(((Row) e.root()).type) ? (Row) e.root() : null;
            return chat != null && e.s("id").equals(chat.id()) ? chat : null;
        });
        api.on("Subscription.wealthHistoryAsyncIterator", e -> {
            // On start the current state is replayed, so a payment settled before the client subscribed still arrives.
            Row h = e.root() == Api.REPLAY ? db.get("WealthHistory", e.s("id")) : e.root() instanceof Row && "WealthHistory".equals(((Row) e.root()).type) ? (Row) e.root() : null;
            boolean settled = h != null && !"AWAITING".equals(h.s("status"));
            return settled && h.id().equals(e.s("id")) && h.s("userId").equals(e.ctx.viewerId()) ? h : null;
        });
    }
}
