// Stand-in backend, online consultation, messages and chat.
package baping.server;

import static baping.server.StubServer.fail;
import static baping.server.StubServer.needLogin;
import static baping.server.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ChatRoutes {
    /** Consultations, newest first. */
    private final List<Inquiry> inquiries = new ArrayList<>();
    private final JsonObject seed;
    private final StubServer s;

    static class Inquiry {
        int id, userId;
        JsonObject doctor;
        String patient, age, description, payamount, createtime, review;
        String status;   // unpaid, paid, evaluate, complete, cancel
    }

    ChatRoutes(StubServer s, JsonObject seed) {
        this.seed = seed;
        this.s = s;
        // New users start with the seeded system messages.
        StubServer.Handler register = s.routes.get("/api/user.user/register");
        s.routes.put("/api/user.user/register", r -> {
            JsonObject answer = register.handle(r);
            if (answer.get("code").getAsInt() == 1) welcome(s.usersByMobile.get(r.p("username")));
            return answer;
        });

        s.routes.put("/api/user.hospital/onlineInquiry", this::onlineInquiry);
        s.routes.put("/api/user.interrogation/submitInquiry", r -> {
            StubServer.User u = s.user(r);
            return u == null ? needLogin() : submitInquiry(u, r);
        });
        s.routes.put("/api/user.interrogation/myInquisition", r -> {
            StubServer.User u = s.user(r);
            return u == null ? needLogin() : myInquisition(u);
        });
        s.routes.put("/api/user.interrogation/interroList", r -> {
            StubServer.User u = s.user(r);
            return u == null ? needLogin() : interroList(u);
        });
        // The doctor's side, which the app has not: the doctor ends their open consultations, which then await the review.
        s.routes.put("/stub/doctor/endInquiry", r -> {
            if (doctor(r.p("hospital_users_id")) == null) return fail("医生不存在");
            for (Inquiry q : inquiries) {
                if (q.status.equals("paid") && q.doctor.get("id").getAsString().equals(r.p("hospital_users_id"))) {
                    q.status = "evaluate";
                }
            }
            return ok(null);
        });
        // The one review route (PingjiaActivity) takes a finished consultation's id too.
        StubServer.Handler evaluate = s.routes.get("/api/user.make_an_appointment/evaluate");
        s.routes.put("/api/user.make_an_appointment/evaluate", r -> {
            Inquiry q = inquiries.stream().filter(i -> s.user(r) != null && i.userId == s.user(r).id
                    && String.valueOf(i.id).equals(r.p("mid"))).findFirst().orElse(null);
            if (q == null) return evaluate.handle(r);
            if (!q.status.equals("evaluate")) return fail("该问诊暂不能评价");
            if (r.p("content").isEmpty()) return fail("请填写内容");
            q.review = r.p("content");
            q.status = "complete";
            JsonObject o = ok(null);
            o.addProperty("msg", "评价成功");
            return o;
        });
    }

    private void welcome(StubServer.User u) {
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        // the seed lists them newest first, as the routes answer
        for (JsonElement m : seed.getAsJsonArray("systemMessages")) u.messages.add(stamped(m, now));
    }

    private static JsonObject stamped(JsonElement m, String createtime) {
        JsonObject o = m.getAsJsonObject().deepCopy();
        o.addProperty("createtime", createtime);
        return o;
    }

    /**
     * Doctors of one kind (the staff's "inquiry": expert or free_admission; a fee of 0 needs no payment) whose name,
     * title or speciality holds the keyword; the whole body is the bean.
     */
    private JsonObject onlineInquiry(StubServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.care.staff()) {
            JsonObject d = e.getAsJsonObject();
            if (!d.has("inquiry") || !d.get("inquiry").getAsString().equals(r.p("type"))) continue;
            String text = d.get("nickname").getAsString() + d.get("position").getAsString()
                    + d.get("be_good_at").getAsString();
            if (text.contains(r.p("keyword"))) out.add(s.care.staffRow(d));
        }
        return ok(out);
    }

    /**
     * A free doctor's consultation starts at once and answers "问诊成功"; an expert's waits for its
     * payment and answers the Alipay order string. Data is itself {code,msg,data}, as the screens read it.
     */
    private JsonObject submitInquiry(StubServer.User u, StubServer.Req r) {
        JsonObject doctor = doctor(r.p("hospital_users_id"));
        if (doctor == null) return fail("医生不存在");
        Inquiry q = new Inquiry();
        q.id = s.nextVisitId++;
        q.userId = u.id;
        q.doctor = doctor;
        q.patient = r.p("the_patient");
        q.age = r.p("age");
        q.description = r.p("problem_description");
        q.payamount = doctor.get("inquiry_fee").getAsString();
        q.createtime = String.valueOf(System.currentTimeMillis() / 1000);
        boolean free = Double.parseDouble(q.payamount) == 0;
        q.status = free ? "paid" : "unpaid";
        inquiries.add(0, q);
        if (free) {
            doctor.addProperty("lnterrogation_volume", String.valueOf(doctor.get("lnterrogation_volume").getAsInt() + 1));
            return ok(ok(new JsonPrimitive("问诊成功")));
        }
        String order = "out_trade_no=WZ" + q.id + "&total_amount=" + q.payamount + "&subject=在线问诊";
        return ok(ok(new JsonPrimitive(order)));
    }

    /** The user's consultations (unpaid ones are orders, not consultations yet); the whole body is the bean. */
    private JsonObject myInquisition(StubServer.User u) {
        JsonArray out = new JsonArray();
        for (Inquiry q : inquiries) {
            if (q.userId != u.id || q.status.equals("unpaid")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(q.id));
            o.addProperty("status", q.status);
            o.addProperty("payamount", q.payamount);
            o.addProperty("createtime", q.createtime);
            o.addProperty("problem_description", q.description);
            o.addProperty("name", q.doctor.get("nickname").getAsString());
            o.addProperty("avatar", q.doctor.get("avatar").getAsString());
            out.add(o);
        }
        return ok(out);
    }

    /** One row a doctor the user consults, for the chat list. */
    private JsonObject interroList(StubServer.User u) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (Inquiry q : inquiries) {
            if (q.userId != u.id || q.status.equals("unpaid") || q.status.equals("cancel")) continue;
            String id = q.doctor.get("id").getAsString();
            if (rows.containsKey(id)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("hospital_users_id", id);
            o.addProperty("name", q.doctor.get("nickname").getAsString());
            o.addProperty("avatar", q.doctor.get("avatar").getAsString());
            rows.put(id, o);
        }
        JsonArray out = new JsonArray();
        rows.values().forEach(out::add);
        return ok(out);
    }

    private JsonObject doctor(String id) {
        JsonObject d = s.care.staff(id);
        return d == null || !d.has("inquiry") ? null : d;
    }
}
