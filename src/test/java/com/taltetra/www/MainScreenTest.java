/*
 * Drives MainActivity through a simulated Phone under Robolectric, against the test server that
 * AccountTest.server() starts. The tests cover accepting and refusing the first-run tips,
 * switching tabs, the first back press, dropping a sign-in older than seven days, and signing out
 * when the server refuses the stored token. Each test registers its own mobile number, so no two
 * tests share an account.
 */
package com.taltetra.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import baping.device.Phone;

import com.taltetra.www.baping.LoginActivity;
import com.taltetra.www.db.PersoninfoDao;
import com.taltetra.www.event.MainEvent;

import de.greenrobot.event.EventBus;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MainActivity as the code writes it, and the session-expiry path. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Starts the server once for the whole class, before any test registers an account.
     */
    @BeforeClass
    public static void server() {
        AccountTest.server();
    }

    @Test
    public void firstRunTipsTabsAndBack() {
        Phone phone = AccountTest.register("13800000005", "abc123");
        assertTrue(phone.texts().contains("同意"));
        phone.tap("同意");
        // The default is false, so the check fails if accepting the tips never wrote isFirst.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("LoginTime", Context.MODE_PRIVATE)
                .getBoolean("isFirst", false));

        phone.tap("个人中心");
        // The nickname cell shows the mobile number with its middle four digits masked.
        assertTrue(phone.texts().contains("[me_nickname] 138****0005"));
        phone.tap("消息");
        assertTrue(phone.texts().contains("[head_title] 消息"));
        phone.tap("首页");
        assertFalse(phone.texts().contains("[head_title] 消息"));
        // Posting a MainEvent switches to the message tab with no tap; settle() lets the event be
        // handled before the texts are read.
        EventBus.getDefault().post(new MainEvent());
        phone.settle();
        assertTrue(phone.texts().contains("[head_title] 消息"));

        // A single back press only shows the toast, and MainActivity stays open.
        phone.back();
        assertEquals("再按一次退出巴平健康", phone.toast());
        assertEquals(MainActivity.class, phone.current().getClass());
    }

    @Test
    public void refusingTheTipsLeavesTheApp() {
        Phone phone = AccountTest.register("13800000006", "abc123");
        phone.tap("不同意");
        assertNull(phone.current());
    }

    @Test
    public void aSignInOlderThanSevenDaysIsDropped() {
        AccountTest.register("13800000007", "abc123");
        Context app = RuntimeEnvironment.getApplication();
        // 8 × 24 × 3600 × 1000 = 691,200,000 ms in the past, one day beyond the seven-day limit.
        app.getSharedPreferences("LoginTime", Context.MODE_PRIVATE).edit()
                .putLong("firstTime", System.currentTimeMillis() - 8L * 24 * 3600 * 1000).apply();
        // A fresh MainActivity reads that old time on start and deletes the stored person info.
        Phone phone = new Phone().start(MainActivity.class);
        assertTrue(new PersoninfoDao(phone.current()).queryForAll().isEmpty());
    }

    @Test
    public void aRefusedTokenSignsOutToTheLanding() throws Exception {
        Phone phone = AccountTest.register("13800000008", "abc123");
        phone.tap("同意");
        // Signing in again elsewhere makes this phone's token stale, so the next message request
        // is refused.
        signInElsewhere("13800000008", "abc123");
        phone.tap("消息");
        phone.tap("系统消息");
        assertEquals(LoginActivity.class, phone.current().getClass());
        // Signing out clears both the in-memory person and the database rows.
        assertNull(com.taltetra.www.app.RWMApplication.getInstance().getPersoninfoORM());
        assertTrue(new PersoninfoDao(phone.current()).queryForAll().isEmpty());
    }

    /** The same account signs in on another phone: the server retires this phone's token. */
    private static void signInElsewhere(String mobile, String password) throws Exception {
        // The server's base URL comes from the baping.server system property.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("baping.server")
                + "/api/user.user/login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("account=" + mobile + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        // Asserting 200 here makes a failed second sign-in fail at this point, not later as a
        // confusing screen mismatch.
        assertEquals(200, c.getResponseCode());
    }
}
