/*
 * Gives activities a lifecycle template: onCreate sets the layout from getLayoutId(), applies
 * ActivityStyler, binds views with ButterKnife, then calls initView and initData with the same
 * saved-state bundle. Subclasses put their RxJava subscriptions into compositeDisposable, which
 * onDestroy disposes.
 */
package cn.garbevel.lanvabex.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.garbevel.lanvabex.util.ActivityStyler;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Protected and not final, so subclasses can add to it or replace it; once disposed, a
     * CompositeDisposable disposes anything added later right away.
     */
    protected io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initData(Bundle bundle);

    protected abstract void initView(Bundle bundle);

    /**
     * Calls AppCompatActivity's onBackPressed directly, so a subclass override of onBackPressed is
     * bypassed on this path.
     */
    public void handleBackPress() {
        super.onBackPressed();
    }

    // Resets the configuration to defaults so system font scaling does not apply
    @Override
    public Resources getResources() {
        // If anything throws, the plain super.getResources() result is returned without the
        // default configuration.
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

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before ButterKnife.bind looks up views in it, and initView runs
        // before initData so the bound views exist when data arrives.
        setContentView(getLayoutId());
        ActivityStyler.apply(this, true);
        ButterKnife.bind(this);
        initView(bundle);
        initData(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        io.reactivex.disposables.CompositeDisposable disposables = this.compositeDisposable;
        // dispose() is called only when the container is non-null and not yet disposed. Here this
        // happens after super.onDestroy().
        if (disposables != null && !disposables.isDisposed()) {
            this.compositeDisposable.dispose();
        }
    }
}
