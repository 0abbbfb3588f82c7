/*
 * Drives the app's care screens on a Robolectric device through Phone, and asserts on visible
 * texts, toasts and the current activity. The screens covered are booking, the duty rosters,
 * family members, the tell-the-doctor reports and the questionnaires. Phone.texts() returns each
 * visible text either bare or as "[viewIdName] text", and the assertions match those strings
 * exactly. Every test starts with signUp on a mobile number of its own, so each runs against a
 * fresh account. book chains fillIn and addMember to create an appointment for today.
 * doctorFinishes posts straight to the server to act as the doctor's side.
 */
package com.taltetra.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;



import baping.device.Phone;

import com.taltetra.www.baping.CeshiJieguoActivity;
import com.taltetra.www.baping.GaosuYishengActivity;
import com.taltetra.www.baping.JiatingChengyuanActivity;
import com.taltetra.www.baping.YuyueDetailActivity;
import com.taltetra.www.baping.YuyueXinxiActivity;
import com.taltetra.www.baping.ZaixianYuyueActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Doctors on duty, appointments, family members, the doctor's tasks, questionnaires and reports, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class CareTest {
    /** A child born on 1 January 2010 (the screen checks the age against the ID number). */
    static final String ID_CARD = "000000201001010011";
    /**
     * Whole years from the birth date to today, since Period.getYears truncates. For example, the
     * day before a 16th birthday yields 15. The member form must accept this against ID_CARD, and
     * the age check types AGE + 2 to force a mismatch.
     */
    static final String AGE = String.valueOf(Period.between(LocalDate.of(2010, 1, 1), LocalDate.now()).getYears());

    /**
     * JUnit runs this once before any test in the class, so the server setup in AccountTest is in
     * place before the first signUp.
     */
    @BeforeClass
    public static void server() {
        AccountTest.server();
    }

    /**
     * The first screen opens on today's roster. The next part books on a different day to show
     * that the chosen day, not today, reaches the booking form.
     */
    @Test
    public void onlineBookingListsTheDoctorsOnDutyAndBooksOnTheChosenDay() {
        Phone phone = signUp("13900000001");
        phone.tap("在线预约");
        List<String> texts = phone.texts();
        // DAY renders the date as year年month月day日 with zero-padded month and day, the same shape
        // the roster header uses.
        assertTrue(texts.contains("[image_sure_tv] " + LocalDate.now().format(DAY)));
        assertTrue(texts.contains("[title1] 示例专家甲"));
        assertTrue(texts.contains("[title1] 示例专家乙"));
        assertTrue(texts.contains("[title1] 示例医生丙"));
        // Nurses are listed on the duty nurse page but never among the bookable doctors here.
        assertFalse(texts.contains("[title1] 示例护士丁"));
        phone.tap("itemXiangqing");
        assertTrue(phone.texts().contains("[name] 示例专家甲"));
        phone.back();

        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // Day tabs are labelled month-day. plusDays rolls over month and year ends, so tomorrow's
        // label is right even on the last day of a month.
        phone.tap(tomorrow.format(DateTimeFormatter.ofPattern("MM-dd")));
        phone.tap("预约");
        // Booking from the chosen day lands on the booking form, with its rq field set to that
        // day.
        assertEquals(YuyueXinxiActivity.class, phone.current().getClass());
        assertTrue(phone.texts().contains("[rq] " + tomorrow.format(DAY)));
        assertTrue(phone.texts().contains("[name] 示例专家甲"));
    }

    @Test
    public void aDoctorShowsOneFeeAndOneSetOfCountsInTheListsTheDetailAndTheBooking() {
        Phone phone = signUp("13900000013");
        phone.tap("在线预约");
        assertTrue(phone.texts().contains("[yuyueNum] 预约量:8"));
        assertTrue(phone.texts().contains("[wenzhenNum] 问诊量:21"));
        // The index picks the second matching view, which is 示例专家乙's row, as the name check below
        // confirms.
        phone.tap("itemXiangqing", 1);
        List<String> texts = phone.texts();
        assertTrue(texts.contains("[name] 示例专家乙"));
        assertTrue(texts.contains("[price] ￥50.00"));
        assertTrue(texts.contains("[yuy] 预约量:8"));
        assertTrue(texts.contains("[wenz] 问诊量:21"));
        phone.back();
        phone.tap("预约", 1);
        assertTrue(phone.texts().contains("[fy] ￥50.00"));
        // The first back leaves the booking form and the second leaves the roster, returning home
        // before going to 在线问诊.
        phone.back();
        phone.back();
        phone.tap("zxwz");
        phone.tap("专家问诊");
        assertTrue(phone.texts().contains("[price] ￥50.00"));
        // The second row's picture opens that expert's detail, where the consultation count must
        // still be 21.
        phone.tap("img", 1);
        assertTrue(phone.texts().contains("[wenz] 问诊量:21"));
    }

    @Test
    public void dutyInquiryShowsOnePagePerInstitution() {
        Phone phone = signUp("13900000002");
        phone.tap("值班查询");
        List<String> texts = phone.texts();
        assertTrue(texts.contains("示例机构一"));
        assertTrue(texts.contains("示例机构二"));
        assertTrue(texts.contains("示例分院"));
        assertTrue(texts.contains("[name] 示例专家甲"));
        assertTrue(texts.contains("[name] 示例医生戊"));
        phone.tap("示例医生戊");
        assertTrue(phone.texts().contains("[name] 示例医生戊"));
    }

    @Test
    public void scrolledRostersShowEachDoctorsPosition() {
        // 示例分院医生一 has no position; the rows below it reuse its row as the list scrolls
        Phone phone = signUp("13900024401");
        phone.tap("在线预约");
        positionsShownToTheEnd(phone);
        phone.back();
        phone.tap("值班查询");
        phone.tap("示例分院");
        // Index 2 taps the third 值班医生 on screen, since the institution pages sit side by side and
        // each has this tab.
        phone.tap("值班医生", 2); // the pages are side by side: the third one's
        positionsShownToTheEnd(phone);
    }

    /** Scrolls the roster to its last doctor and back; after each swipe, each shown doctor but 示例分院医生一 shows a position. */
    static void positionsShownToTheEnd(Phone phone) {
        int swipes = 0;
        // The end condition is tested before swiping, so a roster whose last doctor is already
        // visible is neither swiped nor checked.
        for (; swipes < 10 && !phone.texts().contains("[title1] 示例分院医生十一"); swipes++) {
            phone.swipe("main_view2", false);
            positionsShown(phone);
        }
        for (int i = 0; i < swipes; i++) {
            phone.swipe("main_view2", true);
            positionsShown(phone);
        }
    }

    /**
     * Every shown doctor row except 示例分院医生一 must carry one title3 position text. With five doctors
     * shown, one of them 示例分院医生一, exactly four title3 texts are expected. A recycled row that
     * keeps 医生一's empty position, or passes a stale one on, changes the count. The screen dump is
     * the failure message.
     */
    static void positionsShown(Phone phone) {
        List<String> texts = phone.texts();
        long doctors = texts.stream().filter(t -> t.startsWith("[title1] ") && !t.equals("[title1] 示例分院医生一")).count();
        assertEquals(phone.screen(), doctors, texts.stream().filter(t -> t.startsWith("[title3] ")).count());
    }

    @Test
    public void dutyListsShowTheInstitutionsExpertsDoctorsAndNursesByDay() {
        Phone phone = signUp("13900000003");
        phone.tap("值班查询");
        phone.tap("值班专家");
        List<String> texts = phone.texts();
        assertTrue(texts.contains("[head_title] 值班专家"));
        assertTrue(texts.contains("[title1] 示例专家甲"));
        assertTrue(texts.contains("[title1] 示例专家乙"));
        assertFalse(texts.contains("[title1] 示例医生丙"));
        phone.back();

        // 示例护士己 is on duty on Mondays, Wednesdays and Fridays only; nurses are not booked
        phone.tap("值班护士");
        // Both dates walk forward from today, one until a duty day and one until a day off. Each
        // loop ends within three days, the longest gap being Friday to Monday. For example, on a
        // Saturday, on becomes the Monday two days later and off stays that Saturday.
        LocalDate on = LocalDate.now(), off = LocalDate.now();
        while (!isOn(on)) on = on.plusDays(1);
        while (isOn(off)) off = off.plusDays(1);
        phone.tap(on.format(DateTimeFormatter.ofPattern("MM-dd")));
        texts = phone.texts();
        assertTrue(texts.contains("[image_sure_tv] " + on.format(DAY)));
        assertTrue(texts.contains("[title1] 示例护士丁"));
        assertTrue(texts.contains("[title1] 示例护士己"));
        // Nurse rows have no 预约 button, so no booking can start from this list.
        assertFalse(texts.contains("[left] 预约"));
        phone.tap("itemXiangqing");
        assertTrue(phone.texts().contains("[name] 示例护士丁"));
        phone.back();
        phone.tap(off.format(DateTimeFormatter.ofPattern("MM-dd")));
        assertFalse(phone.texts().contains("[title1] 示例护士己"));
        phone.back();

        // The first row on the doctor page is 示例医生丙, and its 预约 opens the form for that doctor.
        phone.tap("值班医生");
        phone.tap("预约");
        assertEquals(YuyueXinxiActivity.class, phone.current().getClass());
        assertTrue(phone.texts().contains("[name] 示例医生丙"));
    }

    @Test
    public void bookAFreeAppointmentForAFamilyMember() {
        Phone phone = signUp("13900000004");
        phone.tap("在线预约");
        phone.tap("预约");
        fillIn(phone, "示例成员甲");
        assertTrue(phone.texts().contains("[cy] 示例成员甲"));
        // The time slot offered by the form is taken as is, covering the whole working day.
        assertTrue(phone.texts().contains("[sj] 09:00-18:00"));
        phone.tap("提交预约");
        assertTrue(phone.texts().contains("预约成功"));
        // The success toast stays for a moment before the form closes back to the roster, hence
        // the wait.
        phone.waitFor(Duration.ofSeconds(2));
        assertEquals(ZaixianYuyueActivity.class, phone.current().getClass());

        phone.back();
        phone.tap("消息");
        phone.tap("系统消息");
        assertTrue(phone.texts().contains("预约提醒"));
        // LocalDate.toString gives yyyy-MM-dd, which must begin the reminder's time text.
        assertTrue(phone.texts().stream().anyMatch(t -> t.startsWith("[time] " + LocalDate.now())));
    }

    @Test
    public void theBookingFormChecksItsFieldsAndAnUnpaidOrderIsNotBooked() {
        Phone phone = signUp("13900000005");
        phone.tap("在线预约");
        // The second row is the paid expert, so the fee shows as ￥50.00 and payment becomes
        // required.
        phone.tap("预约", 1);
        assertTrue(phone.texts().contains("[fy] ￥50.00"));
        phone.tap("提交预约");
        assertEquals("请选择家庭成员!", phone.toast());
        phone.tap("rl_cy");
        phone.tap("添加家庭成员");
        addMember(phone, "示例成员乙");
        phone.tap("示例成员乙");
        phone.tap("提交预约");
        assertEquals("请选择时间段!", phone.toast());
        phone.tap("rl_sj");
        phone.tap("确定");
        phone.tap("提交预约");
        assertEquals("请填写疾病信息!", phone.toast());
        phone.type("jbxx", "示例病情");
        phone.tap("提交预约");
        assertEquals("请选择支付方式!", phone.toast());
        phone.tap("rl_zf");
        phone.tap("微信");
        phone.tap("提交预约");
        // Confirming with the other payment method is refused with a toast, and the form stays.
        assertEquals("暂时不能使用微信支付", phone.toast());

        // Alipay's stand-in answers unpaid: the form stays and nothing is booked
        phone.tap("rl_zf");
        phone.tap("支付宝");
        phone.tap("提交预约");
        // The Alipay answer arrives after the app's own threads run, so the toast is polled for
        // before it is asserted.
        until(phone, () -> "已取消支付!".equals(phone.toast()));
        assertEquals("已取消支付!", phone.toast());
        assertEquals(YuyueXinxiActivity.class, phone.current().getClass());
        phone.back();
        phone.back();
        phone.tap("个人中心");
        phone.tap("我的预约");
        // An unpaid order must not appear among the user's appointments.
        assertTrue(phone.texts().contains("暂无数据"));
    }

    @Test
    public void familyMembersAreCheckedAddedAndDeleted() {
        Phone phone = signUp("13900000006");
        phone.tap("在线预约");
        phone.tap("预约");
        phone.tap("rl_cy");
        phone.tap("添加家庭成员");
        phone.tap("保存");
        assertEquals("请填写完整信息!", phone.toast());
        phone.type("name", "示例成员丙");
        phone.type("sex", "未知");
        phone.type("age", AGE);
        phone.type("idcard", "11010120100101");
        phone.type("guanxi", "母女");
        phone.type("link", "13900000099");
        phone.tap("保存");
        assertEquals("性别填写错误！", phone.toast());
        phone.type("sex", "女");
        phone.tap("保存");
        assertEquals("身份证号码格式错误！", phone.toast());
        phone.type("idcard", ID_CARD);
        phone.type("age", String.valueOf(Integer.parseInt(AGE) + 2));
        phone.tap("保存");
        assertEquals("年龄填写错误", phone.toast());
        phone.type("age", AGE);
        phone.tap("保存");
        assertEquals("保存成功", phone.toast());
        List<String> texts = phone.texts();
        assertTrue(texts.contains("[title1] 示例成员丙"));
        assertTrue(texts.contains("[title2] 监护人：母女"));
        // Sex and age are separated by two spaces, and the age is followed by 岁.
        assertTrue(texts.contains("[title3] 女  " + AGE + "岁"));
        assertTrue(texts.contains("[idcard] 身份证:" + ID_CARD));

        phone.longPress("示例成员丙"); // the finger lifted after the long press does not pick the member
        // The long press opens a delete confirmation without leaving the member list. 确定 then
        // deletes the member and removes its row.
        assertEquals(JiatingChengyuanActivity.class, phone.current().getClass());
        phone.tap("确定");
        assertEquals("删除成功", phone.toast());
        assertFalse(phone.texts().contains("[title1] 示例成员丙"));
    }

    @Test
    public void myAppointmentsListTheBookingAndItsDetail() {
        Phone phone = signUp("13900000007");
        book(phone, "示例成员丁");
        phone.tap("个人中心");
        phone.tap("我的预约");
        String day = LocalDate.now().toString();
        assertTrue(phone.texts().contains("[ys] 示例专家甲"));
        assertTrue(phone.texts().contains("[sj] " + day + " 09:00  " + day + " 18:00"));
        phone.tap("示例专家甲");
        List<String> texts = phone.texts();
        assertTrue(texts.contains("[name] 示例机构一(示例科室一)"));
        assertTrue(texts.contains("[cy] 示例成员丁"));
        assertTrue(texts.contains("[idc] " + ID_CARD));
        // The free expert's appointment is priced 0.00.
        assertTrue(texts.contains("[jg] 0.00"));
        assertTrue(texts.contains("[left] 未开始"));
    }

    @Test
    public void aVisitedAppointmentIsReviewed() throws Exception {
        Phone phone = signUp("13900000008");
        book(phone, "示例成员戊");
        phone.tap("个人中心");
        phone.tap("我的预约");
        phone.tap("示例专家甲");
        // The detail's idd text holds the order id. Posting it makes the server mark the visit
        // done, and reopening the detail reloads its status so that 去评价 appears.
        doctorFinishes(shown(phone, "idd"));
        phone.back();
        phone.tap("示例专家甲");
        phone.tap("去评价");
        phone.tap("提交");
        // Submitting an empty rating is refused. A filled one succeeds and stays on the detail
        // screen.
        assertEquals("请填写内容!", phone.toast());
        phone.type("et", "示例评价");
        phone.tap("提交");
        assertEquals("评价成功", phone.toast());
        assertEquals(YuyueDetailActivity.class, phone.current().getClass());
        phone.back();
        phone.tap("示例专家甲");
        // After the rating the appointment reads 已完成.
        assertTrue(phone.texts().contains("[left] 已完成"));
    }

    @Test
    public void tellTheDoctorListsTheDaysAndWeeksAppointments() {
        Phone phone = signUp("13900000009");
        phone.tap("告诉医生");
        // Before any booking the day list shows its empty state.
        assertTrue(phone.texts().contains("[tvDayStatus] 当日暂无预约"));
        phone.back();
        book(phone, "示例成员己");
        phone.tap("告诉医生");
        List<String> texts = phone.texts();
        assertFalse(texts.contains("[tvDayStatus] 当日暂无预约"));
        // The booking appears twice, once for the day and once for the week. Index 1 opens the
        // second, the weekly report.
        assertEquals(2, texts.stream().filter("[tvName] 患者姓名：示例成员己"::equals).count());
        phone.tap("患者姓名：示例成员己", 1);
        assertTrue(phone.texts().contains("[head_title] 本周情况"));
        assertTrue(phone.texts().contains("[tvName] 示例周事项一"));

        // Ten tasks scroll: each row shows its own task's answer or none, down the list and back up, and all are sent.
        for (int swipe = 0; swipe < 20; swipe++) {
            List<String> shown = phone.texts();
            for (int i = 0; i + 1 < shown.size(); i++) {
                if (!shown.get(i).startsWith("[tvName] ")) continue;
                String task = shown.get(i).substring("[tvName] ".length());
                String box = shown.get(i + 1);
                assertTrue(box, box.equals("[etContent] (请填写" + task + ")") || box.equals("[etContent] 答" + task));
                if (!box.equals("[etContent] 答" + task)) phone.type("请填写" + task, "答" + task);
            }
            phone.swipe("recyclerView", swipe >= 10);
        }
        // Back at the top, the first task's answer must have survived the scrolling.
        assertTrue(phone.texts().contains("[etContent] 答示例周事项一"));
        phone.tap("提交");
        assertEquals("提交成功", phone.toast());
    }

    @Test
    public void todaysReportIsFilledInAndSent() {
        Phone phone = signUp("13900000010");
        book(phone, "示例成员庚");
        phone.tap("告诉医生");
        // tvNo reads 预约订单号： followed by the number, and only the number is kept.
        String orderid = shown(phone, "tvNo").substring("预约订单号：".length());
        phone.tap("患者姓名：示例成员庚");
        assertTrue(phone.texts().contains("[head_title] 今日情况"));
        assertTrue(phone.texts().contains("[tvNo] " + orderid));
        phone.tap("查看医嘱");
        assertTrue(phone.texts().contains("[tvYiZhu] 示例医嘱。"));
        phone.back();
        phone.type("请填写示例事项一", "示例内容一");
        phone.tap("提交");
        // With the second item empty, its own hint comes back as the toast and nothing is sent.
        assertEquals("请填写示例事项二", phone.toast());
        phone.type("请填写示例事项二", "示例内容二");
        phone.tap("提交");
        assertEquals("提交成功", phone.toast());
        assertEquals(GaosuYishengActivity.class, phone.current().getClass());
    }

    @Test
    public void theAdhdQuestionnaireIsScoredAndItsResultShown() {
        Phone phone = signUp("13900000011");
        phone.tap("测试工具");
        phone.tap("儿童多动症(ADHD)测试");
        until(phone, () -> phone.texts().contains("[wenti] 1.问题1"));
        assertEquals("一共有5道题", phone.toast());
        phone.tap("tvlogin");
        // Pressing next with no option picked is refused.
        assertEquals("请选择!", phone.toast());
        // options 4, 3, 2, 1, 4 score 3 + 2 + 1 + 0 + 3 = 9
        for (String option : new String[] {"rl_d", "rl_c", "rl_b", "rl_a", "rl_d"}) {
            phone.tap(option);
            phone.tap("tvlogin");
        }
        // Answering the fifth question opens the result screen, whose band and advice follow from
        // the total of 9.
        assertEquals(CeshiJieguoActivity.class, phone.current().getClass());
        List<String> texts = phone.texts();
        assertTrue(texts.contains("[head_title] 儿童多动症测试结果"));
        assertTrue(texts.contains("[result] 示例结果：中（得分9）"));
        assertTrue(texts.contains("[advice] 示例建议二"));

        phone.back();
        phone.back();
        phone.tap("消息");
        phone.tap("系统消息");
        // The welcome at sign-up is one 测试结果提醒 and this questionnaire's result is the other, so
        // exactly two show.
        assertEquals(2, phone.texts().stream().filter("测试结果提醒"::equals).count()); // this one and the welcome
    }

    @Test
    public void reportsListTheStoredResults() {
        Phone phone = signUp("13900000012");
        phone.tap("测试工具");
        phone.tap("儿童孤独症测试");
        until(phone, () -> phone.texts().contains("[wenti] 1.问题1"));
        for (int i = 0; i < 5; i++) {
            phone.tap("rl_a");
            phone.tap("tvlogin");
        }
        // Two backs leave the result screen and the questionnaire list, returning home.
        phone.back();
        phone.back();
        phone.tap("报告信息");
        assertTrue(phone.texts().contains("[type] 儿童孤独症测试结果提醒"));
        phone.tap("儿童孤独症测试结果提醒");
        List<String> texts = phone.texts();
        assertTrue(texts.contains("[head_title] 儿童孤独症测试结果"));
        assertTrue(texts.contains("[result] 示例结果：低（得分0）"));
        assertTrue(texts.contains("[advice] 示例建议四"));
    }

    // ---- helpers ----

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy年MM月dd日");

    /**
     * True only on Monday, Wednesday and Friday, the duty days of 示例护士己, so isOn splits the week
     * for the nurse roster test.
     */
    static boolean isOn(LocalDate day) {
        return day.getDayOfWeek() == DayOfWeek.MONDAY || day.getDayOfWeek() == DayOfWeek.WEDNESDAY
                || day.getDayOfWeek() == DayOfWeek.FRIDAY;
    }

    /** Signs a new user up and leaves the phone on the home tab. */
    static Phone signUp(String mobile) {
        Phone phone = AccountTest.register(mobile, "abc123");
        phone.tap("同意");
        return phone;
    }

    /** Books the first free expert today for a new family member and comes back to the home tab. */
    static void book(Phone phone, String member) {
        phone.tap("在线预约");
        phone.tap("预约");
        fillIn(phone, member);
        phone.tap("提交预约");
        phone.waitFor(Duration.ofSeconds(2));
        phone.back();
    }

    /** On the booking form: adds and picks a family member, takes the offered time, names an illness, picks Alipay. */
    static void fillIn(Phone phone, String member) {
        phone.tap("rl_cy");
        phone.tap("添加家庭成员");
        addMember(phone, member);
        phone.tap(member);
        phone.tap("rl_sj");
        phone.tap("确定");
        phone.type("jbxx", "示例病情");
        phone.tap("rl_zf");
        phone.tap("支付宝");
    }

    /**
     * Every value here passes the member form's checks: sex 男 and an AGE that agrees with ID_CARD.
     * Saving returns to the member list, where the name can then be tapped.
     */
    static void addMember(Phone phone, String name) {
        phone.type("name", name);
        phone.type("sex", "男");
        phone.type("age", AGE);
        phone.type("idcard", ID_CARD);
        phone.type("guanxi", "父子");
        phone.type("link", "13900000099");
        phone.tap("保存");
    }

    /** The text of the shown view with that id name. */
    static String shown(Phone phone, String id) {
        String prefix = "[" + id + "] ";
        return phone.texts().stream().filter(t -> t.startsWith(prefix)).findFirst().orElseThrow().substring(prefix.length());
    }

    /** Lets the app run until the condition holds (work on the app's own threads takes a moment). */
    static void until(Phone phone, BooleanSupplier condition) {
        // Settles at most 50 times and never fails by itself, so callers assert afterwards to
        // report a condition that never came true.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) phone.settle();
    }

    /** The doctor's side marks the visit of that order done. */
    static void doctorFinishes(String orderid) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("baping.server")
                + "/api/doctor.make_an_appointment/finish").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("orderid=" + orderid).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }
}
