/*
 * Shown when a live broadcast has ended: it displays the anchor's avatar, name and follow state,
 * lets the viewer follow or unfollow, and moves on to a playback page once a replay is ready.
 * initData reads the live info from the intent, refreshes it from the server, requests the
 * anchor's playback list and starts a five-minute timer. Both that timer and onResume call
 * checkPlaybackStatus, which opens the playback page and finishes this one when the status is 1.
 * The resumed flag, set in onResume and cleared in onPause, keeps those checks from acting while
 * the page is in the background. A follow tap made while logged out goes through login and is
 * retried in shouldObserveLogin.
 */
package cn.lanvabex.lib.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.arouter.user.UserRouter;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.common.base.ResultCallback;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.statistical.bean.StatisBean;
import cn.garbevel.common.statistical.bean.StatisLiveViewerBean;
import cn.garbevel.common.statistics.StatisticsManager;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.live.R;
import cn.garbevel.live.R2;
import cn.lanvabex.lib.live.adapter.PlaybackAdapter;
import cn.lanvabex.lib.live.bean.LiveInfoBean;
import cn.lanvabex.lib.live.bean.PlaybackBean;
import cn.lanvabex.lib.live.bean.PlaybackStatusBean;
import cn.lanvabex.lib.live.manage.LiveApi;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import helper.log.error.util.ErrorLogger;

import org.jetbrains.annotations.NotNull;

/*
 * @description 直播结束
 */
public class LiveFinishActivity extends BaseActivity implements PlaybackAdapter.PlaybackListener {

    private LiveInfoBean liveInfo;
    /**
     * True between onResume and onPause; the timer and the status reply both read it so a page in
     * the background never opens the playback page.
     */
    private boolean resumed = false;

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.iv_follow_status)
    ImageView mIvFollowStatus;
    @BindView(R2.id.tv_live_finish_hint)
    TextView mTvFinishHint;
    @BindView(R2.id.rv_live_finish_playback_list)
    RecyclerView mRvPlaybackList;
    @BindView(R2.id.ll_live_finish_playback_container)
    ViewGroup mVgPlaybackContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_finish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarTransparent(this, false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing bean ends the page before any view or request touches liveInfo.
        liveInfo = (LiveInfoBean) getIntent().getSerializableExtra("intent_key_live_info");
        if (liveInfo == null) {
            finish();
            return;
        }

        GlideUtils.loadCircleImage(mIvHeadPortrait, liveInfo.getAnchor().getAvatar());
        mTvName.setText(liveInfo.getAnchor().getName());

        // INVISIBLE rather than GONE keeps the container's space in the layout while it is hidden.
        mVgPlaybackContainer.setVisibility(View.INVISIBLE);

        // Refreshes the follow state shown by the icon and hint.
        fetchLiveInfo();

        LiveApi.getPlaybackList(liveInfo.getAnchor().getMid(), -1, 3,
                new PlaybackListCallback(this));

        // The first tick comes after five minutes, then one every five minutes, on the main
        // thread; AutoDispose ends the subscription with this activity's lifecycle.
        final ObservableSubscribeProxy<Long> proxy =
                (ObservableSubscribeProxy<Long>) Observable.interval(5L, 5L, TimeUnit.MINUTES,
                        AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));
        proxy.subscribe(aLong -> {
            // Ticks while paused are dropped; onResume runs its own check, so a ready replay is
            // still found.
            if (!resumed) {
                return;
            }
            checkPlaybackStatus();
        }, Throwable::printStackTrace);

        // Observed with this activity as lifecycle owner, so updates stop with the activity.
        LiveEventBus.get("network_change_status", Boolean.class).observe(this, networkStatusObserver);
    }

    // 预先定义网络变化观察者
    private final Observer<Boolean> networkStatusObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean status) {
            // Only a lost connection is handled; the state is checked again after 600 ms, so a
            // drop that recovers within that time shows no toast.
            if (!status) {
                AsyncExecutor.runDelayed(getLifecycle(), () -> {
                    if (!NetworkUtil.isConnected()) {
                        ToastUtil.show("网络已断开");
                    }
                }, 600, TimeUnit.MILLISECONDS);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the same value toggleFollow passes to UserRouter.toLogin; on success
        // the live info is fetched again so the follow icon and hint match the logged-in user.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            fetchLiveInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking on resume as well as on the timer means a replay that became ready while paused
        // opens as soon as the page returns.
        resumed = true;
        checkPlaybackStatus();
    }

    @OnClick({R2.id.iv_back, R2.id.iv_follow_status})
    public void onViewClicked(View view) {
        if (R.id.iv_back == view.getId()) {
            finish();
        } else if (R.id.iv_follow_status == view.getId()) {
            toggleFollow();
        }
    }

    @Override
    public boolean shouldObserveLogin(TrackLoginInfo loginInfo) {
        // Null login info is accepted without any action.
        if (loginInfo == null) {
            return true;
        }

        // Operation type 1 matches getLoginTrackInfo(1) in toggleFollow. This completes the follow
        // the user tapped before logging in.
        if (loginInfo.getOperation_type() == 1) {
            toggleFollow();
        }
        return true;
    }

    @Override
    public void onPlaybackLoaded(@NotNull PlaybackBean bean, int itemCount, int itemPosition) {

    }

    @Override
    public void onPlaybackSelected(@NotNull PlaybackBean bean) {
        // The chosen replay's fields overwrite the current live info, which is handed to the
        // playback page; this page then finishes so back navigation skips it.
        liveInfo.setLiveId(bean.getLive_id());
        liveInfo.setTitle(bean.getTitle());
        liveInfo.setCoverage(bean.getCoverage_url());
        liveInfo.setPlayback_url(bean.getPlayback_url());
        liveInfo.setFavor_status(bean.getFavor_bingo());
        liveInfo.setLike_count(bean.getFavor_count());

        LivePlaybackActivity.start(this, liveInfo, "broadcastFinishPage");
        finish();
    }

    public boolean isOpenActivityCollect() {
        return true;
    }

    private void fetchLiveInfo() {
        LiveApi.getLiveInfo(liveInfo.getLiveId(), UserRouter.getMid(),
                UserRouter.getToken(), new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The server bean replaces liveInfo, with the current live id copied onto
                        // it so later status checks keep using the same id.
                        LiveInfoBean bean = (LiveInfoBean) result;
                        bean.setLiveId(liveInfo.getLiveId());
                        liveInfo = bean;

                        final boolean followed = liveInfo.isFollow();
                        mIvFollowStatus.setImageResource(followed ? R.drawable.followed : R.drawable.not_followed);
                        mTvFinishHint.setVisibility(followed ? View.GONE : View.VISIBLE);
                    }

                    // On failure the earlier live info, icon and hint stay as they were.
                    @Override
                    public void onFail(String message) {

                    }
                });
    }

    private void checkPlaybackStatus() {
        // Long.parseLong throws for a null or non-numeric live id; the catch logs it and no
        // request is sent.
        try {
            LiveApi.getPlaybackStatus(Long.parseLong(liveInfo.getLiveId()),
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        PlaybackStatusBean bean = (PlaybackStatusBean) result;
                        // resumed is tested again because the reply can arrive after onPause.
                        if (bean.getStatus() == 1 && resumed) {
                            liveInfo.setPlayback_url(bean.getPlayback_uri());
                            LivePlaybackActivity.start(LiveFinishActivity.this, liveInfo, "broadcastFinishPage");
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String message) {

                    }
                });
        } catch (Exception e) {
            xLog.d("LiveFinishActivity", e.toString());
        }
    }

    private void toggleFollow() {
        // Logged-out taps go to login with operation type 1, which shouldObserveLogin uses to call
        // this method again afterwards.
        if (!UserRouter.isLogin()) {
            UserRouter.toLogin(this, 1, null, null, getLoginTrackInfo(1));
            return;
        }

        if (liveInfo == null) {
            return;
        }

        // The loading dialog is dismissed in both callbacks of the follow request below.
        ToastProgressDialog.showLoading(this);

        if (liveInfo.getAnchor() != null) {
            final int smid = liveInfo.getAnchor().getMid();
            // Chosen from the state before the request, so the report names the change being asked
            // for.
            String action = liveInfo.isFollow()?"unfollow" : "follow";
            // A failure while building or sending the report is logged and does not stop the
            // follow request.
            try {
                StatisBean statisBean = new StatisBean();
                statisBean.setActionType(action);
                StatisLiveViewerBean curBean = new StatisLiveViewerBean("broadcastFinishPage");
                if (smid > 0) {
                    curBean.setSmid(String.valueOf(smid));
                }
                if (!TextUtils.isEmpty("user")) {
                    curBean.setName("user");
                }
                statisBean.setData(curBean);
                StatisticsManager.report(statisBean);
            } catch (Exception e) {
                ErrorLogger.log(e, ErrorLogger.message("setLiveFinishStatistics"), "StatisUtil");
            }
        }

        LiveApi.followAnchor(liveInfo.getAnchor().getMid(),
                !liveInfo.isFollow(), -1, false, new NetCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        BaseResultBean resultBean = (BaseResultBean) response;
                        if (resultBean.isSuccess()) {
                            liveInfo.setFollow(!liveInfo.isFollow());
                            mIvFollowStatus.setImageResource(liveInfo.isFollow() ? R.drawable.followed : R.drawable.not_followed);
                            mTvFinishHint.setVisibility(liveInfo.isFollow() ? View.GONE : View.VISIBLE);
                        } else {
                            // An empty server message falls back to a generic error toast.
                            if (TextUtils.isEmpty((resultBean).getMsg())) {
                                ToastUtil.show("服务出错");
                            } else {
                                ToastUtil.show(resultBean.getMsg());
                            }
                        }
                        ToastProgressDialog.dismissInstance();
                    }

                    @Override
                    public void onFailure(HttpTask task, ErrorMessage error) {
                        ToastProgressDialog.dismissInstance();
                        ToastUtil.show("服务出错");
                    }
                });
    }

    public static void start(Context context, LiveInfoBean liveInfo) {
        Intent intent = new Intent(context, LiveFinishActivity.class);
        // The key must match the one read in initData, or the page finishes at once.
        intent.putExtra("intent_key_live_info", liveInfo);
        context.startActivity(intent);
    }
}
