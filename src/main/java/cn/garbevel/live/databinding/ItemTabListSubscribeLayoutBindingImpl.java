/*
 * Turns one TabListItemBean into the subscribe card: executeBindings loads the bean's cover into
 * the image and puts its title into the text view. Only the liveInfo variable drives a rebind. No
 * field of the bean is observed, so a change inside the same bean shows only after setLiveInfo or
 * invalidateAll is called again. The status text and the empty view go to the superclass and are
 * not touched here.
 */
package cn.garbevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.live.BR;
import cn.garbevel.live.R;
import cn.lanvabex.lib.live.bean.TabListItemBean;

/**
 * Binds one subscribed live to the card: the cover (binding_1) and the title (binding_2). The
 * status text and the empty view are found by id.
 */
public class ItemTabListSubscribeLayoutBindingImpl extends ItemTabListSubscribeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // These views are found by id rather than by tag: the status text goes to slot 3 and the
        // empty view to slot 4, and the constructor passes both to the superclass.
        sViewsWithIds.put(R.id.item_tab_list_subscribe_status, 3);
        sViewsWithIds.put(R.id.item_tab_list_subscribe_empty_view, 4);
    }

    public ItemTabListSubscribeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the cover, 2 the title, and 3 and 4 come from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemTabListSubscribeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, because nothing here is observed; the empty view and the status
        // text are entries 4 and 3.
        super(bindingComponent, root, 0, (View) bindings[4], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 stands for a full refresh and bit 1 for a new liveInfo; both bits lie in mask
            // 3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.liveInfo != variableId) {
            return false;
        }
        setLiveInfo((TabListItemBean) variable);
        return true;
    }

    @Override
    public void setLiveInfo(@Nullable TabListItemBean liveInfo) {
        this.mLiveInfo = liveInfo;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.liveInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered by this binding, so there is no change to accept.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so a setLiveInfo made during binding
            // schedules another pass.
            mDirtyFlags = 0;
        }
        TabListItemBean liveInfo = mLiveInfo;
        // Either bit refreshes both views together; with a null bean the cover gets a null address
        // and the title gets null text.
        if ((dirtyFlags & 3) != 0) {
            GlideUtils.loadImage(this.mboundView1, liveInfo == null ? null : liveInfo.getCoverage());
            TextViewBindingAdapter.setText(this.mboundView2, liveInfo == null ? null : liveInfo.getTitle());
        }
    }
}
