/*
 * Declares the list view and the SmartRefreshLayout of the tab list layout together with a
 * bindable TabListViewModel slot. Static factories inflate fragment_tab_list_live_layout or bind
 * an existing view. Calls without a component use DataBindingUtil's default and delegate to the
 * overloads that call ViewDataBinding and cast the result. The subclass implements setViewModel,
 * and getViewModel reads the field that setter writes.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.viewmodel.TabListViewModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentTabListLiveLayoutBinding extends ViewDataBinding {

    /**
     * The list view, filled from mapped slot 2.
     */
    @NonNull
    public final RecyclerView fragmentPersonalLiveListView;

    /**
     * The SmartRefreshLayout container, filled from mapped slot 1.
     */
    @NonNull
    public final SmartRefreshLayout fragmentPersonalRefreshView;
    /**
     * Stays null until setViewModel is called.
     */
    @Bindable
    protected TabListViewModel mViewModel;

    /**
     * The order, recyclerView then smartRefreshLayout, must match the subclass call, which passes
     * objArr[2] before objArr[1].
     */
    protected FragmentTabListLiveLayoutBinding(Object obj, View view, int i2, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        super(obj, view, i2);
        this.fragmentPersonalLiveListView = recyclerView;
        this.fragmentPersonalRefreshView = smartRefreshLayout;
    }

    public static FragmentTabListLiveLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabListLiveLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTabListLiveLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // A null parent with false leaves the root detached and without parent layout parameters.
        return (FragmentTabListLiveLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_tab_list_live_layout, null, false, obj);
    }

    @NonNull
    public static FragmentTabListLiveLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z2) {
        // With z2 true the root is attached to viewGroup.
        return inflate(layoutInflater, viewGroup, z2, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTabListLiveLayoutBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast assumes the view was inflated from fragment_tab_list_live_layout.
        return (FragmentTabListLiveLayoutBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_tab_list_live_layout);
    }

    @Deprecated
    @NonNull
    public static FragmentTabListLiveLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z2, @Nullable Object obj) {
        return (FragmentTabListLiveLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_tab_list_live_layout, viewGroup, z2, obj);
    }

    @Nullable
    public TabListViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Implementations must write mViewModel for getViewModel to return the value.
     */
    public abstract void setViewModel(@Nullable TabListViewModel tabListViewModel);
}
