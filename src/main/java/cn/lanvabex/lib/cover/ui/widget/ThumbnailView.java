/*
 * Builds an editing timeline from a list of local video or image files, hands it to a player
 * controller, and shows a horizontally scrolling strip of thumbnails for that timeline.
 * loadClipThumbnails does the building: it sizes the timeline from the first file, appends one
 * clip per path with its effects, trims and image motion, then reads each clip's trim and timeline
 * points back from the player to describe the thumbnail sequences. The strip's scale is fixed at
 * construction as pixels per microsecond. scrollToPosition uses that scale with the duration saved
 * by loadClipThumbnails to turn a playback position into a scroll offset, so it needs a load to
 * have run first.
 */
package cn.lanvabex.lib.cover.ui.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.common.xlog.xLog;
import cn.lanvabex.lib.video.util.ClipUtils;
import cn.lanvabex.lib.cover.utils.player.PlayerController;
import cn.lanvabex.lib.cover.model.bean.ClipInfo;

import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsFx;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * 封面影片的 缩略图 截取
 */
public class ThumbnailView extends RelativeLayout {
    public interface OnPositionChangeListener {
        void onPositionChanged(long position);
    }

    /**
     * Package-visible with no modifier, so classes in this package can read the registered
     * callback; null until setOnPositionChangeListener is called.
     */
    OnPositionChangeListener listener;

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        this.listener = listener;
    }



    /**
     * Created once in the constructor and reused by every load; it becomes this layout's child
     * only in loadClipThumbnails, so nothing shows until a load gets that far.
     */
    private NvsMultiThumbnailSequenceView sequenceView;
    /**
     * Shared scale for the drawn strip and for scrollToPosition; fixed for the life of the view.
     */
    double pixelPerMicrosecond = 0;

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.sequenceView = new NvsMultiThumbnailSequenceView(context);
        //屏幕宽度 除以20 后 换算为 每微秒的像素数
        pixelPerMicrosecond = getResources().getDisplayMetrics().widthPixels / 20 / 1000000.0f;

        double dis = Math.pow(1.25, 1 * 5);
        double mapRatio = Math.pow(0.8, 1 * 5);

    }

    public NvsMultiThumbnailSequenceView getSequenceView() {
        return sequenceView;
    }

    /**
     * Returns whether fullScroll reported a scroll; false also when there is no sequence view.
     */
    public boolean scrollToEnd() {
        if (sequenceView != null) {
            return sequenceView.fullScroll(FOCUS_RIGHT);
        }
        return false;
    }


     /**
      * Set to the player's duration only near the end of a successful loadClipThumbnails; while
      * still 0, scrollToPosition computes a width of 0 and scrolls to the left edge.
      */
     private  long durationUs = 0;
    // 缩略图 序列的 总长度 应该是 durationUs*pixelPerMicrosecond

    public void scrollToPosition(PlayerController player, long positionUs) {

        if (player == null || player.getTimeline() == null || sequenceView == null) {
            return;
        }
        // Adding 0.5 before floor rounds to the nearest pixel; for 10 s, 10,000,000 × 0.000054 =
        // 540 px.
        int sequenceWidth = (int) Math.floor(durationUs * pixelPerMicrosecond + 0.5);
        //缩略图的总进度 , 即正常情况 下 播放进度 0.3 缩略图进度应该也是0.3(总长度/缩略图密度应该是 等比的)
        float ratio = 1.0f * positionUs / player.getDuration();
        // At 3 s of 10 s the ratio is 0.3 and the offset 162 px; because the start padding is half
        // the screen, that offset puts the 3 s point at the screen's centre.
        sequenceView.smoothScrollTo(Math.round(ratio * sequenceWidth), 0);

    }

    /**
     * 缩略图序列 首尾的留白
     */
    private int startPadding = 0, endPadding = 0;


    /**
     * 添加 媒体数据源, 生成缩略图序列
     *
     * @param path          本地文件路径，包括视频跟图片
     * @param player        nva 播放视图 控制器
     * @param needLastFrame 是否将第一个片段的截取终点设为 0.5 秒
     */
    public void loadClipThumbnails(List<String> path, PlayerController player, Boolean needLastFrame) {
        // Null or empty input returns at once, leaving the view and the player as they were.
        if (player == null || path == null || path.size() == 0) {
            return;
        }
        // 创建 时间线
        NvsVideoResolution videoEditRes = ClipUtils.getVideoResolution(path.get(0));
        //视频宽应该能 被 4整除
        videoEditRes.imageWidth = (videoEditRes.imageWidth - videoEditRes.imageWidth % 4);
        // Both sizes are rounded down, so a 1082 × 1921 source gives a 1080 × 1920 timeline.
        videoEditRes.imageHeight = (videoEditRes.imageHeight - videoEditRes.imageHeight % 2);
        NvsTimeline createTimeline = null;
        // Without the shared streaming context no timeline can be made, so the method logs and
        // returns before touching the player.
        NvsStreamingContext mStreamingContext = NvsStreamingContext.getInstance();
        if (mStreamingContext == null) {
            xLog.e("b", "failed to get streamingContext");
            return;
        } else {
            // Square pixels, 25 frames per second and 44.1 kHz stereo audio are fixed for every
            // timeline built here.
            videoEditRes.imagePAR = new NvsRational(1, 1);
            NvsRational videoFps = new NvsRational(25, 1);
            NvsAudioResolution audioEditRes = new NvsAudioResolution();
            audioEditRes.sampleRate = 44100;
            audioEditRes.channelCount = 2;
            createTimeline = mStreamingContext.createTimeline(videoEditRes, videoFps, audioEditRes);
        }

        //创建视频
        ArrayList<ClipInfo> clips = new ArrayList<>();
        // Each path gets a fresh ClipInfo, so the effect, speed, trim and motion values read below
        // are whatever ClipInfo starts with, apart from the first clip's trim-out.
        final int size = path.size();
        for (int i = 0; i < size; i++) {
            ClipInfo clipInfo = new ClipInfo();
            clipInfo.setFilePath(path.get(i));
            clips.add(clipInfo);
        }
        // videoTrack 里面appendClip(视频 or  图片地址)
        NvsVideoTrack videoTrack = createTimeline.appendVideoTrack();
        if (videoTrack != null) {
            NvsVideoClip clip;
            for (int i = 0; i < clips.size(); i++) {
                ClipInfo clipInfo = clips.get(i);
                // Only the first clip is shortened: its trim-out becomes 500,000 µs (0.5 s), which
                // the trim branches below apply when it is greater than the trim-in.
                if (i == 0 && needLastFrame) {
                    clipInfo.changeTrimOut(500000);
                }
                // A path the track cannot append is logged and skipped and the loop goes on, so
                // the track can end up with fewer clips than paths.
                if (clipInfo == null || (clip = videoTrack.appendClip(clipInfo.getFilePath())) == null) {
                    if (clipInfo != null) {
                        Log.e("b", "failed to append video clip");
                    }
                } else {
                    // 添加  特效
                    float brightness = clipInfo.getBrightnessVal();
                    float contrast = clipInfo.getContrastVal();
                    float saturation = clipInfo.getSaturationVal();

                    float vignette = clipInfo.getVignetteVal();
                    float sharpen = clipInfo.getSharpenVal();
                    // A negative value means the setting is left out: one Color Property effect is
                    // added if any of the three is non-negative, and only those values are written
                    // to it.
                    if (brightness >= 0 || contrast >= 0 || saturation >= 0) {
                        NvsFx colorProperty = clip.appendBuiltinFx("Color Property");
                        if (colorProperty != null) {
                            if (brightness >= 0) {
                                colorProperty.setFloatVal("Brightness", brightness);
                            }
                            if (contrast >= 0) {
                                colorProperty.setFloatVal("Contrast", contrast);
                            }
                            if (saturation >= 0) {
                                colorProperty.setFloatVal("Saturation", saturation);
                            }
                        }
                    }
                    if (vignette >= 0) {
                        NvsFx vignetteFx = clip.appendBuiltinFx("Vignette");
                        vignetteFx.setFloatVal("Degree", vignette);
                    }
                    if (sharpen >= 0) {
                        NvsFx sharpenFx = clip.appendBuiltinFx("Sharpen");
                        sharpenFx.setFloatVal("Amount", sharpen);
                    }

                    // Video clips take volume, pan and scan, speed, rotation, scale and both
                    // trims; image clips take only a trim-out and image motion settings.
                    int videoType = clip.getVideoType();
                    // 类型 1 为图片
                    if (videoType != 1) {

                        //视频
                        float volume = clipInfo.getVolume();
                        clip.setVolumeGain(volume, volume);
                        clip.setPanAndScan(clipInfo.getPan(), clipInfo.getScan());

                        float speed = clipInfo.getSpeed();
                        // Zero or negative speed leaves the clip at its own speed.
                        if (speed > 0) {
                            clip.changeSpeed(speed);
                        }
                        //设置旋转角度
                        clip.setExtraVideoRotation(clipInfo.getRotateAngle());

                        int scaleX = clipInfo.getScaleX();
                        int scaleY = clipInfo.getScaleY();
                        // Each scale is written only when it is -1 or more, and one Transform 2D
                        // effect carries both axes.
                        if (scaleX >= -1 || scaleY >= -1) {
                            NvsFx transform2DFx = clip.appendBuiltinFx("Transform 2D");
                            if (transform2DFx != null) {
                                if (scaleX >= -1) {
                                    transform2DFx.setFloatVal("Scale X", scaleX);
                                }
                                if (scaleY >= -1) {
                                    transform2DFx.setFloatVal("Scale Y", scaleY);
                                }
                            }
                        }
                        long trimIn = clipInfo.getTrimIn();
                        long trimOut = clipInfo.getTrimOut();
                        // Trim-in is applied first, and trim-out only when it lies after trim-in,
                        // so an inverted pair keeps the clip's own end point.
                        if (trimIn > 0) {
                            clip.changeTrimInPoint(trimIn, true);
                        }
                        if (trimOut > 0 && trimOut > trimIn) {
                            clip.changeTrimOutPoint(trimOut, true);
                        }
                    } else {
                        //图片
                        //设置截取的范围
                        long trimIn = clip.getTrimIn();
                        long trimOut = clipInfo.getTrimOut();
                        if (trimOut > 0 && trimOut > trimIn) {
                            clip.changeTrimOutPoint(trimOut, true);
                        }
                        int imgDispalyMode = clipInfo.getImgDispalyMode();
                        // Motion mode 0 is set in both branches; mode 2001 also applies the start
                        // and end regions, and only when both are present.
                        if (imgDispalyMode == 2001) {
                            clip.setImageMotionMode(0);
                            RectF startRoi = clipInfo.getNormalStartROI();
                            RectF endRoi = clipInfo.getNormalEndROI();

                            if (startRoi != null && endRoi != null) {
                                clip.setImageMotionROI(startRoi, endRoi);
                            }
                        } else {
                            clip.setImageMotionMode(0);
                        }
                        clip.setImageMotionAnimationEnabled(clipInfo.isOpenPhotoMove());

                    }
                }
            }
            videoTrack.setVolumeGain(1, 1);
        }


        //音频轨道
        createTimeline.appendAudioTrack();
        createTimeline.appendAudioTrack();
        //设置时间线

        player.setTimeline(createTimeline);

//获取视频信息
        NvsVideoTrack vt = player.getTimeline().getVideoTrackByIndex(0);
        // The thumbnails are described from the timeline the player now holds, so their trim and
        // in/out points include the trims and speed changes just applied.
        if (vt == null)
            return;

        int clipCount = vt.getClipCount();
        ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> thumbnailSequenceDescArray = new ArrayList<>();
        for (int i = 0; i < clipCount; i++) {

            NvsClip clip = vt.getClipByIndex(i);
            if (clip == null)
                continue;
            NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc desc = new NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc();
            desc.mediaFilePath = clip.getFilePath();
            desc.trimIn = clip.getTrimIn();
            desc.trimOut = clip.getTrimOut();
            desc.inPoint = clip.getInPoint();
            desc.outPoint = clip.getOutPoint();
            // stillImageHint is false for every entry, image files included.
            desc.stillImageHint = false;
            thumbnailSequenceDescArray.add(desc);

        }

        // Half the screen width on each side lets the strip's start and end line up with the
        // screen centre.
        int half_screan = ScreenUtils.getScreenWidth(getContext()) / 2;
        startPadding = 0 + half_screan;
        endPadding = half_screan;
        long timeLong = player.getDuration();
        // With no clips on the track the method stops here: the player keeps the new timeline, but
        // durationUs and the shown strip keep their earlier values.
        if (thumbnailSequenceDescArray.size() == 0)
            return;

        durationUs = timeLong;
        // On a repeat load the sequence view is still attached from before; removing it first
        // avoids adding a view that already has a parent, which Android rejects.
        if (getChildCount() > 0) {
            removeAllViews();
        }


        sequenceView.setThumbnailSequenceDescArray(thumbnailSequenceDescArray);
        // The same scale scrollToPosition uses, so its computed offsets match the drawn strip.
        sequenceView.setPixelPerMicrosecond(pixelPerMicrosecond);

        sequenceView.setStartPadding(startPadding);
        sequenceView.setEndPadding(endPadding);

        // -1 is MATCH_PARENT for both sizes, so the strip fills this layout.
        LayoutParams params = new LayoutParams(-1, -1);
        addView(sequenceView, params);

        // A new scroll listener built with this view is attached on each load.
        sequenceView.setOnScrollChangeListenser(new ThumbnailScrollListener(this));

    }


}
