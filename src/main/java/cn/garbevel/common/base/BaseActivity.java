package cn.garbevel.common.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import app.abtest.CollectManager;

import butterknife.ButterKnife;

import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.activity.ActDetailActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;

import config.AppSettings;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base for AppCompat screens. onCreate refuses multi-window mode, inflates and ButterKnife-binds
 * the layout from getLayoutId, applies the default status bar and restores the TransmitModel. It
 * then optionally subscribes to a per-instance login event and calls initView and then initData.
 * Lifecycle hooks report page enter and leave to CollectManager using getPageName and the param
 * maps subclasses supply. onDestroy disposes every Rx subscription added to disposables.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Subclasses add Rx subscriptions here; all are disposed in onDestroy.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    protected TransmitModel transmitModel;
    /**
     * Returning this from getLayoutId skips setContentView and view binding.
     */
    public static final int NO_LAYOUT_ID = 0;
    public static final int activityState = NO_LAYOUT_ID;

    /**
     * Uses the same transmit_model key that onCreate reads back, so a model put here reaches the
     * started activity.
     */
    public static void putTransmitModel(Intent intent, TransmitModel transmitModel) {
        intent.putExtra("transmit_model", transmitModel);
    }

    public static void setTransmitIntent(Intent intent, TransmitModel transmitModel) {
        putTransmitModel(intent, transmitModel);
    }

    public static TransmitModel createTransmitModel() {
        return new TransmitModel();
    }

    /**
     * Empty by default; subclasses return the page name reported to CollectManager.
     */
    protected String getPageName() {
        return "";
    }

    /**
     * Packs this instance's event key with the caller's source channel, so a login result can be
     * posted back to this screen.
     */
    public final TrackLoginInfo getLoginTrackInfo(int sourceChannel) {
        return new TrackLoginInfo(getLoginEventKey(), sourceChannel);
    }

    /**
     * Class name plus hashCode gives each activity instance its own LiveEventBus channel. For
     * example, two open copies of one screen do not receive each other's login events.
     */
    public final String getLoginEventKey() {
        return "track_login_event_" + getClass().getName() + hashCode();
    }

    /**
     * onCreate calls this with null; subclasses return true to subscribe to their login event.
     */
    public boolean shouldObserveLogin(TrackLoginInfo trackLoginInfo) {
        return false;
    }

    /**
     * Runs the default back handling, then finishes explicitly.
     */
    public void finishWithBack() {
        super.onBackPressed();
        finish();
    }

    protected Map<String, String> getResumeParams() {
        return new HashMap<>();
    }

    protected Map<String, String> getPauseParams() {
        return new HashMap<>();
    }

    @Override
    public final Resources getResources() {
        // Resets the configuration to defaults on every call, so settings such as the system font
        // scale do not change this activity's resources. On any exception the unmodified resources
        // are returned.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In multi-window mode the screen finishes before any layout or init runs, so initView and
        // initData are not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
            ToastUtils2.showShortToast("暂不支持分屏模式");
            finish();
            return;
        }

        int layId = getLayoutId();
        if (layId != NO_LAYOUT_ID) {
            setContentView(layId);
            ButterKnife.bind(this, this.getWindow().getDecorView());
        }

        // ActDetailActivity is left out of the default status bar styling.
        if (!(this instanceof ActDetailActivity)) {
            SystemBarUtils.setStatusBarDefault(this);
        }

        // The intent extra wins over saved state. If neither holds a TransmitModel, a new empty
        // one is used, so transmitModel is non-null for initView and initData.
        if (getIntent() != null && getIntent().getSerializableExtra("transmit_model") != null && getIntent().getSerializableExtra("transmit_model") instanceof TransmitModel) {
            transmitModel = (TransmitModel) getIntent().getSerializableExtra("transmit_model");
        } else if (savedInstanceState != null && savedInstanceState.getSerializable("transmit_model") != null && savedInstanceState.getSerializable("transmit_model") instanceof TransmitModel) {
            transmitModel = (TransmitModel) savedInstanceState.getSerializable("transmit_model");
        }
        if (transmitModel == null) {
            transmitModel = new TransmitModel();
        }
        // 监听登录
        if (shouldObserveLogin(null)) {
            // The observer is bound to this activity's lifecycle, so LiveEventBus drops it when
            // the activity is destroyed.
            LiveEventBus.get(getLoginEventKey(), TrackLoginInfo.class)
                    .observe(this, new DispatchObserver(0, this));
        }
        // initView runs before initData, so data loading can rely on the views being set up.
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page enter and leave are reported only while AppSettings.visible is set. onStart and
        // onStop report app enter and leave unconditionally.
        if (AppSettings.visible) {
            CollectManager.leaveActivity(getPageName(), getPauseParams());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppSettings.visible) {
            CollectManager.enterActivity(getPageName(), getResumeParams());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        CollectManager.enterApp(getPageName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        CollectManager.leaveApp(getPageName());
    }

}
