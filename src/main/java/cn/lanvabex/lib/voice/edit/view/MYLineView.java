/*
 * Draws thin horizontal bars, one row per kind of clip (audio, recording, sticker, compound
 * caption, caption), with each bar spanning a clip's time range on the timeline, and lifts itself
 * to sit just above its layout position. updateLines reads the clip lists from NewTimelineData and
 * CaptionClipHolder and decides which rows to show from the current edit state and the optional
 * timeline track. It then builds the point arrays and sets height and a negative top margin.
 * onDraw only paints whatever arrays that pass built, so after the timeline, the edit state or the
 * track set by setTimelineTrack changes, resetLines must run for the bars to follow.
 */
package cn.lanvabex.lib.voice.edit.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.binding.AvatarBindingAdapter;
import cn.lanvabex.lib.voice.R;
import cn.lanvabex.lib.voice.bean.NewTimelineData;
import cn.lanvabex.lib.voice.data.clip.CaptionClipHolder;
import app.video.editor.core.edit.state.EditStateManager;
import cn.lanvabex.lib.video.edit.bean.ClipInfo;
import cn.lanvabex.lib.video.edit.bean.VCAudioClip;
import cn.lanvabex.lib.video.edit.bean.VCAudioTrack;
import cn.lanvabex.lib.video.edit.bean.VCCaptionClip;
import cn.lanvabex.lib.video.edit.bean.VCStickerClip;
import cn.lanvabex.lib.voice.util.TimeConverter;

import java.util.List;

public class MYLineView extends RelativeLayout {

    /**
     * 线性点
     */
    private float[] pipPoints;
    /**
     * Each array holds four floats per clip (x start, y, x end, y), the layout Canvas.drawLines
     * expects; null or empty means that row is not drawn.
     */
    private float[] captionPoints;
    private float[] compoundCaptionPoints;
    private float[] stickerPoints;
    private float[] audioPoints;
    private float[] recordPoints;

    // 时间线起点相对控件左边的偏移
    private int halfScreenWidth;

    /**
     * 画笔
     */
    private Paint paint;

    private int audioLineColor;
    private int recordLineColor;

    private List<ClipInfo> audioClips;
    private List<ClipInfo> recordClips;
    private List<ClipInfo> captionClips;
    private List<ClipInfo> compoundCaptionClips;
    private List<ClipInfo> stickerClips;
    private EditorTimelineTrackView timelineTrack;
    /**
     * Rows counted by updateLines; it is only incremented there and zeroed by resetLines, and it
     * seeds the row countdown used to place each row's y.
     */
    private int lineCount = 0;
    /**
     * Extra gap added to the negative top margin, so the rows end this many pixels above the
     * view's layout anchor.
     */
    private int topOffset;
    private boolean showCaptionLines = false;
    private boolean showAudioLines = false;
    /**
     * Sum of lineHeight + lineMargin over every shown row; it doubles as the view height, and zero
     * means there is nothing to draw.
     */
    private int totalHeight;
    private int stickerColor;
    private int captionColor;
    private int compoundCaptionColor;
    private int pipColor;

    /**
     * Defaults only; init overwrites both from dimension resources before any row is placed.
     */
    private int lineHeight = 1;
    private int lineMargin = 3;

    public MYLineView(Context context) {
        super(context);
        init(context);
    }

    public MYLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MYLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pipPoints != null && pipPoints.length > 0) {
            paint.setColor(pipColor);
            canvas.drawLines(pipPoints, paint);
        }
        if (showCaptionLines) {
            if (compoundCaptionPoints != null && compoundCaptionPoints.length > 0) {
                paint.setColor(compoundCaptionColor);
                canvas.drawLines(compoundCaptionPoints, paint);
            }
            if (stickerPoints != null && stickerPoints.length > 0) {
                paint.setColor(stickerColor);
                canvas.drawLines(stickerPoints, paint);
            }
            if (captionPoints != null && captionPoints.length > 0) {
                paint.setColor(captionColor);
                canvas.drawLines(captionPoints, paint);
            }
        }

        if (showAudioLines) {
            if (audioPoints != null && audioPoints.length > 0) {
                paint.setColor(audioLineColor);
                canvas.drawLines(audioPoints, paint);
            }
        }
        if (showAudioLines) {
            if (recordPoints != null && recordPoints.length > 0) {
                paint.setColor(recordLineColor);
                canvas.drawLines(recordPoints, paint);
            }
        }


    }

    /**
     * Resources are read before the Paint is built because the stroke width comes from lineHeight;
     * updateLines then runs once, before any timeline track can have been set.
     */
    private void init(Context context) {
        halfScreenWidth = ScreenUtils.getScreenWidth(context) / 2;
        stickerColor = getResources().getColor(R.color.track_background_color_sticker);
        captionColor = getResources().getColor(R.color.track_background_color_caption);
        compoundCaptionColor = getResources().getColor(R.color.track_background_color_compound_caption);
        getResources().getColor(R.color.track_background_color_audio_odd);
        audioLineColor = getResources().getColor(R.color.track_line_color_audio);
        recordLineColor = getResources().getColor(R.color.track_line_color_record);
        pipColor = getResources().getColor(R.color.track_background_color_pip);
        topOffset = getResources().getDimensionPixelOffset(R.dimen.dp2);
        lineHeight = getResources().getDimensionPixelOffset(R.dimen.line_view_height);
        lineMargin = getResources().getDimensionPixelOffset(R.dimen.line_view_margin);


        BitmapFactory.decodeResource(context.getResources(), R.drawable.lineview_bitmap_cover);


        paint = new Paint();
        paint.setAntiAlias(false); //抗锯齿
        paint.setStyle(Paint.Style.FILL);  //设置绘制模式 FILL 绘制为填成模式  STROKE 绘制为空心模式
        // A stroke as wide as lineHeight makes each bar exactly one row thick; the ROUND cap
        // extends both ends by half that width.
        paint.setStrokeWidth(lineHeight);  //设置线宽
        paint.setStrokeCap(Paint.Cap.ROUND); //画笔笔刷样式 BUTT 默认无笔刷样式  ROUND 圆形笔刷  SQUARE 矩形笔刷

        updateLines();
    }

    /**
     * The track is only read inside updateLines, so it takes effect on the next resetLines.
     */
    public void setTimelineTrack(EditorTimelineTrackView track){
        this.timelineTrack = track;
    }

    /**
     * Makes the view totalHeight tall and pulls it up by its own height plus topOffset; for
     * example totalHeight 15 and topOffset 4 give a top margin of -19. The cast requires the
     * parent to supply RelativeLayout.LayoutParams.
     */
    private void adjustTopMargin() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.height = totalHeight;
        params.topMargin = -totalHeight - topOffset;
        setLayoutParams(params);
    }

    /**
     * Rebuilds in a fixed order: clip lists, then show flags, then totalHeight and lineCount, then
     * point arrays, and last the layout size, since each step reads what the step before set.
     */
    private void updateLines() {
        List<VCAudioTrack> audioTrackList = NewTimelineData.getInstance().getAudioTrackList();
        if (AvatarBindingAdapter.isEmpty(audioTrackList)) {
            Log.e("TimelineDataUtil", "NO AUDIO TRACK!!");
            this.audioClips = null;
        } else {
            // Audio track 0 supplies the audio row.
            this.audioClips = audioTrackList.get(0).getClipInfoList();
        }

        this.recordClips = null;
        if (AvatarBindingAdapter.isEmpty(audioTrackList)) {
            Log.e("TimelineDataUtil", "NO AUDIO TRACK!!");
        } else {
            // Track 1 becomes the recording row only when its first clip is a VCAudioClip of audio
            // type 1; an empty list (get(0) throws), a failed cast or any other exception leaves
            // recordClips null.
            try {
                if (audioTrackList.size() > 1) {
                    VCAudioTrack audioTrack = audioTrackList.get(1);
                    if (audioTrack.getClipInfoList() != null && audioTrack.getClipInfoList().get(0) != null) {
                        VCAudioClip firstAudio = (VCAudioClip) audioTrack.getClipInfoList().get(0);
                        if (firstAudio.getAudioType() == 1) {
                            this.recordClips = audioTrack.getClipInfoList();
                        }
                    } else {
                        this.recordClips = null;
                    }
                } else {
                    this.recordClips = null;
                }
            } catch (Exception e) {
                this.recordClips = null;
            }
        }

        // The three caption-group lists are looked up by type string on every rebuild.
        this.captionClips = CaptionClipHolder.getClipsByType("caption");
        this.stickerClips = CaptionClipHolder.getClipsByType("sticker");
        this.compoundCaptionClips = CaptionClipHolder.getClipsByType("compound_caption");

        // Both flags start false on each pass, so only the state checks below can turn them on.
        this.showCaptionLines = false;
        this.showAudioLines = false;

        int lineSpace = lineHeight + lineMargin;
        // 根据 state 来 隐藏或显示该行 的线
        String state = EditStateManager.getInstance().getCurrentState();
        Log.e(">>>>", "state=" + state);
        // These three states show only the audio group, and only when audio or record clips exist.
        if ("\u8d34\u7eb8".equals(state) || "\u5b57\u5e55".equals(state) || "\u7ec4\u5408\u5b57\u5e55".equals(state)) {
            if (audioClips != null && !audioClips.isEmpty()) {
                showAudioLines = true;
            } else if (recordClips != null && !recordClips.isEmpty()) {
                showAudioLines = true;
            }
        }
        // These states, one of them matched through a string resource, show the caption group only
        // when plain caption clips exist; stickers or compound captions alone do not turn it on.
        if ("\u97f3\u4e50".equals(state) || getContext().getString(R.string.sub_menu_name_record).equals(state) || "\u97f3\u9891".equals(state)) {
            if (captionClips != null && !captionClips.isEmpty()) {
                showCaptionLines = true;
            }
        }
        // This state can show both groups, each on its own condition.
        if ("\u526a\u8f91".equals(state)) {
            if (!Util.isEmpty(audioClips)) {
                showAudioLines = true;
            } else if (!Util.isEmpty(recordClips)) {
                showAudioLines = true;
            }
            if (captionClips != null && !captionClips.isEmpty()) {
                showCaptionLines = true;
            }
        }
        // A value of 0 is View.VISIBLE. When a visible track reports a type, each group survives
        // only for the opposite type: audio rows on a caption track and caption rows on an audio
        // track.
        if (null != timelineTrack && 0 == timelineTrack.getVisibility()) {
            String trackType = timelineTrack.getTrackType();
            if(!TextUtils.isEmpty(trackType)){
                showAudioLines = showAudioLines && "caption".equals(trackType);
                showCaptionLines = showCaptionLines && "audio".equals(trackType);
            }
        }

        // These two states override everything above, including the track filter: any non-empty
        // caption, sticker or compound caption list shows the caption group, and any non-empty
        // audio or record list shows the audio group.
        if ("\u4e3b\u83dc\u5355".equals(state) || "\u6bd4\u4f8b".equals(state)) {
            this.showCaptionLines = ((this.captionClips != null && !this.captionClips.isEmpty())
                    || (this.compoundCaptionClips != null && !this.compoundCaptionClips.isEmpty())
                    || (this.stickerClips != null && !this.stickerClips.isEmpty()));
            this.showAudioLines = ((audioClips != null && !audioClips.isEmpty()) || (recordClips != null && !recordClips.isEmpty()));
        }
        // Each non-empty list in a shown group adds one row of lineHeight + lineMargin; with
        // lineHeight 2 and lineMargin 3, a caption row plus an audio row gives totalHeight 10.
        totalHeight = 0;
        if (showCaptionLines) {
            if (captionClips != null && !captionClips.isEmpty()) {
                totalHeight += lineSpace;
                ++lineCount;
            }
            if (stickerClips != null && !stickerClips.isEmpty()) {
                totalHeight += lineSpace;
                ++lineCount;
            }
            if (compoundCaptionClips != null && !compoundCaptionClips.isEmpty()) {
                totalHeight += lineSpace;
                ++lineCount;
            }
        }

        if (showAudioLines) {
            if (audioClips != null && !audioClips.isEmpty()) {
                totalHeight += lineSpace;
                ++lineCount;
            }
            if (recordClips != null && !recordClips.isEmpty()) {
                totalHeight += lineSpace;
                ++lineCount;
            }
        }

        //如果都不显示
        if (totalHeight == 0) {
            // Clears the pip and caption-group arrays and redraws, returning before the layout is
            // resized.
            pipPoints = null;
            captionPoints = null;
            compoundCaptionPoints = null;
            stickerPoints = null;
            invalidate();
            return;
        }
        Point point;
        int y;
        // Working copy of lineCount, counted down as each row is placed, so each later row's y
        // moves one lineSpace further down.
        int tmpLineCount = lineCount;

        if (showAudioLines) {
            if (audioClips != null && !audioClips.isEmpty()) {
                int count = audioClips.size();
                audioPoints = new float[4 * count];
                // Rows run top to bottom in the order audio, record, sticker, compound caption, caption;
                // tmpLineCount counts rows not yet placed. For example, with lineHeight 2,
                // lineMargin 3 and three rows, totalHeight is 15 and y is 3, 8 and 13.
                y = totalHeight - (lineHeight + lineMargin) * tmpLineCount + lineMargin;
                for (int i = 0; i < count; ++i) {
                    point = clipToPoint(audioClips.get(i));
                    audioPoints[4 * i] = point.x;
                    audioPoints[4 * i + 1] = y;
                    // The end x is the start plus the clip's pixel width, which clipToPoint
                    // carries in the Point's y field.
                    audioPoints[4 * i + 2] = point.x + point.y;
                    audioPoints[4 * i + 3] = y;

                }
                --tmpLineCount;
            }
            if (recordClips != null && !recordClips.isEmpty()) {
                int count = recordClips.size();
                recordPoints = new float[4 * count];
                y = totalHeight - (lineHeight + lineMargin) * tmpLineCount + lineMargin;
                for (int i = 0; i < count; ++i) {
                    point = clipToPoint(recordClips.get(i));
                    recordPoints[4 * i] = point.x;
                    recordPoints[4 * i + 1] = y;
                    recordPoints[4 * i + 2] = point.x + point.y;
                    recordPoints[4 * i + 3] = y;

                }
                --tmpLineCount;
            }
        }


        if (showCaptionLines) {
            // Stickers are placed after the audio rows and before compound captions, which sets
            // their vertical position.
            if (this.stickerClips != null && this.stickerClips.size() > 0) {
                int count = stickerClips.size();
                stickerPoints = new float[4 * count];
                y = totalHeight - (lineHeight + lineMargin) * tmpLineCount + lineMargin;
                for (int i = 0; i < count; ++i) {
                    point = clipToPoint((VCStickerClip) stickerClips.get(i));
                    stickerPoints[4 * i] = point.x;
                    stickerPoints[4 * i + 1] = y;
                    stickerPoints[4 * i + 2] = point.x + point.y;
                    stickerPoints[4 * i + 3] = y;
                }
                --tmpLineCount;
            }

            if (this.compoundCaptionClips != null && this.compoundCaptionClips.size() > 0) {
                int count = this.compoundCaptionClips.size();
                compoundCaptionPoints = new float[4 * count];
                y = totalHeight - (lineHeight + lineMargin) * tmpLineCount + lineMargin;
                for (int i = 0; i < count; ++i) {
                    point = clipToPoint(compoundCaptionClips.get(i));
                    compoundCaptionPoints[4 * i] = point.x;
                    compoundCaptionPoints[4 * i + 1] = y;
                    compoundCaptionPoints[4 * i + 2] = point.x + point.y;
                    compoundCaptionPoints[4 * i + 3] = y;
                }
                --tmpLineCount;
            }

            // Caption is the last row placed, so tmpLineCount is not decremented after it.
            if (this.captionClips != null && this.captionClips.size() > 0) {
                int count = this.captionClips.size();
                captionPoints = new float[4 * count];
                y = totalHeight - (lineHeight + lineMargin) * tmpLineCount + lineMargin;
                for (int i = 0; i < count; ++i) {
                    point = clipToPoint((VCCaptionClip) captionClips.get(i));
                    captionPoints[4 * i] = point.x;
                    captionPoints[4 * i + 1] = y;
                    captionPoints[4 * i + 2] = point.x + point.y;
                    captionPoints[4 * i + 3] = y;
                }
            }
        }


        // When init runs from a constructor, the view has no layout params yet, so the resize is
        // posted to the view's queue and runs once the view is attached with params.
        if (this.getLayoutParams() == null) {
            this.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            adjustTopMargin();
                        }
                    }
            );
        } else {
            adjustTopMargin();
        }
    }

    /**
     * Returns a Point whose x is the pixel start (TimeConverter length of the in point plus
     * halfScreenWidth) and whose y is the pixel width of out minus in, not a vertical coordinate.
     * For example, with halfScreenWidth 540, an in point converting to 100 px and a duration
     * converting to 60 px, the bar runs from x 640 to x 700.
     */
    public Point clipToPoint(ClipInfo clipInfo) {
        long in = clipInfo.getInPoint();
        long out = clipInfo.getOutPoint();
        final Point point = new Point(TimeConverter.durationToLength(in) + halfScreenWidth, TimeConverter.durationToLength(out - in));
        return point;
    }

    /**
     * Clears every point array and lineCount before rebuilding, so row counting starts from zero;
     * the boolean argument is not read.
     */
    public void resetLines(boolean isStickerTimeline) {
        pipPoints = null;
        captionPoints = null;
        compoundCaptionPoints = null;
        stickerPoints = null;
        lineCount = 0;
        recordPoints = null;
        audioPoints = null;
        updateLines();
    }
}
