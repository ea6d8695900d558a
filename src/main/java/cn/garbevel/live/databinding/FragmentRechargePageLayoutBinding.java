/*
 * Exposes the item list view of the recharge page layout and provides static factories to inflate
 * fragment_recharge_page_layout or bind to a view already inflated from it. Overloads that take no
 * component use DataBindingUtil's default and delegate; the ones that take a component call
 * ViewDataBinding directly and cast the result.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.live.R;

public abstract class FragmentRechargePageLayoutBinding extends ViewDataBinding {

    /**
     * The item list view, assigned once from the subclass constructor.
     */
    @NonNull
    public final RecyclerView rvItemList;

    /**
     * i2 is handed to ViewDataBinding as the count of observed fields.
     */
    protected FragmentRechargePageLayoutBinding(Object obj, View view, int i2, RecyclerView recyclerView) {
        super(obj, view, i2);
        this.rvItemList = recyclerView;
    }

    public static FragmentRechargePageLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRechargePageLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRechargePageLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // A null parent with false inflates the root detached, with no parent layout parameters.
        return (FragmentRechargePageLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_recharge_page_layout, null, false, obj);
    }

    @NonNull
    public static FragmentRechargePageLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z2) {
        // z2 true attaches the new root to viewGroup; a non-null parent supplies layout parameters
        // either way.
        return inflate(layoutInflater, viewGroup, z2, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRechargePageLayoutBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast assumes the view was inflated from fragment_recharge_page_layout.
        return (FragmentRechargePageLayoutBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_recharge_page_layout);
    }

    @Deprecated
    @NonNull
    public static FragmentRechargePageLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z2, @Nullable Object obj) {
        return (FragmentRechargePageLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_recharge_page_layout, viewGroup, z2, obj);
    }
}
