package cn.garbevel.lanvabex.config;

/**
 * App-wide settings read by the photo pickers (how many photos one selection may hold; the pickers
 * lower and reset the limit) and by the collect library (isTest: the test build's AB-test app name
 * and report logging).
 */
public final class AppConfig {
    public static boolean isTest = false;
    private static int maxSelectCount = 100;

    public static int getMaxPhotoCount() {
        return 100;
    }

    public static int getMaxSelectCount() {
        return maxSelectCount;
    }

    public static void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }
}
