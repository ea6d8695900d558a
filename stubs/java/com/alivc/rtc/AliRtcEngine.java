// Stand-in for the AliRTC SDK (com.alivc.rtc.AliRtcEngine, not served): the nested types the app uses and
// a channel that sends nothing. Joining with a token and publishing report back, on the main thread, to the
// listener the app set, as the engine does; leaving reports the publishing stopped.
package com.alivc.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

/**
 * Joining succeeds here only when the token and the channel are both non-empty, with no server
 * contact, and each join or publish result reaches the listener set at that moment through a later
 * post to the main looper, whereas the AliRTC engine joins through its servers.
 */
public class AliRtcEngine {
    private static AliRtcEngine instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AliRtcEngineEventListener listener;
    private boolean joined, published;

    public static synchronized AliRtcEngine getInstance(Context context) {
        if (instance == null) instance = new AliRtcEngine();
        return instance;
    }

    public void setRtcEngineEventListener(AliRtcEngineEventListener listener) {
        this.listener = listener;
    }

    public int joinChannel(AliRtcAuthInfo authInfo, String userName) {
        joined = !TextUtils.isEmpty(authInfo.token) && !TextUtils.isEmpty(authInfo.channel);
        int result = joined ? 0 : -1;
        report(l -> l.onJoinChannelResult(result));
        return result;
    }

    public int publish() {
        if (!joined) return -1;
        if (!published) {
            published = true;
            report(l -> l.onPublishChangedNotify(0, true));
        }
        return 0;
    }

    public int leaveChannel() {
        if (published) report(l -> l.onPublishChangedNotify(0, false));
        joined = published = false;
        return 0;
    }

    public void destroy() {
        leaveChannel();
        listener = null;
        instance = null;
    }

    private void report(java.util.function.Consumer<AliRtcEngineEventListener> call) {
        AliRtcEngineEventListener l = listener;
        if (l != null) handler.post(() -> call.accept(l));
    }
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
