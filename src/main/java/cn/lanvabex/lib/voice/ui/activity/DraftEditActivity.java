/*
 * Sets up a voice-over edit from the draft in the intent. It resets the shared edit record, builds
 * a timeline of the draft's clip plus an empty audio track, and hands that timeline to
 * RecordService. Each start and pause pair appends one AAC piece to audio track 0 at recordInPoint
 * and one empty caption spanning it, so the audio clips and captionClips stay in step, and delete
 * removes one of each. Edited captions come back through the static list and are bound to the
 * timeline again.
 */
package cn.lanvabex.lib.voice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import app.video.edit.core.record.RecordService;

import cn.garbevel.common.base.BaseFragmentActivity;
import cn.garbevel.common.widget.ToastUtil;
import cn.lanvabex.lib.video.edit.bean.VCCaptionClip;
import cn.lanvabex.lib.video.edit.util.TimelineBuilder;
import cn.lanvabex.lib.video.util.ClipUtils;
import cn.lanvabex.lib.voice.R;
import cn.lanvabex.lib.voice.bean.VideoEditRecord;
import cn.lanvabex.lib.voice.db.bean.VoiceDraftInfo;
import cn.lanvabex.lib.voice.edit.view.MYRecordMenuView;
import cn.lanvabex.lib.voice.helper.VideoRecordManager;
import cn.lanvabex.lib.voice.service.VoicePublishHost;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The voice-over editor: holds a draft's clip on a timeline, records voice-over pieces over it (each
 * piece spans one caption), has the captions edited in CaptionListActivity, which hands them back in
 * captionClips, and goes on to PublishActivity.
 */
public class DraftEditActivity extends BaseFragmentActivity implements MYRecordMenuView.RecordMenuListener {
    private static final int REQUEST_CAPTION = 1;
    /**
     * Static so that CaptionListActivity and CaptionClipHolder can reach it. initData replaces it,
     * so each edit starts with no captions.
     */
    public static List<VCCaptionClip> captionClips = new ArrayList<>();

    private MYRecordMenuView recordMenuView;
    private VoiceDraftInfo draft;
    private NvsTimeline timeline;
    private MediaRecorder recorder;
    private String recordPath;
    private long recordStart;
    /** Where the next piece starts on the timeline (microseconds). */
    private long recordInPoint;

    public static void start(Context context, VoiceDraftInfo draft) {
        Intent intent = new Intent(context, DraftEditActivity.class);
        intent.putExtra("draft", draft);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_draft_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recordMenuView = findViewById(R.id.record_menu_view);
        recordMenuView.setListener(this);
        findViewById(R.id.tv_next_step).setOnClickListener(v -> toPublish());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        draft = (VoiceDraftInfo) getIntent().getSerializableExtra("draft");
        VideoEditRecord record = VideoRecordManager.getInstance().getRecord();
        // The shared record is cleared first so nothing from an earlier edit carries over.
        record.clear();
        record.setRecordId(draft.getId());
        record.setAlbumId(draft.getAlbumId());
        record.setVid(draft.getVid());
        record.setV_url(draft.getVUrl());
        // The publish service makes this cover from the first frame when the file is missing.
        record.setCoverPath(new File(getCacheDir(), draft.getId() + ".jpg").getPath());
        captionClips = new ArrayList<>();

        NvsStreamingContext context = NvsStreamingContext.getInstance();
        // A streaming context is created only when none exists yet, because the timeline built
        // below needs one.
        if (context == null) {
            context = NvsStreamingContext.init(getApplicationContext(), "assets:/meishesdk.lic", 1);
        }
        // The timeline takes the clip's own size, as the short-video editor's does (its cover is a frame of it).
        timeline = TimelineBuilder.createTimeline(ClipUtils.getVideoResolution(draft.getUrl()));
        timeline.appendVideoTrack().appendClip(draft.getUrl());
        timeline.appendAudioTrack();
        record.setDuration(timeline.getDuration());
        recordMenuView.setTotalDuration(0, timeline.getDuration());
        // The publish service compiles this timeline once it is bound.
        RecordService.getInstance().setTimeline(timeline);
        // Creating the host registers its event observer, so events from the publish page reach
        // the service binding.
        VoicePublishHost.getInstance();
        // This observer is tied to the activity's lifecycle, and any value posted on the event
        // closes the editor.
        LiveEventBus.get("voice_draft_edit_finish", Boolean.class).observe(this, done -> finish());
    }

    @Override
    public void onRecordStart() {
        // Each piece gets its own file, named after the current time in milliseconds.
        recordPath = new File(getCacheDir(), System.currentTimeMillis() + ".aac").getPath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(recordPath);
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // If prepare or start fails, recorder is left null, so the next pause adds nothing.
            recorder.release();
            recorder = null;
            ToastUtil.show("录音失败，请检查麦克风权限");
            return;
        }
        recordStart = SystemClock.elapsedRealtime();
    }

    /** Ends the piece being recorded: its sound goes on the audio track and a caption spans it. */
    @Override
    public void onRecordPause() {
        if (recorder == null) {
            return;
        }
        try {
            // stop throws when no valid audio was captured, for example after a very short press.
            // The piece is then dropped without touching the timeline or the captions.
            recorder.stop();
        } catch (RuntimeException e) {
            recorder.release();
            recorder = null;
            return;
        }
        recorder.release();
        recorder = null;
        // Elapsed milliseconds are converted to microseconds: a 2,500 ms piece gives 2,500,000, so
        // the next piece starts 2.5 s later on the timeline.
        long duration = (SystemClock.elapsedRealtime() - recordStart) * 1000;
        timeline.getAudioTrackByIndex(0).addClip(recordPath, recordInPoint, 0, duration);
        captionClips.add(new VCCaptionClip("", recordInPoint, recordInPoint + duration));
        recordInPoint += duration;
        recordMenuView.setDeleteButtonVisible(true);
    }

    /** The caption button: ends the piece being recorded and opens the caption list. */
    @Override
    public void onRecordStop() {
        if (recordMenuView.isRecording()) {
            recordMenuView.stopRecord();
            recordMenuView.setRecording(false);
        }
        startActivityForResult(new Intent(this, CaptionListActivity.class), REQUEST_CAPTION);
    }

    /** Removes the last piece and its caption. */
    @Override
    public void onRecordDelete() {
        NvsAudioTrack track = timeline.getAudioTrackByIndex(0);
        // Checking the track's clip count also guards the caption removal below, since each clip
        // has exactly one caption.
        if (recorder != null || track.getClipCount() == 0) {
            return;
        }
        track.removeClip(track.getClipCount() - 1, false);
        // The removed caption's in-point is where its piece began, so the next recording starts
        // there. For example, after pieces of 2 s and 3 s, a delete moves recordInPoint back from
        // 5 s to 2 s.
        recordInPoint = captionClips.remove(captionClips.size() - 1).getInPoint();
        recordMenuView.setDeleteButtonVisible(track.getClipCount() > 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTION || resultCode != RESULT_OK) {
            return;
        }
        // removeCaption returns the next caption, so this loop clears every existing caption
        // before the edited list is bound.
        for (NvsTimelineCaption caption = timeline.getFirstCaption(); caption != null; ) {
            caption = timeline.removeCaption(caption);
        }
        for (VCCaptionClip clip : captionClips) {
            clip.bindToTimeline(timeline);
        }
    }

    private void toPublish() {
        if (recordMenuView.isRecording()) {
            recordMenuView.stopRecord();
            recordMenuView.setRecording(false);
        }
        Intent intent = new Intent(this, PublishActivity.class);
        // resPaths is a JSON array that holds only the draft's URL.
        intent.putExtra("resPaths", new Gson().toJson(Collections.singletonList(draft.getUrl())));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the screen closes in the middle of a piece, the open recorder is released and that
        // piece is never added.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    protected String getPageName() {
        return "voiceDraftEdit";
    }
}
