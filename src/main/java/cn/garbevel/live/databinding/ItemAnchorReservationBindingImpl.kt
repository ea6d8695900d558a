/*
 * Binds one anchor reservation item: cover image, title, formatted start time, and a type badge
 * whose text, background and colour depend on push_type. setReservation marks bit 0x1 and
 * invalidateAll marks 0x2. executeBindings treats both alike under mask 0x3 and rebinds every view
 * from the current AnchorReservation. Nothing is observed, so edits made to the reservation object
 * only show after setReservation or invalidateAll.
 */
package cn.garbevel.live.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter

import cn.garbevel.common.utils.GlideUtils
import cn.garbevel.live.R
import cn.lanvabex.lib.live.bean.AnchorReservation
import cn.lanvabex.lib.live.utils.LiveTimeUtils

/**
 * Passes 0 observables. Slots 2 to 4 are the bound text views and slot 5 is the cover card found
 * by id.
 */
class ItemAnchorReservationBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ItemAnchorReservationBinding(
    component, view, 0,
    os[5] as CardView?,
    os[4] as TextView?,
    os[2] as TextView?,
    os[3] as TextView?
) {

    private var mDirtyFlags: Long
    private val mboundView0: ConstraintLayout
    private val mboundView1: ImageView

    override fun executeBindings() {
        var typeName: String? = null
        var dirtyFlags: Long
        var cover: String? = null
        val isVideo: Boolean
        var name: String? = null
        var time: String? = null

        var drawable: Drawable? = null
        var color: Int = 0
        val value: AnchorReservation?

        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        value = mReservation
        // Either bit triggers a full rebind. A null reservation leaves cover and name null and
        // uses push_type 0 and start time 0, so an empty item shows the video badge.
        if (dirtyFlags and 0x3L != 0L) {
            val pushType: Int
            val startTime: Long
            if (value != null) {
                pushType = value.push_type
                cover = value.coverage
                name = value.title
                startTime = value.start_time
            } else {
                startTime = 0L
                pushType = 0
            }
            // Only push_type 0 counts as video: 0 gives live_type_name_video, bg_live_type_video
            // and live_169713, while 1 or any other value gives the push string, background and
            // live_FF2064.
            isVideo = 0 == pushType
            time = LiveTimeUtils.formatTime(startTime, "")
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = if (isVideo) {
                    dirtyFlags or 0x8L or 0x20L or 0x80L
                } else {
                    dirtyFlags or 0x4L or 0x10L or 0x40L
                }
            }
            // Resources are read through the type view, so the badge uses that view's context and
            // theme.
            typeName =
                this.type.resources.getString(if (isVideo) R.string.live_type_name_video else R.string.live_type_name_push)
            drawable = ViewDataBinding.getDrawableFromResource(
                this.type,
                if (isVideo) R.drawable.bg_live_type_video else R.drawable.bg_live_type_push
            )
            color = ViewDataBinding.getColorFromResource(
                this.type,
                if (isVideo) R.color.live_169713 else R.color.live_FF2064
            )
        }

        if (dirtyFlags and 0x3L != 0L) {
            // getDimension returns pixels as a float and toInt truncates it, e.g. 8.25 becomes 8,
            // before Glide rounds the cover's corners.
            val radius = mboundView1.resources.getDimension(R.dimen.live_dp_3)
            GlideUtils.loadRoundImage(
                mboundView1,
                cover,
                radius.toInt()
            )
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, which
            // saves work when recycled items rebind to the same data.
            TextViewBindingAdapter.setText(this.time, time)
            TextViewBindingAdapter.setText(this.title, name)
            this.type.setTextColor(color)

            TextViewBindingAdapter.setText(this.type, typeName)
            ViewBindingAdapter.setBackground(this.type, drawable)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun onFieldChange(index: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setReservation(reservation: AnchorReservation?) {
        mReservation = reservation
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(15)
        super.requestRebind()
    }

    /**
     * Id 15 matches the notifyPropertyChanged call in setReservation; other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return if (15 == variableId) {
            setReservation(variable as AnchorReservation?)
            true
        } else {
            false
        }
    }

    constructor(component: DataBindingComponent?, view: View) :
            this(
                component, view, ViewDataBinding.mapBindings(
                    component, view, 6, sIncludes,
                    sViewsWithIds
                )
            )

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray

        // Only the cover card lacks a binding expression, so it alone is mapped by id, into slot 5
        // of the 6 slots.
        init {
            sIncludes = null
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.cover, 5)
        }
    }

    /**
     * invalidateAll overwrites the all-ones start value with 0x2, so the first pass binds from the
     * current reservation, which is null until one is set.
     */
    init {
        mDirtyFlags = -0x1
        mboundView0 = os[0] as ConstraintLayout
        mboundView0.tag = null
        mboundView1 = os[1] as ImageView
        mboundView1.tag = null
        time.tag = null
        title.tag = null
        type.tag = null
        setRootTag(view)
        invalidateAll()
    }
}
