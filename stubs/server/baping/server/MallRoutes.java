// Stand-in backend, points mall, lottery, wallet, team, promotion, delivery and ad tasks (legacy routes, success code 100).
package baping.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Points (the core user's score) are spent on lottery shares and got from points events; each
 * share is one draw code, and when an activity sells out one of its codes is drawn. The wallet
 * (money) pays withdrawals and transfers. What no endpoint creates comes from the seed: activities,
 * events, coupons, the free trial, and "members" of the old points system (by mobile: wallet money,
 * who invited them, past orders), which a user signing up with that mobile takes over.
 */
class MallRoutes {
    private final StubServer s;
    private final JsonObject seed;
    private final Random random = new Random();

    private final List<Act> acts = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Account> accounts = new HashMap<>();
    private final Map<String, Integer> integralClaims = new HashMap<>();   // event id -> times claimed
    private final List<JsonObject> tasks = new ArrayList<>();
    private int nextId = 1;

    /** A lottery activity: need_sum shares at single_price points each. */
    static class Act {
        String id, name, img, marque, winCode;
        int price, needSum, stocks;
        long startTime;
    }

    /** Shares of one activity bought by one user; a won order is then shipped and received. */
    static class Order {
        String id, sn, actId, addTime;
        int userId, num, amount;
        JsonArray codes = new JsonArray();
        int isWin, status;               // status of a won order: 1 to ship, 2 shipped, 3 received
        String shippingName, shippingCode;
        JsonObject address, rate;
    }

    /** A user's part of the mall. */
    static class Account {
        BigDecimal money = BigDecimal.ZERO, withdrawn = BigDecimal.ZERO;
        final List<JsonObject> walletLog = new ArrayList<>(),
                transfers = new ArrayList<>(), withdrawals = new ArrayList<>(), trials = new ArrayList<>(),
                addresses = new ArrayList<>();
        final Map<String, Boolean> coupons = new LinkedHashMap<>();       // coupon id -> used
        final Set<String> claimed = new HashSet<>();
    }

    MallRoutes(StubServer s, JsonObject seed) {
        this.s = s;
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("activities")) {
            JsonObject o = e.getAsJsonObject();
            Act a = new Act();
            a.id = str(o, "id");
            a.name = str(o, "name");
            a.img = str(o, "img");
            a.marque = str(o, "marque");
            a.price = o.get("single_price").getAsInt();
            a.needSum = o.get("need_sum").getAsInt();
            a.stocks = o.has("stocks") ? o.get("stocks").getAsInt() : a.needSum;
            a.startTime = o.has("start_time") ? o.get("start_time").getAsLong() : 0;
            a.winCode = o.has("win_code") ? str(o, "win_code") : null;
            acts.add(a);
        }

        // lottery and orders
        s.routes.put("/api/Home/getActivityInfo", this::activityInfo);
        s.routes.put("/api/Order/checkOrder", r -> withAccount(r, this::checkOrder));
        s.routes.put("/api/Order/pay", r -> withAccount(r, this::pay));
        s.routes.put("/api/Order/myOrderList", r -> withAccount(r, this::myOrderList));
        s.routes.put("/api/Order/orderInfo", r -> withAccount(r, this::orderInfo));
        s.routes.put("/api/Order/myWinList", r -> withAccount(r, this::myWinList));
        s.routes.put("/api/Order/toOrderRate", r -> withAccount(r, this::toOrderRate));
        s.routes.put("/api/order/getMyRate", r -> withAccount(r, this::getMyRate));
        s.routes.put("/api/User/deliverGoods", r -> withAccount(r, this::deliverGoods));
        s.routes.put("/api/Order/confirm", r -> withAccount(r, this::confirm));
        s.routes.put("/api/User/getLogistics", r -> withAccount(r, this::getLogistics));
        s.routes.put("/api/User/getAddressList", r -> withAccount(r, (u, a) -> ok(list(a.addresses), null)));
        s.routes.put("/api/User/setUserAddress", r -> withAccount(r, this::setUserAddress));
        s.routes.put("/api/User/deleteAddress", r -> withAccount(r, this::deleteAddress));
        s.routes.put("/api/Home/getBannerInfo", this::bannerInfo);
        // points and coupons
        s.routes.put("/api/user/rechargePage", r -> withAccount(r, this::rechargePage));
        s.routes.put("/api/Home/getIntegralPage", r -> integralPage());
        s.routes.put("/api/User/userGetIntegral", r -> withAccount(r, this::userGetIntegral));
        s.routes.put("/api/User/getMoneyLog", r -> withAccount(r, this::moneyLog));
        s.routes.put("/api/User/couponList", r -> withAccount(r, this::couponList));
        s.routes.put("/api/User/getCoupon", r -> withAccount(r, this::getCoupon));
        s.routes.put("/api/User/myCouponList", r -> withAccount(r, this::myCouponList));
        // free trial
        s.routes.put("/api/Adv/getFreeTrialList", r -> freeTrial());
        s.routes.put("/api/Adv/applyFreeTrial", r -> withAccount(r, this::applyFreeTrial));
        s.routes.put("/api/Adv/getMyFreeTrialList", r -> withAccount(r, (u, a) -> ok(page(a.trials, r), null)));
        // wallet, withdrawals, transfers
        s.routes.put("/api/User/myWallet", r -> withAccount(r, this::myWallet));
        s.routes.put("/api/Withdraw/drawMoney", r -> withAccount(r, this::drawMoney));
        s.routes.put("/api/Withdraw/withdrawLogList", r -> withAccount(r, this::withdrawLogList));
        s.routes.put("/api/Withdraw/withdrawLogDetails", r -> withAccount(r, this::withdrawLogDetails));
        s.routes.put("/api/Transfer/toTransfer", r -> withAccount(r, this::toTransfer));
        s.routes.put("/api/Transfer/transferRecord", r -> withAccount(r, (u, a) -> ok(page(a.transfers, r), null)));
        // team and promotion
        s.routes.put("/api/User/getMyTeam", r -> withAccount(r, this::myTeam));
        s.routes.put("/api/User/getMyMember", r -> withAccount(r, this::myMember));
        s.routes.put("/api/User/myMemberList", r -> withAccount(r, this::myMemberList));
        s.routes.put("/api/User/myCode", r -> withAccount(r, (u, a) -> promotion(u, true)));
        s.routes.put("/api/User/getUserCode", r -> withAccount(r, (u, a) -> promotion(u, false)));
        // ad tasks
        s.routes.put("/api/Task/uploadTaskImg", r -> withAccount(r, this::uploadTaskImg));
        s.routes.put("/api/Task/sendTask", r -> withAccount(r, this::sendTask));
        s.routes.put("/api/Task/getTaskInfo", r -> withAccount(r, this::taskInfo));
        s.routes.put("/api/Alipay/createOrder", r -> withAccount(r, this::createOrder));
    }

    // ---- lottery ----

    /** By id; without one, the first activity still open. */
    private JsonObject activityInfo(StubServer.Req r) {
        Act a = r.p("id").isEmpty() ? acts.stream().filter(x -> status(x) == 1).findFirst().orElse(null) : act(r.p("id"));
        if (a == null) return fail("活动不存在");
        JsonObject d = new JsonObject();
        d.addProperty("id", a.id);
        d.addProperty("img", a.img);
        d.addProperty("name", a.name);
        d.addProperty("single_price", String.valueOf(a.price));
        d.addProperty("need_sum", a.needSum);
        d.addProperty("stocks", a.stocks);
        d.addProperty("activity_status", status(a));
        return ok(d, null);
    }

    private JsonObject checkOrder(StubServer.User u, Account a) {
        JsonObject d = new JsonObject();
        d.addProperty("count", String.valueOf(a.coupons.values().stream().filter(used -> !used).count()));
        if (!a.addresses.isEmpty()) d.add("address", a.addresses.get(0));
        return ok(d, null);
    }

    private JsonObject pay(StubServer.User u, Account a, StubServer.Req r) {
        Act act = act(r.p("aid"));
        if (act == null) return fail("活动不存在");
        if (status(act) == 0) return fail("活动未开启");
        if (status(act) != 1) return fail("活动已结束");
        int num = intOf(r.p("num"));
        if (num < 1) return fail("参与份数不正确");
        if (num > act.stocks) return fail("剩余份数不足");
        JsonObject address = find(a.addresses, r.p("address_id"));
        if (address == null) return fail("请选择地址");
        String couponId = r.p("coupon_id");
        int couponMoney = 0;
        if (!couponId.isEmpty()) {
            if (!Boolean.FALSE.equals(a.coupons.get(couponId))) return fail("优惠券不可用");
            couponMoney = new BigDecimal(str(find(seed.getAsJsonArray("coupons"), couponId), "money")).intValue();
        }
        int amount = Math.max(0, num * act.price - couponMoney);
        if (u.score < amount) {
            JsonObject o = fail("积分不足，请先充值");
            o.addProperty("code", 220);
            return o;
        }
        s.me.points(u, -amount, "参与抽奖：" + act.name);
        if (!couponId.isEmpty()) a.coupons.put(couponId, true);
        Order o = newOrder(u.id, act, num, now());
        o.amount = amount;
        o.address = address;
        for (int i = 0; i < num; i++) o.codes.add(String.valueOf(10000001 + act.needSum - act.stocks--));
        if (act.stocks == 0) draw(act);
        JsonObject ok = ok(null, "支付成功");
        ok.addProperty("data", o.id);
        return ok;
    }

    /** One of the activity's codes wins; its order is to be shipped. */
    private void draw(Act act) {
        List<String[]> codes = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.actId.equals(act.id)) for (JsonElement c : o.codes) codes.add(new String[] {o.id, c.getAsString()});
        }
        String[] win = codes.get(random.nextInt(codes.size()));
        act.winCode = win[1];
        Order o = orders.get(win[0]);
        o.isWin = 1;
        o.status = 1;
    }

    private JsonObject myOrderList(StubServer.User u, Account a) {
        JsonArray list = new JsonArray();
        for (Order o : userOrders(u, false)) {
            Act act = act(o.actId);
            JsonObject d = new JsonObject();
            d.addProperty("act_id", act.id);
            d.addProperty("name", act.name);
            d.addProperty("img", act.img);
            d.addProperty("need_sum", act.needSum);
            d.addProperty("stocks", act.stocks);
            d.addProperty("activity_status", status(act));
            d.addProperty("order_id", o.id);
            list.add(d);
        }
        return ok(list, null);
    }

    private JsonObject orderInfo(StubServer.User u, Account a, StubServer.Req r) {
        Order o = userOrder(u, r.p("order_id"));
        if (o == null) return fail("订单不存在");
        Act act = act(o.actId);
        JsonObject order = new JsonObject();
        order.addProperty("num", String.valueOf(o.num));
        order.addProperty("order_amount", String.valueOf(o.amount));
        order.addProperty("add_time", o.addTime);
        order.addProperty("order_sn", o.sn);
        order.add("code", o.codes);
        order.addProperty("is_win", o.isWin);
        JsonObject activity = new JsonObject();
        activity.addProperty("img", act.img);
        activity.addProperty("name", act.name);
        activity.addProperty("single_price", String.valueOf(act.price));
        activity.addProperty("need_sum", act.needSum);
        activity.addProperty("stocks", act.stocks);
        activity.addProperty("activity_status", status(act));
        activity.addProperty("win_code", act.winCode);
        JsonObject d = new JsonObject();
        d.add("order", order);
        d.add("activity", activity);
        return ok(d, null);
    }

    private JsonObject myWinList(StubServer.User u, Account a) {
        JsonArray list = new JsonArray();
        for (Order o : userOrders(u, true)) {
            Act act = act(o.actId);
            JsonObject d = new JsonObject();
            d.addProperty("act_id", act.id);
            d.addProperty("name", act.name);
            d.addProperty("img", act.img);
            d.addProperty("win_code", act.winCode);
            d.addProperty("marque", act.marque);
            d.addProperty("goods_sum", "1");
            d.addProperty("is_rate", o.rate == null ? 0 : 1);
            d.addProperty("order_id", o.id);
            list.add(d);
        }
        return ok(list, null);
    }

    private JsonObject toOrderRate(StubServer.User u, Account a, StubServer.Req r) {
        Order o = userOrder(u, r.p("order_id"));
        if (o == null || o.isWin != 1) return fail("订单不存在");
        if (o.rate != null) return fail("已评价");
        if (r.p("content").trim().isEmpty()) return fail("请填写评价内容");
        o.rate = new JsonObject();
        o.rate.addProperty("content", r.p("content"));
        o.rate.addProperty("add_time", now());
        o.rate.add("imgs", new JsonArray());
        return ok(null, "评价成功");
    }

    private JsonObject getMyRate(StubServer.User u, Account a, StubServer.Req r) {
        Order o = userOrder(u, r.p("order_id"));
        if (o == null || o.rate == null) return fail("暂无评价");
        JsonObject d = o.rate.deepCopy();
        d.addProperty("nick_name", u.nickname);
        d.addProperty("head_pic", u.avatar);
        d.addProperty("city_name", o.address == null ? "" : str(o.address, "city_name"));
        return ok(d, null);
    }

    // ---- delivery of won orders ----

    private JsonObject deliverGoods(StubServer.User u, Account a, StubServer.Req r) {
        int only = r.p("type").equals("1") ? 1 : r.p("type").equals("2") ? 2 : 0;
        JsonArray list = new JsonArray();
        for (Order o : userOrders(u, true)) {
            if (only != 0 && o.status != only) continue;
            Act act = act(o.actId);
            JsonObject d = new JsonObject();
            d.addProperty("name", act.name);
            d.addProperty("img", act.img);
            d.addProperty("order_sn", o.sn);
            d.addProperty("marque", act.marque);
            d.addProperty("order_amount", String.valueOf(o.amount));
            d.addProperty("goods_sum", "1");
            d.addProperty("order_status", o.status);
            d.addProperty("order_id", o.id);
            list.add(d);
        }
        return ok(list, null);
    }

    private JsonObject confirm(StubServer.User u, Account a, StubServer.Req r) {
        Order o = userOrder(u, r.p("order_id"));
        if (o == null || o.isWin != 1) return fail("订单不存在");
        if (o.status != 2) return fail(o.status == 3 ? "已确认收货" : "订单未发货");
        o.status = 3;
        return ok(null, "确认收货成功");
    }

    private JsonObject getLogistics(StubServer.User u, Account a, StubServer.Req r) {
        Order o = userOrder(u, r.p("order_id"));
        if (o == null || o.shippingCode == null) return fail("暂无物流信息");
        JsonObject d = new JsonObject();
        d.addProperty("shipping_name", o.shippingName);
        d.addProperty("shipping_code", o.shippingCode);
        return ok(d, null);
    }

    // ---- addresses ----

    private JsonObject setUserAddress(StubServer.User u, Account a, StubServer.Req r) {
        JsonObject d = new JsonObject();
        for (String k : new String[] {"name", "phone", "province", "city_name", "district", "address"}) {
            if (r.p(k).trim().isEmpty()) return fail("请填写完整的地址");
            d.addProperty(k, r.p(k));
        }
        d.addProperty("id", String.valueOf(nextId++));
        a.addresses.add(d);
        return ok(null, "添加成功");
    }

    private JsonObject deleteAddress(StubServer.User u, Account a, StubServer.Req r) {
        JsonObject d = find(a.addresses, r.p("id"));
        if (d == null) return fail("地址不存在");
        a.addresses.remove(d);
        return ok(null, "删除成功");
    }

    /** By id; without one, the first event. */
    private JsonObject bannerInfo(StubServer.Req r) {
        JsonArray banners = seed.getAsJsonArray("banners");
        JsonObject b = r.p("id").isEmpty() ? banners.get(0).getAsJsonObject() : find(banners, r.p("id"));
        return b == null ? fail("活动不存在") : ok(b, null);
    }

    // ---- points and coupons ----

    private JsonObject rechargePage(StubServer.User u, Account a) {
        JsonObject d = seed.getAsJsonObject("recharge").deepCopy();
        d.addProperty("score", String.valueOf(u.score));
        return ok(d, null);
    }

    /** Status 1 not open yet, 2 open, 3 claimed out, 4 ended; describe = the points open to claim. */
    private JsonObject integralPage() {
        JsonArray list = new JsonArray();
        int open = 0;
        for (JsonElement e : seed.getAsJsonArray("integral")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("id", str(o, "id"));
            d.addProperty("score", str(o, "score"));
            d.addProperty("start_time", str(o, "start_time"));
            d.addProperty("status", integralStatus(o));
            if (integralStatus(o) == 2) open += o.get("score").getAsInt();
            list.add(d);
        }
        JsonObject d = new JsonObject();
        d.addProperty("describe", String.valueOf(open));
        d.add("list", list);
        return ok(d, null);
    }

    private int integralStatus(JsonObject o) {
        long now = Long.parseLong(now());
        if (now < o.get("start_time").getAsLong()) return 1;
        if (now > o.get("end_time").getAsLong()) return 4;
        return integralClaims.getOrDefault(str(o, "id"), 0) >= o.get("stock").getAsInt() ? 3 : 2;
    }

    private JsonObject userGetIntegral(StubServer.User u, Account a, StubServer.Req r) {
        JsonObject o = find(seed.getAsJsonArray("integral"), r.p("id"));
        if (o == null) return fail("活动不存在");
        int status = integralStatus(o);
        if (status == 1) return fail("活动未开启");
        if (status == 3) return fail("积分已领完");
        if (status == 4) return fail("活动已结束");
        if (!a.claimed.add(str(o, "id"))) return fail("您已领取过");
        integralClaims.merge(str(o, "id"), 1, Integer::sum);
        s.me.points(u, o.get("score").getAsInt(), "积分领取");
        return ok(null, "领取成功");
    }

    /** The personal centre's points record, as this log reads it (type 1 spent, 2 got). */
    private JsonObject moneyLog(StubServer.User u, Account a) {
        JsonArray list = new JsonArray();
        for (JsonObject p : s.me.points.getOrDefault(u, new ArrayList<>())) {
            JsonObject o = log(str(p, "type").equals("consume") ? 1 : 2, str(p, "score").replace("-", ""),
                    "describe", str(p, "memo"));
            o.addProperty("add_time", str(p, "createtime"));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("score", String.valueOf(u.score));
        d.add("list", list);
        return ok(d, null);
    }

    /** Status 1 to claim, 2 claimed. */
    private JsonObject couponList(StubServer.User u, Account a) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("status", a.coupons.containsKey(str(d, "id")) ? 2 : 1);
            list.add(d);
        }
        return ok(list, null);
    }

    private JsonObject getCoupon(StubServer.User u, Account a, StubServer.Req r) {
        if (find(seed.getAsJsonArray("coupons"), r.p("id")) == null) return fail("优惠券不存在");
        if (a.coupons.containsKey(r.p("id"))) return fail("已领取");
        a.coupons.put(r.p("id"), false);
        return ok(null, "领取成功");
    }

    private JsonObject myCouponList(StubServer.User u, Account a) {
        JsonArray list = new JsonArray();
        a.coupons.forEach((id, used) -> {
            if (!used) list.add(find(seed.getAsJsonArray("coupons"), id));
        });
        return ok(list, null);
    }

    // ---- free trial ----

    private JsonObject freeTrial() {
        JsonObject o = new JsonObject();
        o.addProperty("desc", "success");
        o.add("data", seed.getAsJsonObject("free_trial"));
        return o;
    }

    /** The application waits for its postage (status 0, unpaid); data.sign is the Alipay order. */
    private JsonObject applyFreeTrial(StubServer.User u, Account a, StubServer.Req r) {
        JsonObject item = seed.getAsJsonObject("free_trial");
        if (!r.p("gid").equals(str(item, "id"))) return fail("试用品不存在");
        if (r.p("linkman").isEmpty() || r.p("adress").isEmpty() || r.p("phone").isEmpty()) return fail("请填写完整信息");
        if (!r.p("fee").equals(str(item, "fee"))) return fail("邮费不正确");
        String no = "FT" + nextId++;
        JsonObject t = new JsonObject();
        t.addProperty("title", str(item, "title"));
        t.addProperty("add_time", now());
        t.addProperty("status", 0);
        t.addProperty("url", str(item, "url"));
        a.trials.add(0, t);
        JsonObject d = new JsonObject();
        d.addProperty("sign", "out_trade_no=" + no + "&total_amount=" + r.p("fee") + "&subject=" + str(item, "title"));
        return ok(d, null);
    }

    // ---- wallet ----

    private JsonObject myWallet(StubServer.User u, Account a, StubServer.Req r) {
        JsonObject user = new JsonObject();
        user.addProperty("money", money(a.money));
        user.addProperty("without", money(a.withdrawn));
        JsonObject d = new JsonObject();
        d.add("log", page(a.walletLog, r));
        d.add("user", user);
        return ok(d, null);
    }

    private JsonObject drawMoney(StubServer.User u, Account a, StubServer.Req r) {
        for (String k : new String[] {"cardholder", "bank_name", "account_bank", "card_no", "money"}) {
            if (r.p(k).trim().isEmpty()) return fail("请填写完整信息");
        }
        BigDecimal amount = amount(r.p("money"));
        if (amount == null) return fail("提现金额不正确");
        if (amount.compareTo(a.money) > 0) return fail("余额不足");
        a.money = a.money.subtract(amount);
        a.withdrawn = a.withdrawn.add(amount);
        JsonObject w = new JsonObject();
        w.addProperty("id", String.valueOf(nextId++));
        w.addProperty("money", money(amount));
        w.addProperty("add_time", now());
        w.addProperty("status", 0);
        for (String k : new String[] {"cardholder", "bank_name", "account_bank", "card_no"}) w.addProperty(k, r.p(k));
        a.withdrawals.add(0, w);
        a.walletLog.add(0, log(2, "-" + money(amount), "remark", "提现到银行卡"));
        return ok(null, "提现申请已提交");
    }

    private JsonObject withdrawLogList(StubServer.User u, Account a, StubServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : page(a.withdrawals, r)) {
            JsonObject w = e.getAsJsonObject(), d = new JsonObject();
            for (String k : new String[] {"id", "money", "add_time", "status"}) d.add(k, w.get(k));
            list.add(d);
        }
        return ok(list, null);
    }

    private JsonObject withdrawLogDetails(StubServer.User u, Account a, StubServer.Req r) {
        JsonObject w = find(a.withdrawals, r.p("id"));
        return w == null ? fail("记录不存在") : ok(w, null);
    }

    /** The code texted to the payee's phone confirms; the amounts are 110 or 1100. */
    private JsonObject toTransfer(StubServer.User u, Account a, StubServer.Req r) {
        String phone = r.p("phone");
        String code = s.smsCodes.get(phone + "|");
        if (code == null || !code.equals(r.p("code"))) return fail("验证码不正确");
        if (!r.p("money").equals("110") && !r.p("money").equals("1100")) return fail("转账金额不正确");
        StubServer.User payee = s.usersByMobile.get(phone);
        if (payee == null) return fail("对方账号不存在");
        if (payee == u) return fail("不能转账给自己");
        BigDecimal amount = new BigDecimal(r.p("money"));
        if (amount.compareTo(a.money) > 0) return fail("余额不足");
        s.smsCodes.remove(phone + "|");
        Account to = account(payee);
        a.money = a.money.subtract(amount);
        to.money = to.money.add(amount);
        a.transfers.add(0, log(2, money(amount), "remark", "转账给" + payee.mobile));
        to.transfers.add(0, log(1, money(amount), "remark", "收到" + u.mobile + "的转账"));
        a.walletLog.add(0, log(2, "-" + money(amount), "remark", "转账给" + payee.mobile));
        to.walletLog.add(0, log(1, "+" + money(amount), "remark", "收到" + u.mobile + "的转账"));
        return ok(null, "转账成功");
    }

    // ---- team and promotion ----

    /** Members the given mobiles invited. */
    private List<JsonObject> invited(Set<String> inviters) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("inviter") && inviters.contains(str(m, "inviter"))) out.add(m);
        }
        return out;
    }

    /** Level 1: whom the user invited; level 2: whom they invited. */
    private List<JsonObject> level(StubServer.User u, String level) {
        List<JsonObject> first = invited(Set.of(u.mobile));
        if (!level.equals("2")) return first;
        Set<String> mobiles = new HashSet<>();
        for (JsonObject m : first) mobiles.add(str(m, "mobile"));
        return invited(mobiles);
    }

    private JsonObject myTeam(StubServer.User u, Account a) {
        JsonObject d = new JsonObject();
        d.addProperty("stair", String.valueOf(level(u, "1").size()));
        d.addProperty("second", String.valueOf(level(u, "2").size()));
        return ok(d, null);
    }

    /** Head counts by membership type: 2 senior VIP, 1 ordinary VIP, 0 member. */
    private JsonObject myMember(StubServer.User u, Account a, StubServer.Req r) {
        int[] count = new int[3];
        for (JsonObject m : level(u, r.p("type"))) count[m.get("type").getAsInt()]++;
        JsonObject d = new JsonObject();
        d.addProperty("seniorVip", String.valueOf(count[2]));
        d.addProperty("regularVip", String.valueOf(count[1]));
        d.addProperty("member", String.valueOf(count[0]));
        return ok(d, null);
    }

    private JsonObject myMemberList(StubServer.User u, Account a, StubServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : level(u, r.p("level"))) {
            if (!str(m, "type").equals(r.p("type"))) continue;
            JsonObject d = new JsonObject();
            d.addProperty("phone", str(m, "mobile"));
            d.addProperty("reg_time", str(m, "reg_time"));
            d.addProperty("type", m.get("type").getAsInt());
            d.addProperty("head_img", m.has("head_img") ? str(m, "head_img") : "");
            list.add(d);
        }
        return ok(page(list, r), null);
    }

    /** The user's code (6 characters from the user id), its QR picture and the sign-up link. */
    private JsonObject promotion(StubServer.User u, boolean withUrl) {
        String code = String.format("%06d", 100000 + u.id);
        JsonObject d = new JsonObject();
        s.files.put("/uploads/qrcode/" + code + ".png", StubServer.qr(str(seed, "invite_url") + code));
        // TuiguangActivity (myCode) puts "/uploads/" before the name; ZizhuTuiguangActivity takes the path as it is
        d.addProperty("code_img", (withUrl ? "" : "/uploads/") + "qrcode/" + code + ".png");
        d.addProperty("my_code", code);
        if (withUrl) d.addProperty("url", str(seed, "invite_url") + code);
        return ok(d, null);
    }

    // ---- ad tasks ----

    private JsonObject uploadTaskImg(StubServer.User u, Account a, StubServer.Req r) {
        if (!r.files.containsKey("img")) return fail("请选择图片");
        JsonObject d = new JsonObject();
        String path = "/uploads/task/" + nextId++ + ".jpg";
        s.files.put(path, r.files.get("img"));
        d.addProperty("url", path);
        return ok(d, null);
    }

    /** A task waits for its payment (total = unit price × number). */
    private JsonObject sendTask(StubServer.User u, Account a, StubServer.Req r) {
        for (String k : new String[] {"title", "desc", "task_url"}) if (r.p(k).trim().isEmpty()) return fail("请填写完整信息");
        BigDecimal unit = amount(r.p("unit_price"));
        int amount = intOf(r.p("amount"));
        if (unit == null || amount < 1) return fail("单价或数量不正确");
        BigDecimal total = unit.multiply(BigDecimal.valueOf(amount));
        if (amount(r.p("total_price")) == null || amount(r.p("total_price")).compareTo(total) != 0) return fail("总价不正确");
        JsonObject t = new JsonObject();
        t.addProperty("id", String.valueOf(nextId++));
        t.addProperty("task_code", "T" + t.get("id").getAsString());
        t.addProperty("unit_price", money(unit));
        t.addProperty("amount", String.valueOf(amount));
        t.addProperty("total_price", money(total));
        t.addProperty("user_id", u.id);
        tasks.add(t);
        return ok(t, null);
    }

    private JsonObject taskInfo(StubServer.User u, Account a, StubServer.Req r) {
        JsonObject t = find(tasks, r.p("id"));
        return t == null ? fail("任务不存在") : ok(t, null);
    }

    /** Type 3: a published task's Alipay order. */
    private JsonObject createOrder(StubServer.User u, Account a, StubServer.Req r) {
        JsonObject t = null;
        for (JsonObject x : tasks) if (r.p("type").equals("3") && str(x, "task_code").equals(r.p("order_id"))) t = x;
        if (t == null || t.get("user_id").getAsInt() != u.id) return fail("订单不存在");
        JsonObject d = new JsonObject();
        d.addProperty("data", "out_trade_no=" + str(t, "task_code") + "&total_amount=" + str(t, "total_price"));
        return ok(d, null);
    }

    // ---- helpers ----

    interface AccountHandler {
        JsonObject handle(StubServer.User u, Account a, StubServer.Req r);
    }

    interface PlainAccountHandler {
        JsonObject handle(StubServer.User u, Account a);
    }

    private JsonObject withAccount(StubServer.Req r, AccountHandler h) {
        StubServer.User u = s.user(r);
        if (u == null) {
            JsonObject o = StubServer.needLogin();
            o.addProperty("info", o.get("msg").getAsString());
            return o;
        }
        return h.handle(u, account(u), r);
    }

    private JsonObject withAccount(StubServer.Req r, PlainAccountHandler h) {
        return withAccount(r, (u, a, req) -> h.handle(u, a));
    }

    /** Made on first use, from the seed's member of the same mobile if there is one. */
    private Account account(StubServer.User u) {
        Account a = accounts.get(u.id);
        if (a != null) return a;
        a = new Account();
        accounts.put(u.id, a);
        JsonObject m = find(seed.getAsJsonArray("members"), "mobile", u.mobile);
        if (m != null && m.has("money")) a.money = new BigDecimal(str(m, "money"));
        if (m != null && m.has("orders")) {
            for (JsonElement e : m.getAsJsonArray("orders")) {
                JsonObject h = e.getAsJsonObject();
                Act act = act(str(h, "act_id"));
                Order o = newOrder(u.id, act, h.get("num").getAsInt(), str(h, "add_time"));
                o.amount = o.num * act.price;
                o.codes = h.getAsJsonArray("code");
                o.isWin = h.has("is_win") ? h.get("is_win").getAsInt() : 0;
                o.status = h.has("order_status") ? h.get("order_status").getAsInt() : 0;
                o.shippingName = h.has("shipping_name") ? str(h, "shipping_name") : null;
                o.shippingCode = h.has("shipping_code") ? str(h, "shipping_code") : null;
            }
        }
        return a;
    }

    private Order newOrder(int userId, Act act, int num, String addTime) {
        Order o = new Order();
        o.id = String.valueOf(nextId++);
        o.sn = "M" + (100000000L + Long.parseLong(o.id));
        o.actId = act.id;
        o.userId = userId;
        o.num = num;
        o.addTime = addTime;
        orders.put(o.id, o);
        return o;
    }

    /** Newest first. */
    private List<Order> userOrders(StubServer.User u, boolean wonOnly) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) if (o.userId == u.id && (!wonOnly || o.isWin == 1)) out.add(0, o);
        return out;
    }

    private Order userOrder(StubServer.User u, String id) {
        Order o = orders.get(id);
        return o != null && o.userId == u.id ? o : null;
    }

    private Act act(String id) {
        return acts.stream().filter(a -> a.id.equals(id)).findFirst().orElse(null);
    }

    /** 0 not started, 1 open, 2 sold out, 3 drawn. */
    private int status(Act a) {
        if (Long.parseLong(now()) < a.startTime) return 0;
        if (a.stocks > 0) return 1;
        return a.winCode == null ? 2 : 3;
    }

    private static JsonObject log(int type, String money, String textKey, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("money", money);
        o.addProperty(textKey, text);
        o.addProperty("add_time", now());
        return o;
    }

    /** One page: "page" from 1, "num" rows. */
    private static JsonArray page(List<JsonObject> list, StubServer.Req r) {
        int num = r.p("num").isEmpty() ? 10 : intOf(r.p("num"));
        int from = (Math.max(1, intOf(r.p("page"))) - 1) * num;
        return list(list.subList(Math.min(from, list.size()), Math.min(list.size(), from + num)));
    }

    private static JsonArray list(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static JsonObject find(Iterable<? extends JsonElement> list, String id) {
        return find(list, "id", id);
    }

    private static JsonObject find(Iterable<? extends JsonElement> list, String key, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A positive amount of money, or null. */
    private static BigDecimal amount(String s) {
        try {
            BigDecimal b = new BigDecimal(s.trim());
            return b.signum() > 0 && b.scale() <= 2 ? b : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static JsonObject ok(JsonElement data, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 100);
        o.addProperty("info", info == null ? "ok" : info);
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject fail(String info) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("info", info);
        return o;
    }
}
