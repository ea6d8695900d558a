/*
 * Draws thin horizontal bars above the editing timeline, one row per non-empty track, so tracks
 * not open for editing still show where their clips sit in time. refreshClips reads the first two
 * audio tracks and the caption, sticker and compound-caption lists, uses the current edit state
 * and the selected track type to set the two visibility flags, counts the rows and sizes the view.
 * computeLinePoints then turns each clip into one segment at its row's y, and onDraw strokes each
 * point array in its own color. The height, line count and point arrays are shared state between
 * these steps, so reset (or refreshClips) must run before refreshLines or onDraw can show current
 * data.
 */
package cn.lanvabex.lib.video.edit.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.video.R;
import cn.garbevel.lanvabex.binding.AvatarBindingAdapter;
import cn.lanvabex.lib.video.bean.NewTimelineData;
import cn.lanvabex.lib.video.edit.bean.ClipInfo;
import cn.lanvabex.lib.video.edit.bean.TrackInfo;
import cn.lanvabex.lib.video.edit.bean.VCAudioClip;
import cn.lanvabex.lib.video.edit.bean.VCAudioTrack;
import cn.lanvabex.lib.video.edit.bean.VCCaptionClip;
import cn.lanvabex.lib.video.edit.bean.VCCompoundCaptionClip;
import cn.lanvabex.lib.video.edit.bean.VCStickerClip;
import cn.lanvabex.lib.video.edit.util.ClipListUtil;
import cn.lanvabex.lib.video.util.EditorSession;

import app.video.editor.core.edit.state.EditStateManager;

import java.util.List;

/**
 * 视频各轨道线段展示view
 */
public class MYLineView extends RelativeLayout {
    /**
     * One paint reused for every row; onDraw changes its color before each drawLines call.
     */
    private Paint linePaint;

    private int stickerColor;
    private List<ClipInfo> stickerClips;

    private int captionColor;
    private List<ClipInfo> captionClips;

    private int compoundCaptionColor;
    private List<ClipInfo> compoundCaptionClips;
    private List<ClipInfo> audioTrackClips;
    private List<ClipInfo> secondAudioClips;

    private int audioLineColor;
    private int recordLineColor;

    /**
     * Each point array holds four floats per clip (startX, y, endX, y), the layout
     * Canvas.drawLines expects, and is null when that row is not drawn.
     */
    private float[] pipPoints;
    private float[] stickerPoints;
    private float[] captionPoints;
    private float[] compoundCaptionPoints;
    private float[] audioPoints;//音基
    private float[] secondAudioPoints;//配乐、录音

    private int pipColor;

    /**
     * Added to each clip's start x, so time zero is drawn half a screen width in from the left
     * edge.
     */
    private int halfScreenWidth;

    /**
     * Rows counted by refreshClips; it is only set back to zero in reset, and computeLinePoints
     * uses it to place the first row.
     */
    private int lineCount = 0;

    private MYEditorTimelineTrackView timelineTrackView;

    public MYLineView(Context context) {
        super(context);
        initResources(context);
    }

    public MYLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    public MYLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context);
    }

    /**
     * Defaults are replaced from dimension resources in initResources; a row takes lineHeight plus
     * lineMargin pixels.
     */
    private int lineHeight = 1;
    private int lineMargin = 3;
    private int dp2Offset;

    /**
     * audioVisible gates the caption, sticker and compound-caption rows, while captionVisible
     * gates the two audio rows, in both counting and drawing.
     */
    private boolean audioVisible = false;
    private boolean captionVisible = false;
    private int totalHeight = 0;
    /**
     * Reloads all clip lists, decides which row groups show, adds up the height and either clears
     * the points or recomputes them and resizes the view.
     */
    private void refreshClips() {
        //audio sticker caption compoundCaption pip
        List<VCAudioTrack> trackInfos = NewTimelineData.getInstance().getAudioTrackList();
        // With no audio tracks both audio rows are cleared, so neither row is counted below.
        if (AvatarBindingAdapter.isEmpty(trackInfos)) {
            xLog.e("TimelineDataUtil", "NO AUDIO TRACK!!");
            audioTrackClips = null;
        } else {
            audioTrackClips = trackInfos.get(0).getClipInfoList();
        }
        // The second row comes from index 1 of the same audio track list and is kept only if that
        // track's first clip has audio type 1.
        List<VCAudioTrack> afterAudioTrackInfos = NewTimelineData.getInstance().getAudioTrackList();
        if (AvatarBindingAdapter.isEmpty(afterAudioTrackInfos)) {
            xLog.e("TimelineDataUtil", "NO AUDIO TRACK!!");
            secondAudioClips = null;
        } else {
            // An empty clip list makes get(0) throw and a non-audio clip makes the cast throw;
            // both end up here and leave the second audio row off.
            try {
                if (afterAudioTrackInfos.size() > 1) {
                    TrackInfo audioTrackInfo = afterAudioTrackInfos.get(1);
                    if (audioTrackInfo.getClipInfoList() != null && audioTrackInfo.getClipInfoList().get(0) != null) {
                        if (((VCAudioClip) audioTrackInfo.getClipInfoList().get(0)).getAudioType() == 1) {
                            secondAudioClips = afterAudioTrackInfos.get(1).getClipInfoList();
                        } else {
                            secondAudioClips = null;
                        }
                    } else {
                        secondAudioClips = null;
                    }
                } else {
                    secondAudioClips = null;
                }
            } catch (Exception e) {
                secondAudioClips = null;
            }
        }

        captionClips = ClipListUtil.getClipList("caption");
        stickerClips = ClipListUtil.getClipList("sticker");
        compoundCaptionClips = ClipListUtil.getClipList("compound_caption");

        audioVisible = false;
        captionVisible = false;
        // Pixel height of one row; for example a 2 px line with a 4 px margin gives 6.
        int lineSpace = lineHeight + lineMargin;
        String state = EditStateManager.getInstance().getState();
        xLog.e(">>>>", "state=" + state);
        // In these four states the audio rows show only if at least one of the two audio lists has
        // clips.
        if ("\u8d34\u7eb8".equals(state)
                || "\u5b57\u5e55".equals(state)
                || "\u7ec4\u5408\u5b57\u5e55".equals(state)
                || "caption_add".equals(state)) {
            if (audioTrackClips == null || audioTrackClips.isEmpty()) {
                if (secondAudioClips != null && !secondAudioClips.isEmpty()) {
                    captionVisible = true;
                }
            } else {
                captionVisible = true;
            }
        }
        // In these three states, one of them matched through a string resource, the caption group
        // shows only if there are plain caption clips.
        if ("\u97f3\u4e50".equals(state)
                || getContext().getString(R.string.sub_menu_name_record).equals(state)
                || "\u97f3\u9891".equals(state)) {
            if (captionClips != null && !captionClips.isEmpty()) {
                audioVisible = true;
            }
        }
        // This state can turn on both groups, each for its own non-empty lists.
        if ("\u526a\u8f91".equals(state)) {
            if (!Util.isEmpty(audioTrackClips) || !Util.isEmpty(secondAudioClips)) {
                captionVisible = true;
            }
            if (captionClips != null && !captionClips.isEmpty()) {
                audioVisible = true;
            }
        }
        // While the track view is shown with a selected track, each group stays on only if the
        // matching type is selected, so at most one survives.
        if (timelineTrackView != null && timelineTrackView.getVisibility() == VISIBLE && !TextUtils.isEmpty(timelineTrackView.getSelectedTrackType())) {
            captionVisible = captionVisible && "caption".equals(timelineTrackView.getSelectedTrackType());
            audioVisible = audioVisible && "audio".equals(timelineTrackView.getSelectedTrackType());
        }
        //主菜单，比例
        if ("\u4e3b\u83dc\u5355".equals(state) ||
                "\u6bd4\u4f8b".equals(state)) {
            // For these two states both flags are recomputed from the lists alone, overriding
            // every earlier rule and the track selection.
            audioVisible = (captionClips != null && !captionClips.isEmpty())
                    || (compoundCaptionClips != null && !compoundCaptionClips.isEmpty())
                    || (stickerClips != null && !stickerClips.isEmpty());
            captionVisible = (audioTrackClips != null && !audioTrackClips.isEmpty())
                    || (secondAudioClips != null && !secondAudioClips.isEmpty());
        }

        // Height is summed per non-empty list inside each visible group; for example two
        // caption-group rows and one audio row at 6 px each give 18.
        totalHeight = 0;
        if (audioVisible) {
            if (captionClips != null && !captionClips.isEmpty()) {
                totalHeight += lineSpace;
                lineCount++;
            }
            if (stickerClips != null && !stickerClips.isEmpty()) {
                totalHeight += lineSpace;
                lineCount++;
            }
            if (compoundCaptionClips != null && !compoundCaptionClips.isEmpty()) {
                totalHeight += lineSpace;
                lineCount++;
            }
        }
        if (captionVisible) {
            if (audioTrackClips != null && !audioTrackClips.isEmpty()) {
                totalHeight += lineSpace;
                lineCount++;
            }
            if (secondAudioClips != null && !secondAudioClips.isEmpty()) {
                totalHeight += lineSpace;
                lineCount++;
            }
        }
        // Nothing to show: the point arrays are cleared and a redraw requested, but the layout
        // height is left unchanged.
        if (totalHeight == 0) {
            pipPoints = null;
            captionPoints = null;
            compoundCaptionPoints = null;
            stickerPoints = null;
            invalidate();
        } else {
            computeLinePoints(lineCount);
            // 布局参数尚未就绪时延后设置高度
            if (getLayoutParams() == null) {
                // Called from the constructor, the view has no layout params yet, so resizing
                // waits until after it has been attached.
                post(new Runnable() {
                    @Override
                    public void run() {
                        updateLayoutHeight();
                    }
                });
            } else {
                updateLayoutHeight();
            }
        }
    }

    /**
     * Expects RelativeLayout params; the negative top margin moves the view up by its own height
     * plus dp2Offset, e.g. 18 and 4 give -22.
     */
    private void updateLayoutHeight() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        lp.height = totalHeight;
        lp.topMargin = -lp.height - dp2Offset;
        setLayoutParams(lp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn first, so every other row paints over it.
        if (pipPoints != null && pipPoints.length > 0) {
            linePaint.setColor(pipColor);
            canvas.drawLines(pipPoints, linePaint);
        }
        if (audioVisible) {
            if (compoundCaptionPoints != null && compoundCaptionPoints.length > 0) {
                linePaint.setColor(compoundCaptionColor);
                canvas.drawLines(compoundCaptionPoints, linePaint);
            }
            if (stickerPoints != null && stickerPoints.length > 0) {
                linePaint.setColor(stickerColor);
                canvas.drawLines(stickerPoints, linePaint);
            }
            if (captionPoints != null && captionPoints.length > 0) {
                linePaint.setColor(captionColor);
                canvas.drawLines(captionPoints, linePaint);
            }
        }
        if (captionVisible) {
            if (audioPoints != null && audioPoints.length > 0) {
                linePaint.setColor(audioLineColor);
                canvas.drawLines(audioPoints, linePaint);
            }
        }
        if (captionVisible) {
            if (secondAudioPoints != null && secondAudioPoints.length > 0) {
                linePaint.setColor(recordLineColor);
                canvas.drawLines(secondAudioPoints, linePaint);
            }
        }
    }

    private void initResources(Context context) {
        // Sizes and colors are read once here, so later resource changes are not picked up.
        halfScreenWidth = ScreenUtils.getScreenWidth(context) / 2;
        stickerColor = getResources().getColor(R.color.track_background_color_sticker);
        captionColor = getResources().getColor(R.color.track_background_color_caption);
        compoundCaptionColor = getResources().getColor(R.color.track_background_color_compound_caption);
        getResources().getColor(R.color.track_background_color_audio_odd);
        audioLineColor = getResources().getColor(R.color.track_line_color_audio);
        recordLineColor = getResources().getColor(R.color.track_line_color_record);
        pipColor = getResources().getColor(R.color.track_background_color_pip);

        dp2Offset = getResources().getDimensionPixelOffset(R.dimen.dp2);
        lineHeight = getResources().getDimensionPixelOffset(R.dimen.line_view_height);
        lineMargin = getResources().getDimensionPixelOffset(R.dimen.line_view_margin);

        BitmapFactory.decodeResource(context.getResources(), R.drawable.lineview_bitmap_cover);
        linePaint = new Paint();

        linePaint.setAntiAlias(false);
        linePaint.setStyle(Paint.Style.FILL);
        // Stroke width equals lineHeight, so each segment is exactly one row's line thick.
        linePaint.setStrokeWidth(lineHeight);
        // The round cap adds half the stroke width to each end, making a bar slightly longer than
        // its clip.
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // Fills the lists and sizes the view as soon as it is built.
        refreshClips();
    }

    /**
     * Rows go top to bottom: first audio, second audio, sticker, caption, compound caption,
     * skipping empty or hidden ones; lineCount drops by one after each row, moving the next row
     * down.
     */
    private void computeLinePoints(int lineCount) {
        int lineSpace = lineHeight + lineMargin;
        int size;
        int deltaX;
        if (captionVisible) {
            if (audioTrackClips != null && !audioTrackClips.isEmpty()) {
                size = audioTrackClips.size();
                audioPoints = new float[4 * size];
                // y of the first row is lineMargin when lineCount times lineSpace equals
                // totalHeight; with three 6 px rows and a 4 px margin the rows land at y 4, 10 and
                // 16.
                int deltaY = totalHeight - (lineCount) * lineSpace + lineMargin;
                for (int i = 0; i < size; i++) {
                    Point p = getClipPoint(audioTrackClips.get(i));
                    deltaX = i * 4;
                    audioPoints[deltaX] = p.x;
                    audioPoints[deltaX + 1] = deltaY;
                    audioPoints[deltaX + 2] = p.x + p.y;
                    audioPoints[deltaX + 3] = deltaY;
                }
                // This only changes the local copy; the lineCount field is unchanged.
                lineCount--;
            }

            if (secondAudioClips != null && !secondAudioClips.isEmpty()) {
                size = secondAudioClips.size();
                secondAudioPoints = new float[4 * size];
                int deltaY = totalHeight - (lineCount) * lineSpace + lineMargin;
                for (int i = 0; i < size; i++) {
                    Point p = getClipPoint(secondAudioClips.get(i));
                    deltaX = i * 4;
                    secondAudioPoints[deltaX] = p.x;
                    secondAudioPoints[deltaX + 1] = deltaY;
                    secondAudioPoints[deltaX + 2] = p.x + p.y;
                    secondAudioPoints[deltaX + 3] = deltaY;
                }
                lineCount--;
            }
        }
        if (audioVisible) {
            if (stickerClips != null && stickerClips.size() > 0) {
                size = stickerClips.size();
                stickerPoints = new float[4 * size];
                // Takes the next y from the lines already placed above this row.
                int deltaY = totalHeight - (lineCount) * lineSpace + lineMargin;
                for (int i = 0; i < size; i++) {
                    Point p = getClipPoint((VCStickerClip) stickerClips.get(i));
                    deltaX = i * 4;
                    stickerPoints[deltaX] = p.x;
                    stickerPoints[deltaX + 1] = deltaY;
                    stickerPoints[deltaX + 2] = p.x + p.y;
                    stickerPoints[deltaX + 3] = deltaY;
                }
                lineCount--;
            }
            if (captionClips != null && captionClips.size() > 0) {
                size = captionClips.size();
                captionPoints = new float[4 * size];
                int deltaY = totalHeight - (lineCount) * lineSpace + lineMargin;
                for (int i = 0; i < size; i++) {
                    Point p = getClipPoint((VCCaptionClip) captionClips.get(i));
                    deltaX = i * 4;
                    captionPoints[deltaX] = p.x;
                    captionPoints[deltaX + 1] = deltaY;
                    captionPoints[deltaX + 2] = p.x + p.y;
                    captionPoints[deltaX + 3] = deltaY;
                }
                lineCount--;
            }
            if (compoundCaptionClips != null && compoundCaptionClips.size() > 0) {
                size = compoundCaptionClips.size();
                compoundCaptionPoints = new float[4 * size];
                int deltaY = totalHeight - (lineCount) * lineSpace + lineMargin;
                for (int i = 0; i < size; i++) {
                    Point p = getClipPoint((VCCompoundCaptionClip) compoundCaptionClips.get(i));
                    deltaX = i * 4;
                    compoundCaptionPoints[deltaX] = p.x;
                    compoundCaptionPoints[deltaX + 1] = deltaY;
                    compoundCaptionPoints[deltaX + 2] = p.x + p.y;
                    compoundCaptionPoints[deltaX + 3] = deltaY;
                }
            }
        }
    }

    /**
     * Returns start pixel in x and pixel length in y, not a point; segments run from x to x plus
     * y. A clip from 1 s to 3 s becomes durationToLength of 1 s plus halfScreenWidth, with length
     * durationToLength of 2 s.
     */
    public Point getClipPoint(ClipInfo clip) {
        long inPoint = clip.getInPoint();
        long outPoint = clip.getOutPoint();
        return new Point(EditorSession.durationToLength(inPoint) + this.halfScreenWidth,
                EditorSession.durationToLength(outPoint - inPoint));
    }

    /**
     * Clears every point array and the row count before recounting, so rows from an earlier state
     * cannot carry over; onlyData is not read.
     */
    public void reset(boolean onlyData) {
        pipPoints = null;
        captionPoints = null;
        compoundCaptionPoints = null;
        stickerPoints = null;
        secondAudioPoints = null;
        audioPoints = null;
        lineCount = 0;
        refreshClips();
    }

    public void setTrackView(MYEditorTimelineTrackView timelineTrackView) {
        this.timelineTrackView = timelineTrackView;
    }

    /**
     * Rebuilds segment positions from the lists already loaded, for example after the time scale
     * has changed, without re-reading the timeline or recounting rows.
     */
    public void refreshLines() {
        computeLinePoints(lineCount);
        requestLayout();
        invalidate();
    }

}
