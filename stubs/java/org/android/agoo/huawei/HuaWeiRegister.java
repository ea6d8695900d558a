// Stand-in for Umeng push's vendor channel org.android.agoo.huawei.HuaWeiRegister (not served): no vendor channel
// is registered.
package org.android.agoo.huawei;

public class HuaWeiRegister {
    public static void register(android.app.Application application) {
    }
}
