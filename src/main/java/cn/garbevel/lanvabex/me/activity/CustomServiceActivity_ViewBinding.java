/*
 * Binds CustomServiceActivity's views after its layout is inflated. The constructor looks up each
 * required view by id, casts it into the matching activity field, and wires both clickable views
 * to onViewClick through debounced listeners. unbind reverses that work, and the two click views
 * are kept here so their listeners can be removed.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import butterknife.internal.Utils;

public class CustomServiceActivity_ViewBinding implements Unbinder {
    private CustomServiceActivity target;
    private View showTvView;
    private View iconView;

    @UiThread
    public CustomServiceActivity_ViewBinding(CustomServiceActivity target, View view) {
        this.target = target;
        int custom_service_nv = R.id.custom_service_nv;
        // findRequiredView throws when the id is missing from the layout, and castView throws when
        // the view is not the expected class; both name the field in the error.
        target.mNavigationBar = Utils.castView(Utils.findRequiredView(view, custom_service_nv, "field 'mNavigationBar'"), custom_service_nv, "field 'mNavigationBar'", NavigationBar.class);
        int custom_service_recyclerview = R.id.custom_service_recyclerview;
        target.mRecyclerView = Utils.castView(Utils.findRequiredView(view, custom_service_recyclerview, "field 'mRecyclerView'"), custom_service_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        int custom_service_tv = R.id.custom_service_tv;
        View tv = Utils.findRequiredView(view, custom_service_tv, "field 'mShowTv' and method 'onViewClick'");
        target.mShowTv = Utils.castView(tv, custom_service_tv, "field 'mShowTv'", TextView.class);
        showTvView = tv;
        // The text view is both a bound field and a click source. The icon below is a click source
        // only, so it has no field on the activity.
        tv.setOnClickListener(new OnViewClickListener(target));
        int custom_service_smart = R.id.custom_service_smart;
        target.mSmartRefreshLayout = Utils.castView(Utils.findRequiredView(view, custom_service_smart, "field 'mSmartRefreshLayout'"), custom_service_smart, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        int custom_service_smart_head = R.id.custom_service_smart_head;
        target.mClassicsHeader = Utils.castView(Utils.findRequiredView(view, custom_service_smart_head, "field 'mClassicsHeader'"), custom_service_smart_head, "field 'mClassicsHeader'", ClassicsHeader.class);
        View iv = Utils.findRequiredView(view, R.id.custom_service_iv, "method 'onViewClick'");
        iconView = iv;
        iv.setOnClickListener(new OnIconClickListener(target));
    }

    @CallSuper
    @Override // butterknife.Unbinder
    public final void unbind() {
        CustomServiceActivity target = this.target;
        if (target == null) {
            // A second call is an error, because a null target marks bindings that were already
            // cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mNavigationBar = null;
        target.mRecyclerView = null;
        target.mShowTv = null;
        target.mSmartRefreshLayout = null;
        target.mClassicsHeader = null;
        // Listeners are detached so the views stop holding the activity.
        showTvView.setOnClickListener(null);
        showTvView = null;
        iconView.setOnClickListener(null);
        iconView = null;
    }
}
