// Stand-in for the Pangle downloader's ROM checks under the short names one build gave them (not
// served): this device is none of the vendor ROMs asked about.
package com.ss.android.socialbase.downloader.m;

public class m {
    public static boolean a() {
        return false;
    }

    public static boolean b() {
        return false;
    }

    public static boolean c() {
        return false;
    }

    public static boolean d() {
        return false;
    }
}
