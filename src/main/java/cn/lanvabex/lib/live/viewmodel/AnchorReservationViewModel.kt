/*
 * Loads reservations through LiveApi and turns them into list items grouped by day. refresh resets
 * the paging state, asks for 30 entries and posts the result to refreshItems. loadMore asks for
 * the next 30 from startTime and posts to loadMoreItems, so observers can tell a new list from an
 * extra page. ReservationListCallback receives each page and shares startTime and lastReservation
 * with this class.
 */
package cn.lanvabex.lib.live.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.garbevel.common.arouter.user.UserDbUtil
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.lanvabex.lib.live.bean.AnchorReservation
import cn.lanvabex.lib.live.manage.LiveApi
import java.util.Calendar

class AnchorReservationViewModel : LiveBaseViewModel() {

    /**
     * A title item opens a day and a common item follows on the same day; Footer and Empty carry
     * only a hint and are never built by buildReservationItems.
     */
    sealed class ReservationItem {
        data class TitleReservation(
            val reservation: AnchorReservation
        ) : ReservationItem()

        data class CommonReservation(
            val reservation: AnchorReservation
        ) : ReservationItem()

        data class Footer(
            val hint: String
        ) : ReservationItem()

        data class Empty(
            val hint: String
        ) : ReservationItem()
    }

    // Updated by ReservationListCallback once a page has been received
    internal var startTime: Long = 0
    /**
     * buildReservationItems treats this as the item before a page's first entry, so a page that
     * goes on with the previous page's last day opens no second title.
     */
    internal var lastReservation: AnchorReservation? = null
    
    /**
     * notifyRefresh only sets this trigger, and the refresh runs wherever an observer reacts to
     * it; setting value requires the main thread.
     */
    val refreshTrigger = MutableLiveData<Unit>()

    val refreshItems = MutableLiveData<List<ReservationItem>>()
    val loadMoreItems = MutableLiveData<List<ReservationItem>>()

    fun notifyRefresh() {
        refreshTrigger.value = Unit
    }

    /**
     * It keeps lastReservation, so day grouping carries across pages.
     */
    fun loadMore() {
        val uid = UserDbUtil.getUid()
        LiveApi.fetchAnchorReservations(startTime, 30, uid,
            ReservationListCallback(this, loadMoreItems)
        )
    }

    /**
     * Clearing lastReservation first makes the first reservation of the new list always a title
     * item.
     */
    fun refresh() {
        lastReservation = null
        startTime = 0
        val uid = UserDbUtil.getUid()
        LiveApi.fetchAnchorReservations(startTime, 30, uid,
            ReservationListCallback(this, refreshItems)
        )
    }

    // A title item starts each new day; following reservations of the same day become common items.
    internal fun buildReservationItems(list: List<AnchorReservation>?): List<ReservationItem> {
        val result = mutableListOf<ReservationItem>()
        // Starts as the earlier page's last item, or null, and moves one step with each
        // reservation.
        var previous = lastReservation
        list?.forEach { reservation ->
            val preReservation = previous
            // start_time is read as epoch milliseconds in the default time zone; with no previous
            // item the result is false, which gives a title.
            val isDayEquals = if (preReservation != null) {
                val preTime = preReservation.start_time
                val curTime = reservation.start_time

                val preCalendar = Calendar.getInstance()
                val currentCalendar = Calendar.getInstance()
                preCalendar.timeInMillis = preTime
                currentCalendar.timeInMillis = curTime

                // Both values must match: day 40 of one year and day 40 of the next give a title.
                // For example, a previous item at 09:00 and a current one at 21:00 the same day
                // give a common item, while 00:30 the next day gives a title.
                preCalendar[Calendar.DAY_OF_YEAR] == currentCalendar[Calendar.DAY_OF_YEAR] &&
                        preCalendar[Calendar.YEAR] == currentCalendar[Calendar.YEAR]
            } else {
                false
            }

            if (isDayEquals) {
                result.add(ReservationItem.CommonReservation(reservation))
            } else {
                result.add(ReservationItem.TitleReservation(reservation))
            }

            previous = reservation
        }
        return result
    }
}
