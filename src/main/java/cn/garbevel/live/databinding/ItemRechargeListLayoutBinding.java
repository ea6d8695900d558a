/*
 * Abstract binding for one recharge option row. It holds a clickable view, a rice icon, price and
 * rice-count texts and a bottom view, plus a bindable ItemRechargeOptionsBean that subclasses
 * assign through setItemInfo. Every inflate and bind overload targets
 * R.layout.item_recharge_list_layout. The overloads without a component pull DataBindingUtil's
 * default component and delegate to the overloads that accept one.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.bean.ItemRechargeOptionsBean;

public abstract class ItemRechargeListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View iItemRechargeClicked;
    @NonNull
    public final ImageView ivItemRechargeRice;
    @NonNull
    public final TextView tvItemRechargePrice;
    @NonNull
    public final TextView tvItemRechargeRiceNum;
    @NonNull
    public final View vItemRechargeBottom;
    /**
     * getItemInfo returns this field directly, so it is null until setItemInfo stores an option
     * bean.
     */
    @Bindable
    protected ItemRechargeOptionsBean mItemInfo;

    /**
     * The views are assigned strictly by position: click view, icon, price text, rice-count text,
     * bottom view. Swapping the two TextView arguments would put the price into the rice-count
     * field and the count into the price field.
     */
    protected ItemRechargeListLayoutBinding(Object obj, View view, int i, View view2, ImageView imageView, TextView textView, TextView textView2, View view3) {
        super(obj, view, i);
        this.iItemRechargeClicked = view2;
        this.ivItemRechargeRice = imageView;
        this.tvItemRechargePrice = textView;
        this.tvItemRechargeRiceNum = textView2;
        this.vItemRechargeBottom = view3;
    }

    public abstract void setItemInfo(@Nullable ItemRechargeOptionsBean itemRechargeOptionsBean);

    @Nullable
    public ItemRechargeOptionsBean getItemInfo() {
        return this.mItemInfo;
    }

    @NonNull
    public static ItemRechargeListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent and attach flag through unchanged and supplies the default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRechargeListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (ItemRechargeListLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_recharge_list_layout, parent, attachToParent, component);
    }

    @NonNull
    public static ItemRechargeListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRechargeListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the row comes back as a detached
        // root.
        return (ItemRechargeListLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_recharge_list_layout, (ViewGroup) null, false, component);
    }

    public static ItemRechargeListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRechargeListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding resolved for an already-inflated view of this layout.
        return (ItemRechargeListLayoutBinding) ViewDataBinding.bind(component, view, R.layout.item_recharge_list_layout);
    }
}
