// Stand-in for the Bonree APM agent (com.bonree.agent.android.Statistics, not served): a no-op.
package com.bonree.agent.android;

public class Statistics {
    public static void setMemberId(String memberId) {
    }
}
