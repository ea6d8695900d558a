/*
 * Abstract base activity that resolves the shared NvsStreamingContext and registers itself with
 * ActivityTracker on create, unregistering on destroy. It drives subclass setup in a fixed order:
 * preInit, setContentView with getLayoutId, bindViews, setupTitleBar, initFragments, setListeners.
 * Subclasses can rely on views being bound before the title bar and listeners are configured.
 */
package cn.lanvabex.lib.video.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.garbevel.common.xlog.xLog;
import cn.lanvabex.lib.video.util.ActivityTracker;

import com.meicam.sdk.NvsStreamingContext;

/**
 * 界面基类，管理activity和sdk初始化
 */

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public String pageName;
    public NvsStreamingContext streamingContext;
    public Context activityContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = this.getClass().getSimpleName();
        streamingContext = getStreamingContext();
        ActivityTracker.getInstance().addActivity(this);
        activityContext = this;

        // Runs before the layout is set and outside the try block, so an exception thrown here is
        // not caught.
        preInit();

        // If any of these steps throws, the exception is printed and logged, and the later steps
        // are skipped while the activity stays open.
        try {
            setContentView(getLayoutId());
            bindViews();
            setupTitleBar();
            initFragments();
            setListeners();
        } catch (Exception e) {
            e.printStackTrace();
            xLog.e("=============", e.getLocalizedMessage());
        }
    }

    protected void preInit() {}

    protected abstract void bindViews();

    protected abstract void initFragments();

    protected abstract void setListeners();

    protected abstract int getLayoutId();

    protected abstract void setupTitleBar();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTracker.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.getClass().getSimpleName();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reuses the field if it is set, otherwise the SDK's existing instance. Only when neither
     * exists does it initialize the SDK with the bundled license asset. Caption fade is disabled
     * on every call.
     */
    public NvsStreamingContext getStreamingContext() {
        if (streamingContext == null) {
            if (streamingContext == null) {
                streamingContext = NvsStreamingContext.getInstance();
                if (streamingContext == null) {
                    streamingContext = NvsStreamingContext.init(getApplicationContext(), "assets:/meishesdk.lic", 1);
                }
            }
        }

        streamingContext.setDefaultCaptionFade(false);
        return streamingContext;
    }


}
