/*
 * Declares the typed view holder for the activity_start_video_live layout. Its public final fields
 * expose that layout's image views, linear layouts, navigation bar, a SophonSurfaceView, the start
 * text view, and a nested binding for the included info container. As in the other holders, each
 * static bind and inflate overload ends in a form that passes this layout's id and a component to
 * the data binding runtime and casts the result. The overloads without a component use
 * DataBindingUtil's default one. The two view models are stored and read here, and the abstract
 * setters leave it to a subclass to decide how a new model reaches the views.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.viewmodel.LiveInfoContainerViewModel;
import cn.lanvabex.lib.live.viewmodel.StartVideoLiveViewModel;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import org.webrtc.sdk.SophonSurfaceView;

public abstract class ActivityStartVideoLiveBinding extends ViewDataBinding {

    /**
     * Null until setStartVideoLiveViewModel runs, and the getter returns it as stored.
     */
    @Bindable
    protected StartVideoLiveViewModel mStartVideoLiveViewModel;

    /**
     * Same type as the push screen's info model, which points to the shared info container
     * include.
     */
    @Bindable
    protected LiveInfoContainerViewModel mInfoViewModel;

    @NonNull
    public final IncludeLiveInfoContainerBinding infoContainer;

    @NonNull
    public final ImageView ivFrontMirror;

    @NonNull
    public final ImageView ivLiveShareWechat;

    @NonNull
    public final LinearLayout llBeauty;

    @NonNull
    public final LinearLayout llFrontMirror;

    @NonNull
    public final LinearLayout llRotateCamear;

    @NonNull
    public final LinearLayout llShareWechat;

    @NonNull
    public final LinearLayout lyHost;

    @NonNull
    public final NavigationBar playerDetailNav;

    @NonNull
    public final RelativeLayout rlShareBubbleLayout;

    @NonNull
    public final SophonSurfaceView sfLocalView;

    @NonNull
    public final TextView tvStartLive;

    /**
     * The include is registered with setContainedBinding before the other fields are assigned, so
     * this binding treats it as its child. localFieldCount is the number of observed slots chosen
     * by the subclass.
     */
    protected ActivityStartVideoLiveBinding(Object bindingComponent, View root, int localFieldCount, IncludeLiveInfoContainerBinding infoContainer, ImageView ivFrontMirror, ImageView ivLiveShareWechat, LinearLayout llBeauty, LinearLayout llFrontMirror, LinearLayout llRotateCamear, LinearLayout llShareWechat, LinearLayout lyHost, NavigationBar playerDetailNav, RelativeLayout rlShareBubbleLayout, SophonSurfaceView sfLocalView, TextView tvStartLive) {
        super(bindingComponent, root, localFieldCount);
        this.infoContainer = infoContainer;
        setContainedBinding(this.infoContainer);
        this.ivFrontMirror = ivFrontMirror;
        this.ivLiveShareWechat = ivLiveShareWechat;
        this.llBeauty = llBeauty;
        this.llFrontMirror = llFrontMirror;
        this.llRotateCamear = llRotateCamear;
        this.llShareWechat = llShareWechat;
        this.lyHost = lyHost;
        this.playerDetailNav = playerDetailNav;
        this.rlShareBubbleLayout = rlShareBubbleLayout;
        this.sfLocalView = sfLocalView;
        this.tvStartLive = tvStartLive;
    }

    /**
     * For a view already inflated from activity_start_video_live. It uses the default component.
     */
    public static ActivityStartVideoLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStartVideoLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public LiveInfoContainerViewModel getInfoViewModel() {
        return this.mInfoViewModel;
    }

    @Nullable
    public StartVideoLiveViewModel getStartVideoLiveViewModel() {
        return this.mStartVideoLiveViewModel;
    }

    /**
     * Subclasses must implement both setters. The getters above return only what those setters
     * stored.
     */
    public abstract void setInfoViewModel(@Nullable LiveInfoContainerViewModel liveInfoContainerViewModel);

    public abstract void setStartVideoLiveViewModel(@Nullable StartVideoLiveViewModel startVideoLiveViewModel);

    @Deprecated
    public static ActivityStartVideoLiveBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the runtime returns a binding of a different class
        // for this view.
        return (ActivityStartVideoLiveBinding) bind(component, view, R.layout.activity_start_video_live);
    }

    @Deprecated
    @NonNull
    public static ActivityStartVideoLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params. With root null, none are
        // applied.
        return (ActivityStartVideoLiveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_start_video_live, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStartVideoLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStartVideoLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the returned root detached, so the caller must add it to a
        // window or view group.
        return (ActivityStartVideoLiveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_start_video_live, (ViewGroup) null, false, component);
    }
}
