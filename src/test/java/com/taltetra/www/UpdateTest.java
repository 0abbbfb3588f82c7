package com.taltetra.www;

import static org.junit.Assert.assertTrue;

import baping.device.Phone;
import baping.server.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MainActivity's version check: a newer version on the server offers the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @BeforeClass
    public static void server() {
        AccountTest.server = StubServer.start(0, "src/test/resources/seed-newer-version.json");
        System.setProperty("baping.server", AccountTest.server.url());
    }

    @Test
    public void aNewerVersionOffersTheUpdate() {
        Phone phone = AccountTest.register("13800000010", "abc123");
        assertTrue(phone.texts().toString(), phone.texts().contains("发现新版本"));
    }
}
