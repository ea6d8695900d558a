/*
 * Holds one process-wide set of RTC settings and channel state for live rooms, and drives the RTC
 * engine taken from the application context. joinChannel builds the auth info from the server
 * token, leaves any channel the engine is in, hands over the stored listener, joins, and publishes
 * when publishing is enabled. leaveChannel and destroyEngine clear the channel, the remote stream
 * map and the preview flag. Because the listener reaches the engine only inside joinChannel, it
 * must be set before the join. Remote streams are kept per user id and created on first lookup.
 */
package cn.lanvabex.lib.live.manage;

import android.view.SurfaceView;

import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.alivc.rtc.AliRtcEngineNotify;

import java.util.HashMap;
import java.util.Map;

import cn.garbevel.common.base.BaseApplication;
import cn.lanvabex.lib.live.bean.RtcTokenInfoBean;

/**
 * The live rooms' RTC settings and channel state (mirror, beauty, preview, publish, the joined
 * channel and the remote views). The RTC engine is an outside SDK: it gets the listener, joins the
 * channel with the server's token and publishes; the rest is kept here.
 */
public final class LiveConfigManager {

    /**
     * Created eagerly; getInstance and get return this same object.
     */
    private static final LiveConfigManager INSTANCE = new LiveConfigManager();

    private AliRtcEngineEventListener eventListener;
    private AliRtcEngineNotify engineNotify;
    private SurfaceView localView;
    /**
     * A non-null channel means "in a channel": isInChannel, leaveChannel and startPublish all test
     * it.
     */
    private RtcTokenInfoBean channel;
    private String channelId;
    /**
     * Keyed by remote user id, filled by getStreamInfo and emptied by leaveChannel.
     */
    private final Map<String, StreamInfo> streams = new HashMap<>();
    private float beautyLevel;
    /**
     * Boxed so that null means no choice has been saved; hasSavedMirror tells unset from false,
     * and isMirror reads null as false.
     */
    private Boolean mirror;
    private boolean pushMirror;
    private boolean previewing;
    private boolean localStreamEnabled = true;
    /**
     * Starts true, so a join publishes unless setPublishEnabled(false) was called first.
     */
    private boolean publishEnabled = true;
    private boolean pushEnabled = true;
    private boolean videoEnabled;
    private boolean paused;

    /** The stream of one remote user: the canvas it is drawn on and its video track. */
    public static final class StreamInfo {
        /**
         * Made with the holder and final; setRemoteCanvas and setRemoteView change only its view.
         */
        public final AliRtcEngine.AliVideoCanvas aliVideoCanvas = new AliRtcEngine.AliVideoCanvas();
        public AliRtcEngine.AliRtcVideoTrack aliRtcVideoTrack;

        public AliRtcEngine.AliVideoCanvas getAliVideoCanvas() {
            return aliVideoCanvas;
        }

        public AliRtcEngine.AliRtcVideoTrack getAliRtcVideoTrack() {
            return aliRtcVideoTrack;
        }
    }

    private LiveConfigManager() {
    }

    public static LiveConfigManager getInstance() {
        return INSTANCE;
    }

    public static LiveConfigManager get() {
        return INSTANCE;
    }

    public float getBeautyLevel() {
        return beautyLevel;
    }

    public void setBeautyLevel(float level) {
        beautyLevel = level;
    }

    public boolean hasSavedMirror() {
        return mirror != null;
    }

    public boolean isMirror() {
        return mirror != null && mirror;
    }

    public void setMirror(boolean on) {
        mirror = on;
    }

    public boolean isMirrorEnabled() {
        return isMirror();
    }

    public boolean isPushMirrorEnabled() {
        return pushMirror;
    }

    public void setEventListener(AliRtcEngineEventListener listener) {
        eventListener = listener;
    }

    /**
     * Writes the same field as setEventListener, so whichever is called last wins.
     */
    public void setEngineEventListener(AliRtcEngineEventListener listener) {
        eventListener = listener;
    }

    public void setEngineNotify(AliRtcEngineNotify notify) {
        engineNotify = notify;
    }

    /**
     * A null view is stored as null without touching the z-order.
     */
    public void setLocalView(SurfaceView view, boolean onTop) {
        localView = view;
        if (view != null) {
            view.setZOrderOnTop(onTop);
        }
    }

    /**
     * Looked up on every call rather than kept in a field, so destroyEngine holds no stale
     * reference.
     */
    private static AliRtcEngine engine() {
        return AliRtcEngine.getInstance(BaseApplication.getApplication());
    }

    /** Joins the live's channel with the token the server gave (publishing when enabled); the engine answers through the listener. */
    public void joinChannel(RtcTokenInfoBean token, String liveId) {
        // Stored before any engine call, so isInChannel reports true from here on.
        channel = token;
        channelId = liveId;
        AliRtcAuthInfo info = new AliRtcAuthInfo();
        info.appId = token.getApp_id();
        // The channel name is the live id passed in, not a token field; app id, user id, nonce,
        // timestamp and token come from the bean.
        info.channel = liveId;
        info.userId = token.getUser_id();
        info.nonce = token.getNonce();
        info.timestamp = token.getTimestamp();
        info.token = token.getToken();
        AliRtcEngine engine = engine();
        // Leaving first means a second join for another live switches channels instead of stacking
        // them.
        engine.leaveChannel();
        // The listener is handed over only here, so one set after a join takes effect at the next
        // join.
        engine.setRtcEngineEventListener(eventListener);
        engine.joinChannel(info, token.getUser_id());
        if (publishEnabled) engine.publish();
    }

    public void leaveChannel() {
        // The engine is told to leave only if a channel was recorded; the fields below are reset
        // either way, so a second call just resets them again.
        if (channel != null) engine().leaveChannel();
        channel = null;
        channelId = null;
        streams.clear();
        previewing = false;
    }

    public void resetEngine() {
        leaveChannel();
    }

    public void destroyEngine() {
        // Leaves while the engine still exists, then destroys it, then drops the listener, notify
        // and view references.
        leaveChannel();
        engine().destroy();
        eventListener = null;
        engineNotify = null;
        localView = null;
    }

    public boolean isInChannel() {
        return channel != null;
    }

    public void startPreview() {
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
    }

    public void startPublish() {
        publishEnabled = true;
        // Publishes now only inside a channel; otherwise the flag makes the next joinChannel
        // publish.
        if (channel != null) engine().publish();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void setLocalStreamEnabled(boolean enabled) {
        localStreamEnabled = enabled;
    }

    public void setPublishEnabled(boolean enabled) {
        publishEnabled = enabled;
    }

    public void setPushEnabled(boolean enabled) {
        pushEnabled = enabled;
    }

    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
    }

    /**
     * Returns the stored entry for userId or creates and stores a new one, then overwrites its
     * track; e.g. two calls for "u1" with camera and then screen tracks give one entry holding the
     * screen track.
     */
    public StreamInfo getStreamInfo(String userId, AliRtcEngine.AliRtcVideoTrack track, boolean create) {
        StreamInfo info = streams.get(userId);
        if (info == null) {
            info = new StreamInfo();
            streams.put(userId, info);
        }
        info.aliRtcVideoTrack = track;
        return info;
    }

    public void setRemoteCanvas(AliRtcEngine.AliVideoCanvas canvas, String userId, AliRtcEngine.AliRtcVideoTrack track) {
        // Only the view is copied, so the stored canvas stays the entry's own object and the
        // caller's canvas is not kept.
        getStreamInfo(userId, track, true).aliVideoCanvas.view = canvas.view;
    }

    /** Draws the remote user's camera on view. */
    public void setRemoteView(String userId, SurfaceView view) {
        // Records the camera track for this user, creating the entry if needed.
        getStreamInfo(userId, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera, true).aliVideoCanvas.view = view;
    }
}
