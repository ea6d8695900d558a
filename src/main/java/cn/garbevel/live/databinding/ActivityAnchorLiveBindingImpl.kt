/*
 * Keeps the anchor live screen's views in step with an AnchorLiveViewModel through Android data
 * binding. Each of 15 observable fields on the view model owns one bit in mDirtyFlags. A change
 * callback sets that bit, and executeBindings later takes and clears the flags, re-registers
 * listeners, reads and formats the values, and writes only the views whose bits are set. Bit 15
 * marks a new view model and bit 16 a full pass, and every read mask includes both, so either one
 * forces every value to be read again. Clicks on three views return through CallbackClickListener
 * with ids 1 to 3 and are forwarded to the view model.
 */
package cn.garbevel.live.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import cn.garbevel.live.binding.callback.CallbackClickListener
import cn.lanvabex.lib.live.viewmodel.AnchorLiveViewModel
import cn.lanvabex.lib.live.widget.ClearScreenLayout
import cn.lanvabex.lib.live.widget.SideSlideGiftView
import cn.lanvabex.lib.widget.SDAvatarListLayout
import helper.log.error.util.ErrorLogger
import java.math.BigDecimal
import java.math.RoundingMode
import org.webrtc.sdk.SophonSurfaceView

/**
 * The array comes from mapBindings and is indexed by layout slot: 0 to 15 are views tagged for
 * binding, and 16 to 25 are the views listed in sViewsWithIds. The 15 passed to the superclass is
 * the number of observable slots this binding can watch, matching localFieldId 0 to 14.
 */
class ActivityAnchorLiveBindingImpl private constructor(dataBindingComponent: androidx.databinding.DataBindingComponent?, view: android.view.View, bindings: Array<Any?>) : ActivityAnchorLiveBinding(dataBindingComponent, view, 15, bindings[23] as androidx.recyclerview.widget.RecyclerView?, bindings[20] as androidx.constraintlayout.widget.ConstraintLayout?, bindings[4] as android.widget.ImageView?, bindings[19] as ClearScreenLayout?, bindings[21] as android.widget.LinearLayout?, bindings[12] as androidx.constraintlayout.widget.ConstraintLayout?, bindings[18] as android.widget.TextView?, bindings[2] as SophonSurfaceView?, bindings[11] as android.widget.TextView?, bindings[10] as android.widget.TextView?, bindings[5] as android.widget.LinearLayout?, bindings[13] as android.widget.TextView?, bindings[8] as android.widget.TextView?, bindings[22] as android.widget.LinearLayout?, bindings[14] as android.widget.LinearLayout?, bindings[24] as SideSlideGiftView?, bindings[25] as SideSlideGiftView?, bindings[3] as SophonSurfaceView?, bindings[9] as android.widget.TextView?, bindings[1] as androidx.cardview.widget.CardView?, bindings[6] as SDAvatarListLayout?, bindings[7] as android.widget.TextView?, bindings[17] as android.widget.TextView?, bindings[16] as android.widget.LinearLayout?, bindings[15] as android.widget.TextView?), CallbackClickListener.ClickCallback {

    /**
     * mapBindings walks the inflated view tree and fills an array of 26 slots, which the private
     * constructor then casts into typed view references.
     */
    constructor(dataBindingComponent: DataBindingComponent?, view: View) : this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 26, sIncludes, sViewsWithIds))

    /**
     * Starts with all bits set and is replaced by 0x10000 when init calls invalidateAll. Bits 0 to
     * 14 track the observable fields, 0x8000 the view model variable and 0x10000 a full pass. It
     * is read and written only under the lock on this.
     */
    private var mDirtyFlags: Long = -1

    /**
     * The layout root, taken from slot 0 of the bindings array.
     */
    private val mboundView0: ClearScreenLayout = bindings[0] as ClearScreenLayout

    /**
     * The second argument is the source id handed back to _internalCallbackOnClick. Id 1 is
     * attached to the close icon and ends in notifyRoomLeft.
     */
    private val mCallback2: CallbackClickListener = CallbackClickListener(this, 1)

    /**
     * Source id 3 is attached to the settings view and ends in notifyStopPush.
     */
    private val mCallback4: CallbackClickListener = CallbackClickListener(this, 3)

    /**
     * Source id 2 is attached to the join-mic view and ends in notifyLiveEnded.
     */
    private val mCallback3: CallbackClickListener = CallbackClickListener(this, 2)

    /**
     * Clears the tags that data binding left on the bound views. setRootTag then links the root
     * view to this binding, and invalidateAll schedules the first full pass.
     */
    init {
        anchorLiveCloseIv.setTag(null)
        anchorLiveJoinMic.setTag(null)
        anchorLiveJoinMicSurfaceview.setTag(null)
        anchorLiveJoinRoomInfo.setTag(null)
        anchorLiveLikeNumbers.setTag(null)
        anchorLiveMemberInfoLayout.setTag(null)
        anchorLiveMicNum.setTag(null)
        anchorLiveNetworkSpeed.setTag(null)
        anchorLiveSetting.setTag(null)
        anchorLiveSurfaceview.setTag(null)
        anchorLiveTime.setTag(null)
        anchorLiveViewerContainer.setTag(null)
        anchorLiveViewerHeaders.setTag(null)
        anchorLiveViewerNumber.setTag(null)
        mboundView0.setTag(null)
        pushLiveState.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Setting only the 0x10000 bit is enough for a full pass, because every mask tested in
     * executeBindings includes it. It is also the only bit that attaches the click listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10000L
        }
        requestRebind()
    }

    /**
     * Returns true from the moment any change sets a bit until the next executeBindings takes the
     * flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Only variable id 1 is handled; any other id returns false. A value that is not an
     * AnchorLiveViewModel makes the cast throw.
     */
    override fun setVariable(variableId: Int, `object`: Any?): Boolean {
        return when (variableId) {
            1 -> {
                setAnchorViewModel(`object` as AnchorLiveViewModel?)
                true
            }

            else -> false
        }
    }

    /**
     * Bit 0x8000 makes the next pass read every field from the new model and move all listener
     * registrations to it. With a null model, texts stay null and visibilities stay 0
     * (View.VISIBLE), except the member info layout and the mic count, which a count of 0 hides.
     */
    override fun setAnchorViewModel(anchorViewModel_: AnchorLiveViewModel?) {
        this.mAnchorViewModel = anchorViewModel_
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8000
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * The base class calls this when a watched observable reports a change. localFieldId is the
     * slot given to updateRegistration in executeBindings, so slot n sets bit 1 shl n. A return of
     * true tells the base class to schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeAnchorViewModelNetSpeedVisible(`object` as ObservableInt?, fieldId)
            1 -> onChangeAnchorViewModelOnlineCount(`object` as ObservableLong?, fieldId)
            2 -> onChangeAnchorViewModelSettingVisible(`object` as ObservableInt?, fieldId)
            3 -> onChangeAnchorViewModelNetSpeed(`object` as ObservableField<String>?, fieldId)
            4 -> onChangeAnchorViewModelAnchorSurfaceViewVisible(`object` as ObservableInt?, fieldId)
            5 -> onChangeAnchorViewModelLiveDuration(`object` as ObservableLong?, fieldId)
            6 -> onChangeAnchorViewModelJoinMicButtonVisible(`object` as ObservableInt?, fieldId)
            7 -> onChangeAnchorViewModelNewIncomerDescription(`object` as ObservableField<String>?, fieldId)
            8 -> onChangeAnchorViewModelJoinMicSurfaceVisible(`object` as ObservableInt?, fieldId)
            9 -> onChangeAnchorViewModelLikeCountDescription(`object` as ObservableField<String>?, fieldId)
            10 -> onChangeAnchorViewModelPushLiveStateDescription(`object` as ObservableField<String>?, fieldId)
            11 -> onChangeAnchorViewModelNewIncomerVisible(`object` as ObservableInt?, fieldId)
            12 -> onChangeAnchorViewModelPushLiveStateVisible(`object` as ObservableInt?, fieldId)
            13 -> onChangeAnchorViewModelUserAvatars(`object` as ObservableArrayList<String>?, fieldId)
            14 -> onChangeAnchorViewModelApplyJoinMicNum(`object` as ObservableInt?, fieldId)
            else -> false
        }
    }

    /**
     * Only fieldId 0, the id sent when a whole observable changes, counts as a change. Any other
     * id returns false and schedules nothing. Each handler below follows the same shape with its
     * own bit.
     */
    private fun onChangeAnchorViewModelNetSpeedVisible(anchorViewModelNetSpeedVisible: ObservableInt?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 1 }
            true
        } else false
    }

    /**
     * Slot 1 holds the online count. Its bit 2 feeds both the viewer number text and the member
     * info visibility.
     */
    private fun onChangeAnchorViewModelOnlineCount(anchorViewModelOnlineCount: ObservableLong?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 2 }
            true
        } else false
    }

    private fun onChangeAnchorViewModelSettingVisible(anchorViewModelSettingVisible: ObservableInt?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 4 }
            true
        } else false
    }

    private fun onChangeAnchorViewModelNetSpeed(anchorViewModelNetSpeed: ObservableField<String>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 8 }
            true
        } else false
    }

    private fun onChangeAnchorViewModelAnchorSurfaceViewVisible(anchorViewModelAnchorSurfaceViewVisible: ObservableInt?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 16 }
            true
        } else false
    }

    private fun onChangeAnchorViewModelLiveDuration(anchorViewModelLiveDuration: ObservableLong?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 32 }
            true
        } else false
    }

    private fun onChangeAnchorViewModelJoinMicButtonVisible(anchorViewModelJoinMicButtonVisible: ObservableInt?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 64 }
            true
        } else false
    }

    private fun onChangeAnchorViewModelNewIncomerDescription(anchorViewModelNewIncomerDescription: ObservableField<String>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 128 }
            true
        } else false
    }

    private fun onChangeAnchorViewModelJoinMicSurfaceVisible(anchorViewModelJoinMicSurfaceVisible: ObservableInt?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 256 }
            true
        } else false
    }

    private fun onChangeAnchorViewModelLikeCountDescription(anchorViewModelLikeCountDescription: ObservableField<String>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 512 }
            true
        } else false
    }

    private fun onChangeAnchorViewModelPushLiveStateDescription(anchorViewModelPushLiveStateDescription: ObservableField<String>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 1024 }
            true
        } else false
    }

    private fun onChangeAnchorViewModelNewIncomerVisible(anchorViewModelNewIncomerVisible: ObservableInt?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 2048 }
            true
        } else false
    }

    private fun onChangeAnchorViewModelPushLiveStateVisible(anchorViewModelPushLiveStateVisible: ObservableInt?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 4096 }
            true
        } else false
    }

    /**
     * Slot 13 holds the avatar list, and a change sets bit 8192 so the avatar layout is refreshed.
     */
    private fun onChangeAnchorViewModelUserAvatars(anchorViewModelUserAvatars: ObservableArrayList<String>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 8192 }
            true
        } else false
    }

    /**
     * Slot 14 is the last one and sets bit 16384 (0x4000). Together with bits 15 and 16 that bit
     * forms the mask 0x1c000 used for the mic application count.
     */
    private fun onChangeAnchorViewModelApplyJoinMicNum(anchorViewModelApplyJoinMicNum: ObservableInt?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 16384 }
            true
        } else false
    }

    /**
     * sourceId is the number given to each CallbackClickListener. With no view model set, a click
     * does nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        when (sourceId) {
            1 -> mAnchorViewModel?.notifyRoomLeft()
            2 -> mAnchorViewModel?.notifyLiveEnded()
            3 -> mAnchorViewModel?.notifyStopPush()
        }
    }

    /**
     * Every block tests dirtyFlags against a mask made of one field bit plus 0x8000 and 0x10000. A
     * single changed observable therefore rereads and rewrites only its own views.
     */
    override fun executeBindings() {
        // The copy is taken and the field zeroed under the lock. A change that arrives while views
        // are being updated then sets fresh bits and triggers another pass instead of being wiped.
        var dirtyFlags: Long = synchronized(this) {
            val pending = mDirtyFlags
            mDirtyFlags = 0
            pending
        }
        // Read once into a local, so the whole pass works on one view model even if
        // setAnchorViewModel runs meanwhile.
        val anchorViewModel = mAnchorViewModel
        // These defaults remain when the model or a field is null: texts stay null and
        // visibilities stay 0, which is View.VISIBLE.
        var pushLiveStateDescription: String? = null
        var applyJoinMicNumVisibility = 0
        var userAvatars: ObservableArrayList<String>? = null
        var memberInfoVisibility = 0
        var newIncomerDescription: String? = null
        var joinMicButtonVisible = 0
        var applyJoinMicNumText: String? = null
        var newIncomerVisible = 0
        var liveDurationText: String? = null
        var pushLiveStateVisible = 0
        var netSpeedVisible = 0
        var likeCountDescription: String? = null
        var netSpeed: String? = null
        var onlineCountText: String? = null
        var joinMicSurfaceVisible = 0
        var anchorSurfaceViewVisible = 0
        var settingVisible = 0
        // Covers bits 0 to 16; if none of them is set, no value is read.
        if (dirtyFlags and 0x1ffffL != 0L) {
            if (dirtyFlags and 0x18001L != 0L) {
                val netSpeedVisibleField = anchorViewModel?.getSpeedVisibility()
                // updateRegistration moves slot 0's listener to the current field, or drops it
                // when the model is null. Later changes to that field then return through
                // onFieldChange with localFieldId 0.
                updateRegistration(0, netSpeedVisibleField)
                netSpeedVisible = netSpeedVisibleField?.get() ?: 0
            }
            val onlineCountDirty = dirtyFlags and 0x18002L
            if (onlineCountDirty != 0L) {
                val onlineCountField = anchorViewModel?.getOnlineCount()
                updateRegistration(1, onlineCountField)
                // A null field counts as 0. Traced through the branches, 0 gives "0", 9999 gives
                // "9999" and 100000 gives "10w+". A value from 10000 to 99999 goes to
                // ErrorLogger.appendQuotient with divisor 10000, 1 and RoundingMode.FLOOR, and "w"
                // is appended after it.
                val onlineCount = onlineCountField?.get() ?: 0L
                // Counts above 9999 are shown in units of ten thousand ("w")
                onlineCountText = if (onlineCount > 99999) {
                    "10w+"
                } else if (onlineCount > 9999) {
                    val decimal = BigDecimal(onlineCount)
                    val builder = StringBuilder()
                    ErrorLogger.appendQuotient(decimal, BigDecimal(10000), 1, RoundingMode.FLOOR, builder)
                    builder.append("w").toString()
                } else {
                    onlineCount.toString()
                }
                // With no viewers the member info layout gets 8 (View.GONE); any positive count
                // shows it with 0.
                val hasViewers = onlineCount > 0L
                if (onlineCountDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasViewers) 1048576L else 524288L)
                }
                memberInfoVisibility = if (hasViewers) 0 else 8
            }
            if (dirtyFlags and 0x18004L != 0L) {
                val settingVisibleField = anchorViewModel?.getStatusVisibility()
                updateRegistration(2, settingVisibleField)
                settingVisible = settingVisibleField?.get() ?: 0
            }
            if (dirtyFlags and 0x18008L != 0L) {
                val netSpeedField = anchorViewModel?.getSpeedText()
                updateRegistration(3, netSpeedField)
                netSpeed = netSpeedField?.get()
            }
            if (dirtyFlags and 0x18010L != 0L) {
                val anchorSurfaceViewVisibleField = anchorViewModel?.getRtcPanelVisibility()
                updateRegistration(4, anchorSurfaceViewVisibleField)
                anchorSurfaceViewVisible = anchorSurfaceViewVisibleField?.get() ?: 0
            }
            if (dirtyFlags and 0x18020L != 0L) {
                // The duration comes from getLikeCount, and the value is treated as milliseconds.
                val liveDurationField = anchorViewModel?.getLikeCount()
                updateRegistration(5, liveDurationField)
                // For example, 3725000 ms gives 3725 s, which is 1 hour, 2 minutes and 5 seconds,
                // shown as "01:02:05". Hours do not wrap, so 100 hours prints as "100:00:00", and
                // a null field gives "00:00:00".
                val totalSeconds = (liveDurationField?.get() ?: 0L) / 1000L
                val hours = totalSeconds / 3600
                val minutes = totalSeconds / 60 % 60
                val seconds = totalSeconds % 60
                liveDurationText = String.format("%02d:%02d:%02d", hours, minutes, seconds)
            }
            if (dirtyFlags and 0x18040L != 0L) {
                val joinMicButtonVisibleField = anchorViewModel?.getLeftVisibility()
                updateRegistration(6, joinMicButtonVisibleField)
                joinMicButtonVisible = joinMicButtonVisibleField?.get() ?: 0
            }
            if (dirtyFlags and 0x18080L != 0L) {
                val newIncomerDescriptionField = anchorViewModel?.getNewIncomerText()
                updateRegistration(7, newIncomerDescriptionField)
                newIncomerDescription = newIncomerDescriptionField?.get()
            }
            if (dirtyFlags and 0x18100L != 0L) {
                val joinMicSurfaceVisibleField = anchorViewModel?.getPushPanelVisibility()
                updateRegistration(8, joinMicSurfaceVisibleField)
                joinMicSurfaceVisible = joinMicSurfaceVisibleField?.get() ?: 0
            }
            if (dirtyFlags and 0x18200L != 0L) {
                val likeCountDescriptionField = anchorViewModel?.getTitleText()
                updateRegistration(9, likeCountDescriptionField)
                likeCountDescription = likeCountDescriptionField?.get()
            }
            if (dirtyFlags and 0x18400L != 0L) {
                val pushLiveStateDescriptionField = anchorViewModel?.getPushHint()
                updateRegistration(10, pushLiveStateDescriptionField)
                pushLiveStateDescription = pushLiveStateDescriptionField?.get()
            }
            if (dirtyFlags and 0x18800L != 0L) {
                val newIncomerVisibleField = anchorViewModel?.getNewIncomerVisibility()
                updateRegistration(11, newIncomerVisibleField)
                newIncomerVisible = newIncomerVisibleField?.get() ?: 0
            }
            // Slots 12 to 14 have bits 0x1000, 0x2000 and 0x4000. Their masks therefore read
            // 0x19000, 0x1a000 and 0x1c000 instead of the 0x18 prefix the other slots use.
            if (dirtyFlags and 0x19000L != 0L) {
                val pushLiveStateVisibleField = anchorViewModel?.getPushStatusVisibility()
                updateRegistration(12, pushLiveStateVisibleField)
                pushLiveStateVisible = pushLiveStateVisibleField?.get() ?: 0
            }
            // The list object itself is registered in slot 13, so later changes to the list come
            // back through onFieldChange and set bit 8192.
            if (dirtyFlags and 0x1a000L != 0L) {
                userAvatars = anchorViewModel?.getAvatars()
                updateRegistration(13, userAvatars)
            }
            // Follows the same scheme as the viewer count. Three pending applications give the
            // text "3" and a shown badge, while 0 gives "0" with the badge set to 8 (View.GONE).
            val applyJoinMicNumDirty = dirtyFlags and 0x1c000L
            if (applyJoinMicNumDirty != 0L) {
                val applyJoinMicNumField = anchorViewModel?.getCountState()
                updateRegistration(14, applyJoinMicNumField)
                val applyJoinMicNum = applyJoinMicNumField?.get() ?: 0
                applyJoinMicNumText = applyJoinMicNum.toString()
                val hasApplications = applyJoinMicNum > 0
                if (applyJoinMicNumDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasApplications) 262144L else 131072L)
                }
                applyJoinMicNumVisibility = if (hasApplications) 0 else 8
            }
        }
        // Listeners are attached only on a full pass. The callbacks look up mAnchorViewModel at
        // click time, so a model swapped in later is still reached.
        if (dirtyFlags and 0x10000L != 0L) {
            this.anchorLiveCloseIv.setOnClickListener(mCallback2)
            this.anchorLiveJoinMic.setOnClickListener(mCallback3)
            this.anchorLiveSetting.setOnClickListener(mCallback4)
        }
        // Each setter below runs only if its mask matched, so views whose fields did not change
        // are left alone.
        if (dirtyFlags and 0x18040L != 0L) {
            this.anchorLiveJoinMic.setVisibility(joinMicButtonVisible)
        }
        // One visibility value drives both the join-mic surface view and the viewer container, so
        // the two always appear and disappear together.
        if (dirtyFlags and 0x18100L != 0L) {
            this.anchorLiveJoinMicSurfaceview.setVisibility(joinMicSurfaceVisible)
            this.anchorLiveViewerContainer.setVisibility(joinMicSurfaceVisible)
        }
        if (dirtyFlags and 0x18080L != 0L) {
            TextViewBindingAdapter.setText(anchorLiveJoinRoomInfo, newIncomerDescription)
        }
        if (dirtyFlags and 0x18800L != 0L) {
            this.anchorLiveJoinRoomInfo.setVisibility(newIncomerVisible)
        }
        if (dirtyFlags and 0x18200L != 0L) {
            TextViewBindingAdapter.setText(anchorLiveLikeNumbers, likeCountDescription)
        }
        // The member info visibility and the viewer number text share the mask 0x18002 because
        // both come from the online count.
        if (dirtyFlags and 0x18002L != 0L) {
            this.anchorLiveMemberInfoLayout.setVisibility(memberInfoVisibility)
            TextViewBindingAdapter.setText(anchorLiveViewerNumber, onlineCountText)
        }
        // The text and visibility of the mic count both come from slot 14, so they share the mask
        // 0x1c000.
        if (dirtyFlags and 0x1c000L != 0L) {
            TextViewBindingAdapter.setText(anchorLiveMicNum, applyJoinMicNumText)
            this.anchorLiveMicNum.setVisibility(applyJoinMicNumVisibility)
        }
        if (dirtyFlags and 0x18008L != 0L) {
            TextViewBindingAdapter.setText(anchorLiveNetworkSpeed, netSpeed)
        }
        if (dirtyFlags and 0x18001L != 0L) {
            this.anchorLiveNetworkSpeed.setVisibility(netSpeedVisible)
        }
        if (dirtyFlags and 0x18004L != 0L) {
            this.anchorLiveSetting.setVisibility(settingVisible)
        }
        if (dirtyFlags and 0x18010L != 0L) {
            this.anchorLiveSurfaceview.setVisibility(anchorSurfaceViewVisible)
        }
        if (dirtyFlags and 0x18020L != 0L) {
            TextViewBindingAdapter.setText(anchorLiveTime, liveDurationText)
        }
        // Passes the list and the view's own context to SDAvatarListLayout.setAvatars. When the
        // model is missing, the list passed is null.
        if (dirtyFlags and 0x1a000L != 0L) {
            this.anchorLiveViewerHeaders.setAvatars(userAvatars, this.anchorLiveViewerHeaders.getContext())
        }
        if (dirtyFlags and 0x18400L != 0L) {
            TextViewBindingAdapter.setText(pushLiveState, pushLiveStateDescription)
        }
        // Bit 0x1000 comes from slot 12; it sets only the visibility of the push state text, whose
        // text is set separately from slot 10.
        if (dirtyFlags and 0x19000L != 0L) {
            this.pushLiveState.setVisibility(pushLiveStateVisible)
        }
    }

    /**
     * Holds static layout data shared by all instances and handed to mapBindings by the public
     * constructor.
     */
    companion object {

        /**
         * Null because this layout declares no included layouts with bindings of their own.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        /**
         * Maps view ids to array slots 16 to 25 for views that have an id but no binding
         * expression. mapBindings uses it to place those views where the private constructor
         * expects them.
         */
        private val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(cn.garbevel.live.R.id.join_mic_state_layout, 16)
            sViewsWithIds.put(cn.garbevel.live.R.id.join_mic_state, 17)
            sViewsWithIds.put(cn.garbevel.live.R.id.anchor_live_join_mic_leave_notice, 18)
            sViewsWithIds.put(cn.garbevel.live.R.id.anchor_live_container_cl, 19)
            sViewsWithIds.put(cn.garbevel.live.R.id.anchor_live_clear_root, 20)
            sViewsWithIds.put(cn.garbevel.live.R.id.anchor_live_host_status, 21)
            sViewsWithIds.put(cn.garbevel.live.R.id.anchor_live_praise, 22)
            sViewsWithIds.put(cn.garbevel.live.R.id.anchor_live_bullet_chat, 23)
            sViewsWithIds.put(cn.garbevel.live.R.id.anchor_live_sides_slide_gift_view, 24)
            sViewsWithIds.put(cn.garbevel.live.R.id.anchor_live_sides_slide_gift_view_sub, 25)
        }
    }
}
