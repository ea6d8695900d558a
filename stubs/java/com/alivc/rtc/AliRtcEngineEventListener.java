// Stand-in for the AliRTC SDK's engine event listener (not served); the engine stand-in calls the join and publish results.
package com.alivc.rtc;

public abstract class AliRtcEngineEventListener {
    public void onJoinChannelResult(int result) {
    }

    public void onNetworkQualityChanged(String uid, AliRtcEngine.AliRtcNetworkQuality upQuality,
                                        AliRtcEngine.AliRtcNetworkQuality downQuality) {
    }

    public void onOccurError(int error) {
    }

    public void onPublishChangedNotify(int result, boolean isPublished) {
    }
}
