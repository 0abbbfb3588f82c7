// Stand-in backend, the personal centre and the account screens.
package baping.server;

import static baping.server.StubServer.fail;
import static baping.server.StubServer.needLogin;
import static baping.server.StubServer.ok;
import static baping.server.StubServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Profile picture, password, phone number, closing the account, collections, points, membership,
 * FAQ, and the older account forms, whose routes answer {code:100, info} (100 = success).
 */
class MeRoutes {
    /** The SMS event the older forms' codes are kept under: they send only "phone". */
    static final String NO_EVENT = "";

    private final StubServer s;
    private final JsonObject seed;
    /** Points records by user, newest first: {type (obtain|consume), score, memo, createtime, after}; the mall's too. */
    final Map<StubServer.User, List<JsonObject>> points = new HashMap<>();
    /** Membership orders: {id, user_id, type, sign, paid}; payment is the payment service's to confirm. */
    final List<JsonObject> vipOrders = new ArrayList<>();
    private int nextUpload = 1, nextOrder = 1;

    MeRoutes(StubServer s, JsonObject seed) {
        this.s = s;
        this.seed = seed;

        s.routes.put("/api/User/uploadImg", this::uploadImg);
        s.routes.put("/api/user.user/profile", this::profile);
        s.routes.put("/api/user.user/changePassword", this::changePassword);
        s.routes.put("/api/user.user/changemobile", this::changeMobile);
        s.routes.put("/api/user.user/cancelAccount", this::cancelAccount);

        // The collections are the content area's: its routes collect and uncollect.
        s.routes.put("/api/user.personal_center/myCollection", r -> s.user(r) == null ? needLogin() : ok(page(s.content.collections, r)));
        s.routes.put("/api/user.personal_center/cancelCollection", r -> {
            for (JsonObject c : s.content.collections) {
                if (c.get("id").getAsString().equals(r.p("collection_id"))) {
                    s.content.collections.remove(c);
                    return ok(null);
                }
            }
            return fail("收藏不存在");
        });

        s.routes.put("/api/user.personal_center/residualIntegral", r -> {
            StubServer.User u = s.user(r);
            if (u == null) return needLogin();
            JsonObject data = new JsonObject();
            data.addProperty("score", u.score);
            return ok(data);
        });
        s.routes.put("/api/user.personal_center/integralDetails", r -> {
            StubServer.User u = s.user(r);
            if (u == null) return needLogin();
            List<JsonObject> ofType = new ArrayList<>();
            for (JsonObject p : points.getOrDefault(u, new ArrayList<>())) {
                if (p.get("type").getAsString().equals(r.p("type"))) ofType.add(p);
            }
            return ok(page(ofType, r));
        });

        s.routes.put("/api/Adv/getAdvBannerList", r -> {
            JsonArray banners = new JsonArray();
            for (JsonElement b : seed.getAsJsonArray("banners")) {
                if (b.getAsJsonObject().get("type").getAsString().equals(r.p("type"))) banners.add(b);
            }
            return legacy(100, "ok", banners);
        });
        s.routes.put("/api/User/openVip", this::openVip);
        s.routes.put("/api/home/getProblem", r -> ok(seed.get("faq")));

        // The older account forms.
        StubServer.Handler send = s.routes.get("/api/sms/send");
        s.routes.put("/api/sms/send", r -> {
            if (!r.params.containsKey("phone") || r.params.containsKey("mobile")) return send.handle(r);
            r.params.put("mobile", r.p("phone"));
            r.params.put("event", NO_EVENT);
            JsonObject o = send.handle(r);
            return o.get("code").getAsInt() == 1 ? legacy(100, "发送成功", null) : legacy(0, o.get("msg").getAsString(), null);
        });
        s.routes.put("/api/Login/smsCheck", r -> codeMatches(r.p("phone"), NO_EVENT, r.p("code"))
                ? legacy(100, "验证成功", null) : legacy(0, "验证码不正确", null));
        s.routes.put("/api/Login/setPassword", r -> setPassword(r.p("phone"), r.p("code"), r.p("new_password")));
    }

    private JsonObject uploadImg(StubServer.Req r) {
        if (s.user(r) == null) return legacy(401, "请登录后操作", null);
        byte[] img = r.files.get("img");
        if (img == null || img.length == 0) return legacy(0, "请选择图片", null);
        String path = "/uploads/" + nextUpload++ + ".jpg";
        s.files.put(path, img);
        return legacy(100, "上传成功", new JsonPrimitive(path));
    }

    /** The name and avatar (an uploaded picture's path) the account shows; nothing reads the gender back. */
    private JsonObject profile(StubServer.Req r) {
        StubServer.User u = s.user(r);
        if (u == null) return needLogin();
        if (r.p("nickname").isEmpty()) return fail("昵称不能为空");
        u.nickname = r.p("nickname");
        u.avatar = r.p("avatar");
        return ok(null);
    }

    private JsonObject changePassword(StubServer.Req r) {
        StubServer.User u = s.user(r);
        if (u == null) return needLogin();
        if (!u.password.equals(r.p("old_password"))) return fail("原密码不正确");
        if (r.p("newpassword").isEmpty()) return fail("新密码不能为空");
        u.password = r.p("newpassword");
        return ok(null);
    }

    /** Moves the account to the new number its SMS code was texted to. */
    private JsonObject changeMobile(StubServer.Req r) {
        StubServer.User u = s.user(r);
        if (u == null) return needLogin();
        String mobile = r.p("mobile");
        if (s.usersByMobile.containsKey(mobile)) return fail("手机号已被注册");
        if (!codeMatches(mobile, "user_change_mobile", r.p("captcha"))) return fail("验证码不正确");
        s.smsCodes.remove(mobile + "|user_change_mobile");
        s.usersByMobile.remove(u.mobile);
        u.mobile = mobile;
        s.usersByMobile.put(mobile, u);
        return ok(new JsonPrimitive("手机号修改成功"));
    }

    /**
     * Deletes the account: it can no longer sign in. Called with the token only (answering no data),
     * or with the account's number and the SMS code texted to it (answering a text).
     */
    private JsonObject cancelAccount(StubServer.Req r) {
        StubServer.User u = s.user(r);
        if (u == null) return needLogin();
        boolean withCode = r.params.containsKey("captcha");
        if (withCode) {
            if (!u.mobile.equals(r.p("mobile")) || !codeMatches(u.mobile, "user_cancel_account", r.p("captcha"))) {
                return fail("验证码不正确");
            }
            s.smsCodes.remove(u.mobile + "|user_cancel_account");
        }
        s.usersByMobile.remove(u.mobile);
        s.usersByToken.remove(u.token);
        points.remove(u);
        return ok(withCode ? new JsonPrimitive("账号已注销") : null);
    }

    /** Changes the user's points by score (spent when negative) and records it. */
    void points(StubServer.User u, int score, String memo) {
        u.score += score;
        JsonObject p = new JsonObject();
        p.addProperty("type", score < 0 ? "consume" : "obtain");
        p.addProperty("score", String.valueOf(score));
        p.addProperty("memo", memo);
        p.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        p.addProperty("after", String.valueOf(u.score));
        points.computeIfAbsent(u, k -> new ArrayList<>()).add(0, p);
    }

    /** An unpaid membership order; its sign is the order string the payment service is handed. */
    private JsonObject openVip(StubServer.Req r) {
        StubServer.User u = s.user(r);
        if (u == null) return legacy(401, "请登录后操作", null);
        if (!r.p("type").equals("1") && !r.p("type").equals("2")) return legacy(0, "请选择会员类型", null);
        JsonObject order = new JsonObject();
        order.addProperty("id", nextOrder++);
        order.addProperty("user_id", u.id);
        order.addProperty("type", r.p("type"));
        order.addProperty("sign", "vip_order_" + order.get("id").getAsInt());
        order.addProperty("paid", false);
        vipOrders.add(order);
        JsonObject data = new JsonObject();
        data.addProperty("sign", order.get("sign").getAsString());
        data.addProperty("data", order.get("sign").getAsString()); // the same order as PayData reads it
        return legacy(100, "ok", data);
    }

    private JsonObject setPassword(String phone, String code, String password) {
        StubServer.User u = s.usersByMobile.get(phone);
        if (u == null) return legacy(0, "手机号未注册", null);
        if (!codeMatches(phone, NO_EVENT, code)) return legacy(0, "验证码不正确", null);
        if (password.isEmpty()) return legacy(0, "密码不能为空", null);
        u.password = password;
        s.smsCodes.remove(phone + "|" + NO_EVENT);
        return legacy(100, "密码设置成功", null);
    }

    /** Whether code is the one last texted to the number for the event. */
    private boolean codeMatches(String mobile, String event, String code) {
        String sent = s.smsCodes.get(mobile + "|" + event);
        return sent != null && sent.equals(code);
    }

    /** The older routes' envelope: {code, info, data}. */
    static JsonObject legacy(int code, String info, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("info", info);
        if (data != null) o.add("data", data);
        return o;
    }
}
