/*
 * Opens a user's profile page for mid when clicked. The target is only cast when the click
 * happens, to the type the action needs. So a target that does not match its action passes
 * construction and throws ClassCastException on the first tap.
 */
package app.discover

import android.view.View
import androidx.fragment.app.Fragment
import cn.garbevel.lanvabex.discover.fragments.NiceRankingsFragment
import cn.garbevel.lanvabex.me.activity.PersonMainActivity

/* 打开用户主页：action 为 0 时 target 是排行榜 Adapter，否则是排行榜 Fragment */
class ClickHandler(@JvmField val target: Any, @JvmField val mid: Long, @JvmField val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // Action 0 goes through the adapter's companion, which supplies the adapter's private
            // context to PersonMainActivity.startWithMid.
            0 -> NiceRankingAdapter.openPersonPage(target as NiceRankingAdapter, mid)
            else -> {
                val fragment: Fragment = target as NiceRankingsFragment
                PersonMainActivity.startWithMid(fragment.context, mid)
            }
        }
    }

}
