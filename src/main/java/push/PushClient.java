package push;

import android.content.Context;

import pushutil.PackageUtils;

/**
 * The OPPO push service that message statistics are sent to, the HeyTap one where it is installed,
 * else the older ColorOS one.
 */
public final class PushClient {
    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance() {
        return INSTANCE;
    }

    public static String getTargetPackage(Context context) {
        return PackageUtils.isInstalled(context, "com.heytap.mcs") ? "com.heytap.mcs" : "com.coloros.mcs";
    }

    public static String getTargetAction(Context context) {
        return getTargetPackage(context) + ".action.RECEIVE_SDK_MESSAGE";
    }
}
