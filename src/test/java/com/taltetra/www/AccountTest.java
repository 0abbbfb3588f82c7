/*
 * Drives the app from the splash screen under Robolectric against one stub server, started once
 * for the whole class. Its url reaches the app through the baping.server system property. Each
 * test taps and types through Phone and fills code fields with whatever server.sms returns for
 * that number and purpose. Since all tests share one server, each uses its own phone number, and
 * most first register an account through register before exercising sign-in.
 */
package com.taltetra.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import baping.device.Phone;
import baping.server.StubServer;

import com.hyphenate.chat.EMClient;
import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.db.PersoninfoDao;
import com.taltetra.www.module.login.SplashActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register, sign in (password and SMS code) and reset a password, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    static StubServer server;

    @BeforeClass
    public static void server() {
        server = StubServer.start(0);
        // Set before any test starts the app, so the app talks to this server's url.
        System.setProperty("baping.server", server.url());
    }

    static Phone landing() {
        Phone phone = new Phone().start(SplashActivity.class);
        phone.waitFor(Duration.ofSeconds(3));
        return phone;
    }

    /** Registers through RegisterAActivity and RegisterBBctivity; the app then shows MainActivity. */
    static Phone register(String mobile, String password) {
        Phone phone = landing();
        phone.tap("注册");
        phone.type("tel", mobile);
        phone.tap("获取验证码");
        // The code typed is the one the stub server returns for this number with the user_register
        // purpose.
        phone.type("yzm", server.sms(mobile, "user_register"));
        phone.tap("下一步");
        phone.type("pw1", password);
        phone.type("pw2", password);
        phone.tap("login");
        return phone;
    }

    @Test
    public void registerStoresTheUserAndOpensTheMainScreen() {
        Phone phone = register("13800000001", "abc123");
        assertEquals(MainActivity.class, phone.current().getClass());
        // Checks the local store as well: the first stored person record carries the new number.
        assertEquals("13800000001", new PersoninfoDao(phone.current()).queryForAll().get(0).getMobile());

        // A second registration with the same number must be refused already at the code request.
        Phone again = landing();
        again.tap("注册");
        again.type("tel", "13800000001");
        again.tap("获取验证码");
        assertEquals("手机号已被注册", again.toast());
    }

    @Test
    public void registerChecksItsFields() {
        Phone phone = landing();
        phone.tap("注册");
        // Tapping next with every field empty must stop at the phone-number check.
        phone.tap("下一步");
        assertEquals("请输入手机号!", phone.toast());
        phone.type("tel", "13800000009");
        phone.tap("获取验证码");
        phone.type("yzm", server.sms("13800000009", "user_register"));
        phone.tap("下一步");
        phone.type("pw1", "abc123");
        // Passwords differing in one character must be refused with the mismatch message.
        phone.type("pw2", "abc124");
        phone.tap("login");
        assertEquals("密码不一致!", phone.toast());
    }

    @Test
    public void signInWithPasswordAndItsErrors() {
        register("13800000002", "abc123");
        Phone phone = landing();
        phone.tap("登录");
        phone.tap("密码登录");
        // With everything empty, the phone number is checked first.
        phone.tap("login");
        assertEquals("请输入手机号!", phone.toast());
        phone.type("tel", "13800000002");
        phone.type("pw", "abc999");
        phone.tap("login");
        assertEquals("密码错误", phone.toast());
        // Only the number changes here; the wrong password is still typed, yet the test expects
        // the unregistered-number message.
        phone.type("tel", "13800000099");
        phone.tap("login");
        assertEquals("账号未注册", phone.toast());

        phone.type("tel", "13800000002");
        phone.type("pw", "abc123");
        phone.tap("login");
        assertEquals(MainActivity.class, phone.current().getClass());
        // The signed-in user's details are expected on the application object.
        assertEquals("13800000002", RWMApplication.getInstance().getPersoninfoORM().getMobile());
    }

    @Test
    public void signInWithAnSmsCode() {
        register("13800000003", "abc123");
        Phone phone = landing();
        phone.tap("登录");
        phone.type("tel", "13800000003");
        phone.tap("获取验证码");
        // Types whichever of 0000 or 1111 differs from the issued code, so this attempt is wrong
        // in every case.
        phone.type("yzm", "0000".equals(server.sms("13800000003", "user_mobile_login")) ? "1111" : "0000");
        phone.tap("login");
        assertEquals("验证码不正确！", phone.toast());
        // The test expects the issued code to still be accepted after one failed attempt.
        phone.type("yzm", server.sms("13800000003", "user_mobile_login"));
        phone.tap("login");
        assertEquals(MainActivity.class, phone.current().getClass());
        // The chat client must be signed in as user_ followed by the stored user id.
        assertEquals("user_" + RWMApplication.getInstance().getPersoninfoORM().getUser_id(),
                EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void resetAForgottenPassword() {
        register("13800000004", "abc123");
        Phone phone = landing();
        phone.tap("登录");
        phone.tap("密码登录");
        phone.tap("忘记密码");
        phone.type("tel", "13800000004");
        phone.tap("获取验证码");
        phone.type("yzm", server.sms("13800000004", "user_reset_pwd"));
        phone.tap("下一步");
        phone.type("pw1", "new123");
        phone.tap("yan1"); // the eye shows the typed password, and hides it again
        // Reads the field directly to check whether its text is masked.
        EditText pw1 = phone.current().findViewById(R.id.pw1);
        assertFalse(pw1.getTransformationMethod() instanceof PasswordTransformationMethod);
        phone.tap("yan1");
        assertTrue(pw1.getTransformationMethod() instanceof PasswordTransformationMethod);
        phone.tap("确定");
        // After the reset, the app must return to the password sign-in screen.
        assertEquals(com.taltetra.www.baping.LoginAActivity.class, phone.current().getClass());

        phone.type("tel", "13800000004");
        phone.type("pw", "abc123");
        phone.tap("login");
        // The old password must now fail and the new one succeed.
        assertEquals("密码错误", phone.toast());
        phone.type("pw", "new123");
        phone.tap("login");
        assertEquals(MainActivity.class, phone.current().getClass());
    }
}
