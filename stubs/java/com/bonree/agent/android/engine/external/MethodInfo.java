// Stand-in for the Bonree APM agent's click hooks (not served): no-ops.
package com.bonree.agent.android.engine.external;

import android.view.View;

public class MethodInfo {
    public static void onClickEventEnter(View view, Object owner) {
    }

    public static void onClickEventEnd() {
    }
}
