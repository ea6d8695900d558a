/*
 * Checks whether apps are installed by asking the package manager for their application info. The
 * three named helpers call isAppInstalled with fixed package names, and isQQClientAvailable
 * accepts either of two packages.
 */
package cn.garbevel.common.utils;

import android.content.Context;

public class CheckAppUtil {

    public static boolean isAlipayAvilible(Context ctx) {
        return isAppInstalled(ctx, "com.eg.android.AlipayGphone");
    }

    public static boolean isWeixinAvilible(Context ctx) {
        return isAppInstalled(ctx, "com.tencent.mm");
    }

    /**
     * 是否安装QQ或TIM
     */
    public static boolean isQQClientAvailable(Context ctx) {
        //支持QQ/TIM
        boolean qq = isAppInstalled(ctx, "com.tencent.mobileqq");
        boolean tim = isAppInstalled(ctx, "com.tencent.tim");
        return qq || tim;
    }

    /**
     * 检测指定包名的app是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // A missing package throws NameNotFoundException, and that or any other exception
            // counts as not installed.
            context.getApplicationContext().getPackageManager().getApplicationInfo(packageName, 0);
        } catch (final Exception e) {
            return false;
        }
        return true;
    }


}
