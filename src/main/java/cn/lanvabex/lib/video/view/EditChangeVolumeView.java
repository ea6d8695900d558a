/*
 * Volume-adjust panel: the EditView base constructor inflates the layout and wires the seek-bar
 * listener, then this constructor shows the confirm menu, whose confirm and cancel actions set
 * result, hide the panel and forward to the caller's listeners. bindVolume stores a starting
 * volume and a callback; setVisibility(GONE) hands that stored volume back to the callback unless
 * confirm was pressed, so cancelling or any other hide reverts it. updateVolume turns a float
 * volume into seek-bar progress (volume × 100), or for negative values swaps in a disabled bar
 * with an explanatory label, and progress changes are reported to EditStatistics by media type.
 */
package cn.lanvabex.lib.video.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.garbevel.video.R;

import video.edit.lib.core.module.stat.EditStatistics;
import app.video.editor.core.edit.state.EditStateManager;

public class EditChangeVolumeView extends EditView<Float> {
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    private MySeekBar seekBar;
    private MySeekBar disableSeekBar;
    private TextView startText;
    private TextView endText;
    private TextView currValueText;
    private int progress; //当前进度
    private int result; //是否点击了确定按钮. -1:点击取消 0:新创建 1:确定
    /**
     * Value given to bindVolume, -1 until then; updateVolume never changes it, so this is what the
     * callback receives on a hide without confirm.
     */
    private float volume;
    private VolumeCallback callback;
    private String mediaType;
    private String title;
    private ConfirmMenuView confirmMenu;

    public interface VolumeCallback {
        void onVolumeChanged(float volume);
    }

    public EditChangeVolumeView(String title, Context context,String mediaType) {
        super(context, null);
        this.context = context;
        progress = 0;
        result = 0;
        volume = -1;
        this.title = title;
        this.mediaType = mediaType;
        // confirmMenu is already assigned here because the base constructor ran initViews. result
        // is set before hideWithAnimation so that setVisibility(GONE) sees it: 1 skips the restore
        // callback, -1 triggers it.
        confirmMenu.show(title, (View v) -> {
            result = 1;
            hideWithAnimation();
            if (confirmListener != null) {
                confirmListener.onClick(null);
            }
        }, (View v) -> {
            result = -1;
            hideWithAnimation();
            if (cancelListener != null) {
                cancelListener.onClick(null);
            }
        });
    }

    /**
     * Attaches the exit animation and hides; hiding goes through the overridden setVisibility,
     * which may fire the volume callback.
     */
    public void hideWithAnimation() {
        Animation hideAnim = AnimationUtils.loadAnimation(context, R.anim.view_exit);
        setAnimation(hideAnim);
        setVisibility(GONE);
    }


    public int getProgress() {
        return progress;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Showing resets result to 0, so a later hide that does not come through confirm still
        // restores the bound volume.
        if (visibility == VISIBLE) {
            result = 0;
        } else if (visibility == GONE) {
            if (result <= 0 && callback != null) {
                callback.onVolumeChanged(volume);
            }
        }
    }

    public void bindVolume(float volume, VolumeCallback callback) {
        this.volume = volume;
        this.callback = callback;
    }

    @Override
    protected void initListeners() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, including one caused by setProgress in updateVolume,
                // updates the field and label and reports value / 100 as the volume; for video the
                // report code differs between user and programmatic changes.
                int value = seekBar.getProgress();
                EditChangeVolumeView.this.progress = value;
                currValueText.setText(String.valueOf(value));
                float volumeValue=value/100f;
                if (mediaType.equals("video")) {
                    EditStatistics.report(volumeValue,fromUser?105500:1055);
                } else if (mediaType.equals("audio")) {
                    EditStatistics.report(volumeValue,1031);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Touch release reports the final volume once per drag, with a code chosen by
                // media type.
                float volumeValue=seekBar.getProgress()/100f;
                if (mediaType.equals("audio")) {
                    EditStatistics.report(volumeValue,2088);
                } else if ("video".equals(mediaType)){
                    EditStatistics.report(volumeValue,2099);
                }
            }
        });
    }

    @Override
    protected void initViews() {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_edit_chang_volume, this);
        seekBar = view.findViewById(R.id.seek_bar);
        disableSeekBar = view.findViewById(R.id.seek_bar_disable);
        endText = view.findViewById(R.id.end_text);
        startText = view.findViewById(R.id.start_text);
        currValueText = view.findViewById(R.id.tvCurrValue);
        confirmMenu = view.findViewById(R.id.clConfirmMenu);
        // The disabled bar cannot be dragged; updateVolume shows it in place of seekBar when the
        // volume is negative.
        disableSeekBar.setEnabled(false);

    }

    /**
     * 设置是否显示当前值
     */
    public void setCurrValueVisible(boolean visible) {
        currValueText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    //设置音量
    public void updateVolume(float volume) {
        //音量为负时不可调节：按当前编辑类型提示无音乐或无录音，特定值给出对应提示
        if (volume < 0) {
            // A negative volume means adjustment is unavailable. The label first reflects the edit
            // state type (0 gives the music text, anything else the record text), then -2, -3 or
            // -4 override it, and -3 clears it.
            progress = 0;
            seekBar.setVisibility(View.GONE);
            disableSeekBar.setVisibility(View.VISIBLE);
            currValueText.setText(EditStateManager.getState().getType() == 0 ?
                    R.string.no_music : R.string.no_record);
            if (volume == -2f){
                currValueText.setText("图片素材不支持调节音量");
            }else if (volume == -3f){
                currValueText.setText("");
            }else if (volume == -4f) {
                currValueText.setText("失效素材不支持调节音量");
            }
        } else {
            seekBar.setVisibility(View.VISIBLE);
            disableSeekBar.setVisibility(View.GONE);
            // Truncating conversion: 0.75 gives 75 and 1.255 gives 125. setProgress clamps to the
            // bar's max (100 from MySeekBar's setup unless setMax raises it) and may fire
            // onProgressChanged, which overwrites progress; the label below then shows the
            // unclamped value.
            progress = (int) (volume * 100);
            seekBar.setProgress(progress);
            currValueText.setText(String.valueOf(progress));
            // The end label is fixed at 200 whatever setMax sets.
            endText.setText(String.valueOf(200));
            startText.setText(String.valueOf(0));
        }
    }

    public void setMax(int max) {
        seekBar.setMax(max);
    }

    public void setClickListeners(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
    }
}
