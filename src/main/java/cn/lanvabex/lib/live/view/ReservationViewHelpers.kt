package cn.lanvabex.lib.live.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A gap under each row of the anchor's reservations. */
class ReservationItemDecoration(private val view: AnchorReservationView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = (8 * parent.resources.displayMetrics.density).toInt()
    }
}

/** The back button of the reservations page. */
class NavBackClickListener(private val view: AnchorReservationView) : View.OnClickListener {
    override fun onClick(v: View?) {
        (v?.context as? android.app.Activity)?.finish()
    }
}
