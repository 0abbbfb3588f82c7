/*
 * Starts the stub backend on a temporary copy of its default seed with the advertised newversion
 * raised, then registers an account so the app reaches its version check. The test passes when the
 * update text appears among the visible texts.
 */
package com.taltetra.www;

import static org.junit.Assert.assertTrue;

import baping.device.Phone;
import baping.server.StubServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MainActivity's version check: a newer version on the server offers the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @BeforeClass
    public static void server() throws Exception {
        Path seed = Files.createTempFile("seed", ".json");
        // The replacement needs the seed's exact spacing; any other formatting leaves the version
        // unchanged and the assertion fails.
        Files.writeString(seed, Files.readString(Path.of(StubServer.DEFAULT_SEED))
                .replace("\"newversion\": \"1.0.2\"", "\"newversion\": \"1.0.3\""));
        AccountTest.server = StubServer.start(0, seed.toString());
        System.setProperty("baping.server", AccountTest.server.url());
    }

    @Test
    public void aNewerVersionOffersTheUpdate() {
        Phone phone = AccountTest.register("13800000010", "abc123");
        // Passing the text list as the message shows the screen's contents when the check fails.
        assertTrue(phone.texts().toString(), phone.texts().contains("发现新版本"));
    }
}
