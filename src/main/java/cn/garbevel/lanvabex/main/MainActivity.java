package cn.garbevel.lanvabex.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import app.account.UnreadMsgApi;
import app.account.UserSession;
import app.abtest.CollectManager;
import account.AccountRefresher;
import app.album.listeners.SwitchMultiObserver;
import app.album.listeners.SwitchPublishObserver;
import app.collect.CollectCache;
import app.dialog.PrivacyAgreeDialog;
import app.floating.FloatingWindowManager;
import app.floating.ProgressDialogManager;
import app.home.util.AppConfig;
import app.home.util.CollectRedCircleManager;
import app.maindata.MainPresenter;
import app.pageforward.PageForwardHelper;
import app.rx2.AlbumTask;
import app.rx2.RequestHelper;
import config.AppSettings;
import config.ConfigManager;
import launcher.ActivityLauncher;
import analytics.Analytics;
import statistics.report.StatisticsReporter;

import cn.garbevel.common.base.BaseFragmentActivity;
import cn.garbevel.common.bean.AutoJump;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.FloatWindowBean;
import cn.garbevel.common.bean.album.M3u8Info;
import cn.garbevel.common.bean.album.ProductSubsectionEntryArgBean;
import cn.garbevel.common.bean.video.PublishBean;
import cn.garbevel.common.share.ShareHelper;
import cn.garbevel.common.utils.ActivityUtil;
import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.XngLogger;
import cn.garbevel.common.xlog.config.ConstantValue;
import cn.garbevel.lib.logupload.LoggerUploadManager;
import cn.garbevel.library.net.NetLibary;
import cn.garbevel.lanvabex.album.NetworkEventObserver;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.basicbussiness.R2;
import cn.garbevel.lanvabex.entry.ProductEntryActivity;
import cn.garbevel.lanvabex.main.manager.TeenDataManager;
import cn.garbevel.lanvabex.main.manager.TeenTimerManager;
import cn.garbevel.lanvabex.me.activity.GuideLoginActivity;
import cn.garbevel.lanvabex.me.activity.LoginActivity;
import cn.garbevel.lanvabex.me.bean.UnReadMsgBean;
import cn.garbevel.lanvabex.utils.HarmonyOSDetector;
import cn.lanvabex.lib.collect.model.AbTestListMode;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.RomUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import xyz.doikki.videoplayer.player.VideoViewManager;

@Route(path = "/main/mainActivity")
public class MainActivity extends BaseFragmentActivity {
    public static final int DEFAULT_INDEX = 0;
    public boolean isForeground;
    private boolean indexChanged, launchFromOutside = false, meTabVisited = false;
    private MainPresenter tabManager;
    private int badgeSizePx, startupDone, currentTab = DEFAULT_INDEX;
    private long lastBackPressTime = 0;
    private TeenTimerManager teenTimerManager;
    private AutoJump pendingJump;

    @BindView(R2.id.main_activity_root)
    ConstraintLayout mRootView;
    @BindView(R2.id.activity_home_create)
    TextView mBottomCreateBtn;
    @BindView(R2.id.activity_home_find)
    TextView mBottomFindBtn;
    @BindView(R2.id.activity_home_me)
    TextView mBottomMeBtn;
    @BindView(R2.id.tv_me_num)
    TextView mTvMeNum;

    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        String action = "";
        if (!TextUtils.isEmpty(action)) {
            intent.putExtra("JUMP_PARAM", action);
        }
        intent.putExtra("lauch_from", false);
        context.startActivity(intent);
    }

    /** The bottom-jump event, also as the shared dispatchers call it (app.album.listeners.MixedEventObserver). */
    public static void onMainBottomJump(MainActivity activity, AutoJump jump) {
        if (jump != null) {
            activity.pendingJump = jump;
            if (jump.getIndex() != activity.currentTab) activity.indexChanged = true;
            activity.currentTab = jump.getIndex();
        }
        if (activity.mBottomCreateBtn != null) {
            activity.mBottomCreateBtn.setText(ConfigManager.isLiveEnabled() ? "\u5236\u4f5c" : "\u5236\u4f5c\u5f71\u96c6");
        }
    }

    /** The unread-count badge, as the shared dispatchers call it (listeners.CallbackDispatcher, PageStateObserver). */
    public static void onUnreadBeanUpdated(MainActivity activity, UnReadMsgBean.UnReadBean unRead) {
        activity.updateMeBadge(unRead);
    }

    private void updateMeBadge(UnReadMsgBean.UnReadBean unRead) {
        if (mTvMeNum == null) return;
        long all = 0, count = 0;
        if (unRead != null) {
            all = unRead.getAll();
            count = unRead.getCustomer();
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTvMeNum.getLayoutParams();
        if (all > 0) {
            mTvMeNum.setVisibility(View.VISIBLE);
            mTvMeNum.setText(all > 999 ? "999+" : String.valueOf(all));
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTvMeNum.setLayoutParams(params);
        } else {
            boolean hasRedCircle = CollectRedCircleManager.getInstance().hasItems();
            if (count > 0 || hasRedCircle) {
                // Show a plain dot without a number
                mTvMeNum.setVisibility(View.VISIBLE);
                mTvMeNum.setText("");
                params.width = badgeSizePx;
                params.height = badgeSizePx;
                mTvMeNum.setLayoutParams(params);
            } else {
                mTvMeNum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        teenTimerManager = new TeenTimerManager();
        teenTimerManager.checkTimeSlot();

        launchFromOutside = getIntent().getBooleanExtra("lauch_from", false);
        tabManager = new MainPresenter(this, disposables);
        tabManager.init();
        tabManager.changeFragment(getSupportFragmentManager());

        LiveEventBus.get("update_main_bottom_jump", AutoJump.class)
                .observe(this, jump -> onMainBottomJump(this, jump));

        LiveEventBus.get("floating_window_status", FloatWindowBean.class)
                .observe(this, obj -> {
                    if (obj instanceof FloatWindowBean) {
                        updateFloatWindow((FloatWindowBean) obj);
                    }
                });

        LiveEventBus.get("update_unread_msg_num", UnReadMsgBean.UnReadBean.class)
                .observe(this, obj -> updateMeBadge(obj instanceof UnReadMsgBean.UnReadBean ? (UnReadMsgBean.UnReadBean) obj : null));

        LiveEventBus.get("START_OR_STOP_PUBLISHVIDEO_SERVICE", PublishBean.class)
                .observe(this, new SwitchPublishObserver(2, this));

        LiveEventBus.get("logout_check_ismarking", Boolean.class)
                .observe(this, new SwitchMultiObserver(4, this));

        LiveEventBus.get("tab_change", AutoJump.class)
                .observe(this, obj -> onTemplateSearchClose(this, obj));

        LiveEventBus.get("change_teen_mode", Boolean.class)
                .observe(this, isTeenMode -> initData(this, isTeenMode));

        LiveEventBus.get("LOG_UPLOAD").observeStickyForever(new LogUploadObserver());
        LiveEventBus.get("network_change_status", Boolean.class)
                .observe(this, new NetworkEventObserver(6, this));

        if (!Analytics.getBoolean("user_agree_key_audit_24")) {
            PrivacyAgreeDialog.showAgreeDialog(this);
        }

        String action = getIntent().getStringExtra("JUMP_PARAM");
        if (launchFromOutside && AppSettings.getStoreName().equals("ma_upload") && TextUtils.isEmpty(action)) {
            if (UserSession.isLoggedIn()) {
                TransmitModel transmit = new TransmitModel();
                transmit.setFromPage("homePage");
                transmit.setFromPosition("wxLauch");
                ProductEntryActivity.launch(this, true, transmit);
            } else if (!Analytics.getBoolean("is_show_guide")) {
                startActivity(new Intent(this, GuideLoginActivity.class));
                Analytics.put("is_show_guide", Boolean.TRUE);
            }
        }
        if (!launchFromOutside && AppSettings.getStoreName().equals("ma_upload") && !Analytics.getBoolean("is_show_guide")) {
            startActivity(new Intent(this, GuideLoginActivity.class));
            Analytics.put("is_show_guide", Boolean.TRUE);
        }
        if (getIntent().hasExtra("JUMP_PARAM")) {
            String paramData = getIntent().getStringExtra("JUMP_PARAM");
            if (paramData != null) {
                PageForwardHelper.forwardPage(this, paramData);
            }
        }
        AccountRefresher.refresh();
        ActivityLauncher.registerLifecycle(getLifecycle());
        try {
            if (UserSession.isLoggedIn()) {
                AbTestListMode.DataBean.ExpsBean expsBean = CollectManager.getAbConfig2(ConstantValue.LOG_CONFIG.Companion.getLOG_TEST_NAME());
                if (expsBean != null) {
                    XngLogger.Companion.setAbLogEnable(expsBean.getVersion(), expsBean.getExpName(), expsBean.getConfig(), expsBean.getIsPublish());
                    LoggerUploadManager.INSTANCE.uploadLogFileDaily(AppConfig.getAppKey(), (int) UserSession.getMid());
                }
            }
        } catch (Exception e) {
            XngLogger.Companion.e(AppConfig.class.getSimpleName(), e.toString());
        }

        if (RomUtils.isHuawei()) {
            final HarmonyOSDetector.ContainerInfo containerInfo = HarmonyOSDetector.detectContainerEnvironment(this);
            final HarmonyOSDetector.EnvironmentReport environmentReport = HarmonyOSDetector.detectEnvironment(this);
            boolean isNextContainer = environmentReport.environmentType == HarmonyOSDetector.EnvironmentType.HARMONY_NEXT_CONTAINER;
            if (isNextContainer || containerInfo.inContainer) {
                NetLibary.initOsVersion("HarmonyOS 5");
            }
        } else {
            NetLibary.initOsVersion("");
        }

    }

    @Override
    protected final void initView(Bundle savedInstanceState) {
        if (startupDone == 0) {
            startupDone = 1;
            StatisticsReporter.reportColdLaunch();
        }
        badgeSizePx = ScreenUtils.dip2px(this, 8);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    public final boolean shouldObserveLogin(TrackLoginInfo trackLoginInfo) {
        if (trackLoginInfo == null) {
            return true;
        }
        switch (trackLoginInfo.getOperation_type()) {
            case 1:
                RequestHelper.subscribeDelayedWithLifecycle(getLifecycle(),
                        this::openCreateFlow, 500, TimeUnit.MILLISECONDS);
                break;
            case 2:
                currentTab = 1;
                selectTab(1);
                break;
        }
        return true;
    }

    private void openCreateFlow() {
        String returnType = Analytics.getString("home_current_tab");
        if (currentTab != DEFAULT_INDEX) returnType = "meIndexPage";
        if (!UserSession.isLoggedIn()) {
            LoginActivity.startWithTrackInfo(this, returnType, "albumMakeTab",
                    new TrackLoginInfo(getLoginEventKey(), 1));
        } else {
            TeenDataManager.Companion.getInstance();
            if (TeenDataManager.Companion.getInstance().isTeenMode()) {
                ToastUtils2.showToastWithDuration(0, "\u9752\u5c11\u5e74\u6a21\u5f0f\u5f00\u542f\u4e2d\uff0c\u65e0\u6cd5\n\u5236\u4f5c\u5f71\u96c6");
                return;
            }
            tabManager.openMakeAlbum(returnType);
            ActivityLauncher.onCreateClick(returnType);
        }
    }

    public final int getCurrentTab() {
        return currentTab;
    }

    public final boolean isIndexChanged() {
        return indexChanged;
    }

    public final void clearIndexChanged() {
        indexChanged = false;
    }

    public final void updateFloatWindow(FloatWindowBean windowBean) {
        if (windowBean != null) {
            if (windowBean.isSegRender()) {
                if (windowBean.getStatus() == 0) {
                    ProgressDialogManager.getInstance().showFloatingWindow(this);
                    ProgressDialogManager.getInstance().updateCover(this, windowBean.getImgUrl());
                    FloatingWindowManager.getInstance().setClickListener(() -> {
                        ProductSubsectionEntryArgBean bean = new ProductSubsectionEntryArgBean();
                        bean.setCoverUrl(windowBean.getImgUrl());
                        bean.setTplName(windowBean.getTplName());
                        bean.setId(windowBean.getId());
                        bean.setAlbumId(windowBean.getAlbumId());
                        bean.setPublicState(windowBean.getPublicState());
                        bean.setSubjectID(windowBean.getSubjectId());
                        bean.setSubjectName(windowBean.getSubjectName());
                        bean.setSeamlessPlay(true);
                        bean.setVideoTime(windowBean.getDu());
                        bean.setCreatTime(windowBean.getCreatTime());
                        TransmitModel tm = new TransmitModel();
                        tm.setFromPage("recommend");
                        bean.setMTransmitModel(tm);
                        ActivityLauncher.openProductSubsection(this, bean);
                    });
                } else if (windowBean.getStatus() == 2 && windowBean.getVideoInfo() != null) {
                    M3u8Info m3u8Info = windowBean.getVideoInfo().getM3u8_info();
                    if (m3u8Info != null) {
                        if (m3u8Info.getTotal_segs() <= 0) {
                            return;
                        }
                        int progress = (int) (m3u8Info.getDone_segs() * 1.0
                                / m3u8Info.getTotal_segs() * 100);
                        if (progress < 1) progress = 1;
                        if (progress > 99) progress = 99;
                        ProgressDialogManager.getInstance().setProgress(progress);
                    }
                } else {
                    ProgressDialogManager.getInstance().dismiss();
                    if (ActivityUtil.isTopActivity(this, getPackageName(), getClass().getSimpleName())) {
                        VideoViewManager manager = VideoViewManager.instance();
                        ActivityLauncher.onReleasePlayer();
                        manager.releaseByTag("ProductSubsectionRenderPlayerFragemnt");
                    }
                }
            } else if (windowBean.getStatus() == 0) {
                ProgressDialogManager.getInstance().showDialog(this);
                ProgressDialogManager.getInstance().updateCover(this, windowBean.getImgUrl());
                RequestHelper.subscribeDelayed(new AlbumTask() {
                    @Override
                    public final void run() {
                        ProgressDialogManager.getInstance().minimizeToFloating(MainActivity.this);
                    }
                }, 2, TimeUnit.SECONDS);
            } else {
                ProgressDialogManager.getInstance().dismiss();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            FragmentManager fm = getSupportFragmentManager();
            for (int i = 0; i < fm.getFragments().size(); i++) {
                Fragment frag = fm.getFragments().get(i);
                if (frag != null) {
                    dispatchActivityResult(frag, requestCode, resultCode, data);
                }
            }
            if (requestCode == 777 || requestCode == 888 || requestCode == 999) {
                ToastUtils.cancel();
            }
        }
        ShareHelper.getInstance().handleQqResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("deprecation")
    private static void dispatchActivityResult(Fragment root, int requestCode, int resultCode, Intent data) {
        root.onActivityResult(requestCode, resultCode, data);
        List<Fragment> children = root.getChildFragmentManager().getFragments();
        if (children != null) {
            for (Fragment child : children) {
                if (child != null) {
                    dispatchActivityResult(child, requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // A second press within two seconds leaves the app
        if (Util.getCurrentTimeStamp() - lastBackPressTime < 2000L) {
            super.onBackPressed();
            LiveEventBus.get("main_double_back_pressed").post(true);
        } else {
            lastBackPressTime = Util.getCurrentTimeStamp();
            ToastUtils2.showShortToast("\u8fde\u7eed\u6309\u4e24\u6b21\u9000\u51fa\u5e94\u7528");
        }
    }

    @OnClick({R2.id.activity_home_find, R2.id.activity_home_create, R2.id.activity_home_me})
    public void onBottomClick(View v) {
        if (v.getId() == R.id.activity_home_create) {
            if (Util.isFastDoubleClick()) {
                return;
            }
            openCreateFlow();
            return;
        }
        int index = 0;
        if (v.getId() == R.id.activity_home_find) {
            currentTab = 0;
        }
        if (v.getId() == R.id.activity_home_me) {
            if (!UserSession.isLoggedIn()) {
                LoginActivity.startWithTrackInfo(this, "meIndexPage", "meIndexTab",
                        new TrackLoginInfo(getLoginEventKey(), 2));
                return;
            }
            index = 1;
            currentTab = 1;
        }
        selectTab(index);
    }

    private void selectTab(int index) {
        if (tabManager.getCurrentIndex() == index) return;
        if (index == 1) {
            meTabVisited = true;
        }
        if (index == 0) {
            Drawable topPress = getResources().getDrawable(R.drawable.activity_home_tab_item_find_pre);
            topPress.setBounds(0, 0, topPress.getMinimumWidth(), topPress.getMinimumHeight());
            mBottomFindBtn.setCompoundDrawables(null, topPress, null, null);
            mBottomFindBtn.setTextColor(getResources().getColor(R.color.tab_text_color_checked));

            Drawable topNormal = getResources().getDrawable(R.drawable.activity_home_tab_item_me_nor);
            topNormal.setBounds(0, 0, topNormal.getMinimumWidth(), topNormal.getMinimumHeight());
            mBottomMeBtn.setCompoundDrawables(null, topNormal, null, null);
            mBottomMeBtn.setTextColor(getResources().getColor(R.color.tab_text_color_nor));
            mRootView.setBackgroundResource(R.color.white);
        } else if (index == 1) {
            Drawable topNormal = getResources().getDrawable(R.drawable.activity_home_tab_item_find_nor);
            topNormal.setBounds(0, 0, topNormal.getMinimumWidth(), topNormal.getMinimumHeight());
            mBottomFindBtn.setCompoundDrawables(null, topNormal, null, null);
            mBottomFindBtn.setTextColor(getResources().getColor(R.color.tab_text_color_nor));

            Drawable topPress = getResources().getDrawable(R.drawable.activity_home_tab_item_me_pre);
            topPress.setBounds(0, 0, topPress.getMinimumWidth(), topPress.getMinimumHeight());
            mBottomMeBtn.setCompoundDrawables(null, topPress, null, null);
            mBottomMeBtn.setTextColor(getResources().getColor(R.color.tab_text_color_checked));
            mRootView.setBackgroundResource(R.color.me_bg_color);
        }
        tabManager.setCurrentIndex(index);
        tabManager.changeFragment(getSupportFragmentManager());
    }

    @Override
    protected final void onDestroy() {
        CollectCache.getInstance();
        CollectCache.getHelper().dispose();
        ProgressDialogManager.getInstance().dismiss();
        super.onDestroy();
        if (teenTimerManager != null) {
            teenTimerManager.release();
        }
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        applyPendingJump();
    }

    /** The tab_change bus (also album AlbumLiveDataObserverC 6). */
    public static void onTemplateSearchClose(MainActivity activity, AutoJump obj) {
        if (obj instanceof AutoJump) {
            activity.pendingJump = (AutoJump) obj;
        }
        activity.applyPendingJump();
    }

    /** The change_teen_mode bus (also album AlbumLiveDataObserverA 5). */
    public static void initData(MainActivity activity, Boolean isTeenMode) {
        if (activity.tabManager != null && activity.tabManager.getCurrentIndex() == 0) {
            activity.tabManager.changeFragment(activity.getSupportFragmentManager());
        }
        if (isTeenMode) {
            activity.teenTimerManager.checkUsedTotalTimer();
            activity.teenTimerManager.checkTimeSlot();
        } else {
            activity.teenTimerManager.disposeSlotTimer();
            activity.teenTimerManager.disposeUsageTimer();
            activity.teenTimerManager.resetLimit();
        }
    }

    private void applyPendingJump() {
        if (pendingJump != null) {
            if (pendingJump.getIndex() == 0) {
                selectTab(0);
                if (pendingJump.getChildIndex() >= 0) {
                    LiveEventBus.get("update_find_jump").postDelay(pendingJump.getChildIndex(), 200);
                }
            } else if (pendingJump.getIndex() == 1) {
                selectTab(1);
            }
            pendingJump = null;
        }
        if (mBottomCreateBtn != null) {
            mBottomCreateBtn.setText(ConfigManager.isLiveEnabled() ? "\u5236\u4f5c" : "\u5236\u4f5c\u5f71\u96c6");
        }
        if (!meTabVisited && UserSession.isLoggedIn()) {
            UnreadMsgApi.getUnreadMsg(this::updateMeBadge);
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        if (!AppSettings.hasNativePermission) {
            return;
        }
        handleResumeJump();
    }

    private void handleResumeJump() {
        isForeground = true;
        if (!UserSession.isLoggedIn() && tabManager != null && tabManager.getCurrentIndex() == 1) {
            selectTab(0);
            LiveEventBus.get("update_find_jump").postDelay(1, 200);
            return;
        }
        applyPendingJump();
        ActivityLauncher.onMainResumed();
    }

    @Override
    protected final void onPause() {
        super.onPause();
        if (!AppSettings.hasNativePermission) {
            return;
        }
        pendingJump = null;
    }

    private static class LogUploadObserver implements Observer<Object> {
        LogUploadObserver() {
        }

        @Override
        public void onChanged(Object obj) {
            try {
                LoggerUploadManager.INSTANCE.uploadLogFile(AppConfig.getAppKey(), (int) UserSession.getMid());
            } catch (Exception e) {
                XngLogger.Companion.e(AppConfig.class.getSimpleName(), e.toString());
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected final void onStop() {
        if (!AppSettings.hasNativePermission) {
            pendingJump = null;
        }
        super.onStop();
        isForeground = false;
        FloatingWindowManager.getInstance().detachFromActivity(this);
    }

    @Override
    protected final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (tabManager != null) {
            tabManager.setCurrentIndex(savedInstanceState.getInt("mCurrentTab"));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
        if (tabManager != null) {
            savedInstanceState.putInt("mCurrentTab", tabManager.getCurrentIndex());
        }
    }

    @Override
    protected final void onStart() {
        if (!AppSettings.hasNativePermission) {
            handleResumeJump();
        }
        super.onStart();
        FloatingWindowManager.getInstance().attachToActivity(this);
    }
}
