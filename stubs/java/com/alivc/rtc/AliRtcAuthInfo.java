// Stand-in for the AliRTC SDK's channel credentials (not served): what the app's token answer gives.
package com.alivc.rtc;

public class AliRtcAuthInfo {
    public String appId, channel, userId, nonce, token;
    public long timestamp;
}
