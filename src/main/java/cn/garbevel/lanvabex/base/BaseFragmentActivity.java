/*
 * Applies the same lifecycle template as BaseActivity but on FragmentActivity: onCreate sets the
 * layout from getLayoutId(), applies ActivityStyler, binds ButterKnife, then runs initView and
 * initData with the saved-state bundle, which is null on a fresh start. getResources() rewrites
 * the configuration to defaults on each call, and compositeDisposable is cleared in onDestroy.
 * Unlike BaseActivity, it offers no handleBackPress.
 */
package cn.garbevel.lanvabex.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import cn.garbevel.lanvabex.util.ActivityStyler;

public abstract class BaseFragmentActivity extends FragmentActivity {
    /**
     * Subclasses add subscriptions here; once it has been disposed, anything added later is
     * disposed immediately.
     */
    protected io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initData(Bundle bundle);

    protected abstract void initView(Bundle bundle);

    // Resets the configuration to defaults so system font scaling does not apply
    @Override
    public Resources getResources() {
        // Runs on every resource lookup, so the default configuration is reapplied each time; if
        // anything throws, the unmodified super.getResources() is returned.
        try {
            Resources resources = super.getResources();
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            return resources;
        } catch (Exception e) {
            return super.getResources();
        }
    }

    /**
     * Passes the change straight to FragmentActivity; like onLowMemory, onStart and onStop below,
     * it adds no behavior of its own.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Views can only be bound after the layout is set, and initView runs before initData so
        // data has views to fill.
        setContentView(getLayoutId());
        ActivityStyler.apply(this, true);
        ButterKnife.bind(this);
        initView(bundle);
        initData(bundle);
    }

    @Override
    protected void onDestroy() {
        // Here the check and dispose() run before super.onDestroy(), the reverse of BaseActivity.
        io.reactivex.disposables.CompositeDisposable disposables = this.compositeDisposable;
        if (disposables != null && !disposables.isDisposed()) {
            this.compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
