package album;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.clicks.ClickDispatcher;
import app.clicks.ClickDispatcher2;
import app.rx2.RequestHelper;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.activity.NavClickListener;
import cn.garbevel.lanvabex.album.AlbumClickListener;
import cn.garbevel.lanvabex.album.DialogDismissListener;
import cn.garbevel.lanvabex.album.DispatchRunnable;
import cn.garbevel.lanvabex.album.R;

import java.util.concurrent.TimeUnit;

import dialog.BaseDialog;

import dispatch.EmojiPanelListener;

/**
 * Marks a passage on a player owned by the caller. This dialog never stops or releases that
 * player.
 */
public final class MusicPassageDialog extends BaseDialog implements DialogInterface.OnDismissListener {

  public interface PassageListener {
    void setPlaying(boolean result);
    void onPassageChanged(float start, float end);
  }

  static final int NO_FLAG = 0;
  int startMs = NO_FLAG;
  int endMs = NO_FLAG;
  private AppCompatActivity activity;
  private Button cancelBtn;
  private ImageView startBtn;
  private ImageView endBtn;
  private ImageView clearBtn;
  private ImageView playBtn;
  private ImageView startIcon;
  private ImageView endIcon;
  private TextView startText;
  private TextView endText;
  private TextView timeText;
  private SeekBar seekBar;
  MediaPlayer player;
  private FetchDraftData.DraftData.MusicsBean musicsBean;
  private PassageListener passageListener;
  private boolean startMarked = false;
  private boolean dismissed = false;

  public MusicPassageDialog(AppCompatActivity activity,
                     FetchDraftData.DraftData.MusicsBean musicsBean,
                     MediaPlayer player) {
    super(activity, R.layout.activity_music_passage_layout);
    this.activity = activity;
    this.musicsBean = musicsBean;
    // The activity must implement PassageListener, or this cast throws.
    this.passageListener = (PassageListener) activity;
    this.player = player;
    setGravity(Gravity.BOTTOM);
    initWindow();
    setOnDismissListener(new DialogDismissListener(1, this));
    cancelBtn = contentView.findViewById(R.id.btn_cancel);
    startBtn = contentView.findViewById(R.id.iv_passage_begin);
    startIcon = contentView.findViewById(R.id.iv_passage_start_icon);
    endIcon = contentView.findViewById(R.id.iv_passage_end_icon);
    startText = contentView.findViewById(R.id.tv_passage_bmt);
    clearBtn = contentView.findViewById(R.id.iv_passage_clear);
    endBtn = contentView.findViewById(R.id.iv_passage_end);
    endText = contentView.findViewById(R.id.tv_passage_emt);
    playBtn = contentView.findViewById(R.id.iv_music_play);
    seekBar = contentView.findViewById(R.id.seekbar_progress);
    timeText = contentView.findViewById(R.id.tv_time);
    startBtn.setOnClickListener(new ClickDispatcher(9, this));
    endBtn.setOnClickListener(new EmojiPanelListener(5, this));
    clearBtn.setOnClickListener(new ClickDispatcher2(4, this));
    playBtn.setOnClickListener(new AlbumClickListener(3, this));
    seekBar.setOnSeekBarChangeListener(new PassageSeekListener(this));
    cancelBtn.setOnClickListener(new NavClickListener(6, this));
    // Saved marks are seconds, converted to ms. If both are 0 the passage is unmarked and the
    // start and end buttons stay active.
    startMs = (int) this.musicsBean.getBmt() * 1000;
    endMs = (int) this.musicsBean.getEmt() * 1000;
    if (startMs == NO_FLAG && endMs == NO_FLAG) {
      setStart(startMs, false);
      setEnd(endMs, false);
    } else {
      // A saved passage locks the start and end buttons. Only clearing can change it.
      setStart(startMs, true);
      setEnd(endMs, true);
      this.player.seekTo(startMs);
      startMarked = true;
      startBtn.setClickable(false);
      clearBtn.setClickable(true);
      endBtn.setClickable(false);
      endBtn.setImageResource(R.drawable.album_music_passage_end_grey_icon);
      startBtn.setImageResource(R.drawable.album_music_passage_start_grey_icon);
      clearBtn.setImageResource(R.drawable.album_music_passage_red_clear_icon);
    }
    // Maximum in ms from duration in seconds; for example, 215.5 s gives 215500.
    seekBar.setMax((int) (this.musicsBean.getDu() * 1000.0F));
    seekBar.setProgress(player.getCurrentPosition());
    playBtn.setImageResource(R.drawable.album_music_passage_pause_icon);
    this.passageListener.setPlaying(true);
    updateTimeText();
    RequestHelper.subscribeDelayedWithLifecycle(this.activity.getLifecycle(), () -> updateProgress(this), 1L, TimeUnit.SECONDS);
  }

  public static void updateProgress(MusicPassageDialog owner) {
    int current = owner.player.getCurrentPosition();
    // With an end marked, playback loops back to the start once it passes the end. With no end
    // marked it plays freely.
    if (owner.endMs != NO_FLAG && current >= owner.endMs + 1) {
      owner.updateTimeText();
      owner.player.seekTo(owner.startMs);
    } else {
      owner.seekBar.setProgress(owner.player.getCurrentPosition());
    }
    // Rescheduling stops once dismissed.
    if (!owner.dismissed) {
      RequestHelper.subscribeDelayedWithLifecycle(owner.activity.getLifecycle(),
          () -> updateProgress(owner), 1L, TimeUnit.SECONDS);
    }
  }

  /**
   * The current playhead becomes the start. The start button stays disabled until the passage is
   * cleared.
   */
  public static void markStart(MusicPassageDialog owner) {
    owner.startMarked = true;
    owner.startBtn.setClickable(false);
    owner.clearBtn.setClickable(true);
    owner.startBtn.setImageResource(R.drawable.album_music_passage_start_grey_icon);
    owner.clearBtn.setImageResource(R.drawable.album_music_passage_red_clear_icon);
    owner.setStart(owner.player.getCurrentPosition(), true);
  }

  public static void positionStartMarker(MusicPassageDialog owner) {
    // The marker offset is proportional to the time. For example, width 900 px, start 30000 ms and
    // duration 180000 ms give 150 px. The width must already be measured.
    int leftMargin = (int) (owner.seekBar.getWidth() * ((float) owner.startMs / owner.player.getDuration()));
    ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) owner.startIcon.getLayoutParams();
    iconParams.leftMargin = leftMargin;
    owner.startIcon.setVisibility(View.VISIBLE);
  }

  public static void positionEndMarker(MusicPassageDialog owner) {
    int leftMargin = (int) (owner.seekBar.getWidth() * ((float) owner.endMs / owner.player.getDuration()));
    ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) owner.endIcon.getLayoutParams();
    iconParams.leftMargin = leftMargin;
    owner.endIcon.setVisibility(View.VISIBLE);
  }

  /**
   * Needs a marked start and at least 10 s after it. On success playback returns to the start.
   */
  public static void markEnd(MusicPassageDialog owner) {
    int current = owner.player.getCurrentPosition();
    if (!owner.startMarked) {
      ToastUtils2.showShortToast("请先标记起点哦！");
    } else if (current - owner.startMs >= 10 * 1000) {
      owner.endBtn.setClickable(false);
      owner.endBtn.setImageResource(R.drawable.album_music_passage_end_grey_icon);
      owner.setEnd(current, true);
      owner.player.seekTo(owner.startMs);
      // Integer division reports whole seconds; for example, 12345 ms becomes 12.
      owner.passageListener.onPassageChanged(owner.startMs / 1000, current / 1000);
    } else {
      ToastUtils2.showShortToast("截取音乐长度不能小于10秒哦！");
    }
  }

  public static void togglePlay(MusicPassageDialog owner) {
    // Shows the icon for the state after the toggle. The listener is asked to do the opposite of
    // what the player is doing now.
    owner.playBtn.setImageResource(owner.player.isPlaying() ? R.drawable.album_music_passage_play_icon :
        R.drawable.album_music_passage_pause_icon);
    owner.passageListener.setPlaying(!owner.player.isPlaying());
  }

  /**
   * Restores the unmarked state. Reporting (0, 0) to the listener means no passage.
   */
  public static void resetPassage(MusicPassageDialog owner) {
    owner.startMarked = false;
    owner.startBtn.setClickable(true);
    owner.clearBtn.setClickable(false);
    owner.endBtn.setClickable(true);
    owner.endBtn.setImageResource(R.drawable.album_music_passage_end_red_icon);
    owner.startBtn.setImageResource(R.drawable.album_music_passage_start_red_icon);
    owner.clearBtn.setImageResource(R.drawable.album_music_passage_grey_clear_icon);
    owner.setStart(NO_FLAG, false);
    owner.setEnd(NO_FLAG, false);
    owner.passageListener.onPassageChanged(NO_FLAG, NO_FLAG);
  }

  private void setStart(int time, boolean visible) {
    startMs = time;
    startText.setText(DataUtils.formatHM(time));
    if (visible) {
      // Marker placement is deferred until after layout.
      contentView.post(new DispatchRunnable(1, this));
    } else {
      startIcon.setVisibility(View.GONE);
    }
  }

  private void setEnd(int time, boolean visible) {
    endMs = time;
    endText.setText(DataUtils.formatHM(time));
    if (visible) {
      contentView.post(new SwitchRunnable(0, this));
    } else {
      endIcon.setVisibility(View.GONE);
    }
  }

  final void updateTimeText() {
    // Shows "current / total", with the total from the bean's duration.
    timeText.setText(DataUtils.formatHM(player.getCurrentPosition()) + "/" + DataUtils.formatHM(musicsBean.getDu() * 1000.0F));
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Only stops progress rescheduling. The player stays with its owner.
    dismissed = true;
  }
}
