// Stand-in for Umeng push's vendor channel org.android.agoo.xiaomi.MiPushRegistar (not served): no vendor channel
// is registered.
package org.android.agoo.xiaomi;

public class MiPushRegistar {
    public static void register(android.content.Context context, String appId, String appKey) {
    }
}
