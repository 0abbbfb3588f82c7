// Stand-in backend, doctors, duty rosters, appointments, family members, questionnaires and reports.
package baping.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static baping.server.StubServer.fail;
import static baping.server.StubServer.needLogin;
import static baping.server.StubServer.ok;
import static baping.server.StubServer.page;

class CareRoutes {
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final StubServer s;
    private final JsonObject seed;
    private final ZoneId zone = ZoneId.systemDefault();

    /** One booking; member fields are copied at booking time. */
    private static class Appointment {
        int id, userId;
        String orderid, staffId, memberName, memberIdCard, memberContact, disease, amount, review;
        long start, end, createtime;
        boolean paid, visited;
    }

    /** The tasks a doctor set for one appointment, one day ("1") or week ("2"), and the report sent back. */
    private static class TaskSet {
        int id, appointmentId;
        String type;
        JsonArray report;
    }

    private final Map<Integer, List<JsonObject>> members = new HashMap<>();   // user id -> family members
    private final List<Appointment> appointments = new ArrayList<>();
    private final Map<String, TaskSet> taskSets = new HashMap<>();            // appointment|type|period -> set
    private final Map<Integer, List<JsonObject>> testResults = new HashMap<>(); // user id -> results, newest first
    private int nextId = 1;

    CareRoutes(StubServer s, JsonObject seed) {
        this.s = s;
        this.seed = seed;
        // duty rosters
        s.routes.put("/api/user.hospital/dutyTimeList", r -> ok(dutyDates()));
        s.routes.put("/api/user.hospital/dutyList", r -> ok(onDuty(day(r.p("duty_time")), r.p("hospital_id"), r.p("type"))));
        s.routes.put("/api/user.hospital/onDutyInquiry", this::onDutyInquiry);
        StubServer.Handler detail = s.routes.get("/api/user.hospital/doctorDetails");
        s.routes.put("/api/user.hospital/doctorDetails", r -> staff(r.p("hospital_users_id")) == null ? detail.handle(r)
                : ContentRoutes.doctor(staffRow(staff(r.p("hospital_users_id")))));
        // family members
        s.routes.put("/api/user.personal_center/familyMembers", r -> s.user(r) == null ? needLogin()
                : ok(list(members(s.user(r)))));
        s.routes.put("/api/user.personal_center/addFamilyMember", r -> s.user(r) == null ? needLogin() : addMember(s.user(r), r));
        s.routes.put("/api/user.personal_center/delFamilyMember", r -> s.user(r) == null ? needLogin()
                : members(s.user(r)).removeIf(m -> m.get("id").getAsString().equals(r.p("family_members_id")))
                ? ok(null) : fail("成员不存在"));
        // appointments
        s.routes.put("/api/user.make_an_appointment/submitAnAppointment", r -> s.user(r) == null ? needLogin() : book(s.user(r), r));
        s.routes.put("/api/user.make_an_appointment/myAppointment", r -> s.user(r) == null ? needLogin() : myAppointments(s.user(r)));
        s.routes.put("/api/user.make_an_appointment/appointmentDetails", r -> s.user(r) == null ? needLogin() : details(s.user(r), r));
        s.routes.put("/api/user.make_an_appointment/evaluate", r -> s.user(r) == null ? needLogin() : review(s.user(r), r));
        // The doctor's side (not this app): the visit took place, so the patient may review it.
        s.routes.put("/api/doctor.make_an_appointment/finish", this::visited);
        // tasks the doctor set, and the reports
        s.routes.put("/api/user.make_an_appointment/taskStatus", r -> s.user(r) == null ? needLogin() : taskStatus(s.user(r), r));
        s.routes.put("/api/user.make_an_appointment/taskDetails", r -> s.user(r) == null ? needLogin() : taskDetails(s.user(r), r));
        s.routes.put("/api/user.make_an_appointment/submitTasks", r -> s.user(r) == null ? needLogin() : submitTasks(s.user(r), r));
        s.routes.put("/api/user.personal_center/taskMessage", r -> s.user(r) == null ? needLogin() : ok(page(taskMessages(s.user(r)), r)));
        // questionnaires
        s.routes.put("/api/user.test_result/androidSubmitTest", r -> s.user(r) == null ? needLogin() : submitTest(s.user(r), r));
        s.routes.put("/api/user.test_result/getTestResult", r -> s.user(r) == null ? needLogin()
                : ok(page(testResults.computeIfAbsent(s.user(r).id, k -> new ArrayList<>()), r)));
    }

    // ---- duty rosters ----

    /** The next seven days from today: {time (midnight, s), week, date}. */
    private JsonArray dutyDates() {
        JsonArray out = new JsonArray();
        LocalDate today = LocalDate.now(zone);
        for (int i = 0; i < 7; i++) {
            LocalDate d = today.plusDays(i);
            JsonObject o = new JsonObject();
            o.addProperty("time", d.atStartOfDay(zone).toEpochSecond());
            o.addProperty("week", WEEK[d.getDayOfWeek().getValue() - 1]);
            o.addProperty("date", d.format(DateTimeFormatter.ofPattern("MM-dd")));
            out.add(o);
        }
        return out;
    }

    /** Staff on duty that day, of a hospital and type when given; without a type, those who can be booked. */
    private JsonArray onDuty(LocalDate day, String hospitalId, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("staff")) {
            JsonObject st = e.getAsJsonObject();
            if (!hospitalId.isEmpty() && !hospitalId.equals(str(st, "hospital_id"))) continue;
            if (type.isEmpty() ? str(st, "type").equals("3") : !type.equals(str(st, "type"))) continue;
            if (day != null && !onDuty(st, day)) continue;
            out.add(staffRow(st));
        }
        return out;
    }

    private JsonObject onDutyInquiry(StubServer.Req r) {
        String hospitalId = r.p("hospital_id");
        JsonArray hospitals = new JsonArray();
        for (JsonElement h : seed.getAsJsonArray("hospitals")) {
            if (hospitalId.isEmpty() || hospitalId.equals(str(h.getAsJsonObject(), "id"))) hospitals.add(h);
        }
        JsonArray staff = new JsonArray();
        if (!hospitalId.isEmpty()) {
            for (JsonElement e : onDuty(LocalDate.now(zone), hospitalId, "")) staff.add(e);
            for (JsonElement e : onDuty(LocalDate.now(zone), hospitalId, "3")) staff.add(e);
        }
        JsonObject data = new JsonObject();
        data.add("hospital_information", hospitals);
        data.add("hospital_users_list", staff);
        return ok(data);
    }

    private boolean onDuty(JsonObject staff, LocalDate day) {
        for (JsonElement d : staff.getAsJsonArray("duty_weekdays")) {
            if (d.getAsInt() == day.getDayOfWeek().getValue()) return true;
        }
        return false;
    }

    /** A doctor as every list and the detail show them: the one record, its counts kept up by bookings and consultations. */
    JsonObject staffRow(JsonObject st) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"id", "nickname", "position", "department", "be_good_at", "brief_introduction", "avatar",
                "inquiry_fee", "reservation_quantity", "lnterrogation_volume"}) {
            o.addProperty(k, str(st, k));
        }
        o.addProperty("hospital_name", str(hospital(str(st, "hospital_id")), "name"));
        o.addProperty("logintime_text", str(st, "position"));
        return o;
    }

    /** The seeded staff; those with an "inquiry" kind (expert or free_admission) take online consultations too. */
    JsonArray staff() {
        return seed.getAsJsonArray("staff");
    }

    JsonObject staff(String id) {
        for (JsonElement e : seed.getAsJsonArray("staff")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject hospital(String id) {
        for (JsonElement e : seed.getAsJsonArray("hospitals")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    // ---- family members ----

    private List<JsonObject> members(StubServer.User u) {
        return members.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    private JsonObject member(StubServer.User u, String id) {
        for (JsonObject m : members(u)) {
            if (m.get("id").getAsString().equals(id)) return m;
        }
        return null;
    }

    private JsonObject addMember(StubServer.User u, StubServer.Req r) {
        JsonObject m = new JsonObject();
        for (String k : new String[] {"name", "age", "id_card", "guardian", "contact_information"}) {
            if (r.p(k).isEmpty()) return fail("请填写完整信息");
            m.addProperty(k, r.p(k));
        }
        m.addProperty("gender", r.p("gender").equals("0") ? "女" : "男");
        m.addProperty("id", String.valueOf(nextId++));
        members(u).add(m);
        JsonObject o = ok(null);
        o.addProperty("msg", "添加成功");
        return o;
    }

    // ---- appointments ----

    private JsonObject book(StubServer.User u, StubServer.Req r) {
        JsonObject st = staff(r.p("hospital_users_id"));
        if (st == null || str(st, "type").equals("3")) return fail("该医生不接受预约");
        JsonObject m = member(u, r.p("family_members_id"));
        if (m == null) return fail("请选择家庭成员");
        long start, end;
        try {
            start = Long.parseLong(r.p("appointment_start_time"));
            end = Long.parseLong(r.p("appointment_end_time"));
        } catch (NumberFormatException e) {
            return fail("请选择时间段");
        }
        if (end <= start) return fail("结束时间须晚于开始时间");
        if (!onDuty(st, day(String.valueOf(start)))) return fail("该医生当日不值班");
        double fee = Double.parseDouble(str(st, "inquiry_fee").isEmpty() ? "0" : str(st, "inquiry_fee"));
        if (fee > 0 && !r.p("paytype").equals("alipay")) return fail("暂不支持该支付方式");

        Appointment a = new Appointment();
        a.id = s.nextVisitId++;
        a.userId = u.id;
        a.orderid = LocalDateTime.now(zone).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + a.id;
        a.staffId = str(st, "id");
        a.memberName = str(m, "name");
        a.memberIdCard = str(m, "id_card");
        a.memberContact = str(m, "contact_information");
        a.disease = r.p("disease_information");
        a.amount = str(st, "inquiry_fee");
        a.start = start;
        a.end = end;
        a.createtime = Instant.now().getEpochSecond();
        appointments.add(a);
        if (fee > 0) {
            // an Alipay order string; the booking counts once the payment is made
            return ok(new JsonPrimitive("app_id=stub&method=alipay.trade.app.pay&out_trade_no="
                    + a.orderid + "&total_amount=" + a.amount + "&subject=预约挂号"));
        }
        a.paid = true;
        st.addProperty("reservation_quantity", String.valueOf(Integer.parseInt(str(st, "reservation_quantity")) + 1));
        message(u, "reservation_information");
        return ok(new JsonPrimitive("预约成功"));
    }

    private JsonObject myAppointments(StubServer.User u) {
        JsonArray out = new JsonArray();
        for (int i = appointments.size() - 1; i >= 0; i--) {
            Appointment a = appointments.get(i);
            if (a.userId != u.id || !a.paid) continue;
            JsonObject st = staff(a.staffId);
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(a.id));
            o.addProperty("appointment_expert", str(st, "nickname"));
            o.addProperty("hospital_name", str(hospital(str(st, "hospital_id")), "name"));
            o.addProperty("booking_office", str(st, "department"));
            o.addProperty("appointment_start_time", String.valueOf(a.start));
            o.addProperty("appointment_end_time", String.valueOf(a.end));
            out.add(o);
        }
        return ok(out);
    }

    private Appointment appointment(StubServer.User u, String id) {
        for (Appointment a : appointments) {
            if (a.userId == u.id && a.paid && String.valueOf(a.id).equals(id)) return a;
        }
        return null;
    }

    private JsonObject details(StubServer.User u, StubServer.Req r) {
        Appointment a = appointment(u, r.p("mid"));
        if (a == null) return fail("预约不存在");
        JsonObject st = staff(a.staffId);
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(a.id));
        o.addProperty("orderid", a.orderid);
        o.addProperty("hospital_name", str(hospital(str(st, "hospital_id")), "name"));
        o.addProperty("booking_office", str(st, "department"));
        o.addProperty("appointment_expert", str(st, "nickname"));
        o.addProperty("amount", a.amount);
        o.addProperty("name", a.memberName);
        o.addProperty("id_card", a.memberIdCard);
        o.addProperty("contact_information", a.memberContact);
        o.addProperty("createtime", String.valueOf(a.createtime));
        o.addProperty("appointment_start_time", String.valueOf(a.start));
        o.addProperty("appointment_end_time", String.valueOf(a.end));
        o.addProperty("status", a.review != null ? "complete" : a.visited ? "evaluate" : "paid");
        return ok(o);
    }

    private JsonObject review(StubServer.User u, StubServer.Req r) {
        Appointment a = appointment(u, r.p("mid"));
        if (a == null) return fail("预约不存在");
        if (!a.visited || a.review != null) return fail("该预约暂不能评价");
        if (r.p("content").isEmpty()) return fail("请填写内容");
        a.review = r.p("content");
        JsonObject o = ok(null);
        o.addProperty("msg", "评价成功");
        return o;
    }

    private JsonObject visited(StubServer.Req r) {
        for (Appointment a : appointments) {
            if (a.paid && a.orderid.equals(r.p("orderid"))) {
                a.visited = true;
                return ok(null);
            }
        }
        return fail("预约不存在");
    }

    // ---- tasks and reports ----

    /** The signed-in user's appointments on the day of "time" and in its week (Monday to Sunday). */
    private JsonObject taskStatus(StubServer.User u, StubServer.Req r) {
        LocalDate day = day(r.p("time"));
        if (day == null) return fail("请选择日期");
        LocalDate monday = day.with(DayOfWeek.MONDAY);
        JsonArray inDay = new JsonArray();
        JsonArray inWeek = new JsonArray();
        for (Appointment a : appointments) {
            if (a.userId != u.id || !a.paid) continue;
            LocalDate d = day(String.valueOf(a.start));
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(a.id));
            o.addProperty("orderid", a.orderid);
            o.addProperty("patient_name", a.memberName);
            o.addProperty("appointment_start_time", String.valueOf(a.start));
            if (d.equals(day)) inDay.add(o);
            if (!d.isBefore(monday) && d.isBefore(monday.plusDays(7))) inWeek.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("info_day", inDay);
        data.add("info_week", inWeek);
        return ok(data);
    }

    /** A day ("1") and a week ("2") task message for each of the user's booked appointments, newest first. */
    private List<JsonObject> taskMessages(StubServer.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = appointments.size() - 1; i >= 0; i--) {
            Appointment a = appointments.get(i);
            if (a.userId != u.id || !a.paid) continue;
            for (String type : new String[] {"1", "2"}) {
                JsonObject o = new JsonObject();
                o.addProperty("type", type);
                o.addProperty("make_an_appointment_id", String.valueOf(a.id));
                o.addProperty("time", String.valueOf(a.start));
                o.addProperty("createtime", String.valueOf(a.createtime));
                out.add(o);
            }
        }
        return out;
    }

    /** The tasks set for the appointment's day ("1") or week (else) that "time" falls in. */
    private JsonObject taskDetails(StubServer.User u, StubServer.Req r) {
        Appointment a = appointment(u, r.p("make_an_appointment_id"));
        LocalDate day = day(r.p("time"));
        if (a == null || day == null) return fail("预约不存在");
        String type = r.p("type").equals("1") ? "1" : "2";
        LocalDate period = type.equals("1") ? day : day.with(DayOfWeek.MONDAY);
        TaskSet set = taskSets.computeIfAbsent(a.id + "|" + type + "|" + period, k -> {
            TaskSet t = new TaskSet();
            t.id = nextId++;
            t.appointmentId = a.id;
            t.type = type;
            return t;
        });
        JsonObject tasks = seed.getAsJsonObject("tasks");
        JsonObject data = new JsonObject();
        data.addProperty("id", String.valueOf(set.id));
        data.addProperty("serial_number", a.orderid);
        data.addProperty("doctor_advice", str(tasks, "doctor_advice"));
        data.addProperty("remarks", str(tasks, "remarks"));
        data.add("task", set.report != null ? set.report : tasks.getAsJsonArray(type).deepCopy());
        return ok(data);
    }

    private JsonObject submitTasks(StubServer.User u, StubServer.Req r) {
        TaskSet set = null;
        for (TaskSet t : taskSets.values()) {
            if (String.valueOf(t.id).equals(r.p("doctors_set_tasks_id"))) set = t;
        }
        if (set == null || appointment(u, String.valueOf(set.appointmentId)) == null) return fail("任务不存在");
        JsonArray sent;
        try {
            sent = JsonParser.parseString(r.p("task")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("任务内容有误");
        }
        JsonArray report = new JsonArray();
        for (JsonElement e : seed.getAsJsonObject("tasks").getAsJsonArray(set.type)) {
            JsonObject task = e.getAsJsonObject().deepCopy();
            for (JsonElement s : sent) {
                if (str(s.getAsJsonObject(), "id").equals(str(task, "id"))) task.addProperty("content", str(s.getAsJsonObject(), "content"));
            }
            if (str(task, "content").isEmpty()) return fail("请填写" + str(task, "name"));
            report.add(task);
        }
        set.report = report;
        return ok(null);
    }

    // ---- questionnaires ----

    /** Scores the answers (option 1 = 0 points .. option 4 = 3 points) and stores the result its band gives. */
    private JsonObject submitTest(StubServer.User u, StubServer.Req r) {
        JsonArray bands = seed.getAsJsonObject("tests").getAsJsonArray(r.p("type"));
        if (bands == null) return fail("测试类型有误");
        int score = 0;
        for (String answer : r.p("submission_contents").split(",")) {
            if (!answer.matches("[1-4]")) return fail("请完成全部题目");
            score += Integer.parseInt(answer) - 1;
        }
        JsonObject band = null;
        for (JsonElement b : bands) {
            band = b.getAsJsonObject();
            if (score <= band.get("max").getAsInt()) break;
        }
        JsonObject result = new JsonObject();
        String id = String.valueOf(nextId++);
        result.addProperty("id", id);
        result.addProperty("type", r.p("type"));
        result.addProperty("createtime", String.valueOf(Instant.now().getEpochSecond()));
        result.addProperty("test_result", str(band, "result") + "（得分" + score + "）");
        result.addProperty("doctor_s_advice", str(band, "advice"));
        testResults.computeIfAbsent(u.id, k -> new ArrayList<>()).add(0, result);
        message(u, "test_result");
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return ok(data);
    }

    // ---- helpers ----

    /** A system message for the user, newest first, as MessageBean reads it. */
    private void message(StubServer.User u, String type) {
        JsonObject m = new JsonObject();
        m.addProperty("createtime", String.valueOf(Instant.now().getEpochSecond()));
        m.addProperty("type", type);
        u.messages.add(0, m);
    }

    /** The local day of a time in seconds, or null. */
    private LocalDate day(String seconds) {
        try {
            return Instant.ofEpochSecond(Long.parseLong(seconds)).atZone(zone).toLocalDate();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
