/*
 * Exposes the thirteen views of the viewer recharge dialog as typed public fields, among them a
 * ViewPager, a ProgressBar and several TextViews and ImageViews. It declares no bound variables,
 * so any content in these views is set by code that holds the binding. The static bind and inflate
 * methods tie a view tree to R.layout.dialog_viewer_recharge_layout and cast it to this type. The
 * short forms forward DataBindingUtil's default component.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.garbevel.live.R;

public abstract class DialogViewerRechargeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRechargePackUp;
    @NonNull
    public final ImageView ivRechargeRiceIcon;
    /**
     * Typed as ConstraintLayout; the subclass casts the view in slot 11 to that type, so the
     * layout must declare it as one.
     */
    @NonNull
    public final ConstraintLayout llLoadingLayout;
    @NonNull
    public final ProgressBar pbLoadingAnim;
    @NonNull
    public final TextView tvLoadingContent;
    @NonNull
    public final TextView tvRechargeBalance;
    @NonNull
    public final TextView tvRechargeBalanceNum;
    @NonNull
    public final TextView tvRechargeBtn;
    @NonNull
    public final TextView tvRechargeTips1;
    @NonNull
    public final TextView tvRechargeTips2;
    @NonNull
    public final TextView tvRechargeTitle;
    @NonNull
    public final View vRechargeTitleDivide;
    @NonNull
    public final ViewPager vpRecharge;

    /**
     * Every view argument is stored in a final field, so a binding keeps the same views for its
     * lifetime; the int is forwarded to ViewDataBinding unchanged.
     */
    protected DialogViewerRechargeLayoutBinding(Object obj, View view, int i, ImageView ivRechargePackUp, ImageView ivRechargeRiceIcon, ConstraintLayout llLoadingLayout, ProgressBar pbLoadingAnim, TextView tvLoadingContent, TextView tvRechargeBalance, TextView tvRechargeBalanceNum, TextView tvRechargeBtn, TextView tvRechargeTips1, TextView tvRechargeTips2, TextView tvRechargeTitle, View vRechargeTitleDivide, ViewPager vpRecharge) {
        super(obj, view, i);
        this.ivRechargePackUp = ivRechargePackUp;
        this.ivRechargeRiceIcon = ivRechargeRiceIcon;
        this.llLoadingLayout = llLoadingLayout;
        this.pbLoadingAnim = pbLoadingAnim;
        this.tvLoadingContent = tvLoadingContent;
        this.tvRechargeBalance = tvRechargeBalance;
        this.tvRechargeBalanceNum = tvRechargeBalanceNum;
        this.tvRechargeBtn = tvRechargeBtn;
        this.tvRechargeTips1 = tvRechargeTips1;
        this.tvRechargeTips2 = tvRechargeTips2;
        this.tvRechargeTitle = tvRechargeTitle;
        this.vRechargeTitleDivide = vRechargeTitleDivide;
        this.vpRecharge = vpRecharge;
    }

    /**
     * Uses DataBindingUtil's default component, then the deprecated overload does the lookup and
     * the cast.
     */
    public static DialogViewerRechargeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogViewerRechargeLayoutBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast holds only for views inflated from R.layout.dialog_viewer_recharge_layout; the
        // Object argument is used as the binding component.
        return (DialogViewerRechargeLayoutBinding) bind(obj, view, R.layout.dialog_viewer_recharge_layout);
    }

    @NonNull
    public static DialogViewerRechargeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Forwards the default component, so both forms reach the same inflateInternal call.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogViewerRechargeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (DialogViewerRechargeLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_viewer_recharge_layout, viewGroup, z, obj);
    }

    @NonNull
    public static DialogViewerRechargeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogViewerRechargeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // A null parent and false return the root unattached, leaving the caller to place it.
        return (DialogViewerRechargeLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_viewer_recharge_layout, null, false, obj);
    }
}
