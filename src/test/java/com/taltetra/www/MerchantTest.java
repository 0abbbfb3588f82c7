/*
 * Robolectric tests for the merchant screens, each session opened straight at the merchant
 * LoginActivity through launcher() on a 360x800 dp screen configuration. server() starts
 * AccountTest's stub server and copies it into the static server field, which code() reads
 * merchant SMS codes through, so it must run first. signIn, register and order build on
 * launcher(); order signs in as 13900000001 and opens an order from its money records. The screen
 * after sign-in depends on the shop's state: AdListActivity for one not yet entered, MainActivity
 * for 13900000002. Tests that need location, camera or calls run allowAndLocate() before their
 * first Phone is started.
 */
package com.taltetra.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import baping.device.Phone;
import baping.server.StubServer;

import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.baping.SendTaskTwoActivity;
import com.taltetra.www.module.SettingActivity;
import com.taltetra.www.module.ad.AdListActivity;
import com.taltetra.www.module.ad.ApplyActivity;
import com.taltetra.www.module.login.LoginActivity;
import com.taltetra.www.module.map.LocMarkerActivity;
import com.taltetra.www.module.order.PayActivity;
import com.taltetra.www.module.mine.PrinterSettingActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The merchant screens (module/), from the merchant sign-in's own launcher icon. Merchant 13900000001
 * (password abc123) has the seeded shop and its orders; 13900000002's shop has entered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MerchantTest {
    /**
     * The same object as AccountTest.server; it stays null until server() has run.
     */
    static StubServer server;

    @BeforeClass
    public static void server() {
        AccountTest.server();
        server = AccountTest.server;
    }

    /** The merchant sign-in, as its launcher icon opens it. */
    static Phone launcher() {
        // A fresh Phone each call, so every sign-in begins a new session instead of returning
        // through earlier screens.
        return new Phone().start(LoginActivity.class);
    }

    static String code(String tel) {
        // Merchant screens send codes under the purpose "merchant"; the older forgot-password form
        // used at the end of this class is read with an empty purpose.
        return server.sms(tel, "merchant");
    }

    /** Signs in with the password; the phone shows the merchant's landing (or the main screen). */
    static Phone signIn(String tel, String password) {
        Phone phone = launcher();
        phone.type("tel", tel);
        phone.type("password", password);
        phone.tap("pw_login");
        return phone;
    }

    /** Registers a merchant through the sign-in's 注册; the phone shows the merchant's landing. */
    static Phone register(String tel) {
        Phone phone = launcher();
        // "login" is tapped twice, once to pass the number step and once to submit code and
        // password. The code is read only after the first tap.
        phone.tap("pw_register");
        phone.type("account", tel);
        phone.tap("login");
        phone.type("code", code(tel));
        phone.type("password", "abc123");
        phone.tap("login");
        return phone;
    }

    /** The person allows what the screens ask for, and the phone has a GPS fix near the seeded areas. */
    static void allowAndLocate() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        new Phone().locate(39.90923, 116.397428); // the phone's GPS, before the app starts on it
    }

    /** Picks a photo in the gallery the screen opened. */
    static void pickPhoto(Phone phone) throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        // A temporary .jpg of five bytes is what each pick returns.
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        phone.pick(photo);
    }

    /** Opens an order of the seeded shop from its money records. */
    static Phone order(String oid) {
        Phone phone = signIn("13900000001", "abc123");
        phone.tap("转账记录");
        // The order row is found by its label, for example "订单:1001".
        phone.tap("订单:" + oid);
        return phone;
    }

    @Test
    public void signInWithAnSmsOrVoiceCode() {
        Phone phone = launcher();
        phone.tap("手机验证登录");
        phone.type("account", "13900000001");
        phone.tap("获取验证码");
        assertEquals("验证码发送成功!", phone.toast());
        // The voice-code option is a link inside text, hence tapLink rather than tap.
        phone.tapLink("语音验证码");
        assertEquals("请注意接听语音电话", phone.toast());
        phone.type("code", code("13900000001"));
        phone.tap("login");
        assertEquals(AdListActivity.class, phone.current().getClass());
        // The account signed in on this path is uid "1".
        assertEquals("1", RWMApplication.getInstance().getUserORM().getUid());
    }

    @Test
    public void signInChecksItsFields() {
        Phone phone = launcher();
        // Checks come one per tap: empty number, number format, empty password, then the server's
        // password check.
        phone.tap("pw_login");
        assertEquals("手机号码为空!", phone.toast());
        phone.type("tel", "1390000");
        phone.tap("pw_login");
        assertEquals("手机号码格式不正确!", phone.toast());
        phone.type("tel", "13900000001");
        phone.tap("pw_login");
        assertEquals("请输入密码!", phone.toast());
        phone.type("password", "abc999");
        phone.tap("pw_login");
        assertEquals("密码错误", phone.toast());

        phone.tap("手机验证登录");
        phone.type("account", "13900000099");
        phone.tap("获取验证码");
        assertEquals("该手机号未注册!", phone.toast());
        phone.type("account", "13900000001");
        phone.tap("login");
        assertEquals("请输入短信验证码!", phone.toast());
        // "0" is never a valid code, so the server's code check answers.
        phone.type("code", "0");
        phone.tap("login");
        assertEquals("验证码错误", phone.toast());

        // a shop that has entered goes to the main screen
        assertEquals(MainActivity.class, signIn("13900000002", "abc123").current().getClass());
    }

    @Test
    public void registerAMerchant() {
        Phone phone = register("13900000010");
        assertEquals(AdListActivity.class, phone.current().getClass());
        // A newly registered merchant has is_enter "2"; applyToEnter sees "3" after submitting.
        assertEquals("2", RWMApplication.getInstance().getUserORM().getIs_enter());
        assertEquals(AdListActivity.class, signIn("13900000010", "abc123").current().getClass());

        // A second registration with the same number is refused at the number step. abcdef,
        // letters only, fails the format rule once the code has been accepted.
        phone = launcher();
        phone.tap("pw_register");
        phone.type("account", "13900000010");
        phone.tap("login");
        assertEquals("该手机号已注册", phone.toast());
        phone.type("account", "13900000011");
        phone.tap("login");
        phone.type("code", code("13900000011"));
        phone.type("password", "abcdef");
        phone.tap("login");
        assertEquals("密码格式应为6-18位字母和数字的组合!", phone.toast());
    }

    @Test
    public void changeTheSignInNumber() {
        Phone phone = register("13900000020");
        phone.tap("修改手机号");
        // The screen shows the current number. Its code is requested only after 61 simulated
        // seconds.
        assertTrue(phone.texts().contains("[tel] 13900000020"));
        phone.waitFor(Duration.ofSeconds(61)); // the countdown ends: the code is sent again
        phone.tap("获取验证码");
        assertEquals("验证码发送成功!", phone.toast());
        phone.type("code", code("13900000020"));
        phone.tap("login");
        // The new number is checked when its code is requested: 13900000001 is taken, 13900000021
        // is free.
        phone.type("account", "13900000001");
        phone.tap("获取验证码");
        assertEquals("该手机号已注册", phone.toast());
        phone.type("account", "13900000021");
        phone.tap("获取验证码");
        phone.type("code", code("13900000021"));
        phone.tap("login");
        assertEquals(LoginActivity.class, phone.current().getClass());

        // After the change the old number is unknown, and the password abc123 carries over to the
        // new number.
        assertEquals("该手机号未注册", signIn("13900000020", "abc123").toast());
        assertEquals(AdListActivity.class, signIn("13900000021", "abc123").current().getClass());
    }

    @Test
    public void bindTheShopsPhone() {
        Phone phone = register("13900000030");
        phone.tap("店铺管理");
        phone.tap("电话");
        // The account's own number is refused as the shop phone. Another number, confirmed by its
        // code, returns to SettingActivity and shows in [tel].
        phone.type("account", "13900000030");
        phone.tap("获取验证码");
        assertEquals("手机号码正在使用!", phone.toast());
        phone.type("account", "13900000031");
        phone.tap("获取验证码");
        phone.type("code", code("13900000031"));
        phone.tap("login");
        assertEquals(SettingActivity.class, phone.current().getClass());
        assertTrue(phone.texts().contains("[tel] 13900000031"));
    }

    @Test
    public void shopSettings() {
        Phone phone = signIn("13900000001", "abc123");
        phone.tap("店铺管理");
        // The minimum order moves from ￥20 to ￥30 by tapping "30", and still reads ￥30 after the
        // screen is left and reopened.
        assertTrue(phone.texts().contains("[qsje] ￥20"));
        phone.tap("起送金额");
        phone.tap("30");
        assertEquals("设置成功", phone.toast());
        phone.tap("店铺简介");
        phone.type("profile", "新的简介");
        phone.tap("保存");
        phone.tap("配送区域");
        phone.tap("sb_persionaere");
        assertEquals("设置成功", phone.toast());
        phone.back();
        phone.tap("骑手配送");
        phone.tap("sb_rider");
        phone.back();
        // Once sb_rider is on, the shop screen shows qssh as 已开启 and no longer lists 配送区域.
        assertTrue(phone.texts().contains("[qssh] 已开启"));
        assertTrue(!phone.texts().contains("配送区域"));

        phone.back();
        phone.tap("店铺管理");
        assertTrue(phone.texts().contains("[qsje] ￥30"));
        assertTrue(phone.texts().contains("[qssh] 已开启"));
        phone.tap("覆盖小区");
        assertTrue(phone.texts().contains("小区一"));
        phone.back();
        phone.tap("店铺二维码");
        phone.waitFor(Duration.ofSeconds(1));
        // The QR picture appears after a simulated second; on failure the message prints every
        // text on screen.
        assertTrue(phone.texts().toString(), phone.texts().contains("[code_img] (picture 240x240)"));
    }

    @Test
    public void closeAndReopenTheShop() {
        Phone phone = signIn("13900000001", "abc123");
        phone.tap("店铺管理");
        assertTrue(phone.texts().contains("[state_dianpu] 营业中"));
        phone.tap("店铺状态");
        phone.tap("停止营业");
        assertEquals("店铺已停止营业", phone.toast());
        assertTrue(phone.texts().contains("[state_dianpu] 已停止营业"));
        phone.tap("店铺状态");
        phone.tap("恢复营业");
        assertTrue(phone.texts().contains("[state_dianpu] 营业中"));
    }

    @Test
    public void applyToEnter() throws Exception {
        allowAndLocate();
        Phone phone = register("13900000040");
        // 提交 checks in order: promoter number, merchant number format (M001 is refused, M000000001
        // accepted), areas, then shop location.
        phone.tap("申请入驻");
        phone.tap("提交");
        assertEquals("请输入推广人员编号!", phone.toast());
        phone.type("et_tuiguang_id", "T001");
        phone.type("et_merchant_id", "M001");
        phone.tap("提交");
        assertEquals("请输入正确的商家编号!", phone.toast());
        phone.type("et_merchant_id", "M000000001");
        phone.type("et_shop_name", "新店");
        phone.type("et_name", "店主");
        phone.tap("提交");
        assertEquals("请选择小区!", phone.toast());
        phone.tap("覆盖小区");
        phone.tap("附近小区");
        phone.tap("小区一");
        phone.tap("保存");
        phone.tap("店铺照片");
        phone.tap("打开相册");
        pickPhoto(phone);
        phone.tap("营业执照");
        phone.tap("打开相册");
        pickPhoto(phone);
        phone.tap("提交");
        assertEquals("请选择店铺所在位置!", phone.toast());
        phone.tap("店铺位置");
        // Confirming the map screen sets the shop location, after which submission succeeds.
        phone.tap("确定");
        phone.tap("提交");
        assertEquals("提交成功，请等待审核", phone.toast());
        assertEquals(AdListActivity.class, phone.current().getClass());
        assertEquals("3", RWMApplication.getInstance().getUserORM().getIs_enter());
        phone.tap("店铺管理");
        assertTrue(phone.texts().contains("[name] 新店"));
    }

    @Test
    public void selectCoveredAreas() {
        allowAndLocate();
        Phone phone = register("13900000050");
        phone.tap("申请入驻");
        phone.tap("覆盖小区");
        // The nearby list shows 小区三 but not 远处小区, which is only found through search.
        assertTrue(phone.texts().contains("[ll_nodata] 暂未选择小区"));
        phone.tap("附近小区");
        assertTrue(phone.texts().contains("[name] 小区三"));
        assertTrue(!phone.texts().contains("[name] 远处小区"));
        // Worked count: 小区一 is selected, 小区二 is tapped twice and so ends unselected, and 远处小区 is
        // added by search. That makes two selected; 删除 removes one, leaving tv_nums at 1.
        phone.tap("小区一");
        phone.tap("小区二");
        phone.tap("小区二");
        phone.tap("搜索小区");
        phone.type("et_search", "远处");
        phone.tap("搜索");
        phone.tap("远处小区");
        phone.tap("已选小区");
        assertTrue(phone.texts().contains("[name] 小区一"));
        assertTrue(!phone.texts().contains("[name] 小区二"));
        phone.tap("删除");
        phone.tap("保存");
        assertEquals(ApplyActivity.class, phone.current().getClass());
        assertTrue(phone.texts().contains("[tv_nums] 1"));
    }

    @Test
    public void searchAreasBeforeAFix() {
        // location allowed, but the phone has no GPS fix yet
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Unlike the tests that call allowAndLocate, no locate call comes before this one. Tapping
        // myLocation without a fix does not stop the search by name.
        Phone phone = register("13900000055");
        phone.tap("申请入驻");
        phone.tap("覆盖小区");
        phone.tap("myLocation");
        phone.tap("搜索小区");
        phone.type("et_search", "远处");
        phone.tap("搜索");
        assertTrue(phone.texts().contains("[name] 远处小区"));
    }

    @Test
    public void changeOrResetTheMerchantPassword() {
        Phone phone = register("13900000060");
        phone.tap("修改密码");
        phone.type("oldpw", "abc999");
        phone.type("newpw", "new123");
        phone.type("newpw2", "new124");
        phone.tap("btn_save");
        // The mismatch of the new passwords is caught before the server checks the old password.
        assertEquals("两次输入密码不一致!", phone.toast());
        phone.type("newpw2", "new123");
        phone.tap("btn_save");
        assertEquals("原密码错误", phone.toast());
        phone.type("oldpw", "abc123");
        phone.tap("btn_save");
        assertEquals("修改成功", phone.toast());
        assertEquals(AdListActivity.class, signIn("13900000060", "new123").current().getClass());

        // The forgot branch inside 修改密码 needs only the SMS code and the new password typed twice.
        phone.tap("修改密码");
        phone.tap("忘记密码");
        phone.type("code", code("13900000060"));
        phone.type("newpw", "pw2468");
        phone.type("newpw2", "pw2468");
        phone.tap("btn_save");
        assertEquals("密码修改成功", phone.toast());
        assertEquals(AdListActivity.class, signIn("13900000060", "pw2468").current().getClass());

        // The sign-in's own forgot flow first checks that the number is registered. It then shows
        // a form with tel, sms, pw and pw2, submitted by fl_up, and returns to LoginActivity on
        // success.
        phone = launcher();
        phone.tap("忘记密码");
        phone.type("account", "13900000069");
        phone.tap("login");
        assertEquals("该手机号未注册!", phone.toast());
        phone.type("account", "13900000060");
        phone.tap("login");
        phone.type("tel", "13900000060");
        phone.tap("获取验证码");
        phone.type("sms", server.sms("13900000060", ""));
        phone.type("pw", "pw1357");
        phone.type("pw2", "pw1357");
        phone.tap("fl_up");
        assertEquals("密码修改成功!", phone.toast());
        assertEquals(LoginActivity.class, phone.current().getClass());
        assertEquals(AdListActivity.class, signIn("13900000060", "pw1357").current().getClass());
    }

    @Test
    public void acceptAndDeliverAnOrder() {
        Phone phone = order("1001");
        // The order moves through 待接单, then 送货中 after 接单, then 已送达 after 送达.
        assertTrue(phone.texts().contains("[state] 待接单"));
        phone.tap("接单");
        phone.tap("确认接单");
        assertEquals("接单成功", phone.toast());
        assertTrue(phone.texts().contains("[state] 送货中"));
        phone.tap("送达");
        phone.tap("确认送达");
        assertTrue(phone.texts().contains("[state] 已送达"));
    }

    @Test
    public void refundAnOrderOrCancelItsRider() {
        Phone phone = order("1002");
        phone.tap("退款");
        phone.tap("立即退款");
        assertEquals("退款成功", phone.toast());
        assertTrue(phone.texts().contains("[state] 已退款"));
        // The two backs leave the order and the records list. Reopening 转账记录 shows the refund as
        // its own entry.
        phone.back();
        phone.back();
        phone.tap("转账记录");
        assertTrue(phone.texts().contains("[name] 订单退款"));

        phone = order("1003");
        // Order 1003 has the rider 骑手一; cancelling the rider leaves the order 送货中.
        assertTrue(phone.texts().contains("[ps_name] 骑手一"));
        phone.tap("btn_receive");
        phone.tap("取消骑手");
        assertEquals("已取消骑手", phone.toast());
        assertTrue(phone.texts().contains("[state] 送货中"));
    }

    @Test
    public void printCallOrMapAnOrder() throws Exception {
        allowAndLocate();
        Phone phone = order("1004");
        // The printer is paired before printing. With no printer chosen, 打印 offers 去连接, which
        // opens PrinterSettingActivity.
        phone.pairPrinter("小票打印机", "00:11:22:33:AA:BB");
        phone.tap("打印");
        phone.tap("去连接");
        assertEquals(PrinterSettingActivity.class, phone.current().getClass());
        phone.tap("打开蓝牙");
        phone.tap("小票打印机");
        assertTrue(phone.texts().contains("[current] 当前打印机：小票打印机"));
        phone.back();
        phone.tap("打印");
        phone.tap("打印"); // every print connects anew
        String receipt = phone.printed();
        assertTrue(receipt, receipt.contains("大米"));
        // Two prints give two receipts. Splitting the output around "订单号：1004" yields 3 pieces
        // when the marker appears exactly twice with text after the last one.
        assertEquals(receipt, 3, receipt.split("订单号：1004").length);

        phone.tap("联系买家");
        // 联系买家 leaves the app with a tel: intent for the buyer's number.
        assertEquals("tel:13700000001", phone.outside().getData().toString());
        phone.tap("查看地图");
        assertEquals(LocMarkerActivity.class, phone.current().getClass());
        assertTrue(phone.texts().contains("[head_title] 小区一"));
    }

    @Test
    public void publishAnAdTask() throws Exception {
        allowAndLocate(); // signed in only as the merchant: the task screens send its token
        Phone phone = signIn("13900000001", "abc123");
        phone.tap("广告投放");
        phone.type("name", "新店开业");
        phone.type("des", "转发即可");
        phone.type("zhihang", "."); // a price begun with its point is no price yet
        assertTrue(phone.texts().contains("[total] 0"));
        // 1.5 per item times 2 items gives the total 3.00 shown on SendTaskTwoActivity.
        phone.type("zhihang", "1.5");
        phone.type("cardnum", "2");
        phone.tap("发布任务");
        assertEquals("任务配图为空!", phone.toast());
        phone.tap("image");
        phone.tap("打开相册");
        pickPhoto(phone);
        phone.tap("发布任务");
        assertEquals(SendTaskTwoActivity.class, phone.current().getClass());
        assertTrue(phone.texts().contains("[total] 3.00"));
        phone.tap("去支付");
        // Polls up to 100 times at 50 ms, about 5 seconds, for the cancel toast.
        for (int i = 0; i < 100 && !"已取消支付!".equals(phone.toast()); i++) {
            phone.waitFor(Duration.ofMillis(50));
        }
        assertEquals("已取消支付!", phone.toast());
    }

    @Test
    public void payToOpenVip() {
        Phone phone = signIn("13900000001", "abc123"); // only as the merchant: PayActivity sends its token
        phone.tap("开通会员");
        phone.tap("确认支付");
        // Confirming opens PayActivity, where the payment is then cancelled.
        assertEquals(PayActivity.class, phone.current().getClass());
        for (int i = 0; i < 100 && !"已取消支付!".equals(phone.toast()); i++) {
            phone.waitFor(Duration.ofMillis(50));
        }
        assertEquals("已取消支付!", phone.toast());
        phone.tap("确认支付"); // again, within a second
        // Waits up to about 5 seconds for the loading text to clear. The confirm button must then
        // be enabled again, so a quick retry does not leave the screen stuck.
        for (int i = 0; i < 100 && phone.texts().contains("加载中…"); i++) {
            phone.waitFor(Duration.ofMillis(50));
        }
        assertTrue(!phone.texts().contains("加载中…"));
        assertTrue(phone.current().findViewById(R.id.btn_sure).isEnabled());
    }
}
