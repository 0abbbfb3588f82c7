// Stand-in for ezy update (ezy.boost.update.UpdateUtil): the installed app's version name.
package ezy.boost.update;

import android.content.Context;
import android.content.pm.PackageManager;

public class UpdateUtil {
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
