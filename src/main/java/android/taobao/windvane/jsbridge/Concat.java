package android.taobao.windvane.jsbridge;

/** A string helper of the app (not part of the WindVane SDK): joins three strings. */
public final class Concat {

    public static String of(String a, String b, String c) {
        return a + b + c;
    }
}
