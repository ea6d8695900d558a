package cn.lanvabex.lib.video.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import cn.garbevel.video.R;
import cn.lanvabex.lib.video.edit.bean.BaseUIClip;
import cn.lanvabex.lib.video.util.EditorSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Rows of clips (audio, captions, stickers) under the timeline strip, one row per track, each clip
 * drawn as a BaseItemView placed by its in point at the session zoom. Taps on clips reach the
 * click listener.
 */
public class TrackViewLayout extends FrameLayout {
    protected final HorizontalScrollView scrollView;
    protected final FrameLayout rows;
    protected final Map<Integer, List<BaseUIClip>> tracks = new TreeMap<>();
    protected String trackType;
    protected long duration;
    private OnClipClickListener clipClickListener;

    /** Taps on the clips of the rows. */
    public interface OnClipClickListener {
        default void onClipClick(View view, BaseUIClip clip) {
        }

        default void onClipLongClick(BaseUIClip clip) {
        }

        default void onClipDoubleClick(BaseUIClip clip) {
        }
    }

    /** Drags of the clips between positions and rows. */
    public interface OnClipDragListener {
        default Object onClipDragged(BaseUIClip clip, int trackIndex, long position) {
            return null;
        }

        default void onClipMoveStart(int trackIndex, long position, BaseUIClip clip) {
        }

        default void onClipMoveEnd(int trackIndex, long position, BaseUIClip clip) {
        }

        default void onClipTrimChanged(BaseUIClip clip, boolean isLeft, boolean isEnd) {
        }

        default void onTrackSelected(int trackIndex) {
        }
    }

    /** The full editor's view of the rows: a clip or the space beside the clips was tapped. */
    public interface TrackListener {
        default void onClipSelected(View track, BaseUIClip clip) {
        }

        default void onClickOutside() {
        }
    }

    /** Requests of the rows to the full editor. */
    public interface TrackCallback {
        default void refreshEditState() {
        }

        default void onPlaybackStopped(double progress, float state) {
        }

        default void onReserved() {
        }

        default void onReservedAction() {
        }
    }

    public TrackViewLayout(Context context) {
        this(context, null);
    }

    public TrackViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        rows = new FrameLayout(context);
        scrollView.addView(rows, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnClipClickListener(OnClipClickListener listener) {
        clipClickListener = listener;
    }

    /** Shows the clips of one kind, row by row, over a timeline of the given duration. */
    public void initTrack(Map<Integer, List<BaseUIClip>> clips, long duration, String type) {
        tracks.clear();
        if (clips != null) {
            for (Map.Entry<Integer, List<BaseUIClip>> e : clips.entrySet()) {
                tracks.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
        this.duration = duration;
        this.trackType = type;
        layoutRows();
    }

    public void addClip(BaseUIClip clip) {
        List<BaseUIClip> row = tracks.get(clip.getTrackIndex());
        if (row == null) {
            row = new ArrayList<>();
            tracks.put(clip.getTrackIndex(), row);
        }
        row.add(clip);
        layoutRows();
    }

    public void scrollToPosition(int x) {
        scrollView.scrollTo(x, 0);
    }

    /** Shifts the rows up so the given offset of them shows at the top. */
    public void setTrackOffset(int offset) {
        rows.setTranslationY(-offset);
    }

    protected void layoutRows() {
        rows.removeAllViews();
        int half = getResources().getDisplayMetrics().widthPixels / 2;
        int rowHeight = getResources().getDimensionPixelOffset(R.dimen.track_view_real_height)
                + getResources().getDimensionPixelOffset(R.dimen.track_view_real_margin_top);
        rows.setLayoutParams(new FrameLayout.LayoutParams(half * 2 + EditorSession.timeToPixels(duration), LayoutParams.MATCH_PARENT));
        for (Map.Entry<Integer, List<BaseUIClip>> e : tracks.entrySet()) {
            for (BaseUIClip clip : e.getValue()) {
                BaseItemView item = new BaseItemView(getContext());
                item.bindClip(clip, e.getKey() % 2 == 1);
                long length = (long) ((clip.getTrimOut() - clip.getTrimIn()) / clip.getSpeed());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Math.max(1, EditorSession.timeToPixels(length)), rowHeight);
                params.leftMargin = half + EditorSession.timeToPixels(clip.getInPoint());
                params.topMargin = e.getKey() * rowHeight;
                item.setOnClickListener(v -> {
                    if (clipClickListener != null) {
                        clipClickListener.onClipClick(v, clip);
                    }
                });
                rows.addView(item, params);
            }
        }
    }
}
