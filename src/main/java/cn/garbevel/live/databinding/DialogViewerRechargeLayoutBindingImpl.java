/*
 * Backs DialogViewerRechargeLayoutBinding with a binding that only finds views and binds no data.
 * The constructor maps the tree into fourteen slots, keeps the root ConstraintLayout in
 * mboundView0, passes the rest to the superclass and schedules one pass. executeBindings does
 * nothing but clear mDirtyFlags.
 */
package cn.garbevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.garbevel.live.R;

public class DialogViewerRechargeLayoutBindingImpl extends DialogViewerRechargeLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to its slot in the bindings array; slot 0 is left out because the root is
     * located through its tag and kept in mboundView0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogViewerRechargeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root at 0 and the thirteen listed ids at 1 through 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DialogViewerRechargeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field order, not slot order: ivRechargePackUp is slot 2 while
        // tvRechargeTitle is slot 1. A new view needs both an entry in the id table and a position
        // in this call.
        super(bindingComponent, root, 0, (ImageView)bindings[2], (ImageView)bindings[5], (ConstraintLayout)bindings[11], (ProgressBar)bindings[12], (TextView)bindings[13], (TextView)bindings[4], (TextView)bindings[6], (TextView)bindings[9], (TextView)bindings[7], (TextView)bindings[8], (TextView)bindings[1], (View)bindings[3], (ViewPager)bindings[10]);
        this.mDirtyFlags = -1;
        ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
        this.mboundView0 = rootLayout;
        // The root's tag served only to find it during mapping and is cleared once the view is
        // held in a field.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough to mark a pending pass when nothing depends on variables.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing bound, clearing the flag is the whole pass, so hasPendingBindings
            // returns false afterwards.
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tvRechargeTitle, 1);
        sViewsWithIds.put(R.id.ivRechargePackUp, 2);
        sViewsWithIds.put(R.id.vRechargeTitleDivide, 3);
        sViewsWithIds.put(R.id.tvRechargeBalance, 4);
        sViewsWithIds.put(R.id.ivRechargeRiceIcon, 5);
        sViewsWithIds.put(R.id.tvRechargeBalanceNum, 6);
        sViewsWithIds.put(R.id.tvRechargeTips1, 7);
        sViewsWithIds.put(R.id.tvRechargeTips2, 8);
        sViewsWithIds.put(R.id.tvRechargeBtn, 9);
        sViewsWithIds.put(R.id.vpRecharge, 10);
        sViewsWithIds.put(R.id.llLoadingLayout, 11);
        sViewsWithIds.put(R.id.pbLoadingAnim, 12);
        sViewsWithIds.put(R.id.tvLoadingContent, 13);
    }
}
