/*
 * Typed view holder for activity_wallet_recharge_layout. It exposes the layout's navigation bar, a
 * RecyclerView and four text views, and holds one bindable variable of type WalletRechargeView.
 * Unlike the live screens, it has no included layout, so the constructor only stores views. Each
 * static bind and inflate overload ends in a form that passes this layout's id and a component to
 * the data binding runtime and casts the result. The overloads without a component use
 * DataBindingUtil's default one.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.view.WalletRechargeView;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public abstract class ActivityWalletRechargeLayoutBinding extends ViewDataBinding {

    /**
     * Null until setItemView runs. How it reaches the views is up to the subclass's setter.
     */
    @Bindable
    protected WalletRechargeView mItemView;

    @NonNull
    public final NavigationBar nbWalletRechargeTitle;

    @NonNull
    public final RecyclerView rvWalletRechargeList;

    @NonNull
    public final TextView tvWalletRechargeAgreement;

    @NonNull
    public final TextView tvWalletRechargeBalance;

    @NonNull
    public final TextView tvWalletRechargePriceTitle;

    @NonNull
    public final TextView tvWalletRechargeTips;

    /**
     * Stores the views in the order given. No child binding is registered here.
     */
    protected ActivityWalletRechargeLayoutBinding(Object bindingComponent, View root, int localFieldCount, NavigationBar nbWalletRechargeTitle, RecyclerView rvWalletRechargeList, TextView tvWalletRechargeAgreement, TextView tvWalletRechargeBalance, TextView tvWalletRechargePriceTitle, TextView tvWalletRechargeTips) {
        super(bindingComponent, root, localFieldCount);
        this.nbWalletRechargeTitle = nbWalletRechargeTitle;
        this.rvWalletRechargeList = rvWalletRechargeList;
        this.tvWalletRechargeAgreement = tvWalletRechargeAgreement;
        this.tvWalletRechargeBalance = tvWalletRechargeBalance;
        this.tvWalletRechargePriceTitle = tvWalletRechargePriceTitle;
        this.tvWalletRechargeTips = tvWalletRechargeTips;
    }

    /**
     * For a view already inflated from activity_wallet_recharge_layout, with the default
     * component.
     */
    public static ActivityWalletRechargeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWalletRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public WalletRechargeView getItemView() {
        return this.mItemView;
    }

    /**
     * Subclasses implement this setter, and getItemView returns whatever it stored.
     */
    public abstract void setItemView(@Nullable WalletRechargeView walletRechargeView);

    @Deprecated
    public static ActivityWalletRechargeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the runtime returns a different binding class for
        // this view.
        return (ActivityWalletRechargeLayoutBinding) bind(component, view, R.layout.activity_wallet_recharge_layout);
    }

    @Deprecated
    @NonNull
    public static ActivityWalletRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null. attachToRoot decides whether the inflated view is added to it.
        return (ActivityWalletRechargeLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wallet_recharge_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWalletRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWalletRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached root that the caller must place.
        return (ActivityWalletRechargeLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wallet_recharge_layout, (ViewGroup) null, false, component);
    }
}
