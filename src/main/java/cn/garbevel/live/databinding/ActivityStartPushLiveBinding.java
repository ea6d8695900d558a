/*
 * Declares the typed view holder for the activity_start_push_live layout. Each public final field
 * is a view from that layout, and infoContainer holds the bindings of an included layout. Every
 * static bind and inflate overload ends in one of the forms that take a component argument. Those
 * forms pass this layout's id to the data binding runtime and cast the result back to this type.
 * The overloads without a component supply DataBindingUtil's default one. The two view models are
 * only stored and read here, and a subclass decides how setting them reaches the views.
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
import cn.lanvabex.lib.live.viewmodel.LiveInfoContainerViewModel;
import cn.lanvabex.lib.live.viewmodel.StartPushLiveViewModel;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public abstract class ActivityStartPushLiveBinding extends ViewDataBinding {

    /**
     * Stays null until setInfoViewModel runs, and the getter returns it unchanged. In the
     * implementation it is forwarded to the included layout.
     */
    @Bindable
    protected LiveInfoContainerViewModel mInfoViewModel;

    /**
     * The implementation reads this field when the start button is clicked, not during binding.
     */
    @Bindable
    protected StartPushLiveViewModel mStartPushLiveViewModel;

    @NonNull
    public final TextView copySite;

    @NonNull
    public final IncludeLiveInfoContainerBinding infoContainer;

    @NonNull
    public final NavigationBar playerDetailNav;

    @NonNull
    public final LinearLayout pushContent;

    @NonNull
    public final TextView pushSite;

    @NonNull
    public final TextView pushStatus;

    @NonNull
    public final LinearLayout pushStatusLayout;

    @NonNull
    public final TextView tvStartLive;

    /**
     * setContainedBinding registers the include as a child of this binding, so the include's
     * changes can be reported through this binding's field-change handling.
     */
    protected ActivityStartPushLiveBinding(Object bindingComponent, View view, int localFieldCount, TextView copySite, IncludeLiveInfoContainerBinding infoContainer, NavigationBar playerDetailNav, LinearLayout pushContent, TextView pushSite, TextView pushStatus, LinearLayout pushStatusLayout, TextView tvStartLive) {
        super(bindingComponent, view, localFieldCount);
        this.copySite = copySite;
        this.infoContainer = infoContainer;
        setContainedBinding(this.infoContainer);
        this.playerDetailNav = playerDetailNav;
        this.pushContent = pushContent;
        this.pushSite = pushSite;
        this.pushStatus = pushStatus;
        this.pushStatusLayout = pushStatusLayout;
        this.tvStartLive = tvStartLive;
    }

    /**
     * Wraps a view that is already inflated from activity_start_push_live, using the default
     * component.
     */
    public static ActivityStartPushLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStartPushLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public LiveInfoContainerViewModel getInfoViewModel() {
        return this.mInfoViewModel;
    }

    @Nullable
    public StartPushLiveViewModel getStartPushLiveViewModel() {
        return this.mStartPushLiveViewModel;
    }

    /**
     * The abstract setters leave it to the subclass to record the change and request a rebind.
     */
    public abstract void setInfoViewModel(@Nullable LiveInfoContainerViewModel liveInfoContainerViewModel);

    public abstract void setStartPushLiveViewModel(@Nullable StartPushLiveViewModel startPushLiveViewModel);

    /**
     * The cast throws ClassCastException if the runtime returns a binding of a different class for
     * this view.
     */
    @Deprecated
    public static ActivityStartPushLiveBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityStartPushLiveBinding) bind(component, view, R.layout.activity_start_push_live);
    }

    @Deprecated
    @NonNull
    public static ActivityStartPushLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root. When root is null, no
        // parent layout params are applied.
        return (ActivityStartPushLiveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_start_push_live, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStartPushLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStartPushLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is detached and the caller
        // must place it, for example with setContentView.
        return (ActivityStartPushLiveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_start_push_live, (ViewGroup) null, false, component);
    }
}
