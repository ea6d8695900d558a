package app.video.edit.core.record;

import android.graphics.Bitmap;

import cn.garbevel.common.base.BaseApplication;
import cn.lanvabex.lib.video.bean.NewTimelineData;
import cn.lanvabex.lib.video.bean.VideoEditRecord;
import cn.lanvabex.lib.video.edit.util.TimelineBuilder;

import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compiles the edited timeline into an mp4 file for publishing. Compiling starts when the editor
 * hands over its timeline; the publish service attaches a listener and hears the result at once
 * if the file is already done.
 */
public class RecordService implements NvsStreamingContext.CompileCallback {
    private static final RecordService INSTANCE = new RecordService();
    private NvsTimeline timeline;
    private CompileListener listener;
    private String videoPath;
    private boolean compiling;
    private boolean finished;
    private boolean failed;

    /** Progress and result of a compile. */
    public interface CompileListener {
        void onCompileProgress(int progress);

        void onCompileFinished(String videoPath);

        void onCompileFailed();
    }

    public static RecordService getInstance() {
        return INSTANCE;
    }

    public void setTimeline(NvsTimeline timeline) {
        this.timeline = timeline;
    }

    /** Starts compiling the timeline to a new file in the app's video folder. */
    public void startCompile(NvsTimeline timeline) {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        if (timeline == null || context == null) {
            return;
        }
        stopCompile();
        this.timeline = timeline;
        File dir = new File(BaseApplication.getInstance().getFilesDir(), "video");
        dir.mkdirs();
        videoPath = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
        finished = false;
        failed = false;
        compiling = true;
        context.setCompileCallback(this);
        if (!context.compileTimeline(timeline, 0, timeline.getDuration(), videoPath,
                NvsStreamingContext.COMPILE_VIDEO_RESOLUTION_GRADE_720, NvsStreamingContext.COMPILE_BITRATE_GRADE_HIGH, 0)) {
            onCompileFailed(timeline);
        }
    }

    /** Listens to the running compile, or starts one for the handed-over timeline. */
    public void startCompile(CompileListener listener) {
        this.listener = listener;
        if (finished) {
            listener.onCompileFinished(videoPath);
        } else if (failed) {
            listener.onCompileFailed();
        } else if (!compiling && timeline != null) {
            startCompile(timeline);
        }
    }

    /** Compiles an edit saved as a record (or as bare timeline JSON). */
    public void compileTimeline(String json, CompileListener listener) {
        this.listener = listener;
        VideoEditRecord record = json == null ? null : VideoEditRecord.fromJson(json);
        String timelineJson = record != null && record.getTimelineData() != null ? record.getTimelineData() : json;
        NewTimelineData.getInstance().fromJson(timelineJson);
        NvsTimeline built = TimelineBuilder.buildTimeline(true);
        if (built == null) {
            listener.onCompileFailed();
            return;
        }
        startCompile(built);
    }

    /** Saves the first frame of the timeline as the cover file at path. */
    public void createCover(String path) {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        if (timeline == null || context == null || path == null) {
            return;
        }
        Bitmap bitmap = context.grabImageFromTimeline(timeline, 0, new NvsRational(1, 1));
        if (bitmap == null) {
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException ignored) {
            // no cover: the publish goes on with the default one
        }
    }

    public void stopCompile() {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        if (compiling && context != null) {
            context.stop();
        }
        compiling = false;
    }

    public void stop() {
        stopCompile();
    }

    /** Forgets the finished compile and its listener. */
    public void release() {
        stopCompile();
        listener = null;
        finished = false;
        failed = false;
    }

    @Override
    public void onCompileProgress(NvsTimeline timeline, int progress) {
        if (listener != null) {
            listener.onCompileProgress(progress);
        }
    }

    @Override
    public void onCompileFinished(NvsTimeline timeline) {
        compiling = false;
        finished = true;
        if (listener != null) {
            listener.onCompileFinished(videoPath);
        }
    }

    @Override
    public void onCompileFailed(NvsTimeline timeline) {
        compiling = false;
        failed = true;
        if (listener != null) {
            listener.onCompileFailed();
        }
    }
}
