/*
 * Binds the start-video-live screen's views to a StartVideoLiveViewModel, and hands a
 * LiveInfoContainerViewModel on to an included info-container binding. Setters and
 * observable-change handlers each OR a bit into mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those flags under the lock and refreshes only the views whose mask
 * overlaps them. Five CallbackClickListener instances carry ids 1 to 5, which
 * _internalCallbackOnClick maps to view-model actions on whatever view model is current at click
 * time. Construction maps the layout's views, clears their tags and calls invalidateAll, so the
 * first executeBindings refreshes everything.
 */
package cn.garbevel.live.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import cn.garbevel.common.utils.SystemBarUtils
import cn.garbevel.live.R
import cn.garbevel.live.binding.callback.CallbackClickListener
import cn.garbevel.lanvabex.binding.AvatarBindingAdapter
import cn.lanvabex.lib.live.viewmodel.LiveInfoContainerViewModel
import cn.lanvabex.lib.live.viewmodel.StartVideoLiveViewModel
import cn.lanvabex.lib.widget.navigation.NavigationBar

import org.webrtc.sdk.SophonSurfaceView

/**
 * The superclass receives views by their slot in os: slot 11 is the included info container, and
 * slots 12 and 13 are the views mapped by id in the companion object. The 4 is the number of
 * observable slots this binding can register, matching indices 0 to 3 in onFieldChange.
 */
class ActivityStartVideoLiveBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ActivityStartVideoLiveBinding(
    component, view, 4,
    os[11] as IncludeLiveInfoContainerBinding?,
    os[5] as ImageView?,
    os[8] as ImageView?,
    os[2] as LinearLayout?,
    os[4] as LinearLayout?,
    os[3] as LinearLayout?,
    os[7] as LinearLayout?,
    os[12] as LinearLayout?,
    os[1] as NavigationBar?,
    os[10] as RelativeLayout?,
    os[13] as SophonSurfaceView?,
    os[9] as TextView?
), CallbackClickListener.ClickCallback {

    /**
     * mapBindings walks the view tree and fills a 14-slot array, placing the included layout and
     * the id-only views by the tables in the companion object.
     */
    constructor(component: DataBindingComponent?, view: View) :
            this(
                component, view, ViewDataBinding.mapBindings(
                    component, view, 14, sIncludes,
                    sViewsWithIds
                )
            )

    private val mboundView0: ConstraintLayout
    private val mboundView6: TextView
    /**
     * Bit meanings come from the setters and change handlers: 0x1 is the include, 0x2 the share
     * observable, 0x4 the mirror observable, 0x8 the mode LiveData, 0x10 a new
     * StartVideoLiveViewModel, 0x20 a new info view model, and 0x40 a full refresh. Each mask
     * folds in 0x40 and usually 0x10, e.g. 0x52 = 0x40|0x10|0x02, so a new view model or a full
     * refresh rebinds every dependent view.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        // Flags are copied and reset inside the lock, so a change that arrives during binding sets
        // a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            mDirtyFlags = 0L
        }
        val startVPViewModel = mStartVideoLiveViewModel
        val infoViewModel = mInfoViewModel
        var mirrorEnabled: Boolean
        val shareBubbleVisibility: Int
        val liveShareSelected: Boolean
        val textColor: Int
        val mirrorSelected: Boolean
        // 0x5e is the union of the three view-model masks below. Without any of those bits, every
        // value falls back to its default and the view-model-driven views are left untouched.
        if (dirtyFlags and 0x5eL != 0L) {
            mirrorEnabled = true
            if (dirtyFlags and 0x52L != 0L) {
                val shareSelected: ObservableBoolean? = startVPViewModel?.shareEnabled
                // Registering at slot 1 subscribes to this observable, so its later changes reach
                // onFieldChange and set 0x2. A null view model leaves the share icon unselected.
                updateRegistration(1, shareSelected)
                liveShareSelected = shareSelected?.get() ?: false
            } else {
                liveShareSelected = false
            }
            if (dirtyFlags and 0x54L != 0L) {
                val showHint: ObservableBoolean? = startVPViewModel?.mirrorEnabled
                // The view model's mirrorEnabled flag drives the share bubble: true gives VISIBLE,
                // while false or a null view model gives GONE.
                updateRegistration(2, showHint)
                val hintShown = showHint?.get() ?: false
                dirtyFlags = if (hintShown) {
                    dirtyFlags or 0x100L
                } else {
                    dirtyFlags or 0x80L
                }
                shareBubbleVisibility = if (hintShown) View.VISIBLE else View.GONE
            } else {
                shareBubbleVisibility = 0
            }
            if (dirtyFlags and 0x58L != 0L) {
                val modeData = startVPViewModel?.mode
                // Being LiveData, this source is observed through the lifecycle owner passed to
                // setLifecycleOwner.
                updateLiveDataRegistration(3, modeData)
                // safeUnbox turns a null mode into 0. Traced: 0 leaves the mirror enabled and
                // unselected with white text, 1 enables and selects it, and 3 disables it with
                // grey text.
                val mode = ViewDataBinding.safeUnbox(modeData?.value)
                // Mode 3 disables the front mirror option and greys its label
                val mirrorDisabled = mode == 3
                mirrorSelected = mode == 1
                if (mode == 3) {
                    mirrorEnabled = false
                }
                dirtyFlags = if (mirrorDisabled) {
                    dirtyFlags or 0x400L
                } else {
                    dirtyFlags or 0x200L
                }
                textColor = ViewDataBinding.getColorFromResource(
                    mboundView6,
                    if (mirrorDisabled) R.color.live_7E7E7E else R.color.white
                )
            } else {
                mirrorSelected = false
                mirrorEnabled = false
                textColor = 0
            }
        } else {
            mirrorSelected = false
            textColor = 0
            liveShareSelected = false
            shareBubbleVisibility = 0
            mirrorEnabled = false
        }
        // Only a new info view model or a full refresh hands it to the include; the included
        // binding tracks its own changes after that.
        if (dirtyFlags and 0x60L != 0L) {
            infoContainer.setLiveInfoContainerViewModel(infoViewModel)
        }
        if (dirtyFlags and 0x58L != 0L) {
            // Enabled state, selection and label colour are written together, so the icon, its row
            // and the text always reflect the same mode value.
            AvatarBindingAdapter.setViewEnabled(ivFrontMirror, mirrorEnabled)
            ivFrontMirror.isSelected = mirrorSelected
            AvatarBindingAdapter.setViewEnabled(llFrontMirror, mirrorEnabled)
            mboundView6.setTextColor(textColor)
        }
        if (dirtyFlags and 0x52L != 0L) {
            ivLiveShareWechat.isSelected = liveShareSelected
        }
        // Listeners and the status-bar padding depend on no variable, so they are applied only on
        // a full refresh, which the constructor triggers once.
        if (dirtyFlags and 0x40L != 0L) {
            llBeauty.setOnClickListener(mCallback11)
            llFrontMirror.setOnClickListener(mCallback13)
            llRotateCamear.setOnClickListener(mCallback12)
            llShareWechat.setOnClickListener(mCallback14)
            AvatarBindingAdapter.setStatusBarHeight(playerDetailNav, SystemBarUtils.getStatusHeight())
            tvStartLive.setOnClickListener(mCallback15)
        }
        if (dirtyFlags and 0x54L != 0L) {
            rlShareBubbleLayout.visibility = shareBubbleVisibility
        }
        // Runs the include's own pending bindings in the same pass, after it may have received a
        // new view model above.
        ViewDataBinding.executeBindingsOn(infoContainer)
    }

    private val mCallback15: View.OnClickListener?
    private val mCallback13: View.OnClickListener?
    private val mCallback11: View.OnClickListener?
    private val mCallback14: View.OnClickListener?
    private val mCallback12: View.OnClickListener?
    private fun onChangeStartVideoLiveViewModelShareSelected(`object`: ObservableBoolean, fieldId: Int): Boolean {
        // fieldId 0 means the observable as a whole changed; any other id returns false, so no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            return true
        }
        return false
    }

    /**
     * Marks bit 0x1, which hasPendingBindings sees until the next pass clears the flags.
     */
    private fun onChangeInfoContainer(`object`: IncludeLiveInfoContainerBinding, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            return true
        }
        return false
    }

    private fun onChangeStartVideoLiveViewModelShowHint(`object`: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
            return true
        }
        return false
    }

    private fun onChangeStartVideoLiveViewModelFrontMirrorState(`object`: MutableLiveData<Int>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
            return true
        }
        return false
    }

    /**
     * Reports pending work if any local bit is set or the include has its own, so flushing this
     * binding also flushes the include.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        if (infoContainer.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Replaces the flags with 0x40 instead of ORing it in; every mask in executeBindings includes
     * that bit. The include is invalidated too, so both rebind fully.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x40L }
        infoContainer.invalidateAll()
        requestRebind()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFieldChange(index: Int, obj: Any?, fieldId: Int): Boolean {
        return when (index) {
            0 -> onChangeInfoContainer(
                obj as IncludeLiveInfoContainerBinding,
                fieldId
            )
            1 -> onChangeStartVideoLiveViewModelShareSelected(
                obj as ObservableBoolean,
                fieldId
            )
            2 -> onChangeStartVideoLiveViewModelShowHint(
                obj as ObservableBoolean,
                fieldId
            )
            3 -> onChangeStartVideoLiveViewModelFrontMirrorState(
                obj as MutableLiveData<Int>,
                fieldId
            )
            else -> false
        }
    }

    /**
     * Forwards the owner so that LiveData inside the included layout is observed on the same
     * lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        infoContainer.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Variable ids match those passed to notifyPropertyChanged in the setters. An unknown id
     * returns false, so the caller knows it was not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            19 -> setStartVideoLiveViewModel(
                variable as StartVideoLiveViewModel?
            )
            8 -> setInfoViewModel(
                variable as LiveInfoContainerViewModel?
            )
            else -> variableSet = false
        }
        return variableSet
    }

    /**
     * The include receives this view model during the next executeBindings, not immediately.
     */
    override fun setInfoViewModel(infoViewModel: LiveInfoContainerViewModel?) {
        mInfoViewModel = infoViewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    override fun setStartVideoLiveViewModel(startVideoLiveViewModel: StartVideoLiveViewModel?) {
        mStartVideoLiveViewModel = startVideoLiveViewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    /**
     * Each id is the one given to a CallbackClickListener in init: 1 is llBeauty (restart), 2 is
     * llRotateCamear (toggle mode), 3 is llFrontMirror (toggle mirror), 4 is llShareWechat (toggle
     * share) and 5 is tvStartLive (finish). With no view model set, a click does nothing.
     */
    override fun _internalCallbackOnClick(i: Int, p1: View?) {
        val vm = mStartVideoLiveViewModel
        if (vm != null) {
            when (i) {
                1 -> vm.triggerRestart()
                2 -> vm.toggleMode()
                3 -> vm.toggleMirror()
                4 -> vm.toggleShare()
                5 -> vm.triggerFinish()
            }
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts
        private val sViewsWithIds: SparseIntArray

        /**
         * The include sits at slot 11 under the root layout at index 0. sf_local_view and ly_host
         * have no binding expressions, so they are found by id and put into slots 13 and 12.
         */
        init {
            sIncludes = ViewDataBinding.IncludedLayouts(14)
            sIncludes.setIncludes(
                0,
                arrayOf("include_live_info_container"),
                intArrayOf(11),
                intArrayOf(R.layout.include_live_info_container)
            )
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.sf_local_view, 13)
            sViewsWithIds.put(R.id.ly_host, 12)
        }
    }

    /**
     * Starts with all bits set, but invalidateAll in init replaces this with 0x40 at once.
     */
    private var mDirtyFlags: Long = -0x1

    /**
     * Tags that mapBindings used are cleared so the views' tags are free. The callbacks are
     * created before invalidateAll, so the first pass has listeners to attach.
     */
    init {
        this.ivFrontMirror.tag = null
        this.ivLiveShareWechat.tag = null
        this.llBeauty.tag = null
        this.llFrontMirror.tag = null
        this.llRotateCamear.tag = null
        this.llShareWechat.tag = null
        this.mboundView0 = os[0] as ConstraintLayout
        this.mboundView0.tag = null
        mboundView6 = os[6] as TextView
        mboundView6.tag = null
        this.playerDetailNav.tag = null
        this.rlShareBubbleLayout.tag = null
        this.tvStartLive.tag = null
        setRootTag(view)
        mCallback15 = CallbackClickListener(this, 5)
        mCallback13 = CallbackClickListener(this, 3)
        mCallback11 = CallbackClickListener(this, 1)
        mCallback14 = CallbackClickListener(this, 4)
        mCallback12 = CallbackClickListener(this, 2)
        invalidateAll()
    }
}
