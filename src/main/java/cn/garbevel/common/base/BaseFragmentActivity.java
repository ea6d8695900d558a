package cn.garbevel.common.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.abtest.CollectManager;

import butterknife.ButterKnife;

import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.me.activity.LoginActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;

import config.AppSettings;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base for FragmentActivity screens. onCreate refuses multi-window mode, sets and
 * ButterKnife-binds the layout, optionally subscribes to a per-instance login event, restores the
 * TransmitModel, then calls initView and initData. LoginActivity is handled specially: it gets no
 * default status bar and reports nothing to CollectManager. onDestroy disposes the Rx
 * subscriptions before the superclass teardown.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    protected CompositeDisposable disposables = new CompositeDisposable();
    protected TransmitModel transmitModel;

    public static final int NO_LAYOUT_ID = 0;
    protected String getPageName() {
        return "";
    }

    /**
     * Class name plus hashCode gives each instance its own LiveEventBus channel.
     */
    public final String getLoginEventKey() {
        return "track_login_event_" + getClass().getName() + hashCode();
    }

    /**
     * False only for LoginActivity; onCreate uses it to decide whether to apply the default status
     * bar.
     */
    public boolean shouldTrackLogin() {
        return !(this instanceof LoginActivity);
    }


    /**
     * onCreate calls this with null; return true to subscribe to this instance's login event.
     */
    public boolean shouldObserveLogin(TrackLoginInfo trackLoginInfo) {
        return false;
    }

    protected Map<String, String> getResumeParams() {
        return new HashMap<>();
    }

    protected Map<String, String> getPauseParams() {
        return new HashMap<>();
    }

    @Override
    public final Resources getResources() {
        // setToDefaults resets fontScale and other user settings on every call, so text size
        // ignores system font scaling. Any exception falls back to the unmodified resources.
        try {
            Resources res = super.getResources();
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
            return res;
        } catch (Exception e) {
            return super.getResources();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing and returning here skips layout, login observation, initView and initData.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
            ToastUtils2.showShortToast("暂不支持分屏模式");
            finish();
            return;
        }
        // Called with getLayoutId unconditionally, unlike BaseActivity, which skips NO_LAYOUT_ID.
        setContentView(getLayoutId());

        if (shouldTrackLogin()) {
            SystemBarUtils.setStatusBarDefault(this);
        }
        ButterKnife.bind(this, this.getWindow().getDecorView());
        // 监听登录
        if (shouldObserveLogin(null)) {
            // Registered before transmitModel is restored. The observer is tied to this activity's
            // lifecycle.
            LiveEventBus.get(getLoginEventKey(), TrackLoginInfo.class).observe(this, new ActivityDispatchObserver(0, this));
        }

        // Intent extra first, then saved state, else a new model, so initView and initData always
        // see a non-null transmitModel.
        if (getIntent() != null && getIntent().getSerializableExtra("transmit_model") != null && getIntent().getSerializableExtra("transmit_model") instanceof TransmitModel) {
            transmitModel = (TransmitModel) getIntent().getSerializableExtra("transmit_model");
        } else if (savedInstanceState != null && savedInstanceState.getSerializable("transmit_model") != null && savedInstanceState.getSerializable("transmit_model") instanceof TransmitModel) {
            transmitModel = (TransmitModel) savedInstanceState.getSerializable("transmit_model");
        }
        if (transmitModel == null) {
            transmitModel = new TransmitModel();
        }

        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, so subscriptions stop before the activity's own
        // teardown.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page visits are reported only while AppSettings.visible is set, and never for
        // LoginActivity.
        if (AppSettings.visible && !(this instanceof LoginActivity)) {
            CollectManager.leaveActivity(getPageName(), getPauseParams());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppSettings.visible && !(this instanceof LoginActivity)) {
            CollectManager.enterActivity(getPageName(), getResumeParams());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // LoginActivity is kept out of app enter and leave reporting as well.
        if (!(this instanceof LoginActivity)) {
            CollectManager.enterApp(getPageName());
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        if (!(this instanceof LoginActivity)) {
            CollectManager.leaveApp(getPageName());
        }
    }
}
