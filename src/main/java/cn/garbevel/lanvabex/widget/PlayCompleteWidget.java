/*
 * Shows a panel over the video player when playback completes. The panel is filled from a
 * PlayDetailBean.PlayerDetail with the author, cover, play count, like count and like state, and
 * has buttons to replay, share, make a similar album or open the author's profile. The host calls
 * bindData, and may call the stat and track setters, before playback. The player then drives
 * visibility through onPlayStateChanged, which shows the panel only in the completed state. Every
 * bound click ends in onCompleteOnclick, which branches on view id. The static increaseThumbCount
 * and decreaseThumbCount change the shown like count and report a favor event from the stored
 * detail and stat fields.
 */
package cn.garbevel.lanvabex.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.account.UserSession;
import app.draft.MiscUtils;
import statistics.report.StatisticsReporter;
import launcher.ActivityLauncher;

import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.activity.SwitchListener;
import cn.garbevel.lanvabex.album.CallbackDispatcher;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.activity.LoginActivity;
import cn.garbevel.lanvabex.me.activity.PersonMainActivity;

import java.util.HashMap;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

public class PlayCompleteWidget extends ConstraintLayout implements
    IControlComponent {

    /**
     * Set by bindData. It receives the panel-shown, replay and share callbacks, and each use
     * checks it for null first.
     */
    private PlayCompleteListener listener;
    /**
     * These views are assigned by PlayCompleteWidget_ViewBinding when ButterKnife.bind runs in the
     * constructor, and set back to null by its unbind.
     */
    @BindView(R.id.player_detail_complete_create_tv)
    Button mCreateBtn;
    @BindView(R.id.player_detail_complete_album_iv)
    ImageView mAlbumIv;
    @BindView(R.id.player_detail_complete_thumb_tw)
    ThumbUpWidget mThumbUpWidget;
    @BindView(R.id.player_detail_complete_user_iv)
    ImageView mUserImage;
    @BindView(R.id.player_detail_complete_views_tv)
    TextView mViewCountTv;
    /**
     * Holds the like count as text. The increase and decrease helpers read it back with
     * Integer.parseInt, so text that is not a plain integer makes them log and leave it unchanged.
     */
    @BindView(R.id.player_detail_complete_thumb_tv)
    TextView mThumbCountTv;
    @BindView(R.id.player_detail_complete_user_tv)
    TextView mUserName;
    @BindView(R.id.ll_bottom_root)
    LinearLayout mLlBottomRoot;
    @BindView(R.id.tv_up_more)
    TextView mTvUpMore;

    /**
     * The last non-null detail given to bindData. While it is null, the like, profile and report
     * paths skip their work.
     */
    private PlayDetailBean.PlayerDetail playerDetail;

    /**
     * When true, each completed state schedules one extra layout pass. requestLayoutRefresh sets
     * it and nothing here clears it, so every later completion schedules another pass.
     */
    private boolean needsLayoutRefresh;

    /**
     * Passed unchanged to reportFavorEvent. setStatInfo sets it together with statPosition and
     * statExtra.
     */
    private boolean statFlag;
    private String statPosition;
    private String statExtra;

    /**
     * The constructor casts the context to Activity and keeps it here to start the login, profile
     * and create screens. Building the widget with a non-Activity context throws
     * ClassCastException.
     */
    private Activity hostActivity;
    private HashMap statParams;
    /**
     * Track info forwarded to LoginActivity when a signed-out user taps create. likeTrack plays
     * the same role for the like button.
     */
    private TrackLoginInfo loginTrack;
    private TrackLoginInfo likeTrack;

    /**
     * The panel starts GONE until playback completes. The layout is inflated into this view before
     * ButterKnife.bind runs, so that the bound ids exist.
     */
    public PlayCompleteWidget(Context context) {
        super(context);
        this.hostActivity = (Activity) context;

        setVisibility(GONE);
        LayoutInflater.from(getContext()).
            inflate(R.layout.player_deatil_complete_layout, this, true);
        ButterKnife.bind(this, this);
    }

    public PlayCompleteWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hostActivity = (Activity) context;

        setVisibility(GONE);
        LayoutInflater.from(getContext()).
            inflate(R.layout.player_deatil_complete_layout, this, true);
        ButterKnife.bind(this, this);
    }

    public void setStatParams(HashMap param) {
        statParams = param;
    }

    /**
     * Only sets the flag. The extra layout happens at the next completion, in onPlayStateChanged.
     */
    public void requestLayoutRefresh() {
        needsLayoutRefresh = true;
    }

    /**
     * A null detail returns at once and keeps the previous detail and listener. Avatar and name
     * are filled only when a user is present, and the like count and state only when favor data is
     * present; otherwise those views keep their earlier contents. The template id is recorded on
     * every bind.
     */
    public void bindData(PlayDetailBean.PlayerDetail detail,
        PlayCompleteListener listener) {

        if (detail == null) {
            return;
        }
        playerDetail = detail;
        this.listener = listener;

        if (detail.getUser() != null) {
            GlideUtils.loadCircleImage(mUserImage, detail.getUser().getHurl());
            mUserName.setText(detail.getUser().getNick());
        }

        GlideUtils.loadImage(mAlbumIv, detail.getUrl());
        mViewCountTv.setText(String.format("%s次播放", detail.getPlay_pv()));

        if (detail.getFavor() != null) {
            mThumbCountTv.setText(MiscUtils.formatCapped((int)detail.getFavor().getTotal()));

            // Only a has_favor value of 1 shows the favored state; any other value shows
            // unfavored.
            if (detail.getFavor().getHas_favor() == 1) {
                mThumbUpWidget.showFavored();
            } else {
                mThumbUpWidget.showUnfavored();
            }
        }

        ActivityLauncher.recordTemplateId(detail.getTpl_id());
    }

    public void setStatInfo(String position, String ext, boolean isFromTpl) {
        statFlag = isFromTpl;
        statPosition = position;
        statExtra = ext;
    }

    public void setLoginTrack(TrackLoginInfo trackInfo) {
        loginTrack = trackInfo;
    }

    public void setLikeTrack(TrackLoginInfo trackInfo) {
        likeTrack = trackInfo;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Only STATE_PLAYBACK_COMPLETED shows the panel. Every other state hides it, including the
        // restart that follows a replay.
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            if (needsLayoutRefresh) {
                ViewTreeObserver observer = getViewTreeObserver();
                // The listener runs on the first global layout after this point, removes itself so
                // that it fires once, and requests one more layout.
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // One pass is enough: the panel is laid out again once it is visible.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        requestLayout();
                    }
                });
            }

            setVisibility(VISIBLE);
            // Moves the panel to the top of its parent's drawing order so it covers the video.
            bringToFront();
            if (listener != null) {
                // Called every time the panel is shown.
                listener.onPlayStart();
            }

        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int i) {

    }

    @Override
    public void setProgress(int i, int i1) {

    }

    @Override
    public void onVisibilityChanged(boolean b, Animation animation) {

    }

    /**
     * Takes the same path as tapping the like button. The view is looked up by id so that the id
     * check in the handler matches.
     */
    public void triggerLike() {
        this.onCompleteOnclick(findViewById(R.id.player_detail_complete_thumb_tw));
    }

    /**
     * One handler serves all five bound views and picks a branch by the view's id.
     */
    @OnClick({R.id.player_detail_complete_user_iv, R.id.player_detail_complete_create_tv, R.id.player_detail_complete_thumb_tw, R.id.player_detail_complete_replay_btn, R.id.player_detail_complete_share_btn})
    @SuppressLint("InvalidR2Usage")
    protected void onCompleteOnclick(View view) {
        if (view.getId() == R.id.player_detail_complete_thumb_tw) {
            // A like needs a detail with a user, because the author's mid is sent with the
            // request.
            if (playerDetail == null || playerDetail.getUser() == null) {
                return;
            }

            // A signed-out user is sent to login with likeTrack, and the favor state is left
            // unchanged.
            if (!UserSession.isLoggedIn()) {
                LoginActivity.startWithTrackInfo(
                    hostActivity, "dynamicSharePage", "favor", likeTrack);
            } else {
                // A favored state is turned off through cancelFavor. Otherwise a thumb event is
                // reported first, then addFavor is called. The -1L and the listener objects are
                // passed as given.
                if (mThumbUpWidget.isFavored()) {
                    mThumbUpWidget.cancelFavor("dynamicSharePage",
                        playerDetail.getId(), playerDetail.getUser().getMid(),
                        -1L, new SwitchListener(this, 4));
                } else {
                    MiscUtils.reportThumb(
                        playerDetail.getId(),
                        playerDetail.getAlbum_id(), "dynamicSharePage");
                    mThumbUpWidget.addFavor("dynamicSharePage",
                        playerDetail.getId(), playerDetail.getUser().getMid(),
                        -1L, new CallbackDispatcher(5, this));
                }
            }
        } else if (view.getId() == R.id.player_detail_complete_replay_btn) {
            if (listener != null) {
                listener.onReplay();
            }
        } else if (view.getId() == R.id.player_detail_complete_share_btn) {
            if (listener != null) {
                listener.onShare();
            }
        } else if (view.getId() == R.id.player_detail_complete_create_tv) {
            onCreateClick();
        } else if (view.getId() == R.id.player_detail_complete_user_iv) {
            // The profile opens only when a detail with a user is bound; otherwise the tap does
            // nothing.
            if (playerDetail != null && playerDetail.getUser() != null) {
                PersonMainActivity.startWithFrom(hostActivity,
                    "dynamicSharePage",
                    playerDetail.getUser().getMid(), "authorProfile");
            }
        }
    }

    /**
     * A signed-out user goes to login with loginTrack. A signed-in user has the template id
     * recorded again, when a detail is bound, and then the create screen starts with a
     * TransmitModel naming this page and the position.
     */
    public void onCreateClick() {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.startWithTrackInfo(hostActivity,
                "dynamicSharePage",
                "makeAlbum", loginTrack);
        } else {
            if (playerDetail != null) {
                ActivityLauncher.recordTemplateId(playerDetail.getTpl_id());
            }
            TransmitModel model = new TransmitModel();
            model.setFromPage("dynamicSharePage");
            model.setFromPosition("makeAlike");
            ActivityLauncher.startCreate(
                hostActivity, null,
                model);
        }
    }

    /**
     * 完成面板 显示时的回调
     */
    public interface PlayCompleteListener {

        /**
         * Called every time the panel is shown on completion.
         */
        void onPlayStart();

        void onReplay();

        void onShare();
    }

    /**
     * Does nothing when isOK is false. Otherwise it parses the shown count and adds one, so "12"
     * becomes "13", then reports a favor event with true if a detail is bound. A parse failure is
     * caught and logged, and then neither the count nor the report happens.
     */
    public static void increaseThumbCount(PlayCompleteWidget complete,
        boolean isOK) {
        if (isOK) {
            try {
                int count =
                    Integer.parseInt(complete.mThumbCountTv.getText().toString());
                complete.mThumbCountTv.setText(count + 1 + "");

                if (null != complete.playerDetail) {
                    StatisticsReporter.reportFavorEvent("dynamicSharePage",
                        "album",
                        complete.playerDetail.getAlbum_id(),
                        complete.playerDetail.getId(),
                        complete.playerDetail.getSerial_id(),
                        complete.playerDetail.getSign(), complete.statParams,
                        complete.statFlag, true, complete.playerDetail.getAlbum_id(),
                        complete.statPosition, complete.statExtra);

                }
            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("string to int error:"),
                    "PlayCompleteWidget");
            }

        }
    }

    public static void decreaseThumbCount(PlayCompleteWidget complete,
        boolean isOK) {
        if (isOK) {
            try {
                int count =
                    Integer.parseInt(complete.mThumbCountTv.getText().toString());
                // The new count is shown only if it is zero or above, so "0" stays "0". The favor
                // event with false is still reported in that case.
                int number = count - 1;

                if (number >= 0) {
                    complete.mThumbCountTv.setText(number + "");
                }

                if (null != complete.playerDetail) {
                    StatisticsReporter.reportFavorEvent("dynamicSharePage",
                        "album",
                        complete.playerDetail.getAlbum_id(), complete.playerDetail.getId(),
                        complete.playerDetail.getSerial_id(),
                        complete.playerDetail.getSign(),
                        complete.statParams, complete.statFlag, false, complete.playerDetail.getAlbum_id(),
                        complete.statPosition, complete.statExtra);
                }
            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("string to int error:"),
                    "PlayCompleteWidget");
            }
        }
    }
}
