/*
 * Connects the live summary screen to its view model: each of three row containers gets a click
 * listener, and a click is routed by a small integer id to the model's video, push or reservation
 * handler. Construction maps 14 views, keeps the root and the three rows, creates the listeners
 * and then calls invalidateAll. The dirty flags carry two bits. Bit 2, set by invalidateAll, makes
 * executeBindings attach the listeners, while bit 1, set when the model changes, needs no view
 * update because each click reads the current model when it happens.
 */
package cn.garbevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.garbevel.live.R;
import cn.garbevel.live.binding.callback.CallbackClickListener;
import cn.lanvabex.lib.live.viewmodel.LiveSummaryViewModel;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class FragmentLiveSummaryBindingImpl extends FragmentLiveSummaryBinding implements CallbackClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set so the binding reads as pending until the constructor's
     * invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final ConstraintLayout mboundView2;
    @NonNull
    private final ConstraintLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Listeners for the three rows, created in the constructor with ids 1, 2 and 3 and attached by
     * executeBindings.
     */
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback18;

    static {
        // Ids listed here fill slots 4 to 13; slots 0 to 3 hold the root and the three row layouts
        // that the constructor casts.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.player_detail_nav, 4);
        sViewsWithIds.put(R.id.video_icon, 5);
        sViewsWithIds.put(R.id.video_name, 6);
        sViewsWithIds.put(R.id.action_hint, 7);
        sViewsWithIds.put(R.id.push_icon, 8);
        sViewsWithIds.put(R.id.push_name, 9);
        sViewsWithIds.put(R.id.push_action_hint, 10);
        sViewsWithIds.put(R.id.reservation_icon, 11);
        sViewsWithIds.put(R.id.reservation_name, 12);
        sViewsWithIds.put(R.id.reservation_action_hint, 13);
    }

    public FragmentLiveSummaryBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 14 is the highest slot, 13, plus one.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    @Override // cn.garbevel.live.binding.callback.CallbackClickListener.ClickCallback
    public final void _internalCallbackOnClick(int i2, View view) {
        boolean z2 = false;
        if (i2 == 1) {
            LiveSummaryViewModel liveSummaryViewModel = this.mLiveSummaryViewModel;
            if (liveSummaryViewModel != null) {
                z2 = true;
            }
            if (z2) {
                liveSummaryViewModel.onVideoClick();
            }
        } else if (i2 == 2) {
            LiveSummaryViewModel liveSummaryViewModel2 = this.mLiveSummaryViewModel;
            if (liveSummaryViewModel2 != null) {
                z2 = true;
            }
            if (z2) {
                liveSummaryViewModel2.onPushClick();
            }
        } else if (i2 == 3) {
            LiveSummaryViewModel liveSummaryViewModel3 = this.mLiveSummaryViewModel;
            if (liveSummaryViewModel3 != null) {
                z2 = true;
            }
            if (z2) {
                liveSummaryViewModel3.onReservationClick();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set while bindings run are
            // kept for the next pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only bit 2 reaches this block. After construction j is 2 and the listeners are set,
        // while a later setLiveSummaryViewModel leaves j at 1 and this block is skipped.
        if ((j & 2) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback16);
            this.mboundView2.setOnClickListener(this.mCallback17);
            this.mboundView3.setOnClickListener(this.mCallback18);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i2, Object obj, int i3) {
        return false;
    }

    @Override // cn.garbevel.live.databinding.FragmentLiveSummaryBinding
    public void setLiveSummaryViewModel(@Nullable LiveSummaryViewModel liveSummaryViewModel) {
        this.mLiveSummaryViewModel = liveSummaryViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i2, @Nullable Object obj) {
        // Any other id returns false so the caller knows it is not handled here; a non-null obj
        // that is not a LiveSummaryViewModel fails the cast.
        if (14 != i2) {
            return false;
        }
        setLiveSummaryViewModel((LiveSummaryViewModel) obj);
        return true;
    }

    private FragmentLiveSummaryBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Argument order follows the parent constructor: objArr[7], the action_hint slot, becomes
        // actionHint, and objArr[4] becomes playerDetailNav.
        super(dataBindingComponent, view, 0, (TextView) objArr[7], (NavigationBar) objArr[4], (TextView) objArr[10], (ImageView) objArr[8], (TextView) objArr[9], (TextView) objArr[13], (ImageView) objArr[11], (TextView) objArr[12], (ImageView) objArr[5], (TextView) objArr[6]);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        // Clears the tags of the root and the three rows once mapping has read them.
        linearLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[1];
        this.mboundView1 = constraintLayout;
        constraintLayout.setTag(null);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) objArr[2];
        this.mboundView2 = constraintLayout2;
        constraintLayout2.setTag(null);
        ConstraintLayout constraintLayout3 = (ConstraintLayout) objArr[3];
        this.mboundView3 = constraintLayout3;
        constraintLayout3.setTag(null);
        setRootTag(view);
        // Created before invalidateAll so the first executeBindings has non-null listeners to
        // attach.
        this.mCallback16 = new CallbackClickListener(this, 1);
        this.mCallback17 = new CallbackClickListener(this, 2);
        this.mCallback18 = new CallbackClickListener(this, 3);
        invalidateAll();
    }
}
