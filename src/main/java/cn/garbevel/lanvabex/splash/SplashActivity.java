/*
 * Shows the splash screen, then after a delay either closes, opens the gender-choice screen or
 * opens the main screen. initData checks the stored consent keys first. decideNextStep reads the
 * launch extras, may start a topic preload, and queues message 0 on mainHandler. The handler does
 * the navigation and finishes the activity. onResume can fire that message early, and onDestroy
 * removes it so nothing starts after teardown.
 */
package cn.garbevel.lanvabex.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.garbevel.common.base.BaseFragmentActivity;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.XngApplication;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.lanvabex.preference.SexChoiceActivity;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.concurrent.TimeUnit;

import app.discover3.DiscoverApi;

import storage.KeyValueStore;

import app.splash.TopicPresenter;

import app.rx2.RequestHelper;

import app.dialog.PrivacyAgreeDialog;
import app.guide.adapter.AgreeCallback;

public class SplashActivity extends BaseFragmentActivity {
    public static final int DEFAULT_FLAG = 0;


    @Override
    public boolean shouldTrackLogin() {
        return false;
    }

    /**
     * Holds the launching intent's data URI, set only when it is non-empty. The handler forwards
     * it to whichever screen it opens.
     */
    private String mJumpParam = null;
    /**
     * When the launch intent carries intent_key_splash_only_show=true, the handler only finishes
     * and does not navigate.
     */
    private boolean mSplashOnlyShow = false;
    /**
     * Becomes true on the first onResume and on every onPause. Once it is true, a later onResume
     * with navigation still queued fires it at once.
     */
    private boolean resumed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.normal_FF1A1920, false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // There are three paths. If consent is already stored, it goes straight to decideNextStep.
        // If neither key is present, the consent dialog is shown. If only the audit key is
        // present, the SDKs are initialised and the flow continues after a delay.
        if (!KeyValueStore.hasKey("user_agree_key")) {
            if (!KeyValueStore.hasKey("user_agree_key_audit_24")) {
                PrivacyAgreeDialog.showAgreeDialogWithListener(this, new AgreeCallback(0, this));
            } else {
                // 审核包用户：直接初始化SDK，延迟1秒后继续
                XngApplication.getInstance2().initSdks();
                // The one-second delay ends in decideNextStep, which adds its own 2000 ms, so this
                // path waits about three seconds in total.
                RequestHelper.subscribeDelayed(() -> proceedFromSplash(SplashActivity.this), 1, TimeUnit.SECONDS);
            }
        } else {
            decideNextStep();
        }
    }

    /**
     * 读取启动参数，必要时预加载topic数据，然后准备进入首页
     */
    private void decideNextStep() {

        Intent intent = getIntent();
        if (intent != null) {
            mSplashOnlyShow = getIntent().getBooleanExtra("intent_key_splash_only_show", false);
        }
        // Both branches schedule navigation after 2000 ms. Only the branch without a link starts
        // the topic preload, and its result arrives through TopicPreloadCallback regardless of the
        // timer.
        if (intent != null
                && getIntent().getData() != null
                && !TextUtils.isEmpty(intent.getData().toString())) {//是否有点击链接过来的功能
            mJumpParam = intent.getData().toString();
            prepareToMainPage(2000);
        } else {
            TopicPresenter topicPresenter = new TopicPresenter();
            xLog.i("SplashPresenter", "preLoadTopicData,开始预加载topic数据");
            DiscoverApi.getTopics(new TopicPreloadCallback(topicPresenter));
            prepareToMainPage(2000);
        }
    }

    public static void proceedFromSplash(SplashActivity activity) {
        activity.decideNextStep();
    }

    private void prepareToMainPage(long delayTime) {
        xLog.d("SplashActivity", "prepareToMainPage, time:" + delayTime);
        // Clearing the queue first keeps at most one navigation message pending. A repeat call
        // restarts the countdown; for example, onResume replaces the remaining 2000 ms wait with
        // 0.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.sendEmptyMessageDelayed(0, delayTime);
    }

    private final Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            xLog.d("SplashActivity", "handleMessage, mSplashOnlyShow:" + mSplashOnlyShow);
            if (mSplashOnlyShow) {
                finish();
            } else {
                String jumpParam = mJumpParam;
                int index = MainActivity.DEFAULT_INDEX;
                try {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    if (!TextUtils.isEmpty(jumpParam)) {//启动带有点击的内容跳转进来的
                        intent.putExtra("JUMP_PARAM", jumpParam);
                    }
                    intent.putExtra("lauch_from", false);
                    // Until the gender page has been shown once (it sets the flag), it comes first and opens the main screen itself.
                    if (!KeyValueStore.getBoolean("is_showed_preference")) {
                        // The replacement intent drops JUMP_PARAM and lauch_from and passes the
                        // link as INTENT_KEY_PAGE_URL instead. That value is null when the launch
                        // had no link.
                        intent = new Intent(SplashActivity.this, SexChoiceActivity.class).putExtra("INTENT_KEY_PAGE_URL", jumpParam);
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    xLog.e("MainActivity", e.getMessage());
                    CrashReport.postCatchedException(new RuntimeException("startMainActivity error", e));
                }

                // This runs even when startActivity threw, so the splash never stays up after the
                // timer fires.
                finish();
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        resumed = true;
    }

    @Override
    protected void onDestroy() {
        // Removing the queued message stops the handler from starting an activity or calling
        // finish after destruction.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // On the first resume, resumed is still false, so this only sets it. A later resume
            // with message 0 still queued skips the rest of the delay.
            if (resumed && mainHandler.hasMessages(0)) {
                prepareToMainPage(0);
            } else {
                resumed = true;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(new RuntimeException("Splash.onResume Error", e));
        }
    }

}
