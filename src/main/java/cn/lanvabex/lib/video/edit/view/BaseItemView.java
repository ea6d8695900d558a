/*
 * Draws one clip as a block on an editing timeline track. Its width comes from the clip's trimmed,
 * speed-scaled duration, and its height is fixed to the track height. bindClip builds the child
 * views for a clip: a background colour, then a thumbnail strip for video and image clips or a
 * waveform for audio, then name, speed and duration labels. updateClip and refreshTimeText later
 * refresh those children in place. The clip stored by bindClip is the shared state that onMeasure,
 * loadThumbnails and refreshTimeText read, so bindClip must run first for any clip-specific
 * result.
 */
package cn.lanvabex.lib.video.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garbevel.video.R;
import cn.garbevel.lanvabex.binding.AvatarBindingAdapter;
import cn.lanvabex.lib.video.edit.audio.AudioWaveView;
import cn.lanvabex.lib.video.edit.bean.BaseUIClip;
import cn.lanvabex.lib.video.edit.util.ClipListUtil;
import cn.lanvabex.lib.video.util.EditorSession;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsWaveformView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BaseItemView extends RelativeLayout {

    /**
     * Null until bindClip runs; while null, onMeasure falls back to a 100 px width.
     */
    private BaseUIClip clip = null;
    private String text = null;


    private TextView timeText;
    private ImageView speedIcon;
    private View speedLayout;
    private TextView speedText;
    private ImageView iconView;
    private TextView nameText;

    private HandView handView = null;
    private NvsMultiThumbnailSequenceView thumbnailView;

    private AudioWaveView audioWaveView = null;

    private NvsWaveformView waveformView = null;

    private Context context;
    /**
     * Fixed pixel height from the track_view_real_height dimension, used both for the measured
     * height and for the square icon.
     */
    private int trackHeight = 0;
    private Paint paint;
    private int textSize = 12;


    public BaseItemView(Context context) {
        super(context);
        init(context);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        float x = context.getResources().getDisplayMetrics().density;
        // Converts 12 dp to pixels with rounding: at density 2.75, 12 × 2.75 + 0.5 = 33.5, which
        // truncates to 33.
        textSize = (int) (12 * x + 0.5f);
        trackHeight = context.getResources().getDimensionPixelOffset(R.dimen.track_view_real_height);
        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(false);
        paint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 100;

        if (clip != null) {
            // Timeline length is the trimmed source span divided by speed. For example, trimIn 0
            // and trimOut 4,000,000 µs at speed 2 give 2,000,000 µs, which EditorSession converts
            // to pixels.
            long duration = clip.getTrimOut() - clip.getTrimIn();
            duration = (long) (duration / clip.getSpeed());
            w = EditorSession.durationToLength(duration);

        }
        // Both specs are forced to EXACTLY, so the parent's specs are ignored and the block always
        // matches its clip duration and the track height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(trackHeight, MeasureSpec.EXACTLY);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void bindClip(BaseUIClip clip, boolean isOdd) {

        this.clip = clip;
        // The icon view is created once, square at track height, and reused on later binds. Glide
        // loads the path circle-cropped with the application context, so the request is bound to
        // the application lifecycle rather than this view's.
        if (clip.getIconFilePath() != null) {
            String filePath = clip.getIconFilePath();
            if (iconView == null) {
                iconView = new ImageView(getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(trackHeight, trackHeight);
                iconView.setLayoutParams(params);
                addView(iconView);
            }

            RequestOptions options = new RequestOptions();
            options.circleCrop();
            Glide.with(getContext().getApplicationContext()).asBitmap().load(filePath).apply(options).into(iconView);
        }
        text = clip.getText();
        // 根据类型获取背景色
        String type = clip.getType();

        // The background colour is chosen by clip type. Any type not listed, including video and
        // image, gets black, and audio always gets the odd-row colour here.
        Drawable background = AvatarBindingAdapter.createRoundDrawable(-1, -1, this.getResources().getDimensionPixelOffset(R.dimen.track_view_background_radius),
                // 滤镜
                "timelineVideoFx".equals(type) ? getResources().getColor(R.color.track_background_color_filter)
                        // 文字
                        : "caption".equals(type) ? getResources().getColor(R.color.track_background_color_caption)
                        // 字幕
                        : "compound_caption".equals(type) ? getResources().getColor(R.color.track_background_color_compound_caption)
                        // 贴图
                        : "sticker".equals(type) ? getResources().getColor(R.color.track_background_color_sticker)
                        : "audio".equals(type) ? getResources().getColor(R.color.track_background_color_audio_odd)
                        : getResources().getColor(R.color.black));
        setBackground(background);

        if (type.equals("video") || type.equals("image")) {
            // The thumbnail strip is inflated only on the first bind; later binds just reload its
            // descriptor. Scrolling is off so the strip stays fixed inside the block, and its
            // scale uses the editor's pixels-per-microsecond so thumbnails line up with
            // onMeasure's width.
            if (thumbnailView == null) {
                thumbnailView = (NvsMultiThumbnailSequenceView) LayoutInflater.from(context).inflate(R.layout.timeline_editor_pip_view, this).findViewById(R.id.pip_multi_thumbnail_sequence_view);
                thumbnailView.setStartPadding(0);
                loadThumbnails();
                double d = EditorSession.getPixelPerMicrosecond(context);
                thumbnailView.setPixelPerMicrosecond(d);
                thumbnailView.setClickable(true);
                thumbnailView.setScrollEnabled(false);
            } else {
                loadThumbnails();
            }
        } else if (type.equals("audio") && clip.getAudioType() == 2) {
            // Audio type 2 gets a recording waveform whose vertical scale is pinned to 0.9; its
            // samples and duration arrive later through updateClip.
            audioWaveView = (AudioWaveView) LayoutInflater.from(context).inflate(R.layout.item_add_recording_view, this).findViewById(R.id.audio_view);
            audioWaveView.setWaveColor(getResources().getColor(R.color.audio_record));
            audioWaveView.setBackgroundColor(getResources().getColor(R.color.track_background_color_audio_record));
            audioWaveView.setFixedMax(0.9f);
        } else if (clip.getAudioType() == 1) {
            // Reached for audio type 1 whatever the clip type, once the video/image and type-2
            // cases have not matched; it draws the clip's file in two-channel mode over the
            // trimmed range.
            waveformView = (NvsWaveformView) LayoutInflater.from(context).inflate(R.layout.item_add_record_view, this).findViewById(R.id.view_sdk_wave_form);
            waveformView.setSingleChannelMode(false);
            if (clip.getAudioType() == 1 || clip.getAudioType() == 2) {    // 录音
                waveformView.setWaveformColor(getResources().getColor(R.color.audio_record));
            }
            waveformView.setBackgroundColor(getResources().getColor(R.color.track_background_color_audio_record));
            waveformView.setAudioFilePath(clip.getFilePath());
            waveformView.setTrimIn(clip.getTrimIn());
            waveformView.setTrimOut(clip.getTrimOut());

        } else if (type.equals("audio") && clip.getAudioType() != 2) {
            // Remaining audio clips draw a single-channel music waveform on a background that
            // alternates with isOdd.
            waveformView = (NvsWaveformView) LayoutInflater.from(context).inflate(R.layout.item_add_audio_view, this).findViewById(R.id.view_sdk_wave_form);
            waveformView.setSingleChannelMode(true);
            waveformView.setWaveformColor(getResources().getColor(R.color.audio_music));
            waveformView.setBackgroundColor(isOdd ? getResources().getColor(R.color.track_background_color_audio_odd) : getResources().getColor(R.color.track_background_color_audio_even));
            waveformView.setAudioFilePath(clip.getFilePath());
            waveformView.setTrimIn(clip.getTrimIn());
            waveformView.setTrimOut(clip.getTrimOut());
            // Fades are in microseconds; any non-zero fade, e.g. 800,000, draws its overlay.
            long fadeIn = clip.getAudioFadeIn();
            long fadeOut = clip.getAudioFadeOut();
            // Each non-zero fade adds a 6 dp strip: the fade-in sits at the top by RelativeLayout
            // default, and the fade-out is aligned to the bottom.
            if (fadeIn != 0) {
                View view = new View(getContext());
                view.setBackgroundResource(R.drawable.bg_audio_fade_top);
                int height = (int) getResources().getDimension(R.dimen.dp6);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                view.setLayoutParams(lp);
                addView(view);
            }
            if (fadeOut != 0) {
                View view = new View(getContext());
                view.setBackgroundResource(R.drawable.bg_audio_fade_bottom);
                int height = (int) getResources().getDimension(R.dimen.dp6);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view.setLayoutParams(lp);
                addView(view);
            }
        }
        // The name label is inflated only on the first bind; later binds and updateClip keep its
        // existing text.
        if (nameText == null) {
            // Audio type 3 uses the audio name layout and stays visible. Other audio uses
            // INVISIBLE for empty text, so the label keeps its space.
            if ("audio".equals(this.clip.getType())) {
                if (this.clip.getAudioType() == 3) {
                    View v = LayoutInflater.from(context).inflate(R.layout.base_item_view_audio_name_layout,
                            this);
                    nameText = v.findViewById(R.id.tv_audio_name);
                } else {
                    View v = LayoutInflater.from(context).inflate(R.layout.base_item_view_record_name_layout,
                            this);
                    nameText = v.findViewById(R.id.tv_audio_name);
                    nameText.setVisibility(TextUtils.isEmpty(text) ? INVISIBLE : VISIBLE);
                }
                nameText.setText(text);
            } else {
                // Non-audio clips get a one-line name. Each line-break character becomes a space,
                // but a repeat of the same break character adds nothing, so "a\n\nb" becomes "a
                // b"; null or empty text gives an empty label.
                View v = LayoutInflater.from(context).inflate(R.layout.base_item_view_audio_name_layout, this);
                nameText = v.findViewById(R.id.tv_audio_name);
                nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp14));
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(text)) {
                    int length = text.length();
                    char lastChar = 0;
                    for (int i = 0; i < length; i++) {
                        char it = text.charAt(i);
                        if (it == '\n' || it == '\r') {
                            if (lastChar != it) {
                                sb.append(" ");
                            }
                        } else {
                            sb.append(it);
                        }
                        lastChar = it;
                    }
                }
                nameText.setText(sb.toString());
            }
        }
        // With a non-null root, inflate returns this view itself, so speedLayout is this
        // BaseItemView. Its being non-null marks that the speed and time labels already exist.
        if ((type.equals("video") || type.equals("image")) && speedLayout == null) {
            speedLayout = LayoutInflater.from(context).inflate(R.layout.base_item_view_speed_layout, this);
            speedText = speedLayout.findViewById(R.id.base_item_view_speed_text);
            timeText = speedLayout.findViewById(R.id.base_item_view_time_text);
            speedIcon = speedLayout.findViewById(R.id.image_speed);
            // The speed badge shows only when speed differs from 1, but its text is always set;
            // for example, speed 2 gives "2.0x".
            if (this.clip.getSpeed() != 1) {
                speedText.setVisibility(View.VISIBLE);
                speedIcon.setVisibility(View.VISIBLE);
            } else {
                speedText.setVisibility(View.GONE);
                speedIcon.setVisibility(View.GONE);
            }
            DecimalFormat df = new DecimalFormat("#0.0");// 格式化小数

            String speedStr = df.format(this.clip.getSpeed());
            speedText.setText(speedStr + "x");
            // The duration label formats trimOut − trimIn, the source span without speed scaling.
            timeText.setText(ClipListUtil.formatDuration(this.clip.getTrimOut() - this.clip.getTrimIn()));
        }
        invalidate();
    }

    private void loadThumbnails() {
        // Does nothing until the strip exists. One descriptor maps the trimmed source onto
        // timeline 0 to (trimOut − trimIn) / speed. For example, trimIn 1,000,000 and trimOut
        // 5,000,000 at speed 0.5 give outPoint 8,000,000, matching onMeasure's width; only key
        // frames are decoded.
        if (thumbnailView != null) {
            ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> descList = new ArrayList<>();
            NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc desc = new NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc();
            desc.mediaFilePath = clip.getFilePath();
            desc.trimIn = clip.getTrimIn();
            desc.trimOut = clip.getTrimOut();
            desc.inPoint = 0;
            desc.stillImageHint = false;
            desc.onlyDecodeKeyFrame = true;
            desc.outPoint = (long) ((clip.getTrimOut() - clip.getTrimIn()) / clip.getSpeed());

            descList.add(desc);
            thumbnailView.setThumbnailSequenceDescArray(descList);
        }
    }

    public BaseUIClip getClip() {
        return clip;
    }


    /**
     * Refreshes the children bindClip built and creates none. Video and image reload thumbnails
     * and show the time label. Audio type 2 pushes the recorded length and samples into the
     * recording view. Other audio moves only the trim in point when isOdd is true, otherwise only
     * the trim out point. Other types just replace the stored clip.
     */
    public void updateClip(BaseUIClip clip, boolean isOdd) {
        this.clip = clip;
        text = clip.getText();
        String type = clip.getType();

        if (type.equals("video") || type.equals("image")) {

            loadThumbnails();
            refreshTimeText(true);
        } else if (clip.getAudioType() == 2) {
            if (audioWaveView != null) {
                audioWaveView.setDuration((long) clip.getRecordLength());
                audioWaveView.appendSamples(clip.getRecordArray());
            }

        } else if (type.equals("audio")) {
            if (waveformView != null) {
                if (isOdd) {
                    waveformView.setTrimIn(this.clip.getTrimIn());
                } else {
                    waveformView.setTrimOut(this.clip.getTrimOut());
                }
            }
        }
        invalidate();
    }


    public void setHandView(HandView handView) {
        this.handView = handView;
    }


    public HandView getHandView() {
        return handView;
    }

    /**
     * @param isShow true表示显示，false表示不显示
     */
    public void refreshTimeText(boolean isShow) {

        // Acts only for video and image clips, and only after bindClip has created the label; the
        // text is recomputed from the current clip on each call.
        if (clip.getType().equals("video") || clip.getType().equals("image")) {

            if (timeText != null) {
                if (isShow) {
                    timeText.setVisibility(VISIBLE);
                } else {
                    timeText.setVisibility(GONE);
                }
                timeText.setText(ClipListUtil.formatDuration(clip.getTrimOut() - clip.getTrimIn()));
                invalidate();
            }
        }
    }

}
