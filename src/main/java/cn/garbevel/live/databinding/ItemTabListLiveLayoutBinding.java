/*
 * Typed binding for item_tab_list_live_layout, exposing five views and a bindable TabListItemBean.
 * The status row, status text, empty view and both SVGAImageView animation views are public final
 * fields, so callers can drive them directly; the subclass binds the cover, title and count.
 * Overloads without a component forward to their deprecated forms with the default DataBindingUtil
 * component, and all of them end in ViewDataBinding.bind or inflateInternal on this layout's
 * resource id.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.bean.TabListItemBean;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class ItemTabListLiveLayoutBinding extends ViewDataBinding {

    @NonNull
    public final View itemTabListLiveEmptyView;

    /**
     * An animation view from the svgaplayer library; the subclass does not touch it on rebind, so
     * starting or stopping animations is left to the caller.
     */
    @NonNull
    public final SVGAImageView itemTabListLiveLike;

    @NonNull
    public final TextView itemTabListLiveStatus;

    @NonNull
    public final LinearLayout itemTabListLiveStatusLayout;

    @NonNull
    public final SVGAImageView itemTabListLiveSvga;

    @Bindable
    protected TabListItemBean mLiveInfo;

    /**
     * The argument order differs from the field order above, so a subclass must pass the views in
     * exactly this sequence.
     */
    protected ItemTabListLiveLayoutBinding(Object obj, View view, int i, View itemTabListLiveEmptyView, SVGAImageView itemTabListLiveLike, TextView itemTabListLiveStatus, LinearLayout itemTabListLiveStatusLayout, SVGAImageView itemTabListLiveSvga) {
        super(obj, view, i);
        this.itemTabListLiveEmptyView = itemTabListLiveEmptyView;
        this.itemTabListLiveLike = itemTabListLiveLike;
        this.itemTabListLiveStatus = itemTabListLiveStatus;
        this.itemTabListLiveStatusLayout = itemTabListLiveStatusLayout;
        this.itemTabListLiveSvga = itemTabListLiveSvga;
    }

    public static ItemTabListLiveLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTabListLiveLayoutBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ItemTabListLiveLayoutBinding) ViewDataBinding.bind(obj, view, R.layout.item_tab_list_live_layout);
    }

    @NonNull
    public static ItemTabListLiveLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTabListLiveLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTabListLiveLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ItemTabListLiveLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_tab_list_live_layout, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static ItemTabListLiveLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ItemTabListLiveLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_tab_list_live_layout, null, false, obj);
    }

    @Nullable
    public TabListItemBean getLiveInfo() {
        return this.mLiveInfo;
    }

    /**
     * The subclass stores the item, marks it dirty and requests a rebind.
     */
    public abstract void setLiveInfo(@Nullable TabListItemBean tabListItemBean);
}
