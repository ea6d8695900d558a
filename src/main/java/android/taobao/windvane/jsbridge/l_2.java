package android.taobao.windvane.jsbridge;

/** Stands in for a missing R8 outline helper of the app (not the WindVane SDK): joins three strings. */
public final class l_2 {

    public static String b(String a, String b, String c) {
        return a + b + c;
    }
}
