/*
 * Concrete binding for the tab list layout that maps three views, keeps the root ConstraintLayout
 * and passes the refresh container and list view to the parent class. It accepts one variable, the
 * TabListViewModel under id 20, and only stores it. No view reads the model, so executeBindings
 * just clears the dirty flag. invalidateAll sets that flag to 2, hasPendingBindings tests it and
 * executeBindings clears it, each under the object's lock.
 */
package cn.garbevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.viewmodel.TabListViewModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentTabListLiveLayoutBindingImpl extends FragmentTabListLiveLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks the binding pending until the constructor's invalidateAll sets 2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // The refresh view takes slot 1 and the list view slot 2; slot 0 is the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fragment_personal_refresh_view, 1);
        sViewsWithIds.put(R.id.fragment_personal_live_list_view, 2);
    }

    public FragmentTabListLiveLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Three slots: the root, the refresh view and the list view.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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
            // setViewModel sets no bit, so this is the only method shown that marks the binding
            // pending.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i2, Object obj, int i3) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i2, @Nullable Object obj) {
        // Only id 20 is accepted and other ids return false; a non-null obj of another type fails
        // the cast.
        if (20 != i2) {
            return false;
        }
        setViewModel((TabListViewModel) obj);
        return true;
    }

    @Override // cn.garbevel.live.databinding.FragmentTabListLiveLayoutBinding
    public void setViewModel(@Nullable TabListViewModel tabListViewModel) {
        this.mViewModel = tabListViewModel;
    }

    private FragmentTabListLiveLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The parent expects the list view first, so objArr[2] is passed before objArr[1].
        super(dataBindingComponent, view, 0, (RecyclerView) objArr[2], (SmartRefreshLayout) objArr[1]);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        // Clears the root's tag once mapping has read it.
        constraintLayout.setTag(null);
        setRootTag(view);
        // Called last so the first rebind is requested after every field is set.
        invalidateAll();
    }
}
