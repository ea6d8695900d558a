/*
 * Declares typed fields for each id-bearing view of the live summary screen, namely a navigation
 * bar and three rows each made of an icon, a name and a hint text, plus one bindable view model
 * slot. Static factories inflate fragment_live_summary or bind an existing view. The overloads
 * without a component pass DataBindingUtil's default and delegate to the versions that call
 * ViewDataBinding. The subclass supplies setLiveSummaryViewModel, through which a caller attaches
 * the model that click handling reads.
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
import cn.lanvabex.lib.live.viewmodel.LiveSummaryViewModel;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public abstract class FragmentLiveSummaryBinding extends ViewDataBinding {

    @NonNull
    public final TextView actionHint;

    @NonNull
    public final NavigationBar playerDetailNav;

    @NonNull
    public final TextView pushActionHint;

    @NonNull
    public final ImageView pushIcon;

    @NonNull
    public final TextView pushName;

    @NonNull
    public final TextView reservationActionHint;

    @NonNull
    public final ImageView reservationIcon;

    @NonNull
    public final TextView reservationName;

    @NonNull
    public final ImageView videoIcon;

    @NonNull
    public final TextView videoName;
    /**
     * The model read on each click; it stays null until setLiveSummaryViewModel is called.
     */
    @Bindable
    protected LiveSummaryViewModel mLiveSummaryViewModel;

    /**
     * Parameters are assigned one to one in the order the subclass passes them, so reordering them
     * here means reordering the subclass call too. i2 goes to ViewDataBinding as its observed
     * field count.
     */
    protected FragmentLiveSummaryBinding(Object obj, View view, int i2, TextView textView, NavigationBar navigationBar, TextView textView2, ImageView imageView, TextView textView3, TextView textView4, ImageView imageView2, TextView textView5, ImageView imageView3, TextView textView6) {
        super(obj, view, i2);
        this.actionHint = textView;
        this.playerDetailNav = navigationBar;
        this.pushActionHint = textView2;
        this.pushIcon = imageView;
        this.pushName = textView3;
        this.reservationActionHint = textView4;
        this.reservationIcon = imageView2;
        this.reservationName = textView5;
        this.videoIcon = imageView3;
        this.videoName = textView6;
    }

    public static FragmentLiveSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLiveSummaryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLiveSummaryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // A null parent with false leaves the root detached and without parent layout parameters.
        return (FragmentLiveSummaryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_live_summary, null, false, obj);
    }

    @NonNull
    public static FragmentLiveSummaryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z2) {
        // With z2 true the root is attached to viewGroup; a non-null viewGroup supplies layout
        // parameters either way.
        return inflate(layoutInflater, viewGroup, z2, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLiveSummaryBinding bind(@NonNull View view, @Nullable Object obj) {
        // Builds the binding for the view against the fragment_live_summary layout id; the cast
        // assumes the view came from that layout.
        return (FragmentLiveSummaryBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_live_summary);
    }

    @Deprecated
    @NonNull
    public static FragmentLiveSummaryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z2, @Nullable Object obj) {
        return (FragmentLiveSummaryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_live_summary, viewGroup, z2, obj);
    }

    @Nullable
    public LiveSummaryViewModel getLiveSummaryViewModel() {
        return this.mLiveSummaryViewModel;
    }

    /**
     * Implementations must store the model in mLiveSummaryViewModel, because
     * getLiveSummaryViewModel reads that field.
     */
    public abstract void setLiveSummaryViewModel(@Nullable LiveSummaryViewModel liveSummaryViewModel);
}
