/*
 * Custom RelativeLayout that shows one timeline clip as a track item. bindClip adds child views
 * chosen by the clip's type and audio type: a thumbnail strip for video or image, a recording wave
 * view, or an SDK waveform for audio. It also adds a name label and, for video or image, a speed
 * and duration badge. onMeasure sets the width to the clip's speed-adjusted duration in pixels and
 * the height to a fixed track height, so the width follows trim and speed. updateClip refreshes a
 * bound view after trimming or recording without adding new views. updateTimeText toggles the
 * duration label and reads the stored clip, so a clip must be set first.
 */
package cn.lanvabex.lib.voice.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanvabex.lib.voice.R;
import cn.lanvabex.lib.voice.data.clip.CaptionClipHolder;
import cn.lanvabex.lib.voice.edit.audio.AudioWaveView;
import cn.lanvabex.lib.video.edit.bean.BaseUIClip;
import cn.lanvabex.lib.voice.utils.TimeConverter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsWaveformView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 基本view
 */
public class BaseItemView extends RelativeLayout {
    /**
     * Created only by bindClip for video or image clips; updateThumbnails does nothing while it is
     * null.
     */
    private NvsMultiThumbnailSequenceView thumbnailView;
    private TextView nameText;
    private View speedLayout;
    private TextView speedText;
    private TextView timeText;
    private ImageView speedIcon;
    private ImageView iconView;
    private BaseUIClip clip;
    /**
     * Cached copy of the clip text, reread on every bindClip and updateClip.
     */
    private String clipText;

    private Context context;
    private HandView handView = null;
    private Paint paint;
    private AudioWaveView audioWaveView = null;
    private NvsWaveformView waveformView = null;
    /**
     * Read from a dimension resource in init; used as the exact measured height and as the side of
     * the square icon.
     */
    private int trackHeight = 0;
    /**
     * Overwritten in init with the pixel size for 12dp, which is what the paint uses.
     */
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
        float scale = context.getResources().getDisplayMetrics().density;
        // Converts 12dp to pixels, rounding to the nearest value; for example, density 1.5 gives
        // (int)(18 + 0.5) = 18.
        textSize = (int) (12 * scale + 0.5f);
        trackHeight = context.getResources().getDimensionPixelOffset(R.dimen.track_view_real_height);

        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(false);
        paint.setStyle(Paint.Style.FILL);
    }


    private void updateThumbnails() {
        if (thumbnailView == null)
            return;
        ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> descArray = new ArrayList<>();
        NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc desc = new NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc();
        desc.mediaFilePath = clip.getFilePath();
        desc.trimIn = clip.getTrimIn();
        desc.trimOut = clip.getTrimOut();
        // The sequence starts at 0 because the strip begins at this view's left edge.
        desc.inPoint = 0;
        desc.stillImageHint = false;
        desc.onlyDecodeKeyFrame = true;
        // The sequence ends at the playback length, not the source length; for example, trim 0 to
        // 4,000,000 µs at speed 2.0 gives an out point of 2,000,000, matching the width from
        // onMeasure.
        desc.outPoint = (long) ((clip.getTrimOut() - clip.getTrimIn()) / clip.getSpeed());
        descArray.add(desc);
        thumbnailView.setThumbnailSequenceDescArray(descArray);
    }

    public HandView getHandView() {
        return handView;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fallback width in pixels, used while no clip is bound.
        int width = 100;
        if (clip != null) {
            double length = clip.getTrimOut() - clip.getTrimIn();
            double speed = clip.getSpeed();
            length = length / speed;
            // For example, a trim range of 3,000,000 µs at speed 1.5 gives 2,000,000 µs, which
            // TimeConverter maps to pixels, so longer trims or slower speeds make the item wider.
            width = TimeConverter.durationToPixel((long) length);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(trackHeight, MeasureSpec.EXACTLY));
    }


    /**
     * Fills the item from the clip. oddTrack only picks the alternating background colour of an
     * audio file's waveform.
     */
    public void bindClip(BaseUIClip clip, boolean oddTrack) {
        this.clip = clip;
        if (clip.getIconFilePath() != null) {
            String path = clip.getIconFilePath();
            // The icon view is created once and reused on later binds; it is a square with sides
            // of trackHeight at the start of the layout.
            if (iconView == null) {
                iconView = new ImageView(getContext());
                LayoutParams layoutParams = new LayoutParams(trackHeight, trackHeight);
                iconView.setLayoutParams(layoutParams);
                this.addView(iconView);
            }
            RequestOptions options = new RequestOptions()
                    .circleCrop();

            // Loads a circle-cropped bitmap through the application context, so the request
            // follows the application's lifecycle rather than this view's host.
            Glide.with(getContext().getApplicationContext()).asBitmap().load(path).apply(options).into(iconView);
        }
        this.clipText = clip.getText();

        String type = clip.getType();
        // 创建新的
        if (type.equals("video") || type.equals("image")) {
            // The thumbnail layout is inflated only on the first bind; later binds just rebuild
            // the sequence descriptor.
            if (thumbnailView == null) {
                // Inflating with this as the root attaches the layout here and returns this view,
                // so findViewById searches the whole item.
                thumbnailView = (NvsMultiThumbnailSequenceView) LayoutInflater.from(context).inflate(R.layout.timeline_editor_pip_view, this).findViewById(R.id.pip_multi_thumbnail_sequence_view);
                thumbnailView.setStartPadding(0);
                updateThumbnails();
                // Uses the same pixel scale as TimeConverter so that the thumbnails line up with
                // the measured width.
                double pixPerMicro = TimeConverter.getPixelPerMicrosecond(context);
                thumbnailView.setPixelPerMicrosecond(pixPerMicro);
                thumbnailView.setClickable(true);
                thumbnailView.setScrollEnabled(false);
            } else {
                updateThumbnails();
            }

        } else {
            // Audio type 2 gets the custom wave view, with a fixed maximum of 0.9.
            if (type.equals("audio") && clip.getAudioType() == 2) {
                // 录音
                LayoutInflater inflater = LayoutInflater.from(context);
                audioWaveView = inflater.inflate(R.layout.item_add_recording_viewlayout, this).findViewById(R.id.audio_view);
                audioWaveView.setWaveColor(getResources().getColor(R.color.audio_record));
                audioWaveView.setBackgroundColor(getResources().getColor(R.color.track_background_color_audio_record));
                audioWaveView.setFixedMax(0.9f);
            } else if (clip.getAudioType() == 1) {
                // 自己录制的audio 的 波形
                LayoutInflater inflater = LayoutInflater.from(context);
                View root = inflater.inflate(R.layout.item_add_voice_record_view, this);
                waveformView = root.findViewById(R.id.view_sdk_wave_form);
                // Unlike the audio file branch below, this waveform is not drawn in single-channel
                // mode.
                waveformView.setSingleChannelMode(false);
                if (this.clip.getAudioType() == 1 || this.clip.getAudioType() == 2) {

                    waveformView.setWaveformColor(getResources().getColor(R.color.audio_record));
                }
                waveformView.setBackgroundColor(getResources().getColor(R.color.track_background_color_audio_record));
                waveformView.setAudioFilePath(this.clip.getFilePath());
                waveformView.setTrimIn(this.clip.getTrimIn());
                waveformView.setTrimOut(this.clip.getTrimOut());

            } else {
                // Reached for audio clips whose audio type is neither 1 nor 2; other types get no
                // waveform here.
                if (type.equals("audio") && clip.getAudioType() != 2) {
                    // 文件
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View root = inflater.inflate(R.layout.item_add_audio_view, this);
                    waveformView = root.findViewById(R.id.view_sdk_wave_form);
                    waveformView.setSingleChannelMode(true);
                    waveformView.setWaveformColor(getResources().getColor(R.color.audio_music));
                    waveformView.setBackgroundColor(getResources().getColor(oddTrack ? R.color.track_background_color_audio_odd : R.color.track_background_color_audio_even));
                    waveformView.setAudioFilePath(this.clip.getFilePath());
                    waveformView.setTrimIn(this.clip.getTrimIn());
                    waveformView.setTrimOut(this.clip.getTrimOut());
                    // 音频淡入淡出
                    long inTime = (long) this.clip.getAudioFadeIn();
                    long outTime = (long) this.clip.getAudioFadeOut();
                    if (inTime != 0) {
                        View view = new View(getContext());
                        view.setBackgroundResource(R.drawable.bg_audio_fade_top);
                        // -1 is MATCH_PARENT, so the fade-in strip spans the full width along the
                        // top edge.
                        view.setLayoutParams(new LayoutParams(-1, (int) getResources().getDimension(R.dimen.dp6)));
                        addView(view);
                    }

                    if (outTime != 0) {
                        View view = new View(getContext());
                        view.setBackgroundResource(R.drawable.bg_audio_fade_bottom);
                        LayoutParams layoutParams = new LayoutParams(-1, (int) getResources().getDimension(R.dimen.dp6));
                        // The fade-out strip sits on the bottom edge, mirroring the fade-in strip.
                        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
                        view.setLayoutParams(layoutParams);
                        addView(view);
                    }
                }
            }
        }

        // The name label is built only on the first bind; later binds do not change its text.
        if (nameText == null) {
            // 音频名字
            if ("audio".equals(this.clip.getType())) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // Audio type 3 uses the audio name layout and is always shown; other audio labels
                // are made INVISIBLE when the text is empty, which keeps their space in the
                // layout.
                if (this.clip.getAudioType() == 3) {
                    RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.base_item_view_audio_name_layout, this);
                    nameText = relativeLayout.findViewById(R.id.tv_audio_name);
                } else {
                    RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.item_record_name_layout, this);
                    nameText = relativeLayout.findViewById(R.id.tv_record_name);
                    nameText.setVisibility(TextUtils.isEmpty(clipText) ? INVISIBLE : VISIBLE);
                }
                nameText.setText(clipText);
            } else {
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.base_item_view_audio_name_layout, this);
                nameText = relativeLayout.findViewById(R.id.tv_audio_name);
                // The text size is given in raw pixels taken from the sp14 dimension.
                nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp14));
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(clipText)) {
                    int length = clipText.length();
                    // Starts at 0 so that the first character is never treated as a repeated line
                    // break.
                    char last = 0;
                    // Each run of the same line break character becomes one space: "a\n\nb"
                    // becomes "a b". A mixed "\r\n" gives two spaces, because each character
                    // differs from the one before it.
                    for (int i = 0; i < length; ++i) {
                        char c = clipText.charAt(i);
                        if (c == '\n' || c == '\r') {
                            if (last != c)
                                sb.append(" ");
                        } else {
                            sb.append(c);
                        }
                        last = c;
                    }
                }
                nameText.setText(sb.toString());
            }
        }
        // 标签，速度
        if (type.equals("video") || type.equals("image")) {
            // The speed and time badge is created once, so later binds do not refresh its values.
            if (speedLayout == null) {
                //标签
                speedLayout = LayoutInflater.from(context).inflate(R.layout.base_item_view_speed_layout, this);
                speedText = speedLayout.findViewById(R.id.base_item_view_speed_text);
                timeText = speedLayout.findViewById(R.id.base_item_view_time_text);
                speedIcon = speedLayout.findViewById(R.id.image_speed);
                // Shown only when the speed is not exactly 1.0.
                if (this.clip.getSpeed() != 1.0) {
                    speedText.setVisibility(VISIBLE);
                    speedIcon.setVisibility(VISIBLE);
                } else {
                    speedText.setVisibility(GONE);
                    speedIcon.setVisibility(GONE);
                }

                // One decimal place with at least one integer digit; for example, 2.0 shows "2.0x"
                // and 0.5 shows "0.5x".
                DecimalFormat df = new DecimalFormat("#0.0");
                String speed = df.format(this.clip.getSpeed());
                speedText.setText(speed + "x");

                // 时间
                timeText.setText(CaptionClipHolder.formatDuration(this.clip.getTrimOut() - this.clip.getTrimIn()));
            }
        }
        invalidate();
    }

    public BaseUIClip getClip() {
        return clip;
    }

    /**
     * Updates the existing child views in place for a changed clip. For audio files, update picks
     * which trim edge goes to the waveform: true sends only trimIn and false sends only trimOut.
     */
    public void updateClip(BaseUIClip clip, boolean update) {
        this.clip = clip;
        this.clipText = clip.getText();
        String type = clip.getType();
        if (type.equals("video") || type.equals("image")) {
            updateThumbnails();
            // Makes the duration label visible again after a change.
            updateTimeText(true);
        } else if (clip.getAudioType() == 2) {
            if (audioWaveView != null) {
                audioWaveView.setDuration((long) clip.getRecordLength());
                audioWaveView.addSamples(clip.getRecordArray());
            }
        } else if (type.equals("audio")) {
            if (waveformView != null) {
                if (update) {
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


    /**
     * Acts only on video or image clips whose badge already exists; it sets the visibility and
     * always recomputes the duration text from the current trim range.
     */
    public void updateTimeText(boolean visible) {
        if (clip.getType().equals("video") || clip.getType().equals("image")) {

            if (timeText != null) {
                if (visible) {
                    timeText.setVisibility(VISIBLE);
                } else {
                    timeText.setVisibility(GONE);
                }
                timeText.setText(CaptionClipHolder.formatDuration(clip.getTrimOut() - clip.getTrimIn()));
                invalidate();
            }


        }

    }


}
