// Stand-in for a phone with a person at it: starts the stand-in backend (printing its address, for the doctors' side
// routes), points the app at it (baping.server), runs the app under Robolectric from its launcher activity (or the one
// baping.launcher names), then reads typed commands from standard input and prints the screen after each. Commands:
// tap TEXT|ID, tapn N TEXT|ID (the n-th, from 0), hold TEXT|ID (long press), link TEXT (a link inside a text),
// type ID|HINT TEXT, typen N ID|HINT TEXT, enter ID|HINT (the keyboard's action key), entern N ID|HINT,
// row LIST-ID N (taps the n-th row, from 0), swipe up|down [ID] (a finger up to see further down), allow / deny (the
// permission prompt), pick FILE (an image from the camera or gallery), locate LAT LNG (a GPS fix), printer NAME
// ADDRESS (pairs a Bluetooth printer), paper (what the printers printed), reopen [LABEL] (the app again from a
// launcher icon), back, wait SECONDS, show, quit.
package baping.device;

import android.app.Activity;

import baping.server.StubServer;

import com.taltetra.www.module.login.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a common phone's screen, not Robolectric's small default
public class Device {

    public static void main(String[] args) {
        System.setProperty("baping.server", StubServer.start(0).url());
        System.out.println("backend: " + System.getProperty("baping.server"));
        System.exit(JUnitCore.runClasses(Device.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        String launcher = System.getProperty("baping.launcher", SplashActivity.class.getName());
        Phone phone = new Phone().start(Class.forName(launcher).asSubclass(Activity.class));
        System.out.print(phone.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (System.out.printf("> ").checkError() == false && (line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+", 3);
            String rest = line.trim().substring(w[0].length()).trim();
            try {
                switch (w[0]) {
                    case "tap": phone.tap(line.trim().substring(4).trim()); break;
                    case "tapn": phone.tap(w[2], Integer.parseInt(w[1])); break;
                    case "hold": phone.longPress(line.trim().substring(5).trim()); break;
                    case "link": phone.tapLink(line.trim().substring(5).trim()); break;
                    case "type": phone.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "typen": String[] t = rest.split("\\s+", 3); phone.type(t[1], Integer.parseInt(t[0]), t.length > 2 ? t[2] : ""); break;
                    case "enter": phone.enter(w[1]); break;
                    case "entern": phone.enter(w[2], Integer.parseInt(w[1])); break;
                    case "row": phone.tapRow(w[1], Integer.parseInt(w[2])); break;
                    case "swipe": phone.swipe(w.length > 2 ? w[2] : null, w[1].equals("down")); break;
                    case "allow": case "deny": phone.permit(w[0].equals("allow")); break;
                    case "pick": phone.pick(new File(rest)); break;
                    case "locate": phone.locate(Double.parseDouble(w[1]), Double.parseDouble(w[2])); break;
                    case "printer": phone.pairPrinter(w[1], w[2]); break;
                    case "paper": System.out.print(phone.printed()); break;
                    case "reopen": phone.reopen(rest.isEmpty() ? null : rest); break;
                    case "back": phone.back(); break;
                    case "wait": phone.waitFor(Duration.ofMillis((long) (Double.parseDouble(w[1]) * 1000))); break;
                    case "show": case "": break;
                    case "quit": return;
                    default: System.out.println("commands: tap TEXT|ID, tapn N TEXT|ID, hold TEXT|ID, link TEXT, type ID|HINT TEXT, "
                            + "typen N ID|HINT TEXT, enter ID|HINT, entern N ID|HINT, row LIST-ID N, swipe up|down [ID], allow, deny, pick FILE, "
                            + "locate LAT LNG, printer NAME ADDRESS, paper, reopen [LABEL], back, wait SECONDS, show, quit");
                }
            } catch (RuntimeException | IOException e) {
                System.out.println("! " + e.getMessage());
            }
            System.out.print(phone.screen());
        }
    }
}
