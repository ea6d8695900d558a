// Stand-in for Alibaba RPVerify's result listener (not served).
package com.alibaba.security.realidentity;

public interface RPEventListener {
    void onFinish(RPResult auditResult, String code, String msg);
}
