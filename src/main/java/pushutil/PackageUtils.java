package pushutil;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether a package is installed, and its version code (0 when it is not).
 */
public final class PackageUtils {

    public static boolean isInstalled(Context context, String packageName) {
        return getVersionCode(context, packageName) > 0;
    }

    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }
}
