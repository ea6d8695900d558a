/*
 * Describes one request to join the mic, passable as Serializable or as Parcelable. Progress is
 * kept as timestamps, where a value at or below zero means that step has not happened yet.
 * writeToParcel and CREATOR must handle the nine fields in the same order.
 */
package cn.lanvabex.lib.live.bean

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class JoinMicApply(
    val mid: Long,
    val name: String,
    val avatar: String,
    val is_front: Boolean,
    val apply_time: Long,
    val accept_time: Long,
    val success_time: Long,
    var now: Long,
    var localNow: Long
) : Serializable, Parcelable {

    companion object {
        const val STATE_JOIN_MIC_APPLYING = 1//状态申请中，未处理
        const val STATE_JOIN_MIC_CANCELED = 2//状态已取消
        const val STATE_JOIN_MIC_ACCEPTED = 3//状态已连麦
        const val STATE_JOIN_MIC_CONNECTED = 4//状态已连麦中
        const val STATE_JOIN_MIC_FINISHED = 5//状态已连麦结束

        @Retention(AnnotationRetention.RUNTIME)
        annotation class JoinMicState

        @JvmField
        val CREATOR = object : Parcelable.Creator<JoinMicApply> {
            // Reads the fields in the order writeToParcel writes them. is_front comes back as an
            // int, where any nonzero value means true. A null name or avatar throws here.
            override fun createFromParcel(parcel: Parcel) = JoinMicApply(
                parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readLong(),
                parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<JoinMicApply>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(mid)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeInt(if (is_front) 1 else 0)
        parcel.writeLong(apply_time)
        parcel.writeLong(accept_time)
        parcel.writeLong(success_time)
        parcel.writeLong(now)
        parcel.writeLong(localNow)
    }

    override fun describeContents() = 0

    /**
     * accept_time is checked first. With accept_time 0 and success_time 5, the result is still
     * APPLYING. With accept_time 5 and success_time 0, it is ACCEPTED. When both are positive, it
     * is CONNECTED.
     */
    fun getState(): Int {
        return when {
            accept_time <= 0L -> STATE_JOIN_MIC_APPLYING
            success_time <= 0L -> STATE_JOIN_MIC_ACCEPTED
            else -> STATE_JOIN_MIC_CONNECTED
        }
    }

    fun isAccepted(): Boolean {
        return accept_time > 0L
    }

    fun isSucceed(): Boolean {
        return success_time > 0L
    }
}
