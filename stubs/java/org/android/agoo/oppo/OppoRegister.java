// Stand-in for Umeng push's vendor channel org.android.agoo.oppo.OppoRegister (not served): no vendor channel
// is registered.
package org.android.agoo.oppo;

public class OppoRegister {
    public static void register(android.content.Context context, String appKey, String appSecret) {
    }
}
