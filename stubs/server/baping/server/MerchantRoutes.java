// Stand-in backend, the merchant screens (module/; /public/business and /public/applet routes, success code 100),
// and the place search the AMap stand-in asks (restapi.amap.example /v3/place/around|text).
package baping.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;

class MerchantRoutes {
    /** The merchant's SMS/voice codes are kept in the core's codes under this event. */
    static final String EVENT = "merchant";
    private static final String[] SHOP_STATUS = {"", "营业中", "休息中", "已停止营业"};
    /** The settings a merchant may change with Mine/set, besides the rider switch. */
    private static final String[] SETTABLE = {"is_delivery", "start_time", "end_time", "send_price", "delivery_time",
            "fee", "abstract", "telphone", "is_near"};

    private final StubServer s;
    private final Random random = new Random();
    /** Merchants with their shops: account (sign-in phone), password, token, is_enter, and the getSet fields. */
    private final List<JsonObject> merchants = new ArrayList<>();
    /** Orders as findOrderInfo answers them, plus the shop's id ("bid"). */
    private final Map<String, JsonObject> orders = new HashMap<>();
    /** Each shop's money records, newest first: action_type, res_type, amount, timestemp, action_desc. */
    private final Map<String, List<JsonObject>> records = new HashMap<>();
    /** Each merchant's (by id) account on the app users' routes it shares (VIP, ad tasks); ids below 0, apart from the app's. */
    private final Map<String, StubServer.User> users = new HashMap<>();
    private final JsonObject params;
    private final JsonArray places;
    private int nextId;

    MerchantRoutes(StubServer s, JsonObject seed) {
        this.s = s;
        params = seed.getAsJsonObject("params");
        places = seed.getAsJsonArray("places");
        for (JsonElement m : seed.getAsJsonArray("merchants")) {
            merchants.add(m.getAsJsonObject().deepCopy());
            nextId = Math.max(nextId, m.getAsJsonObject().get("id").getAsInt());
        }
        // each seeded order was paid by its customer: one income record each
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            orders.put(o.get("id").getAsString(), o);
            record(o.get("bid").getAsString(), "0", o.get("total_money").getAsString(), "订单收入",
                    o.get("id").getAsString(), o.get("time").getAsLong());
        }

        StubServer.Handler core = s.routes.get("/api/sms/send");
        s.routes.put("/api/sms/send", r -> r.params.containsKey("telphone") ? sendCode(r.p("telphone"), false) : core.handle(r));
        s.routes.put("/public/business/Login/sendVoiceCode", r -> sendCode(r.p("tel"), true));
        s.routes.put("/public/business/Login/checkTel", r -> byAccount(r.p("telphone")) != null
                ? answer(200, "该手机号已注册", null) : answer(100, "该手机号未注册", null));
        s.routes.put("/public/business/Login/Register", this::register);
        s.routes.put("/api/Login/login", this::login);
        s.routes.put("/public/business/Mine/checkPhone", this::checkPhone);
        s.routes.put("/public/business/Mine/safeTelphone", this::safeTelphone);
        s.routes.put("/public/business/Mine/setTel", this::setTel);
        s.routes.put("/public/business/Mine/modifyPwd", this::modifyPwd);
        s.routes.put("/public/business/Mine/findPwd", this::findPwd);
        s.routes.put("/api/Index/resetPwd", this::resetPwd);
        s.routes.put("/public/applet/Alipay/getPhone", r -> withMerchant(r.p("bid"), m -> {
            JsonObject data = new JsonObject();
            data.addProperty("phone", m.get("account").getAsString());
            return answer(100, "ok", data);
        }));
        s.routes.put("/public/business/Mine/getSet", r -> withMerchant(r.p("id"), this::getSet));
        s.routes.put("/public/business/Mine/set", this::set);
        s.routes.put("/public/business/Mine/setThirdDistribution", r -> withMerchant(r.p("id"), m -> {
            m.addProperty("is_openrider", r.p("is_openrider"));
            return answer(100, "设置成功", null);
        }));
        s.routes.put("/public/business/Paramset/getParam", r -> withMerchant(r.p("bid"), m -> answer(100, "ok", params)));
        s.routes.put("/public/business/Goods/statusShop", r -> withMerchant(r.p("bid"), this::statusShop));
        s.routes.put("/public/business/Goods/openShop", r -> withMerchant(r.p("bid"), m -> shopStatus(m, 1, "店铺已恢复营业")));
        s.routes.put("/public/business/Goods/closeShop", r -> withMerchant(r.p("bid"), m -> shopStatus(m, 3, "店铺已停止营业")));
        s.routes.put("/public/business/Goods/upImgBphoto", this::upload);
        s.routes.put("/public/business/Goods/upImgLicense", this::upload);
        s.routes.put("/public/business/Wxhelp/downloadShopCodeUrl", r -> withMerchant(r.p("bid"), m -> {
            String path = "/uploads/merchant/code_" + m.get("id").getAsString() + ".png";
            s.files.put(path, StubServer.qr(seed.get("shop_url").getAsString() + m.get("id").getAsString()));
            JsonObject o = answer(100, "ok", null);
            o.addProperty("data", path);
            return o;
        }));
        s.routes.put("/public/business/Enter/apply", this::apply);
        s.routes.put("/public/business/Order/findOrderInfo", this::findOrderInfo);
        s.routes.put("/public/business/Order/accOrder", this::accOrder);
        s.routes.put("/public/business/Order/finshOrder", r -> withOrder(r.p("oid"), null, List.of("4"), o ->
                status(o, "2", "已送达", "订单已送达")));
        s.routes.put("/public/applet/Wxpay/refund", r -> withOrder(r.p("order_id"), r.p("bid"), List.of("4"), o -> {
            record(o.get("bid").getAsString(), "2", o.get("total_money").getAsString(), "订单退款",
                    o.get("id").getAsString(), System.currentTimeMillis() / 1000);
            return status(o, "3", "已退款", "退款成功");
        }));
        s.routes.put("/public/business/Order/cancelRider", this::cancelRider);
        s.routes.put("/public/business/Order/revenueInfo", this::revenueInfo);
        // The merchant's VIP order (PayActivity) and ad task (AddAdActivity, SendTaskTwoActivity) use the app users'
        // routes with the merchant's token: there the merchant is an account of its own.
        for (String path : new String[] {"/api/User/openVip", "/api/Task/uploadTaskImg", "/api/Task/sendTask", "/api/Alipay/createOrder"}) {
            StubServer.Handler h = s.routes.get(path);
            s.routes.put(path, r -> {
                for (JsonObject m : merchants) {
                    if (!r.token().isEmpty() && r.token().equals(str(m, "token"))) r.as = users.computeIfAbsent(str(m, "id"), k -> user(m));
                }
                return h.handle(r);
            });
        }
        s.routes.put("/v3/place/around", this::placesAround);
        s.routes.put("/v3/place/text", this::placesText);
    }

    // ---- codes and accounts ----

    /** A new code for tel, texted or (voice) read out by a call from begin_tel; printed as the gateway would send it. */
    private JsonObject sendCode(String tel, boolean voice) {
        if (tel.isEmpty()) return answer(0, "手机号不能为空", null);
        String code = String.valueOf(1000 + random.nextInt(9000));
        s.smsCodes.put(tel + "|" + EVENT, code);
        System.out.println((voice ? "Voice call to " : "SMS to ") + tel + ": " + code + " (" + EVENT + ")");
        if (!voice) return answer(100, "发送成功", null);
        JsonObject data = new JsonObject();
        data.addProperty("begin_tel", "400-000-0000");
        return answer(100, "请注意接听语音电话", data);
    }

    /** Whether code is the one last sent to tel; a right code is used up. */
    private boolean useCode(String tel, String code) {
        if (!code.equals(s.smsCodes.get(tel + "|" + EVENT))) return false;
        s.smsCodes.remove(tel + "|" + EVENT);
        return true;
    }

    private JsonObject register(StubServer.Req r) {
        String tel = r.p("telphone");
        if (byAccount(tel) != null) return answer(0, "该手机号已注册", null);
        if (!useCode(tel, r.p("code"))) return answer(0, "验证码错误", null);
        if (r.p("password").isEmpty()) return answer(0, "密码不能为空", null);
        JsonObject m = new JsonObject();
        m.addProperty("id", ++nextId);
        m.addProperty("account", tel);
        m.addProperty("password", r.p("password"));
        m.addProperty("is_enter", "2");
        m.addProperty("telphone", tel);
        m.addProperty("nickname", "");
        m.addProperty("village", "[]");
        m.addProperty("status", 1);
        merchants.add(m);
        JsonObject data = new JsonObject();
        data.addProperty("id", m.get("id").getAsString());
        return answer(100, "注册成功", data);
    }

    /** type 1: telphone and password; type 2: telphone and the texted code. */
    private JsonObject login(StubServer.Req r) {
        JsonObject m = byAccount(r.p("telphone"));
        if (m == null) return answer(0, "该手机号未注册", null);
        if (r.p("type").equals("2")) {
            if (!useCode(r.p("telphone"), r.p("code"))) return answer(0, "验证码错误", null);
        } else if (!m.get("password").getAsString().equals(r.p("password"))) {
            return answer(0, "密码错误", null);
        }
        m.addProperty("token", UUID.randomUUID().toString());
        JsonObject data = new JsonObject();
        data.addProperty("id", m.get("id").getAsString());
        data.addProperty("is_enter", m.get("is_enter").getAsString());
        data.addProperty("photo", str(m, "photo"));
        data.addProperty("nickname", str(m, "nickname"));
        data.addProperty("token", m.get("token").getAsString());
        data.addProperty("is_delivery", str(m, "is_delivery"));
        data.addProperty("send_price", str(m, "send_price"));
        return answer(100, "登录成功", data);
    }

    /** The current sign-in number and a code texted to it. */
    private JsonObject checkPhone(StubServer.Req r) {
        return withMerchant(r.p("bid"), m -> {
            if (!m.get("account").getAsString().equals(r.p("tel"))) return answer(0, "手机号不正确", null);
            if (!useCode(r.p("tel"), r.p("code"))) return answer(0, "验证码错误", null);
            return answer(100, "验证成功", null);
        });
    }

    /** A new sign-in number; the merchant signs in again with it. */
    private JsonObject safeTelphone(StubServer.Req r) {
        return withMerchant(r.p("id"), m -> {
            String tel = r.p("account");
            if (byAccount(tel) != null) return answer(0, "该手机号已注册", null);
            if (!useCode(tel, r.p("code"))) return answer(0, "验证码错误", null);
            m.addProperty("account", tel);
            m.remove("token");
            return answer(100, "修改成功", null);
        });
    }

    /** The shop's contact number (getSet's telphone). */
    private JsonObject setTel(StubServer.Req r) {
        return withMerchant(r.p("id"), m -> {
            if (!useCode(r.p("telphone"), r.p("code"))) return answer(0, "验证码错误", null);
            m.addProperty("telphone", r.p("telphone"));
            return answer(100, "修改成功", null);
        });
    }

    private JsonObject modifyPwd(StubServer.Req r) {
        return withMerchant(r.p("id"), m -> {
            if (!m.get("password").getAsString().equals(r.p("pwd"))) return answer(0, "原密码错误", null);
            m.addProperty("password", r.p("new_pwd"));
            return answer(100, "修改成功", null);
        });
    }

    /** The merchant whose sign-in number is tel (and whose id is id, when given), with a code texted to tel. */
    private JsonObject findPwd(StubServer.Req r) {
        JsonObject m = byAccount(r.p("tel"));
        if (m == null || !(r.p("id").isEmpty() || r.p("id").equals(m.get("id").getAsString()))) {
            return answer(0, "该手机号未注册", null);
        }
        if (!useCode(r.p("tel"), r.p("code"))) return answer(0, "验证码错误", null);
        m.addProperty("password", r.p("pwd"));
        return answer(100, "密码修改成功", null);
    }

    /** ForgetActivity's reset: the merchant whose sign-in number is phone, with the code texted to phone alone. */
    private JsonObject resetPwd(StubServer.Req r) {
        JsonObject m = byAccount(r.p("phone"));
        if (m == null) return answer(0, "该手机号未注册", null);
        String key = r.p("phone") + "|" + MeRoutes.NO_EVENT;
        if (!r.p("code").equals(s.smsCodes.get(key))) return answer(0, "验证码错误", null);
        s.smsCodes.remove(key);
        m.addProperty("password", r.p("password"));
        return answer(100, "密码修改成功", null);
    }

    // ---- the shop ----

    private JsonObject getSet(JsonObject m) {
        JsonObject data = new JsonObject();
        data.addProperty("is_delivery", m.has("is_delivery") ? m.get("is_delivery").getAsInt() : 2);
        for (String key : new String[] {"abstract", "telphone", "nickname", "send_price", "fee", "delivery_time",
                "photo", "licence", "is_near", "village", "start_time", "end_time", "freight_mode", "is_openrider"}) {
            data.addProperty(key, str(m, key));
        }
        return answer(100, "ok", data);
    }

    private JsonObject set(StubServer.Req r) {
        return withMerchant(r.p("id"), m -> {
            for (String key : SETTABLE) {
                if (r.params.containsKey(key)) m.addProperty(key, r.p(key));
            }
            return answer(100, "设置成功", null);
        });
    }

    private JsonObject statusShop(JsonObject m) {
        int status = m.get("status").getAsInt();
        JsonObject o = answer(100, SHOP_STATUS[status], null);
        o.addProperty("desc", SHOP_STATUS[status]);
        o.addProperty("status", status);
        o.addProperty("start_time", str(m, "start_time"));
        o.addProperty("end_time", str(m, "end_time"));
        return o;
    }

    private JsonObject shopStatus(JsonObject m, int status, String info) {
        m.addProperty("status", status);
        JsonObject o = answer(100, info, null);
        o.addProperty("status", status);
        return o;
    }

    private JsonObject upload(StubServer.Req r) {
        byte[] image = r.files.get("image");
        if (image == null || image.length == 0) return answer(0, "请选择图片", null);
        String path = "/uploads/merchant/" + s.files.size() + ".jpg";
        s.files.put(path, image);
        JsonObject o = answer(100, "上传成功", null);
        o.addProperty("data", path);
        return o;
    }

    private JsonObject apply(StubServer.Req r) {
        return withMerchant(r.p("id"), m -> {
            if (m.get("is_enter").getAsString().equals("1")) return answer(0, "店铺已入驻", null);
            for (String key : new String[] {"agent_id", "buiess_id", "nickname", "shoper_name", "licence", "photo",
                    "lng", "lat", "city_code", "is_near", "village"}) {
                m.addProperty(key, r.p(key));
            }
            m.addProperty("is_enter", "3");
            return answer(100, "提交成功，请等待审核", null);
        });
    }

    // ---- orders and money ----

    private JsonObject findOrderInfo(StubServer.Req r) {
        JsonObject o = orders.get(r.p("oid"));
        if (o == null) return answer(0, "订单不存在", null);
        JsonObject data = o.deepCopy();
        data.remove("bid");
        data.remove("time");
        return answer(100, "ok", data);
    }

    /** Accepted orders go out with the shop's own delivery, or wait for a rider when rider delivery is on. */
    private JsonObject accOrder(StubServer.Req r) {
        return withOrder(r.p("oid"), r.p("bid"), List.of("1"), o -> {
            JsonObject m = byId(o.get("bid").getAsString());
            return "1".equals(str(m, "is_openrider"))
                    ? status(o, "5", "等待骑手接单", "接单成功") : status(o, "4", "送货中", "接单成功");
        });
    }

    private JsonObject cancelRider(StubServer.Req r) {
        return withOrder(r.p("oid"), r.p("bid"), List.of("5", "6", "7"), o -> {
            o.remove("rider_info");
            return status(o, "4", "送货中", "已取消骑手");
        });
    }

    /** The shop's money records, newest first: "page" from 1, "num" a page. */
    private JsonObject revenueInfo(StubServer.Req r) {
        return withMerchant(r.p("bid"), m -> answer(100, "ok",
                page(records.getOrDefault(m.get("id").getAsString(), List.of()), r.p("page"), r.p("num"), 10)));
    }

    private void record(String bid, String actionType, String amount, String desc, String oid, long time) {
        JsonObject rec = new JsonObject();
        rec.addProperty("action_type", actionType);
        rec.addProperty("res_type", "");
        rec.addProperty("amount", amount);
        rec.addProperty("timestemp", String.valueOf(time));
        JsonObject action = new JsonObject();
        action.addProperty("desc", desc);
        action.addProperty("oid", oid);
        rec.add("action_desc", action);
        records.computeIfAbsent(bid, k -> new ArrayList<>()).add(0, rec);
    }

    private JsonObject status(JsonObject order, String status, String desc, String info) {
        JsonObject orderStatus = new JsonObject();
        orderStatus.addProperty("status", status);
        orderStatus.addProperty("status_desc", desc);
        order.add("orderStatus", orderStatus);
        return answer(100, info, null);
    }

    /** The order oid of the shop bid (any shop when bid is null) in one of the statuses from, else why not. */
    private JsonObject withOrder(String oid, String bid, List<String> from, Function<JsonObject, JsonObject> then) {
        JsonObject o = orders.get(oid);
        if (o == null || (bid != null && !o.get("bid").getAsString().equals(bid))) return answer(0, "订单不存在", null);
        if (!from.contains(o.getAsJsonObject("orderStatus").get("status").getAsString())) {
            return answer(0, "订单状态已变更", null);
        }
        return then.apply(o);
    }

    // ---- place search (AMap stand-in) ----

    /** Places within radius metres of location ("lng,lat"), nearest first, of the types' category. */
    private JsonObject placesAround(StubServer.Req r) {
        String[] at = r.p("location").split(",");
        double lng = Double.parseDouble(at[0]);
        double lat = Double.parseDouble(at[1]);
        double radius = r.p("radius").isEmpty() ? 1000 : Double.parseDouble(r.p("radius"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            if (ofTypes(p, r.p("types")) && distance(p, lng, lat) <= radius) found.add(p);
        }
        found.sort((a, b) -> Double.compare(distance(a, lng, lat), distance(b, lng, lat)));
        return placePage(found, r);
    }

    /** Places whose name holds the keywords, in the city when one is given. */
    private JsonObject placesText(StubServer.Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            // Both the keywords and the city are matched as plain substrings of the name and
            // cityname. The AMap service also splits keywords on "|" and accepts a citycode or
            // adcode as the city, which this stub does not do.
            if (p.get("name").getAsString().contains(r.p("keywords")) && ofTypes(p, r.p("types"))
                    && (r.p("city").isEmpty() || p.get("cityname").getAsString().contains(r.p("city")))) {
                found.add(p);
            }
        }
        return placePage(found, r);
    }

    /**
     * Only one category code is handled here: the AMap service also takes several type codes
     * joined by "|", but this stub treats the whole string as a single prefix, so a request like
     * that matches no place.
     */
    private static boolean ofTypes(JsonObject place, String types) {
        return place.get("typecode").getAsString().startsWith(types.replaceAll("0+$", ""));
    }

    private static double distance(JsonObject place, double lng, double lat) {
        String[] at = place.get("location").getAsString().split(",");
        double dLat = Math.toRadians(Double.parseDouble(at[1]) - lat);
        double dLng = Math.toRadians(Double.parseDouble(at[0]) - lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(Double.parseDouble(at[1]))) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static JsonObject placePage(List<JsonObject> found, StubServer.Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("count", String.valueOf(found.size()));
        o.add("pois", page(found, r.p("page"), r.p("offset"), 20));
        return o;
    }

    // ---- helpers ----

    /** Page number (from 1, "" the first) of pages of size (a number, "" for defaultSize). */
    private static JsonArray page(List<JsonObject> list, String number, String size, int defaultSize) {
        int n = size.isEmpty() ? defaultSize : Integer.parseInt(size);
        int from = (Math.max(1, number.isEmpty() ? 1 : Integer.parseInt(number)) - 1) * n;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + n); i++) out.add(list.get(i));
        return out;
    }

    private StubServer.User user(JsonObject m) {
        StubServer.User u = new StubServer.User();
        u.id = -m.get("id").getAsInt();
        u.mobile = m.get("account").getAsString();
        return u;
    }

    private JsonObject byAccount(String account) {
        for (JsonObject m : merchants) {
            if (m.get("account").getAsString().equals(account)) return m;
        }
        return null;
    }

    private JsonObject byId(String id) {
        for (JsonObject m : merchants) {
            if (m.get("id").getAsString().equals(id)) return m;
        }
        return null;
    }

    private JsonObject withMerchant(String id, Function<JsonObject, JsonObject> then) {
        JsonObject m = byId(id);
        return m == null ? answer(0, "商家不存在", null) : then.apply(m);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The merchant routes' envelope: code (100 success), info, data. */
    static JsonObject answer(int code, String info, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("info", info);
        if (data != null) o.add("data", data);
        return o;
    }
}
