/*
 * Connects a LiveInfoContainerViewModel to the live-info container views. It shows the type and
 * title text, toggles the edit controls from the model's new-live flag, and routes five click
 * sources back to the model. Changes arrive through setLiveInfoContainerViewModel or through
 * onFieldChange from the three observables registered in executeBindings. Each path only ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings then snapshots and clears those bits
 * under the lock and reads and applies only the values whose bits, or the model or full-refresh
 * bits, are set. Click listeners are attached on the full-refresh pass and read the current model
 * when a click happens.
 */
package cn.garbevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.garbevel.live.R;
import cn.garbevel.live.binding.callback.CallbackClickListener;
import cn.lanvabex.lib.live.viewmodel.LiveInfoContainerViewModel;

public class IncludeLiveInfoContainerBindingImpl extends IncludeLiveInfoContainerBinding implements CallbackClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no binding expressions to slots 8 to 15 of the bindings array.
     * Slots 0 to 7 hold the views the layout marks for binding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 is the type field, 2 the new-live flag, 4 the title field, 8 a replaced view model and
     * 16 a full refresh. The field starts with every bit set until the constructor's invalidateAll
     * narrows it to 16.
     */
    private long mDirtyFlags = -1;
    /**
     * Bindings slot 4 holds the container whose visibility follows the edit controls; clicking it
     * submits.
     */
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * Each listener carries the source id that _internalCallbackOnClick switches on, and the field
     * names do not match those ids. For example, mCallback19 is source 1 and mCallback23 is source
     * 5.
     */
    @Nullable
    private final View.OnClickListener mCallback23;
    @Nullable
    private final View.OnClickListener mCallback21;
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback22;

    static {
        sViewsWithIds.put(R.id.iv_head_border_view, 8);
        sViewsWithIds.put(R.id.iv_head_portrait_container, 9);
        sViewsWithIds.put(R.id.iv_head_portrait, 10);
        sViewsWithIds.put(R.id.iv_add_cover, 11);
        sViewsWithIds.put(R.id.iv_edit, 12);
        sViewsWithIds.put(R.id.tv_modify_title, 13);
        sViewsWithIds.put(R.id.view_divider, 14);
        sViewsWithIds.put(R.id.tv_live_type_hint, 15);
    }

    public IncludeLiveInfoContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, one slot per tagged or id-only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private IncludeLiveInfoContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are used: 0 for the type field, 1 for the new-live flag and 2 for
        // the title field. Bindings slot 0, the root ConstraintLayout, becomes clHead.
        super(bindingComponent, root, 3, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[11], (ImageView) bindings[12], (View) bindings[8], (ImageView) bindings[10], (CardView) bindings[9], (ImageView) bindings[7], (TextView) bindings[5], (TextView) bindings[15], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[13], (TextView) bindings[3], (View) bindings[14]);
        this.clCover.setTag(null);
        this.clHead.setTag(null);
        this.ivModify.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[4];
        this.mboundView4 = linearLayout;
        linearLayout.setTag(null);
        this.tvLiveType.setTag(null);
        this.tvModify.setTag(null);
        this.tvModifyCover.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        this.mCallback23 = new CallbackClickListener(this, 5);
        this.mCallback21 = new CallbackClickListener(this, 3);
        this.mCallback19 = new CallbackClickListener(this, 1);
        this.mCallback20 = new CallbackClickListener(this, 2);
        this.mCallback22 = new CallbackClickListener(this, 4);
        // Schedules the first pass with bit 16 set. Every mask in executeBindings includes that
        // bit, so listeners, text and visibility are all applied once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing, because bit 16 alone already triggers every update
            // branch.
            this.mDirtyFlags = 16;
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
        // 13 is the only variable id accepted. For any other id the view model is left untouched
        // and false is returned.
        if (13 != variableId) {
            return false;
        }
        setLiveInfoContainerViewModel((LiveInfoContainerViewModel) variable);
        return true;
    }

    @Override
    public void setLiveInfoContainerViewModel(@Nullable LiveInfoContainerViewModel LiveInfoContainerViewModel) {
        this.mLiveInfoContainerViewModel = LiveInfoContainerViewModel;
        synchronized (this) {
            // Bit 8 is part of the type, visibility and title masks. A new model therefore
            // re-registers all three observables and re-reads all three values, but it does not
            // reattach the listeners.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. Returning true tells the
        // base class to schedule a rebind.
        if (localFieldId == 0) {
            return onChangeLiveInfoContainerViewModelTypeField((ObservableField) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeLiveInfoContainerViewModelEditVisibilityField((ObservableBoolean) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeLiveInfoContainerViewModelTitleField((ObservableField) object, fieldId);
    }

    private boolean onChangeLiveInfoContainerViewModelTypeField(ObservableField<String> observableField, int fieldId) {
        // Only a field id of 0 sets the bit. Any other id is ignored and returns false, so no
        // rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLiveInfoContainerViewModelEditVisibilityField(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeLiveInfoContainerViewModelTitleField(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override // cn.garbevel.live.binding.callback.CallbackClickListener.ClickCallback
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        LiveInfoContainerViewModel vm;
        // Source 1 (cover) calls onCoverClick, 2 (title) and 3 (container) call emitSubmit, and 4
        // (modify text) and 5 (modify icon) call refreshSelectedType. With a null model a click
        // does nothing.
        if (sourceId == 1) {
            LiveInfoContainerViewModel vm2 = this.mLiveInfoContainerViewModel;
            if (vm2 != null) {
                vm2.onCoverClick();
            }
        } else if (sourceId != 2) {
            if (sourceId != 3) {
                if (sourceId != 4) {
                    if (sourceId == 5 && (vm = this.mLiveInfoContainerViewModel) != null) {
                        vm.refreshSelectedType();
                    }
                } else if (this.mLiveInfoContainerViewModel != null) {
                    this.mLiveInfoContainerViewModel.refreshSelectedType();
                }
            } else if (this.mLiveInfoContainerViewModel != null) {
                this.mLiveInfoContainerViewModel.emitSubmit();
            }
        } else if (this.mLiveInfoContainerViewModel != null) {
            this.mLiveInfoContainerViewModel.emitSubmit();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and clear happen under the lock. A change arriving during this pass
            // then sets fresh bits and causes another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LiveInfoContainerViewModel vm = this.mLiveInfoContainerViewModel;
        int editVisibility = 0;
        int coverHintVisibility;
        String type;
        String title;
        // 31 covers bits 1 through 16; when none is set, no model value is read.
        if ((dirtyFlags & 31) != 0) {
            // 25 is 16|8|1, so the type is re-read on a full refresh, a model change or a
            // type-field change. Passing a null field to updateRegistration drops any observer
            // previously held on slot 0.
            if ((dirtyFlags & 25) != 0) {
                ObservableField<String> typeField = vm != null ? vm.getTypeField() : null;
                updateRegistration(0, typeField);
                if (typeField != null) {
                    type = typeField.get();
                } else {
                    type = null;
                }
            } else {
                type = null;
            }
            // 26 is 16|8|2. A null model or a null flag counts as false, which hides the edit
            // controls.
            if ((dirtyFlags & 26) != 0) {
                ObservableBoolean visibility = vm != null ? vm.isNewLive() : null;
                updateRegistration(1, visibility);
                boolean allshow = visibility != null ? visibility.get() : false;
                if ((dirtyFlags & 26) != 0) {
                    if (allshow) {
                        dirtyFlags |= 64 | 256;
                    } else {
                        dirtyFlags |= 32 | 128;
                    }
                }
                // Edit controls are hidden but keep their space; the cover hint is removed from layout
                editVisibility = allshow ? 0 : 4;
                coverHintVisibility = allshow ? 0 : 8;
            } else {
                // This default is never applied, because visibility is set only under the same 26
                // mask.
                coverHintVisibility = 0;
            }
            // 28 is 16|8|4. Example: the title field fires onFieldChange(2, …, 0), which sets bit
            // 4. Here 4 & 28 != 0, so the title is read, while 4 & 25 and 4 & 26 are 0, so only
            // tvTitle is updated.
            if ((dirtyFlags & 28) != 0) {
                ObservableField<String> titleField = vm != null ? vm.getTitleField() : null;
                updateRegistration(2, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
        } else {
            title = null;
            coverHintVisibility = 0;
            type = null;
        }
        // Only the full-refresh bit attaches listeners, so this runs on the first pass and after
        // each invalidateAll.
        if ((dirtyFlags & 16) != 0) {
            this.clCover.setOnClickListener(this.mCallback19);
            this.ivModify.setOnClickListener(this.mCallback23);
            this.mboundView4.setOnClickListener(this.mCallback21);
            this.tvModify.setOnClickListener(this.mCallback22);
            this.tvTitle.setOnClickListener(this.mCallback20);
        }
        if ((dirtyFlags & 26) != 0) {
            this.ivModify.setVisibility(editVisibility);
            this.mboundView4.setVisibility(editVisibility);
            this.tvModify.setVisibility(editVisibility);
            this.tvModifyCover.setVisibility(coverHintVisibility);
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.tvLiveType, type);
        }
        if ((dirtyFlags & 28) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }
}
