/*
 * Shows a bottom dialog where the user trims a song to a start and end range on a two-thumb seek
 * bar while it plays on a looping MediaPlayer. The constructor reads the saved range from the
 * bean, builds the player and starts a one-second timer chain in which each tick carries an
 * ActionTask that calls updateProgress. That method moves the seek bar, jumps back to the start
 * once playback reaches the end, and schedules the next tick until the dialog is dismissed.
 * MusicRangeListener, the player listeners and the static helpers all change the shared startPos
 * and endPos fields, which hold milliseconds. Confirming hands the range to the hosting activity
 * in whole seconds.
 */
package album;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.rx2.LogConsumer;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.widget.MultiClickListener;
import cn.garbevel.common.widget.NavigationClickListener;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.widget.RangeSeekBar.RangeSeekBar1;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.rx2.TimerPushErrorConsumer;

import io.reactivex.Observable;

import io.reactivex.internal.operators.observable.ObservableObserveOn;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import dialog.BaseDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class MusicEditorDialog extends BaseDialog implements DialogInterface.OnDismissListener {

  /**
   * Must be implemented by the activity passed to the constructor; setPlaying receives true on
   * open, and saveSelection receives the range in whole seconds.
   */
  public interface MusicEditorListener {
    void setPlaying(boolean flag);

    void saveSelection(float start, float end, int sourceId);
  }

  /**
   * A start and end that are both zero mean the bean holds no saved range.
   */
  public static final int NO_FLAG = 0;
  int startPos = NO_FLAG;
  int endPos = NO_FLAG;
  /**
   * Set by handlePlayerError; once it is true, the completion listener stops restarting playback.
   */
  boolean completed = false;
  private FragmentActivity activity;
  private MusicEditorListener listener;
  private FetchDraftData.DraftData.MusicsBean bean;
  private TextView titleText;
  private TextView startText;
  private TextView endText;
  private TextView timeText;
  /**
   * Set on dismiss so that updateProgress stops scheduling its next tick.
   */
  private boolean dismissed = false;
  private ImageView cancelIcon = null;
  private ImageView sureIcon = null;
  private int sourceId;
  /**
   * Holds the pending timer tick; it is disposed and set to null on dismiss.
   */
  protected CompositeDisposable subscriptions = new CompositeDisposable();
  RangeSeekBar1 seekBar;
  MediaPlayer player;

  public MusicEditorDialog(FragmentActivity activity,
                    FetchDraftData.DraftData.MusicsBean musicsBean, int sourceId) {
    super(activity, R.layout.dialog_music_editor_layout);
    this.activity = activity;
    this.sourceId = sourceId;
    this.bean = musicsBean;
    // The activity must implement MusicEditorListener, otherwise this cast throws
    // ClassCastException.
    listener = (MusicEditorListener) activity;
    setGravity(Gravity.BOTTOM);
    initWindow();
    mDialog.setOnDismissListener(this::onDismiss);
    startText = contentView.findViewById(R.id.tv_passage_bmt);
    endText = contentView.findViewById(R.id.tv_passage_emt);
    seekBar = contentView.findViewById(R.id.seekbar_progress);
    timeText = contentView.findViewById(R.id.tv_time);
    cancelIcon = contentView.findViewById(R.id.btn_cacel);
    sureIcon = contentView.findViewById(R.id.btn_sure);
    titleText = contentView.findViewById(R.id.tv_music_name);
    seekBar.setOnRangeChangedListener(new MusicRangeListener(this));

    /*取消*/
    cancelIcon.setOnClickListener(new MultiClickListener(1, this));

    sureIcon.setOnClickListener(new NavigationClickListener(8, this));

    // Without a positive duration the seek bar keeps its own maximum.
    if (this.bean.getDu() > 0) {
      seekBar.setMaxValue(this.bean.getDu() * 1000.0F);
    }

    try {
      // The cast applies before the multiply, so fractional seconds are dropped: a bmt of 12.7
      // gives 12000 ms.
      startPos = (int) this.bean.getBmt() * 1000;
      endPos = (int) this.bean.getEmt() * 1000;
      // With no saved range the whole song is selected, so a du of 215 gives 0 to 215000 ms.
      if (startPos == NO_FLAG && endPos == NO_FLAG) {
        setStartPosition(this, startPos);
        endPos = (int) this.bean.getDu() * 1000;
        setEndPosition(this, endPos);
        seekBar.setValue(startPos, endPos);
      } else {
        setStartPosition(this, startPos);
        setEndPosition(this, endPos);
        seekBar.setValue(startPos, endPos);
      }
    } catch (Exception e) {
      xLog.e("MusicEditorDialog", e.toString());
    }

    if (bean != null) {
      String name = bean.getSong();
      String source = bean.getSinger();
      // With a singer, the title is the song plus a grey "-singer" suffix rendered as HTML; with
      // an empty song name the title text is left unchanged.
      if (name != null && !name.equals("")) {
        if (source != null && !source.equals("")) {
          name = name + "<font color='#4d5566'>" + "-" + source + "</font>";
        }
        titleText.setText(Html.fromHtml(name));
      }
    }

    listener.setPlaying(true);
    updateDurationText(this);

    if (bean != null) {
      try {
        // 初始化播放器
        if (player == null) {
          player = new MediaPlayer();
          player.setOnPreparedListener(new PreparedListener(this));
          player.setOnCompletionListener(new PlaybackCompletionListener(this));
          player.setOnErrorListener(new MusicErrorListener(this));
        }
        // reset returns the player to idle so that setDataSource is valid; with an empty URL
        // nothing is prepared and the player stays idle.
        player.reset();
        if (!TextUtils.isEmpty(bean.getM_url())) {
          player.setDataSource(bean.getM_url());
          player.prepareAsync();
        }
      } catch (Exception e) {
        xLog.e("MusicEditorDialog", e.toString());
      }
    }

    int pos = startPos;

    if (player != null) {
      // The player is still preparing (or idle without a URL); startPlayback seeks it once prepared.
      seekBar.setProgress(pos);
    }
    scheduleProgressUpdates();
  }

  /**
   * Called from MusicErrorListener; marking completed keeps PlaybackCompletionListener from
   * restarting playback after the error.
   */
  public static void handlePlayerError(MusicEditorDialog owner, int what, int extra) {
    xLog.e("MusicEditorDialog", "initMediaPlayer error:" + what + " extra:" + extra);
    owner.completed = true;
  }

  /**
   * Schedules one tick: an ActionTask of type 0, whose run calls updateProgress, is emitted after
   * one second on the main thread and auto-disposed with the activity lifecycle. Once
   * subscriptions has been disposed and cleared on dismiss, the new subscription is no longer
   * tracked.
   */
  private void scheduleProgressUpdates() {
    Lifecycle lc = activity.getLifecycle();
    Disposable d;
    if (lc == null) {
      d = null;
    } else {
      ObservableObserveOn on = (ObservableObserveOn) Observable.just(new ActionTask(0, this))
          .delay(1, TimeUnit.SECONDS)
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread());
      d = ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lc))
          .apply(on))
          .subscribe(new TimerPushErrorConsumer(0), new LogConsumer(0));
    }
    if (subscriptions != null && !subscriptions.isDisposed()) {
      subscriptions.add(d);
    }
  }

  /**
   * Keeps playback inside the range: once the position reaches endPos it seeks back to startPos,
   * so with 30000 to 45000 a position of 45200 returns to 30000. Otherwise the seek bar just
   * follows the player. It reschedules only while the player exists and the dialog is not
   * dismissed.
   */
  public static void updateProgress(MusicEditorDialog owner) {
    if (owner.player != null) {
      if (owner.player.getCurrentPosition() >= owner.endPos) {
        int pos = owner.startPos;
        if (owner.player != null) {
          owner.player.seekTo(pos);
          owner.seekBar.setProgress(pos);
        }
      } else {
        owner.seekBar.setProgress(owner.player.getCurrentPosition());
      }
      if (!owner.dismissed) {
        owner.scheduleProgressUpdates();
      }
    }
  }

  /**
   * Seeks to startPos only when it is positive, because a zero start needs no seek.
   */
  public static void startPlayback(MusicEditorDialog owner) {
    if (owner.startPos > 0) {
      owner.player.seekTo(owner.startPos);
    }
    if (owner.player != null)
      owner.player.start();
  }

  static void startPlayer(MusicEditorDialog owner) {
    if (owner.player != null) {
      owner.player.start();
    }
  }

  /**
   * Keeps the field and its label in step; the value is in milliseconds and is formatted by
   * DataUtils.formatHM.
   */
  static void setStartPosition(MusicEditorDialog owner, int value) {
    owner.startPos = value;
    owner.startText.setText(DataUtils.formatHM(value));
  }

  static void setEndPosition(MusicEditorDialog owner, int value) {
    owner.endPos = value;
    owner.endText.setText(DataUtils.formatHM(value));
  }

  /**
   * Moves the player and the seek bar progress together so they agree; it does nothing once the
   * player has been released.
   */
  static void seekAndSync(MusicEditorDialog owner, int target) {
    if (owner.player != null) {
      owner.player.seekTo(target);
      owner.seekBar.setProgress(target);
    }
  }

  /**
   * Shows the selected length, so 30000 to 75000 ms shows 45 seconds through formatHMS.
   */
  static void updateDurationText(MusicEditorDialog owner) {
    owner.timeText.setText(DataUtils.formatHMS(owner.endPos - owner.startPos));
  }

  /**
   * Accepts only ranges of at least 10000 ms; anything shorter shows a toast and keeps the dialog
   * open. Integer division truncates to seconds, so 30500 to 75900 is saved as 30 and 75. An event
   * with a null payload is posted on MUSIC_SELECT_SAVE before the dialog is dismissed.
   */
  public static void confirmSelection(MusicEditorDialog owner) {
    if (owner.endPos - owner.startPos >= 10 * 1000) {
      if (owner.player != null && owner.player.isPlaying()) {
        owner.player.pause();
      }
      owner.listener.saveSelection(owner.startPos / 1000,
          owner.endPos / 1000, owner.sourceId);
      LiveEventBus.get("MUSIC_SELECT_SAVE").post(null);
      owner.dismiss();
    } else {
      ToastUtils2.showShortToast("截取音乐长度不能小于10秒哦！");
    }
  }

  @Override
  public final void onShowDialog() {
    super.onShowDialog();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    dismissed = true;
    if (player != null) {
      player.stop();
      player.release();
    }
    player = null;
    if (subscriptions != null) {
      subscriptions.dispose();
      subscriptions = null;
    }
  }
}
