/*
 * Drives the app from its splash screen on a simulated phone against a stub backend, checking that
 * after a wait the landing screen appears and that tapping its two labelled entries opens the
 * sign-in and register screens. The backend's URL is published as the baping.server property once
 * per class, before any activity starts.
 */
package com.taltetra.www;

import static org.junit.Assert.assertEquals;

import baping.device.Phone;
import baping.server.StubServer;

import com.taltetra.www.baping.LoginAActivity;
import com.taltetra.www.baping.LoginActivity;
import com.taltetra.www.baping.RegisterAActivity;
import com.taltetra.www.module.login.SplashActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        System.setProperty("baping.server", StubServer.start(0).url());
    }

    @Test
    public void splashLeadsToTheLandingWhoseEntriesOpenSignInAndRegister() {
        Phone phone = new Phone().start(SplashActivity.class);
        assertEquals(SplashActivity.class, phone.current().getClass());
        // Phone.waitFor idles the main looper for three seconds and then settles, so the activity
        // the splash starts is already on the stack.
        phone.waitFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class, phone.current().getClass());

        phone.tap("登录");
        assertEquals(LoginAActivity.class, phone.current().getClass());
        // Phone drops the finished screen and resumes the one beneath it, so the landing screen is
        // current again.
        phone.back();
        assertEquals(LoginActivity.class, phone.current().getClass());
        phone.tap("注册");
        assertEquals(RegisterAActivity.class, phone.current().getClass());
    }
}
