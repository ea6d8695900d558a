/*
 * Concrete start-push binding that records pending work as bits in mDirtyFlags and applies them in
 * executeBindings. Setters and invalidateAll raise bits under a lock and request a rebind.
 * executeBindings copies and clears the bits, passes the info view model down to the include, does
 * one-time setup of the navigation bar and start button, and then runs the include's own pending
 * bindings. A start click reads the push view model when the click happens, not from a copy made
 * at binding time.
 */
package cn.garbevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.live.R;
import cn.garbevel.live.binding.callback.CallbackClickListener;
import cn.garbevel.lanvabex.binding.AppBindingAdapter;
import cn.lanvabex.lib.live.viewmodel.LiveInfoContainerViewModel;
import cn.lanvabex.lib.live.viewmodel.StartPushLiveViewModel;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

/**
 * Implements CallbackClickListener.ClickCallback so that clicks on tvStartLive arrive at
 * _internalCallbackOnClick.
 */
public class ActivityStartPushLiveBindingImpl extends ActivityStartPushLiveBinding implements CallbackClickListener.ClickCallback {

    /**
     * Maps resource ids to slots 4 to 8 of the nine-entry view array that the public constructor
     * builds.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Describes the single include: under the root (slot 0), it fills slot 3 and is inflated from
     * include_live_info_container. The value 9 is the total slot count.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);

    /**
     * Dirty bits, guarded by synchronized(this): 1 means the include reported field id 0, 2 means
     * the info model was set, 4 means the push model was set, and 8 means a full invalidation. The
     * constructor sets -1, and invalidateAll then replaces it with 8.
     */
    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Callback id 1. It is attached to tvStartLive only in a pass where bit 8 is set.
     */
    @Nullable
    private final View.OnClickListener mCallback5;

    static {
        // These slot numbers must agree with the casts in the private constructor. A mismatch
        // throws ClassCastException during construction.
        sIncludes.setIncludes(0, new String[]{"include_live_info_container"}, new int[]{3}, new int[]{R.layout.include_live_info_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.push_content, 4);
        sViewsWithIds.put(R.id.push_site, 5);
        sViewsWithIds.put(R.id.copy_site, 6);
        sViewsWithIds.put(R.id.push_status_layout, 7);
        sViewsWithIds.put(R.id.push_status, 8);
    }

    public ActivityStartPushLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array slots are: 0 the ConstraintLayout root, 1 the navigation bar, 2 the start
        // button, 3 the include's binding, and 4 to 8 the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Only field id 0 sets bit 1. Any other id returns false, meaning nothing needs rebinding. Bit
     * 1 alone matches neither mask in executeBindings, so its only effect there is the final
     * executeBindingsOn call.
     */
    private boolean onChangeInfoContainer(IncludeLiveInfoContainerBinding includeLiveInfoContainerBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        StartPushLiveViewModel startPushLiveViewModel = this.mStartPushLiveViewModel;
        boolean z = true;
        if (startPushLiveViewModel == null) {
            z = false;
        }
        if (z) {
            startPushLiveViewModel.triggerStart();
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        // Copying and clearing under the lock means a setter that runs during this pass raises its
        // bit for the next pass, so the bit is not lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LiveInfoContainerViewModel liveInfoContainerViewModel = this.mInfoViewModel;
        // Mask 10 covers bits 2 and 8. For example, after setInfoViewModel, j is 2: 2 & 10 = 2, so
        // the model goes to the include (even if it is null), and 2 & 8 = 0 skips the setup below.
        if ((j & 10) != 0) {
            this.infoContainer.setLiveInfoContainerViewModel(liveInfoContainerViewModel);
        }
        // Only a full invalidation pads the navigation bar by the status bar height and attaches
        // the click listener. This happens on the first pass after construction.
        if ((j & 8) != 0) {
            AppBindingAdapter.adjustForStatusBar(this.playerDetailNav, SystemBarUtils.getStatusHeight());
            this.tvStartLive.setOnClickListener(this.mCallback5);
        }
        // Runs last so the include applies the view model it was just given within this same pass.
        ViewDataBinding.executeBindingsOn(this.infoContainer);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.infoContainer.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 instead of OR-ing it in is enough, because masks 10 and 8 both contain
            // bit 8.
            this.mDirtyFlags = 8;
        }
        this.infoContainer.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include, the only observed slot; the super constructor was given a
        // count of 1.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeInfoContainer((IncludeLiveInfoContainerBinding) object, fieldId);
    }

    @Override
    public void setInfoViewModel(@Nullable LiveInfoContainerViewModel liveInfoContainerViewModel) {
        this.mInfoViewModel = liveInfoContainerViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // The ids 8 here and 18 in the push setter are the same ids that setVariable accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding ties the include's observers to the same lifecycle as this binding.
        this.infoContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setStartPushLiveViewModel(@Nullable StartPushLiveViewModel startPushLiveViewModel) {
        // Bit 4 matches no mask in executeBindings. The stored field matters only to the click
        // callback.
        this.mStartPushLiveViewModel = startPushLiveViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // An unknown id returns false and changes nothing. An object of the wrong type throws
        // ClassCastException from the cast.
        if (8 == variableId) {
            setInfoViewModel((LiveInfoContainerViewModel) object);
        } else if (18 != variableId) {
            return false;
        } else {
            setStartPushLiveViewModel((StartPushLiveViewModel) object);
        }
        return true;
    }

    private ActivityStartPushLiveBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        // Slots 6, 3, 1, 4, 5, 8, 7 and 2 fill the base constructor's view arguments in its
        // parameter order.
        super(component, root, 1, (TextView) objects[6], (IncludeLiveInfoContainerBinding) objects[3], (NavigationBar) objects[1], (LinearLayout) objects[4], (TextView) objects[5], (TextView) objects[8], (LinearLayout) objects[7], (TextView) objects[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) objects[0];
        this.mboundView0.setTag(null);
        this.playerDetailNav.setTag(null);
        this.tvStartLive.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first rebind has a listener to attach.
        this.mCallback5 = new CallbackClickListener(this, 1);
        invalidateAll();
    }
}
