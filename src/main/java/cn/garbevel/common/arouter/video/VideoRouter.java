package cn.garbevel.common.arouter.video;

import android.app.Activity;
import android.content.Intent;

import app.account.UserSession;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.lanvabex.album.ui.activity.MaterialActivity;
import cn.lanvabex.lib.video.bean.MusicInfo;
import cn.lanvabex.lib.video.bean.NewTimelineData;
import cn.lanvabex.lib.video.bean.VideoEditRecord;
import cn.lanvabex.lib.video.edit.bean.VCVideoClip;
import cn.lanvabex.lib.video.edit.bean.VCVideoTrack;
import cn.lanvabex.lib.video.service.FloatWindowService;
import cn.lanvabex.lib.video.ui.activity.NewDraftEditActivity;
import cn.lanvabex.lib.video.util.EditDataManager;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The ways into and out of the short-video module: the material picker and the music picker in
 * their video mode, the editor, and what follows a publish. A "from" tag names the screen that
 * started a flow; the video screens' tags mark the video mode of the shared pickers.
 */
public final class VideoRouter {
    private static final Set<String> VIDEO_FROM = new HashSet<>(Arrays.asList(
            "LightClipVideoFragment", "DraftEditActivity", "NewDraftEditActivity", "lightVideo"));

    private VideoRouter() {
    }

    public static boolean isVideoFrom(String from) {
        return from != null && VIDEO_FROM.contains(from);
    }

    public static boolean isFromVideo(String from) {
        return isVideoFrom(from);
    }

    public static boolean isVideo(String from) {
        return isVideoFrom(from);
    }

    public static boolean isVideoRoute(String from) {
        return isVideoFrom(from);
    }

    public static boolean isVideoSource(String from) {
        return isVideoFrom(from);
    }

    /** A publish running in the background blocks a new video. */
    public static boolean isVideoMaking(String tag) {
        return FloatWindowService.isRunning();
    }

    /** Music is free to use in the video flow; elsewhere it needs a signed-in user. */
    public static boolean checkLogin(String from) {
        return isVideoFrom(from) || UserSession.isLogin();
    }

    /** Opens the material picker copy that has the video mode (the route's path stays on the primary copy). */
    public static void startVideoEdit(Activity activity, int index, String from) {
        activity.startActivity(new Intent(activity, MaterialActivity.class).putExtra("from", from).putExtra("index_key", index));
    }

    /** Starts a new video from the picked photos and videos and opens the editor. */
    public static void startVideoMake(Activity activity, List<FetchDraftData.DraftData.MediaBean> medias, String from,
                                      int index, String subjectId, String subjectName, TransmitModel model) {
        NewTimelineData.getInstance().clearData();
        NewTimelineData data = NewTimelineData.getInstance();
        VCVideoTrack track = new VCVideoTrack(0);
        for (FetchDraftData.DraftData.MediaBean media : medias) {
            boolean image = media.getTy() != 6;
            VCVideoClip clip = new VCVideoClip(media.getUrl(), image ? "image" : "video",
                    image ? 3_000_000L : media.getDu() * 1000L);
            track.getClipInfoList().add(clip);
        }
        data.getVideoTrackList().add(track);
        EditDataManager.getInstance().startEditing(new VideoEditRecord());
        NewDraftEditActivity.start(activity, 1, from, model, subjectId, subjectName);
    }

    /** Opens the editor on the current edit at a clip (after sorting or replacing clips). */
    public static void startEdit(Activity activity, int index, String from) {
        LiveEventBus.get("refresh_time_line_data", Integer.class).post(index);
    }

    /** Opens the music picker for the editor; the pick comes back as "select_music". */
    public static void openMusicPage(Activity activity, int requestCode, String from) {
        Intent intent = new Intent().setClassName(activity, "cn.garbevel.lanvabex.album.MusicActivity");
        intent.putExtra("fromKey", from);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Returns a picked music to the editor that opened the picker. */
    public static void useMusic(Activity activity, FetchDraftData.DraftData.MusicsBean music, String from) {
        MusicInfo info = new MusicInfo();
        info.setTitle(music.getName());
        info.setFilePath(music.getM_url());
        info.setFileUrl(music.getM_url());
        info.setTrimIn((long) (music.getBmt() * 1_000_000L));
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("select_music", info));
        activity.finish();
    }

    /** After a publish is handed over, the editors close. */
    public static void navigateAfterPublish(Activity activity) {
        LiveEventBus.get("draft_edit_finish").post(true);
    }

    /** A publish ended or was saved as a draft: the draft box reloads. */
    public static void onPublishFinished() {
        LiveEventBus.get("refresh_draft").post(true);
    }

    /** Stops a compile the editor left running. */
    public static void stopVideoTask() {
        LiveEventBus.get("stop_compile_service").post(true);
    }
}
