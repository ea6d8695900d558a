// Stand-in for the AliRTC SDK (com.alivc.rtc.AliRtcEngine, not served): the nested types the app uses.
// No engine is created here, so no call or stream ever starts.
package com.alivc.rtc;

import android.view.SurfaceView;

public class AliRtcEngine {
    public enum AliRtcAudioTrack { AliRtcAudioTrackNo, AliRtcAudioTrackMic }

    public enum AliRtcVideoTrack { AliRtcVideoTrackNo, AliRtcVideoTrackCamera, AliRtcVideoTrackScreen, AliRtcVideoTrackBoth }

    public enum AliRtcRenderMode { AliRtcRenderModeAuto, AliRtcRenderModeStretch, AliRtcRenderModeFill, AliRtcRenderModeClip }

    public enum AliRtcNetworkQuality {
        Network_Excellent(0), Network_Good(1), Network_Poor(2), Network_Bad(3), Network_VeryBad(4), Network_Disconnected(5),
        Network_Unknow(6);

        public final int value;

        AliRtcNetworkQuality(int value) {
            this.value = value;
        }
    }

    public static class AliVideoCanvas {
        public SurfaceView view;
        public AliRtcRenderMode renderMode = AliRtcRenderMode.AliRtcRenderModeAuto;
    }

    public static class AliRtcBeautyConfig {
    }

    public static class AliRtcStats {
        public long sent_kbitrate;
        public long rcvd_kbitrate;
    }
}
