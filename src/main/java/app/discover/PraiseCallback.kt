/*
 * Handles the result of a praise request for a single list row. On success it flips the favor flag
 * and adjusts the total on the item in place, then redraws the count and icon on the holder it was
 * created with. Both the holder and the item are captured when the request starts.
 */
package app.discover

import android.widget.ImageView

import app.discover.decor.CountFormat.formatListFavorCount
import cn.garbevel.common.base.RequestListener2
import cn.garbevel.lanvabex.basicbussiness.R
import cn.garbevel.lanvabex.discover.bean.NiceListBean
import cn.garbevel.lanvabex.discover.bean.PraiseBean

class PraiseCallback(
    private val holder: DailyNiceListAdapter.NiceViewHolder,
    private val item: NiceListBean.DataBean.ListBean
) : RequestListener2<PraiseBean> {
    override fun onSuccess(data: PraiseBean?) {
        // Nothing changes when the response is null or the entry has no favor data.
        if (data == null || item.favor == null) return
        // The total is updated before the flag, so both steps read the old state. For example,
        // has_favor 1 with total 10 becomes total 9 and has_favor 0, while has_favor 0 with total
        // 10 becomes 11 and 1.
        item.favor.total =
            if (item.favor.has_favor == null || item.favor.has_favor != 0) item.favor.total - 1 else item.favor.total + 1
        item.favor.has_favor =
            if (item.favor.has_favor == null || item.favor.has_favor != 0) 0 else 1
        holder.favorCountText.text = formatListFavorCount(item.favor)
        //点赞状态
        val favor = item.favor
        if (favor != null) {
            val favorIcon: ImageView = holder.favorIcon
            // Uses the same icon rule as binding, so a later rebind shows the same state.
            favorIcon.setImageResource(
                if (favor.has_favor == null || favor.has_favor != 0) R.drawable.like_icon
                else R.drawable.nice_unlike_icon
            )
        }
    }

    override fun onError(errorMessage: String) {

    }
}
