/*
 * Typed binding for the item_tab_list_live_finish_layout layout. Static bind and inflate overloads
 * turn a view or a LayoutInflater into an instance of this type, which exposes two views as fields
 * and holds one bindable TabListItemBean. Each overload without a component argument forwards to
 * its deprecated twin with DataBindingUtil.getDefaultComponent(), so every path ends in
 * ViewDataBinding.bind or inflateInternal with this layout's resource id. Callers store the item
 * with setLiveInfo, which a concrete subclass implements, and read it back with getLiveInfo.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.bean.TabListItemBean;

public abstract class ItemTabListLiveFinishLayoutBinding extends ViewDataBinding {

    @NonNull
    public final View itemTabListLiveFinishEmptyView;

    @NonNull
    public final TextView itemTabListLiveFinishStatus;

    /**
     * The subclass reads this item when it rebinds; in the shown code it is written only by the
     * subclass's setLiveInfo, which also marks it dirty.
     */
    @Bindable
    protected TabListItemBean mLiveInfo;

    /**
     * The int goes to ViewDataBinding as the count of observed local fields; the two views come
     * from the subclass, already found by id in the inflated layout.
     */
    protected ItemTabListLiveFinishLayoutBinding(Object obj, View view, int i, View itemTabListLiveFinishEmptyView, TextView itemTabListLiveFinishStatus) {
        super(obj, view, i);
        this.itemTabListLiveFinishEmptyView = itemTabListLiveFinishEmptyView;
        this.itemTabListLiveFinishStatus = itemTabListLiveFinishStatus;
    }

    public static ItemTabListLiveFinishLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTabListLiveFinishLayoutBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast relies on this layout resource id producing this binding class.
        return (ItemTabListLiveFinishLayoutBinding) ViewDataBinding.bind(obj, view, R.layout.item_tab_list_live_finish_layout);
    }

    @NonNull
    public static ItemTabListLiveFinishLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTabListLiveFinishLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTabListLiveFinishLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ItemTabListLiveFinishLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_tab_list_live_finish_layout, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static ItemTabListLiveFinishLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container itself.
        return (ItemTabListLiveFinishLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_tab_list_live_finish_layout, null, false, obj);
    }

    @Nullable
    public TabListItemBean getLiveInfo() {
        return this.mLiveInfo;
    }

    public abstract void setLiveInfo(@Nullable TabListItemBean tabListItemBean);
}
