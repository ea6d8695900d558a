/*
 * Keeps the views of the live reservation detail screen in step with a ReservationDetailViewModel
 * and sends their clicks to a ReservationDetailExtension. Setting the view model or the handler,
 * or an emission from any of the ten LiveData values the view model exposes, ORs a bit into
 * dirtyFlags and asks for a rebind. executeBindings then snapshots and clears those bits,
 * re-registers and reads only the LiveData whose bits are set, and pushes the derived text,
 * images, colours and visibility into the views. Click listeners are attached once, during
 * construction, and each click is forwarded by source id to the handler that is current at click
 * time.
 */
package cn.garbevel.live.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.garbevel.live.R
import cn.garbevel.live.binding.callback.CallbackClickListener
import cn.garbevel.lanvabex.binding.AvatarBindingAdapter
import cn.lanvabex.lib.live.ReservationDetailExtension
import cn.lanvabex.lib.live.bean.ReservationInfoBean
import cn.lanvabex.lib.live.viewmodel.LiveShareViewModel
import cn.lanvabex.lib.live.viewmodel.ReservationDetailViewModel
import cn.lanvabex.lib.widget.CircleImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import jp.wasabeef.richeditor.RichEditor

/**
 * The superclass receives 10 as the number of observable local fields, which matches slots 0–9 in
 * onFieldChange. Array entries 2, 3, 8 and 10–16 go up to the superclass as the views it exposes,
 * while entries 0, 1, 4–7 and 9 are kept here as private fields in init.
 */
class ActivityLiveReservationDetailLayoutBindingImpl private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) : ActivityLiveReservationDetailLayoutBinding(component, root, 10, bindings[12] as ImageView?, bindings[11] as TextView?, bindings[3] as ImageView?, bindings[15] as TextView?, bindings[16] as RichEditor?, bindings[10] as TextView?, bindings[8] as CircleImageView?, bindings[13] as SmartRefreshLayout?, bindings[2] as ImageView?, bindings[14] as LinearLayout?), CallbackClickListener.ClickCallback {
    /**
     * The five listeners are CallbackClickListener instances with source ids 1–5, built in init
     * and attached only when bit 0x2000 is processed.
     */
    private val followClickListener: View.OnClickListener?
    private var dirtyFlags: Long = -1
    private val anchorClickListener: View.OnClickListener?
    private val anchorNameClickListener: View.OnClickListener?
    private val shareClickListener: View.OnClickListener?
    private val previewClickListener: View.OnClickListener?
    private val rootLayout: ConstraintLayout
    private val titleTv: TextView
    private val subscribeCountTv: TextView
    private val dividerView: View
    private val startTimeTv: TextView
    private val subscribeTv: TextView
    private val anchorNameTv: TextView

    /**
     * mapBindings walks root and collects 17 views into an array, using the id table in
     * sViewsWithIds for entries 12–16. The private constructor then casts those entries to their
     * view types.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root, ViewDataBinding.mapBindings(component, root, 17, sIncludes, sViewsWithIds))

    /**
     * Variable ids 5, 6 and 17 go to the three setters. Any other id returns false, which tells
     * the caller that this layout has no such variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (5 == variableId) {
            setDetailVm(variable as ReservationDetailViewModel?)
        } else if (6 == variableId) {
            setHandler(variable as ReservationDetailExtension?)
        } else if (17 == variableId) {
            setShareVm(variable as LiveShareViewModel?)
        } else return false
        return true
    }

    /**
     * This reports pending work when any bit remains set, including bits set after the last
     * executeBindings snapshot.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (dirtyFlags != 0L) return true }
        return false
    }

    /**
     * The flags are replaced, not ORed, with 0x2000. Every mask in executeBindings includes
     * 0x2000, so the next pass rebinds every view and re-attaches the click listeners.
     */
    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x2000L }
        requestRebind()
    }

    /**
     * Bit 0x400 is part of every LiveData section mask, so a new view model makes the next pass
     * re-register all ten LiveData against it and update every bound view.
     */
    override fun setDetailVm(detailVm: ReservationDetailViewModel?) {
        this.mDetailVm = detailVm
        synchronized(this) { dirtyFlags = dirtyFlags or 0x400L }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * Bit 0x800 is tested by no section in executeBindings, so a new handler redraws nothing. The
     * handler is read from mHandler only when a click arrives.
     */
    override fun setHandler(handler: ReservationDetailExtension?) {
        this.mHandler = handler
        synchronized(this) { dirtyFlags = dirtyFlags or 0x800L }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * The value is only stored: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads it.
     */
    override fun setShareVm(vm: LiveShareViewModel?) {
        this.mShareVm = vm
    }

    /**
     * Each onXChanged method serves one LiveData slot, and its bit is 1 shl slot (0x1 here). Only
     * fieldId 0, the whole-value change that LiveData reports, marks the bit and returns true; any
     * other id returns false and leaves the flags unchanged.
     */
    private fun onReservationInfoChanged(reservationInfo: MutableLiveData<ReservationInfoBean>?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
        return true
    }

    private fun onSubscribeCountChanged(subscribeCount: LiveData<String>?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
        return true
    }

    private fun onStartTimeChanged(startTime: LiveData<String>?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) { dirtyFlags = dirtyFlags or 0x4L }
        return true
    }

    /**
     * Slot 3 is registered to isJoinable in executeBindings, so this bit tracks that LiveData.
     */
    private fun onSubscribeButtonGoneChanged(subscribeButtonGone: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) { dirtyFlags = dirtyFlags or 0x8L }
        return true
    }

    private fun onAnchorNameChanged(anchorName: LiveData<String>?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
        return true
    }

    private fun onCountDownChanged(countDown: LiveData<String>?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
        return true
    }

    private fun onShowSubscribeCountChanged(showSubscribeCount: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
        return true
    }

    private fun onSubscribedChanged(isSubscribed: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) { dirtyFlags = dirtyFlags or 0x80L }
        return true
    }

    private fun onFollowButtonGoneChanged(followButtonGone: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) { dirtyFlags = dirtyFlags or 0x100L }
        return true
    }

    private fun onFollowedAnchorChanged(isFollowedAnchor: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) { dirtyFlags = dirtyFlags or 0x200L }
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFieldChange(localFieldId: Int, updatedField: Any?, fieldId: Int): Boolean {
        // localFieldId is the slot number passed to updateLiveDataRegistration. Ids outside 0–9
        // return false.
        when (localFieldId) {
            0 -> return onReservationInfoChanged(updatedField as MutableLiveData<ReservationInfoBean>?, fieldId)
            1 -> return onSubscribeCountChanged(updatedField as LiveData<String>?, fieldId)
            2 -> return onStartTimeChanged(updatedField as LiveData<String>?, fieldId)
            3 -> return onSubscribeButtonGoneChanged(updatedField as LiveData<Boolean>?, fieldId)
            4 -> return onAnchorNameChanged(updatedField as LiveData<String>?, fieldId)
            5 -> return onCountDownChanged(updatedField as LiveData<String>?, fieldId)
            6 -> return onShowSubscribeCountChanged(updatedField as LiveData<Boolean>?, fieldId)
            7 -> return onSubscribedChanged(updatedField as LiveData<Boolean>?, fieldId)
            8 -> return onFollowButtonGoneChanged(updatedField as LiveData<Boolean>?, fieldId)
            9 -> return onFollowedAnchorChanged(updatedField as LiveData<Boolean>?, fieldId)
        }
        return false
    }

    /**
     * The method works in two phases over a local copy of the flags. It first computes values from
     * the view model for each section whose mask matches, then applies them to the views under the
     * same masks, so a view is touched only when its inputs may have changed.
     */
    override fun executeBindings() {
        var subscribeCountJavaLangStringGet: String? = null
        var startTimeJavaLangStringGet: String? = null
        var anchorNameJavaLangStringGet: String? = null
        var countdownJavaLangStringGet: String? = null
        var followedAnchorRFollowTvAndroidS: String? = null
        var subscribedRSubscribeTvAndroidS: String? = null
        var notSubscribed = false
        var goneSubscribeButtonViewGONEViewVISIBLE = 0
        var showSubscribeCountViewVISIBLEViewGONE = 0
        var subscribedSubscribeTvColor = 0
        var followButtonGoneViewGONEViewVISIBLE = 0
        var isFollowedAnchorDrawableNullValueRLiveDrawableIconLiveRedAdd: Drawable? = null
        var isFollowedAnchorTrueFollowTvGetDimensionR = 0f
        var isFollowedAnchorTrueFollowTvResolveDrawableRShapeLiveReservationFollowedBgRShapeLiveReservationFollowBg: Drawable? = null
        var isFollowedAnchorRFollowTvColorRLiveFF2064RFollowTvColorWhite = 0
        // The flags are snapshotted and cleared under the lock. A LiveData that emits while this
        // pass runs sets a fresh bit in the field, so the change is handled by a later pass rather
        // than lost.
        var dirtyFlags: Long = synchronized(this) {
            val pending = this.dirtyFlags
            this.dirtyFlags = 0L
            pending
        }
        // The view model is read once so that every section uses the same instance. When it is
        // null, each value keeps its default (null, false or 0) and each slot is registered with
        // null.
        val detailVm = mDetailVm
        var anchorAvatar: String? = null
        var coverage: String? = null
        var title: String? = null
        // 0x27ff = 0x2000 | 0x400 | 0x3ff, meaning a full rebind, a new view model or any LiveData
        // slot. The handler bit 0x800 on its own skips all value computation.
        if ((dirtyFlags and 0x27ffL) != 0L) {
            // Each section mask is 0x2400 plus its slot bit (0x2401 for slot 0), so the section
            // runs on a full rebind, a new view model or an emission from its own LiveData.
            if ((dirtyFlags and 0x2401L) != 0L) {
                val dataOfReservationInfo = detailVm?.reservationInfo
                // Registering again on each pass points slot 0 at the current view model's
                // LiveData, so a later emission reaches onFieldChange as localFieldId 0.
                updateLiveDataRegistration(0, dataOfReservationInfo)
                val reservationInfo = dataOfReservationInfo?.value
                coverage = reservationInfo?.coverage
                val anchor = reservationInfo?.anchor
                title = reservationInfo?.title
                anchorAvatar = anchor?.avatar
            }
            if ((dirtyFlags and 0x2402L) != 0L) {
                val dataOfSubscribeCount = detailVm?.reservationCountText
                updateLiveDataRegistration(1, dataOfSubscribeCount)
                subscribeCountJavaLangStringGet = dataOfSubscribeCount?.value
            }
            if ((dirtyFlags and 0x2404L) != 0L) {
                val dataOfStartTime = detailVm?.startTimeText
                updateLiveDataRegistration(2, dataOfStartTime)
                startTimeJavaLangStringGet = dataOfStartTime?.value
            }
            // Example: if isJoinable holds true, subscribeTv becomes GONE. A null value unboxes to
            // false, which gives VISIBLE.
            val goneSubscribeButtonFlags = dirtyFlags and 0x2408L
            if (goneSubscribeButtonFlags != 0L) {
                val dataOfGoneSubscribeButton = detailVm?.isJoinable
                updateLiveDataRegistration(3, dataOfGoneSubscribeButton)
                val goneSubscribeButton = ViewDataBinding.safeUnbox(dataOfGoneSubscribeButton?.value)
                if (goneSubscribeButtonFlags != 0L) {
                    // These high bits are set only on the local copy and record which branch was
                    // taken. The shared field is left unchanged.
                    dirtyFlags = if (goneSubscribeButton) dirtyFlags or 0x2000000L else dirtyFlags or 0x1000000L
                }
                goneSubscribeButtonViewGONEViewVISIBLE = if (goneSubscribeButton) View.GONE else View.VISIBLE
            }
            if ((dirtyFlags and 0x2410L) != 0L) {
                val dataOfAnchorName = detailVm?.anchorName
                updateLiveDataRegistration(4, dataOfAnchorName)
                anchorNameJavaLangStringGet = dataOfAnchorName?.value
            }
            if ((dirtyFlags and 0x2420L) != 0L) {
                val dataOfCountDown = detailVm?.countdownText
                updateLiveDataRegistration(5, dataOfCountDown)
                countdownJavaLangStringGet = dataOfCountDown?.value
            }
            val showSubscribeCountFlags = dirtyFlags and 0x2440L
            if (showSubscribeCountFlags != 0L) {
                val dataOfShowSubscribeCount = detailVm?.hasReservations
                updateLiveDataRegistration(6, dataOfShowSubscribeCount)
                val showSubscribeCount = ViewDataBinding.safeUnbox(dataOfShowSubscribeCount?.value)
                if (showSubscribeCountFlags != 0L) {
                    dirtyFlags = if (showSubscribeCount) dirtyFlags or 0x20000L else dirtyFlags or 0x10000L
                }
                showSubscribeCountViewVISIBLEViewGONE = if (showSubscribeCount) View.VISIBLE else View.GONE
            }
            // Example: if isReserved is true, the text is live_subscribed, the background colour
            // is live_CCCCCC and bindReserved gets false. If it is false or null, the text is
            // live_click_subscribe, the colour is live_FF2064 and bindReserved gets true.
            val subscribedFlags = dirtyFlags and 0x2480L
            if (subscribedFlags != 0L) {
                val dataOfIsSubscribed = detailVm?.isReserved
                updateLiveDataRegistration(7, dataOfIsSubscribed)
                val isSubscribed = ViewDataBinding.safeUnbox(dataOfIsSubscribed?.value)
                if (subscribedFlags != 0L) {
                    dirtyFlags = if (isSubscribed) dirtyFlags or 0x80000L or 0x8000000L or 0x800000000L else dirtyFlags or 0x40000L or 0x4000000L or 0x400000000L
                }
                subscribedRSubscribeTvAndroidS = if (isSubscribed) subscribeTv.resources.getString(
                        R.string.live_subscribed)
                else subscribeTv.resources.getString(R.string.live_click_subscribe)
                notSubscribed = !isSubscribed
                subscribedSubscribeTvColor = if (isSubscribed) ViewDataBinding.getColorFromResource(subscribeTv,
                        R.color.live_CCCCCC)
                else ViewDataBinding.getColorFromResource(subscribeTv, R.color.live_FF2064)
            }
            // If isOwnReservation holds true, the follow button is hidden. A null value leaves it
            // visible.
            val followButtonGoneFlags = dirtyFlags and 0x2500L
            if (followButtonGoneFlags != 0L) {
                val dataOfFollowButtonGone = detailVm?.isOwnReservation
                updateLiveDataRegistration(8, dataOfFollowButtonGone)
                val followButtonGone = ViewDataBinding.safeUnbox(dataOfFollowButtonGone?.value)
                if (followButtonGoneFlags != 0L) {
                    dirtyFlags = if (followButtonGone) dirtyFlags or 0x800000L else dirtyFlags or 0x400000L
                }
                followButtonGoneViewGONEViewVISIBLE = if (followButtonGone) View.GONE else View.VISIBLE
            }
            // Example: if isFollowed is true, there is no left icon, the background is the
            // followed shape, the text is live_followed, the padding comes from live_dp_0 and the
            // text is white. Otherwise the view gets the red add icon, the follow shape,
            // live_follow, live_dp_4 padding and live_FF2064 text.
            val followedAnchorFlags = dirtyFlags and 0x2600L
            if (followedAnchorFlags != 0L) {
                val dataOfIsFollowedAnchor = detailVm?.isFollowed
                updateLiveDataRegistration(9, dataOfIsFollowedAnchor)
                val isFollowedAnchor = ViewDataBinding.safeUnbox(dataOfIsFollowedAnchor?.value)
                if (followedAnchorFlags != 0L) {
                    dirtyFlags = if (isFollowedAnchor) dirtyFlags or 0x8000L or 0x200000L or 0x20000000L or 0x80000000L or 0x200000000L
                    else dirtyFlags or 0x4000L or 0x100000L or 0x10000000L or 0x40000000L or 0x100000000L
                }
                isFollowedAnchorDrawableNullValueRLiveDrawableIconLiveRedAdd = if (isFollowedAnchor) null
                else ViewDataBinding.getDrawableFromResource(liveReservationFollowTv, R.drawable.icon_live_red_add)
                isFollowedAnchorTrueFollowTvResolveDrawableRShapeLiveReservationFollowedBgRShapeLiveReservationFollowBg = ViewDataBinding.getDrawableFromResource(liveReservationFollowTv,
                        if (isFollowedAnchor) R.drawable.shape_live_reservation_followed_bg else R.drawable.shape_live_reservation_follow_bg)
                followedAnchorRFollowTvAndroidS = if (isFollowedAnchor) liveReservationFollowTv.resources.getString(
                        R.string.live_followed)
                else liveReservationFollowTv.resources.getString(R.string.live_follow)
                isFollowedAnchorTrueFollowTvGetDimensionR = if (isFollowedAnchor) liveReservationFollowTv.resources.getDimension(R.dimen.live_dp_0)
                else liveReservationFollowTv.resources.getDimension(R.dimen.live_dp_4)
                isFollowedAnchorRFollowTvColorRLiveFF2064RFollowTvColorWhite = if (isFollowedAnchor) ViewDataBinding.getColorFromResource(liveReservationFollowTv,
                        R.color.white)
                else ViewDataBinding.getColorFromResource(liveReservationFollowTv, R.color.live_FF2064)
            }
        }
        // Every apply mask here is a subset of 0x27ff and matches its compute section, so each
        // view receives a value computed in this same pass.
        if ((dirtyFlags and 0x2420L) != 0L) {
            TextViewBindingAdapter.setText(liveReservationCountDownTv, countdownJavaLangStringGet)
        }
        // Coverage, avatar and title all come from slot 0, so any change to reservationInfo
        // reloads both images and the title together.
        if ((dirtyFlags and 0x2401L) != 0L) {
            AvatarBindingAdapter.loadImage(liveReservationCoverageIv, coverage)
            AvatarBindingAdapter.loadImage(liveReservationHeadIv, anchorAvatar)
            TextViewBindingAdapter.setText(titleTv, title)
        }
        if ((dirtyFlags and 0x2600L) != 0L) {
            val drawablePadding: Float? = isFollowedAnchorTrueFollowTvGetDimensionR
            // getDimension returns pixels as a Float, and toInt drops the fraction before the
            // value is assigned as compoundDrawablePadding.
            liveReservationFollowTv.compoundDrawablePadding = (drawablePadding ?: 0f).toInt()
            ViewBindingAdapter.setBackground(liveReservationFollowTv, isFollowedAnchorTrueFollowTvResolveDrawableRShapeLiveReservationFollowedBgRShapeLiveReservationFollowBg)
            TextViewBindingAdapter.setDrawableLeft(liveReservationFollowTv, isFollowedAnchorDrawableNullValueRLiveDrawableIconLiveRedAdd)
            TextViewBindingAdapter.setText(liveReservationFollowTv, followedAnchorRFollowTvAndroidS)
            liveReservationFollowTv.setTextColor(isFollowedAnchorRFollowTvColorRLiveFF2064RFollowTvColorWhite)
        }
        // Only bit 0x2000 attaches the listeners, so they are set by invalidateAll (run from init)
        // and not by data changes.
        if ((dirtyFlags and 0x2000L) != 0L) {
            liveReservationFollowTv.setOnClickListener(followClickListener)
            liveReservationHeadIv.setOnClickListener(anchorClickListener)
            liveReservationShareIv.setOnClickListener(shareClickListener)
            subscribeTv.setOnClickListener(previewClickListener)
            anchorNameTv.setOnClickListener(anchorNameClickListener)
        }
        // Visibility of the follow button comes from slot 8. Its appearance comes from slot 9 in
        // the block above.
        if ((dirtyFlags and 0x2500L) != 0L) {
            liveReservationFollowTv.visibility = followButtonGoneViewGONEViewVISIBLE
        }
        if ((dirtyFlags and 0x2402L) != 0L) {
            TextViewBindingAdapter.setText(subscribeCountTv, subscribeCountJavaLangStringGet)
        }
        // The count text and the divider share one visibility, so they appear and disappear
        // together: VISIBLE when hasReservations is true and GONE when it is false or null.
        if ((dirtyFlags and 0x2440L) != 0L) {
            subscribeCountTv.visibility = showSubscribeCountViewVISIBLEViewGONE
            dividerView.visibility = showSubscribeCountViewVISIBLEViewGONE
        }
        if ((dirtyFlags and 0x2404L) != 0L) {
            TextViewBindingAdapter.setText(startTimeTv, startTimeJavaLangStringGet)
        }
        // The computed colour becomes a ColorDrawable background, and bindReserved receives the
        // inverse of isReserved.
        if ((dirtyFlags and 0x2480L) != 0L) {
            ViewBindingAdapter.setBackground(subscribeTv, Converters.convertColorToDrawable(subscribedSubscribeTvColor))
            AvatarBindingAdapter.bindReserved(subscribeTv, notSubscribed)
            TextViewBindingAdapter.setText(subscribeTv, subscribedRSubscribeTvAndroidS)
        }
        // Visibility comes from slot 3, while the text and background come from slot 7, so the two
        // change independently.
        if ((dirtyFlags and 0x2408L) != 0L) {
            subscribeTv.visibility = goneSubscribeButtonViewGONEViewVISIBLE
        }
        if ((dirtyFlags and 0x2410L) != 0L) {
            TextViewBindingAdapter.setText(anchorNameTv, anchorNameJavaLangStringGet)
        }
    }

    /**
     * sourceId is the id given to each CallbackClickListener in init: 1 share icon, 2 subscribe
     * text, 3 avatar, 4 anchor name, 5 follow text. A null handler makes every click do nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        val handler = mHandler
        when (sourceId) {
            1 -> if (handler != null) handler.shareLivePreview()
            2 -> if (handler != null) handler.startPreview()
            3 -> if (handler != null) handler.openAnchorProfile()
            4 -> if (handler != null) handler.openAnchorProfileFromStatus()
            // Example: if isFollowed currently holds true, toggleReservation(false) is called. A
            // null value calls nothing.
            5 -> {
                val detailVm = mDetailVm
                if (handler != null && detailVm != null) {
                    val isFollowed = detailVm.isFollowed
                    if (isFollowed != null) {
                        // The negated current follow state is passed on. This branch runs only
                        // when both handler and detailVm are set and the follow state is known.
                        isFollowed.value?.let { handler.toggleReservation(!it) }
                    }
                }
            }
        }
    }

    /**
     * sIncludes is null, so no included layouts are mapped. sViewsWithIds maps the ids of views
     * with no binding expressions to array slots 12–16, so mapBindings places those views in the
     * array.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.live_reservation_back_iv, 12)
            sViewsWithIds.put(R.id.live_reservation_refresh_layout, 13)
            sViewsWithIds.put(R.id.live_reservation_subscribe_ll, 14)
            sViewsWithIds.put(R.id.live_reservation_description_hint_tv, 15)
            sViewsWithIds.put(R.id.live_reservation_description_rich_editor, 16)
        }
    }

    /**
     * The private fields are filled from the same bindings array, and their tags are cleared once
     * mapBindings has located the views. invalidateAll runs last, so the first pass finds the
     * listener fields already assigned when it attaches them.
     */
    init {
        liveReservationCountDownTv.tag = null
        liveReservationCoverageIv.tag = null
        liveReservationFollowTv.tag = null
        liveReservationHeadIv.tag = null
        liveReservationShareIv.tag = null
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        titleTv = bindings[1] as TextView
        titleTv.tag = null
        subscribeCountTv = bindings[4] as TextView
        subscribeCountTv.tag = null
        dividerView = bindings[5] as View
        dividerView.tag = null
        startTimeTv = bindings[6] as TextView
        startTimeTv.tag = null
        subscribeTv = bindings[7] as TextView
        subscribeTv.tag = null
        anchorNameTv = bindings[9] as TextView
        anchorNameTv.tag = null
        setRootTag(root)
        // The source ids given here are the ones _internalCallbackOnClick switches on. Changing an
        // id here requires matching the branch there.
        this.shareClickListener = CallbackClickListener(this, 1)
        this.anchorNameClickListener = CallbackClickListener(this, 4)
        this.anchorClickListener = CallbackClickListener(this, 3)
        this.followClickListener = CallbackClickListener(this, 5)
        this.previewClickListener = CallbackClickListener(this, 2)
        invalidateAll()
    }
}
