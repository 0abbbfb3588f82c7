/*
 * Robolectric tests drive the user app through a Phone helper: each test registers or signs in its
 * own mobile number through AccountTest, moves by tapping labels or view names, and checks toasts,
 * the current activity class, on-screen texts in "[id] text" form and local database rows. Before
 * any test runs, server() starts the stub server, and tests read SMS codes back from it by number
 * and purpose string. Most tests start from me(), which leaves a new account on the
 * personal-centre tab. Tests that change an account then call signIn() on another phone to check
 * that the change outlives the first session.
 */
package com.taltetra.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import baping.device.Phone;

import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.baping.ChangePwActivity;
import com.taltetra.www.baping.ChangeTelActivity;
import com.taltetra.www.baping.ChengzhuActivity;
import com.taltetra.www.baping.ForgetCheckTelActivity;
import com.taltetra.www.baping.JifenActivity;
import com.taltetra.www.baping.LoginActivity;
import com.taltetra.www.baping.MyShoucangActivity;
import com.taltetra.www.baping.PersonInfoActivity;
import com.taltetra.www.baping.RegisterActivity;
import com.taltetra.www.baping.SanfangBindActivity;
import com.taltetra.www.baping.VipActivity;
import com.taltetra.www.baping.WenzhangDetailActivity;
import com.taltetra.www.baping.Zhuxiaozhanghao2Activity;
import com.taltetra.www.data.PersonInfoORM;
import com.taltetra.www.db.PersoninfoDao;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The personal centre, the account screens and the older account forms, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Runs once for the class, before any test registers; every AccountTest.server.sms lookup
     * below depends on it.
     */
    @BeforeClass
    public static void server() {
        AccountTest.server();
    }

    /** A new user on the personal-centre tab. */
    static Phone me(String mobile) {
        // Each caller gets a newly registered account with password abc123. The numbers differ
        // from test to test, so no test relies on an account that another test has changed.
        Phone phone = AccountTest.register(mobile, "abc123");
        phone.tap("同意");
        phone.tap("个人中心");
        return phone;
    }

    /** Signs in with a password from the app's start. */
    static Phone signIn(String mobile, String password) {
        Phone phone = AccountTest.landing();
        phone.tap("登录");
        phone.tap("密码登录");
        phone.type("tel", mobile);
        phone.type("pw", password);
        phone.tap("login");
        // The result is not checked here: callers assert the toast for a rejected sign-in, or the
        // current activity for a successful one.
        return phone;
    }

    @Test
    public void profileNeedsAnUploadedAvatarANameAndASexAndIsSaved() throws Exception {
        Phone phone = me("13600000001");
        // A new account's nickname is its number masked in the middle: 13600000001 shows as
        // 136****0001, keeping the first three and last four digits.
        assertTrue(phone.texts().contains("[me_nickname] 136****0001"));
        phone.tap("账号设置");
        phone.tap("编辑个人资料");
        phone.type("name", "张三");
        phone.tap("sexrl");
        phone.tap("女");
        phone.tap("确定");
        // The chosen sex shows at once in the [sex] row, yet saving still fails while no avatar
        // has been uploaded.
        assertTrue(phone.texts().contains("[sex] 女"));
        phone.tap("保存");
        assertEquals("请填写完整信息!", phone.toast());

        // The avatar: picked in the gallery, then uploaded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A temporary .jpg holding four bytes is the file the gallery hands back through pick.
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x00});
        phone.tap("headrl");
        phone.tap("打开相册");
        phone.pick(picture);
        phone.tap("保存");
        assertEquals("保存成功", phone.toast());
        // A successful save closes the editor, so the current activity is no longer
        // PersonInfoActivity.
        assertFalse(phone.current() instanceof PersonInfoActivity);
        // The first row of the local profile table holds the new nickname, and its avatar is now a
        // path starting with /uploads/ rather than the local file.
        PersonInfoORM person = new PersoninfoDao(phone.current()).queryForAll().get(0);
        assertEquals("张三", person.getNickname());
        assertTrue(person.getAvatar().startsWith("/uploads/"));
        // Besides the database row, the profile held by RWMApplication carries the new nickname.
        assertEquals("张三", RWMApplication.getInstance().getPersoninfoORM().getNickname());
        phone.back();
        assertTrue(phone.texts().contains("[me_nickname] 张三"));

        // Signing in again on another phone still shows 张三, so the change did not live only in the
        // first session.
        Phone again = signIn("13600000001", "abc123");
        again.tap("个人中心");
        assertTrue(again.texts().contains("[me_nickname] 张三"));
    }

    @Test
    public void changeThePasswordThroughTheBindingPage() {
        Phone phone = me("13600000002");
        phone.tap("账号设置");
        phone.tap("第三方账户绑定");
        phone.tap("修改密码");
        phone.type("pw", "abc123");
        phone.type("pw2", "new456");
        phone.tap("确定");
        assertEquals("修改成功", phone.toast());
        // After the change the app returns to SanfangBindActivity instead of staying on
        // ChangePwActivity.
        assertEquals(SanfangBindActivity.class, phone.current().getClass());

        // The old password is now refused. Retyping only the password on the same form, with the
        // number left in place, reaches MainActivity.
        Phone again = signIn("13600000002", "abc123");
        assertEquals("密码错误", again.toast());
        again.type("pw", "new456");
        again.tap("login");
        assertEquals(MainActivity.class, again.current().getClass());
    }

    @Test
    public void changePasswordChecksItsFields() {
        Phone phone = me("13600000003");
        phone.tap("账号设置");
        phone.tap("第三方账户绑定");
        phone.tap("修改密码");
        // The checks run in order, one toast per tap: empty old password, empty new password, new
        // password format, and only then the server's check of the old password.
        phone.tap("确定");
        assertEquals("请输入原密码!", phone.toast());
        phone.type("pw", "abc999");
        phone.tap("确定");
        assertEquals("请输入新密码!", phone.toast());
        // 123456 is digits only and fails the letters-and-digits rule. new456 passes it, which
        // lets the wrong old password abc999 reach the server.
        phone.type("pw2", "123456");
        phone.tap("确定");
        assertEquals("密码格式应为6-18位字母和数字的组合!", phone.toast());
        phone.type("pw2", "new456");
        phone.tap("确定");
        assertEquals("原密码不正确", phone.toast());
        assertEquals(ChangePwActivity.class, phone.current().getClass());
    }

    @Test
    public void changeThePhoneNumberWithAnSmsCode() {
        Phone phone = me("13600000004");
        phone.tap("账号设置");
        phone.tap("修改手机号");
        // The code is requested for the new number and read back under the purpose
        // "user_change_mobile".
        phone.type("pwTel", "13600000044");
        phone.tap("获取验证码");
        phone.type("pw2", AccountTest.server.sms("13600000044", "user_change_mobile"));
        phone.tap("确定");
        assertEquals("手机号修改成功", phone.toast());

        Phone again = signIn("13600000004", "abc123");
        // The old number is now unregistered, while the same password works once the new number is
        // typed into the same form.
        assertEquals("账号未注册", again.toast());
        again.type("tel", "13600000044");
        again.tap("login");
        assertEquals(MainActivity.class, again.current().getClass());
    }

    @Test
    public void changePhoneNumberChecksItsFields() {
        // Registering 13600000055 first makes the later change collide with an existing account.
        AccountTest.register("13600000055", "abc123");
        Phone phone = me("13600000005");
        phone.tap("账号设置");
        phone.tap("修改手机号");
        phone.tap("确定");
        assertEquals("请输入手机号!", phone.toast());
        // A seven-digit number fails the format check when a code is requested.
        phone.type("pwTel", "1360000");
        phone.tap("获取验证码");
        assertEquals("手机号格式不正确!", phone.toast());
        phone.type("pwTel", "13600000066");
        phone.tap("确定");
        assertEquals("请输入验证码!", phone.toast());
        phone.tap("获取验证码");
        String code = AccountTest.server.sms("13600000066", "user_change_mobile");
        // This picks a code certain to be wrong: if the server sent "0000" the test types "1111",
        // otherwise it types "0000".
        phone.type("pw2", "0000".equals(code) ? "1111" : "0000");
        phone.tap("确定");
        assertEquals("验证码不正确", phone.toast());

        // With a valid code for 13600000066 but the number switched to 13600000055, the
        // taken-number check answers, and the screen stays ChangeTelActivity.
        phone.type("pwTel", "13600000055");
        phone.type("pw2", code);
        phone.tap("确定");
        assertEquals("手机号已被注册", phone.toast());
        assertEquals(ChangeTelActivity.class, phone.current().getClass());
    }

    @Test
    public void closeTheAccount() {
        Phone phone = me("13600000007");
        phone.tap("账号设置");
        phone.tap("注销账号");
        phone.tap("login");
        phone.tap("确定");
        assertEquals("注销成功", phone.toast());
        assertEquals(LoginActivity.class, phone.current().getClass());
        // Closing the account also empties the local profile table, and the number afterwards
        // signs in as unregistered.
        assertTrue(new PersoninfoDao(phone.current()).queryForAll().isEmpty());

        assertEquals("账号未注册", signIn("13600000007", "abc123").toast());
    }

    @Test
    public void closeTheAccountWithAnSmsCode() {
        Phone phone = me("13600000008");
        phone.tap("账号设置");
        phone.tap("注销账号（短信验证）");
        // The form shows the account's own number, so no number is typed before the code is
        // requested.
        assertTrue(phone.texts().contains("[phone] 13600000008"));
        phone.tap("确认注销");
        assertEquals("请输入验证码", phone.toast());
        phone.tap("获取验证码");
        String code = AccountTest.server.sms("13600000008", "user_cancel_account");
        // The same wrong-code choice as above. The failed attempt keeps Zhuxiaozhanghao2Activity
        // on screen.
        phone.type("editCode", "0000".equals(code) ? "1111" : "0000");
        phone.tap("确认注销");
        assertEquals(Zhuxiaozhanghao2Activity.class, phone.current().getClass());

        // The correct code, typed on the same screen, then closes the account.
        phone.type("editCode", code);
        phone.tap("确认注销");
        assertEquals("账号已注销", phone.toast());
        assertEquals(LoginActivity.class, phone.current().getClass());
        assertEquals("账号未注册", signIn("13600000008", "abc123").toast());
    }

    @Test
    public void collectionsOpenAndDelete() {
        Phone phone = AccountTest.register("13600000009", "abc123");
        phone.tap("同意");
        phone.swipe("main_view", false);
        phone.tap("示例文章一");
        // Collecting the article from its detail screen is what later fills 我的收藏.
        phone.tap("sc");
        assertEquals("收藏成功", phone.toast());
        phone.back();
        phone.tap("个人中心");
        phone.tap("我的收藏");
        assertTrue(phone.texts().contains("[title] 示例文章一"));
        // A plain tap opens the article. The long press below asks for deletion instead, and once
        // it is confirmed the list shows its empty text.
        phone.tap("示例文章一");
        assertEquals(WenzhangDetailActivity.class, phone.current().getClass());
        phone.back();
        phone.longPress("示例文章一"); // the finger lifted after the long press does not open the item
        assertEquals(MyShoucangActivity.class, phone.current().getClass());
        phone.tap("确定");
        assertEquals("删除成功", phone.toast());
        assertTrue(phone.texts().contains("暂无数据"));
    }

    @Test
    public void contactUsShowsTheServiceNumbers() {
        Phone phone = me("13600000012");
        phone.tap("联系我们");
        assertTrue(phone.texts().contains("[tel] 客服电话：4000000000"));
        assertTrue(phone.texts().contains("[wx] 客服微信：example_service"));
    }

    @Test
    public void pointsBalanceAndItsDetail() {
        Phone phone = me("13600000010");
        phone.tap("积分");
        // A new account starts at 0 points, and the consumption tab of JifenActivity is empty.
        assertTrue(phone.texts().contains("[jf] 0积分"));
        phone.tap("详情");
        assertEquals(JifenActivity.class, phone.current().getClass());
        assertTrue(phone.texts().contains("获取积分"));
        phone.tap("消耗积分");
        assertTrue(phone.texts().contains("暂无数据"));
    }

    @Test
    public void buyingAMembershipStaysUnpaid() {
        Phone phone = me("13600000011");
        phone.tap("会员");
        phone.tap("gjhy");
        phone.tap("确认开通高级会员");
        // The payment never completes under test. The loop polls up to 50 times at 100 ms, about 5
        // seconds, for the cancel toast, and the assertion fails if it never came.
        for (int i = 0; i < 50 && !"已取消支付!".equals(phone.toast()); i++) phone.waitFor(Duration.ofMillis(100));
        assertEquals("已取消支付!", phone.toast());
        assertEquals(VipActivity.class, phone.current().getClass());
    }

    @Test
    public void faqOpensAnAnswer() {
        Phone phone = me("13600000013");
        phone.tap("常见问题");
        assertTrue(phone.texts().contains("[title] 常见问题二"));
        // Answers stay hidden until their question is tapped.
        assertTrue(!phone.texts().contains("[content] 问题二的解答。"));
        phone.tap("常见问题二");
        assertTrue(phone.texts().contains("[content] 问题二的解答。"));
    }

    @Test
    public void pushSwitchesAreKept() {
        Phone phone = me("13600000014");
        phone.tap("消息与推送通知");
        // Only switch2 is turned on. After leaving and reopening the screen, switch2 is still on
        // and switch1 still off, so the states are stored, not just held in the views.
        phone.tap("switch2");
        phone.back();
        phone.tap("消息与推送通知");
        assertTrue(((com.kyleduo.switchbutton.SwitchButton) phone.current().findViewById(R.id.switch2)).isChecked());
        assertTrue(!((com.kyleduo.switchbutton.SwitchButton) phone.current().findViewById(R.id.switch1)).isChecked());
    }

    @Test
    public void staticScreensOpenFromThePersonalCentre() {
        Phone phone = me("13600000015");
        for (String row : new String[] {"评估报告", "本周情况", "规则", "如何赚佣", "绑定银行卡", "广告投放"}) {
            phone.tap(row);
            // Each row must open a screen other than MainActivity whose texts contain the row's
            // label; back returns for the next row.
            assertTrue(row, phone.current().getClass() != MainActivity.class && phone.texts().toString().contains(row));
            phone.back();
        }
        phone.tap("城主");
        phone.tap("升级为城主");
        // For a user who is not yet 城主, the upgrade is refused and ChengzhuActivity stays on
        // screen.
        assertEquals("请先升级为城主!", phone.toast());
        assertEquals(ChengzhuActivity.class, phone.current().getClass());
    }

    @Test
    public void olderRegisterFormChecksItsFieldsAndRegisters() {
        Phone phone = AccountTest.landing();
        phone.tap("手机号注册");
        assertEquals(RegisterActivity.class, phone.current().getClass());
        // The older form checks in order: on requesting a code, the empty number, then its format;
        // on fl_up, the SMS code, the empty password, then the password format.
        phone.tap("获取验证码");
        assertEquals("手机号码为空!", phone.toast());
        phone.type("tel", "1360000");
        phone.tap("获取验证码");
        assertEquals("手机号码格式不正确!", phone.toast());
        phone.type("tel", "13600000016");
        phone.tap("获取验证码");
        assertEquals("验证码发送成功!", phone.toast());
        phone.tap("fl_up");
        assertEquals("请输入短信验证码!", phone.toast());
        // Codes from the older forms are looked up with an empty purpose string.
        phone.type("sms", AccountTest.server.sms("13600000016", ""));
        phone.tap("fl_up");
        assertEquals("请输入密码!", phone.toast());
        phone.type("pw", "123456");
        phone.tap("fl_up");
        assertEquals("密码格式应为6-18位字母和数字的组合!", phone.toast());
        phone.type("pw", "abc123");
        phone.tap("fl_up");
        assertEquals("注册成功!", phone.toast());
        assertEquals(MainActivity.class, signIn("13600000016", "abc123").current().getClass());
    }

    @Test
    public void olderTwoStepPasswordReset() {
        AccountTest.register("13600000017", "abc123");
        Phone phone = AccountTest.landing();
        phone.tap("忘记密码");
        phone.type("tel", "13600000017");
        phone.tap("获取验证码");
        String code = AccountTest.server.sms("13600000017", "");
        phone.type("sms", "0000".equals(code) ? "1111" : "0000");
        phone.tap("下一步");
        assertEquals("验证码不正确", phone.toast());
        // A wrong code keeps the first step, ForgetCheckTelActivity, on screen.
        assertEquals(ForgetCheckTelActivity.class, phone.current().getClass());
        phone.type("sms", code);
        phone.tap("下一步");
        phone.type("pw", "new789");
        // new788 against new789 fails the match check before any request.
        phone.type("pw2", "new788");
        phone.tap("确定");
        assertEquals("密码不一致!", phone.toast());
        phone.type("pw2", "new789");
        phone.tap("确定");
        assertEquals("密码设置成功", phone.toast());
        assertEquals(LoginActivity.class, phone.current().getClass());

        Phone again = signIn("13600000017", "new789");
        assertEquals(MainActivity.class, again.current().getClass());
    }
}
