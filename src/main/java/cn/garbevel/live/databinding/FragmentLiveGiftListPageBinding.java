/*
 * Holds the typed view reference for the gift list page layout and offers static factories that
 * either inflate that layout or bind an already inflated view. The inflate and bind overloads
 * without a component argument pass DataBindingUtil's default binding component and forward to the
 * overloads that take one. Those overloads call ViewDataBinding to do the work and cast its
 * result.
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

public abstract class FragmentLiveGiftListPageBinding extends ViewDataBinding {

    /**
     * The list view from the layout, set once in the constructor and declared not null.
     */
    @NonNull
    public final RecyclerView liveGiftListRv;

    /**
     * obj is the binding component, and i2 goes straight to ViewDataBinding as its count of
     * observed fields.
     */
    protected FragmentLiveGiftListPageBinding(Object obj, View view, int i2, RecyclerView recyclerView) {
        super(obj, view, i2);
        this.liveGiftListRv = recyclerView;
    }

    public static FragmentLiveGiftListPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLiveGiftListPageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLiveGiftListPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // A null parent with false inflates the root detached, so no parent layout parameters are
        // applied to it.
        return (FragmentLiveGiftListPageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_live_gift_list_page, null, false, obj);
    }

    @NonNull
    public static FragmentLiveGiftListPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z2) {
        // When z2 is true the inflated root is also added to viewGroup; a non-null parent supplies
        // layout parameters either way.
        return inflate(layoutInflater, viewGroup, z2, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLiveGiftListPageBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast assumes the view was inflated from fragment_live_gift_list_page.
        return (FragmentLiveGiftListPageBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_live_gift_list_page);
    }

    @Deprecated
    @NonNull
    public static FragmentLiveGiftListPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z2, @Nullable Object obj) {
        return (FragmentLiveGiftListPageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_live_gift_list_page, viewGroup, z2, obj);
    }
}
