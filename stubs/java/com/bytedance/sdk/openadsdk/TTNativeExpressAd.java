// Stand-in for the Pangle ad SDK's TTNativeExpressAd (not served); no ad is available here.
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
    void destroy();
}
