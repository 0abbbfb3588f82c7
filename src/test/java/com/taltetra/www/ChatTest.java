/*
 * Drives consultation, its chat and the message lists on a Robolectric device, asserting on
 * visible texts, toasts and the current activity. Tests reach the doctors through consult, which
 * fills the description form and moves on. A free doctor opens ChatActivity directly, while an
 * expert opens PayZixunActivity. Alipay answers unpaid unless a test installs the PaidAlipay
 * shadow, and awaitPayment polls for its toast because the answer arrives off the main flow.
 * doctorEnds posts to the server to close a doctor's consultations, which the rating flow needs.
 */
package com.taltetra.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import baping.device.Phone;

import com.alipay.sdk.app.PayTask;
import com.taltetra.www.baping.ChatActivity;
import com.taltetra.www.baping.ChatListActivity;
import com.taltetra.www.baping.JInriQingkuangActivity;
import com.taltetra.www.baping.LookXinxiActivity;
import com.taltetra.www.baping.PayZixunActivity;
import com.taltetra.www.baping.PingjiaActivity;
import com.taltetra.www.baping.ZixunMiaosuActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Online consultation, its chat, and the message screens, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * JUnit runs AccountTest's server setup once before this class's tests. doctorEnds later reads
     * the server address from baping.server.
     */
    @BeforeClass
    public static void server() {
        AccountTest.server();
    }

    /**
     * Registers with a fixed password and accepts the post-registration dialog, leaving the home
     * tab.
     */
    static Phone signedIn(String mobile) {
        Phone phone = AccountTest.register(mobile, "abc123");
        phone.tap("同意");
        return phone;
    }

    /** Home → 在线问诊 → the expert or free list → a doctor → the description form, filled in and sent. */
    static void consult(Phone phone, String kind, String doctor) {
        phone.tap("zxwz");
        phone.tap(kind);
        phone.tap(doctor);
        phone.type("et_name", "张三");
        phone.type("et_age", "30");
        phone.type("et", "示例描述");
        phone.tap("下一步");
    }

    @Test
    public void findADoctorByKindAndKeyword() {
        Phone phone = signedIn("13900000601");
        phone.tap("zxwz");
        phone.tap("专家问诊");
        List<String> texts = phone.texts();
        assertTrue(texts.contains("[title1] 示例专家甲"));
        assertTrue(texts.contains("[price] ￥50.00"));
        assertTrue(texts.contains("[title1] 示例专家乙"));
        assertFalse(texts.contains("[title1] 示例医生丙"));

        // Typing and then pressing enter filters the expert list by specialty, and 专长二 matches
        // only 示例专家乙.
        phone.type("et", "专长二");
        phone.enter("et");
        assertFalse(phone.texts().contains("[title1] 示例专家甲"));
        assertTrue(phone.texts().contains("[title1] 示例专家乙"));

        phone.back();
        phone.tap("免费问诊");
        texts = phone.texts();
        assertTrue(texts.contains("[title1] 示例医生丙"));
        assertTrue(texts.contains("[title1] 示例医生丁"));
        assertFalse(texts.contains("[title1] 示例专家甲"));
        // The free list holds 示例医生丙 then 示例医生丁, so the second picture opens 示例医生丁's detail.
        phone.tap("img", 1);
        assertTrue(phone.texts().contains("[name] 示例医生丁"));
    }

    @Test
    public void aFreeConsultationOpensTheChat() {
        Phone phone = signedIn("13900000602");
        consult(phone, "免费问诊", "示例医生丙");
        assertEquals(ChatActivity.class, phone.current().getClass());
        assertTrue(phone.texts().contains("[head_title] 示例医生丙"));
        phone.type("chat_input", "医生您好");
        phone.tap("发送");
        // The user's own messages are shown prefixed with 我：.
        assertTrue(phone.texts().contains("[text1] 我：医生您好"));
    }

    @Test
    public void theDescriptionFormChecksItsFields() {
        Phone phone = signedIn("13900000603");
        phone.tap("zxwz");
        phone.tap("免费问诊");
        phone.tap("示例医生丙");
        // The form checks name, age and description in that order, one toast per tap, and stays
        // open.
        phone.tap("下一步");
        assertEquals("请输入就诊人姓名!", phone.toast());
        phone.type("et_name", "张三");
        phone.tap("下一步");
        assertEquals("请输入年龄!", phone.toast());
        phone.type("et_age", "30");
        phone.tap("下一步");
        assertEquals("请输入描述内容!", phone.toast());
        assertEquals(ZixunMiaosuActivity.class, phone.current().getClass());
    }

    @Test
    public void anExpertConsultationGoesToAlipayWhichAnswersUnpaid() {
        Phone phone = signedIn("13900000604");
        consult(phone, "专家问诊", "示例专家乙");
        assertEquals(PayZixunActivity.class, phone.current().getClass());
        assertTrue(phone.texts().contains("[price1] 50.00"));
        // Confirming before choosing Alipay gets the refusal toast for the method selected at
        // first.
        phone.tap("确认支付");
        assertEquals("暂时不能使用微信支付", phone.toast());
        phone.tap("支付宝支付");
        phone.tap("确认支付");
        awaitPayment(phone, "已取消支付!");
        // An unpaid answer keeps the user on the payment screen, with no chat opened.
        assertEquals(PayZixunActivity.class, phone.current().getClass());
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void aPaidExpertConsultationOpensTheChat() {
        Phone phone = signedIn("13900000605");
        consult(phone, "专家问诊", "示例专家乙");
        phone.tap("支付宝支付");
        phone.tap("确认支付");
        awaitPayment(phone, "支付成功!");
        assertEquals(ChatActivity.class, phone.current().getClass());
        assertTrue(phone.texts().contains("[head_title] 示例专家乙"));
    }

    @Test
    public void myConsultationsLeadToTheReview() throws Exception {
        Phone phone = signedIn("13900000606");
        consult(phone, "免费问诊", "示例医生丙");
        // Four backs leave the chat, the description form, the doctor list and the consultation
        // screen, returning home.
        for (int i = 0; i < 4; i++) phone.back();
        phone.tap("个人中心");
        phone.tap("我的问诊");
        List<String> texts = phone.texts();
        assertTrue(texts.contains("[name] 示例医生丙"));
        assertTrue(texts.contains("[des] 问题描述:示例描述"));
        assertTrue(texts.contains("[left] 未开始"));

        phone.back();
        // Once the doctor's side ends the open consultation, the list reloaded on reopening offers
        // 去评价 instead of 未开始.
        doctorEnds("103");
        phone.tap("我的问诊");
        phone.tap("去评价");
        assertEquals(PingjiaActivity.class, phone.current().getClass());
        phone.type("et", "示例评价");
        phone.tap("提交");
        assertEquals("评价成功", phone.toast());
        phone.back();
        phone.tap("我的问诊");
        // After the rating the consultation reads 已完成.
        assertTrue(phone.texts().contains("[left] 已完成"));
    }

    @Test
    public void theChatListOpensAConsultationsConversation() {
        Phone phone = signedIn("13900000607");
        consult(phone, "免费问诊", "示例医生丁");
        phone.type("chat_input", "第一条");
        phone.tap("发送");
        for (int i = 0; i < 4; i++) phone.back();
        phone.tap("消息");
        phone.tap("问诊消息");
        assertEquals(ChatListActivity.class, phone.current().getClass());
        // The chat list names the doctor of the consultation, and tapping it reopens the same
        // conversation with the earlier message.
        assertTrue(phone.texts().contains("[chat_name] 示例医生丁"));
        phone.tap("示例医生丁");
        assertEquals(ChatActivity.class, phone.current().getClass());
        assertTrue(phone.texts().contains("[text1] 我：第一条"));
    }

    @Test
    public void aSystemMessageOpensTheNotice() {
        Phone phone = signedIn("13900000608");
        phone.tap("消息");
        phone.tap("系统消息");
        // The welcome sent at sign-up is the only system message at this point, so the first row
        // is it.
        assertTrue(phone.texts().contains("测试结果提醒"));
        // the welcome was sent at sign-up: its time reads as the clock's, on the 24-hour clock
        String time = phone.texts().stream().filter(t -> t.startsWith("[time] ")).findFirst().get().substring(7);
        assertTrue(time, Duration.between(LocalDateTime.parse(time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                LocalDateTime.now()).abs().toMinutes() < 5);
        phone.tapRow("main_view", 0);
        assertEquals(LookXinxiActivity.class, phone.current().getClass());
    }

    @Test
    public void aTaskMessageOpensTheConditionReportOfTheBookedAppointment() {
        Phone phone = signedIn("13900000609");
        phone.tap("消息");
        phone.tap("任务消息");
        // The task list is empty for a new account.
        assertFalse(phone.texts().contains("任务提醒")); // none before a booking
        phone.back();
        phone.tap("首页");
        CareTest.book(phone, "示例成员壬");
        phone.tap("消息");
        phone.tap("任务消息");
        // One booking produces two 任务提醒 rows, and tapping the first opens today's report for that
        // appointment.
        assertEquals(2, phone.texts().stream().filter("任务提醒"::equals).count());
        phone.tap("任务提醒");
        assertEquals(JInriQingkuangActivity.class, phone.current().getClass());
        assertTrue(phone.texts().contains("[head_title] 今日情况"));
        phone.type("请填写示例事项一", "示例内容一");
        phone.type("请填写示例事项二", "示例内容二");
        phone.tap("提交");
        assertEquals("提交成功", phone.toast());
    }

    /** Alipay answers on a thread of its own: lets the app run until its answer shows. */
    private static void awaitPayment(Phone phone, String toast) {
        for (int i = 0; i < 50 && !toast.equals(phone.toast()); i++) phone.settle();
        assertEquals(toast, phone.toast());
    }

    /** The doctor's side (not in the app): the doctor ends their open consultations. */
    private static void doctorEnds(String doctorId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("baping.server")
                + "/stub/doctor/endInquiry").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("hospital_users_id=" + doctorId).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** Alipay answering "paid" (9000): test code only; the app's stand-in always answers unpaid. */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        /**
         * The result map holds only resultStatus. The app must treat 9000 as paid for 支付成功! to
         * show and the chat to open.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }
}
