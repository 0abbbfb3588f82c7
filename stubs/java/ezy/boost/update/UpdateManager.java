// Stand-in for ezy update (ezy.boost.update.UpdateManager): check() fetches the url off the main thread and runs the parser; no apk is downloaded, so install() has nothing to install.
package ezy.boost.update;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager {
    private static final String TAG = "ezy.update";

    public static Builder create(Context context) {
        return new Builder();
    }

    /** Installs the downloaded apk; nothing is ever downloaded here. */
    public static void install(Context context) {
    }

    public static class Builder {
        private String url;
        private UpdateAgent.InfoParser parser;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Ignored here, as are setNotifyId and setWifiOnly; in the library they control the
         * prompts, the download notification's id and Wi-Fi-only downloading.
         */
        public Builder setManual(boolean isManual) {
            return this;
        }

        public Builder setNotifyId(int notifyId) {
            return this;
        }

        public Builder setWifiOnly(boolean isWifiOnly) {
            return this;
        }

        public Builder setParser(UpdateAgent.InfoParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder setPer(UpdateAgent.IPer per) {
            return this;
        }

        public void check() {
            new Thread(() -> {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = conn.getInputStream()) {
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    } finally {
                        conn.disconnect();
                    }
                    UpdateInfo info = parser.parse(out.toString("UTF-8"));
                    Log.i(TAG, "update check done, ignorable=" + info.isIgnorable);
                } catch (Exception e) {
                    Log.w(TAG, "update check failed", e);
                }
            }, "update-check").start();
        }
    }
}
