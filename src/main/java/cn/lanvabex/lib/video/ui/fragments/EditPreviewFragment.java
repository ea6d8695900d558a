/*
 * Builds a full-size live window and ties it to the streaming context once both the window and a
 * timeline exist, whichever of onViewCreated or setTimeline comes last. Playback and seeking go
 * through the EditController singleton, not the fragment. As an editor-session listener it
 * receives progress and stop callbacks and passes them on to its own seek and play-state
 * listeners, which the editor sets to follow playback.
 */
package cn.lanvabex.lib.video.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.video.editor.core.edit.controller.EditController;

import cn.lanvabex.lib.video.edit.bean.VCVideoClip;
import cn.lanvabex.lib.video.util.EditorSession;

import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

/**
 * The editor's preview: the timeline shown in a live window, played and sought through the
 * EditController. It reports playback positions and play/pause to the editor, which follows with
 * its timeline strip.
 */
public class EditPreviewFragment extends Fragment implements EditController.OnEditControllerListener,
        EditorSession.OnEditStateChangeListener {
    private NvsLiveWindow liveWindow;
    private NvsTimeline timeline;
    private OnPlayStateListener playStateListener;
    private OnSeekListener seekListener;
    /**
     * Set by setEditing and showClipEditor; showClipEditor derives it from whether a clip was
     * given, so passing null clears both fields.
     */
    private boolean editing;
    private VCVideoClip editedClip;

    /** Playback started or stopped. */
    public interface OnPlayStateListener {
        void onPlayStateChanged(boolean playing);
    }

    /** The playback reached a position. */
    public interface OnSeekListener {
        void onSeek(long position);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        liveWindow = new NvsLiveWindow(inflater.getContext());
        // The whole frame is fitted inside the window keeping its aspect ratio, so nothing is
        // cropped.
        liveWindow.setFillMode(NvsLiveWindow.FILLMODE_PRESERVEASPECTFIT);
        root.addView(liveWindow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering with the session is what delivers onPlaybackProgress and onPreviewStop here;
        // connect then runs in case setTimeline was called before the view existed.
        EditorSession.addListener(this);
        connect();
    }

    private void connect() {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        // Any of the three may still be missing; whichever of setTimeline or onViewCreated
        // supplies the last one makes the connection instead. After onDestroyView the window is
        // null, so this skips until a new view is created.
        if (liveWindow != null && timeline != null && context != null) {
            context.connectTimelineWithLiveWindow(timeline, liveWindow);
            // Seeking to the controller's current position with flags 0 draws that frame in the
            // newly connected window, which is how refreshPreview redraws.
            seekTimeline(EditController.getInstance().getCurrentPosition(), 0);
        }
    }

    public void setTimeline(NvsTimeline timeline) {
        this.timeline = timeline;
        connect();
    }

    public void setOnPlayStateListener(OnPlayStateListener listener) {
        playStateListener = listener;
    }

    public void setOnSeekListener(OnSeekListener listener) {
        seekListener = listener;
    }

    public void seekTimeline(long position, int flags) {
        EditController.getInstance().seekTimeline(position, flags);
    }

    public void playRange(long start, long end) {
        EditController.getInstance().playRange(start, end);
        // The listener is told "playing" as soon as the request is made, without waiting for a
        // callback from the engine.
        if (playStateListener != null) {
            playStateListener.onPlayStateChanged(true);
        }
    }

    public void pausePlay() {
        EditController.getInstance().stopPlayback();
        if (playStateListener != null) {
            playStateListener.onPlayStateChanged(false);
        }
    }

    /** State 0 stops the preview; other states leave it as it is. */
    public void updateState(int state) {
        if (state == 0) {
            pausePlay();
        }
    }

    /** Shows the frame at the current position again. */
    public void refreshPreview() {
        connect();
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /** Marks the clip being edited in the preview (null clears it). */
    public void showClipEditor(VCVideoClip clip, int mode) {
        editedClip = clip;
        editing = clip != null;
    }

    @Override
    public void onPlaybackProgress() {
        if (seekListener != null) {
            // The position is read from the controller when the callback arrives, because the
            // callback itself carries none.
            seekListener.onSeek(EditController.getInstance().getCurrentPosition());
        }
    }

    @Override
    public void onPreviewStop() {
        // A stop reported through the session reaches the listener in addition to pausePlay's own
        // report, so a listener may receive false more than once.
        if (playStateListener != null) {
            playStateListener.onPlayStateChanged(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        liveWindow = null;
    }
}
