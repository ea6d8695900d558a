/*
 * Handles navigation-bar left clicks for several screens, chosen by kind. Kinds 0 and 1, and any
 * kind not listed, call onBackPressed on the cast activity. Kind 2 opens NetworkErrorActivity from
 * a ProductAlbumFragment's context, and kind 3 dismisses PhoneManualBindActivity's region dialog.
 */
package cn.garbevel.lanvabex.activity

import android.content.Intent
import android.view.View
import cn.garbevel.lanvabex.album.AlbumErrorMessageActivity
import cn.garbevel.lanvabex.album.NetworkErrorActivity
import cn.garbevel.lanvabex.album.fragments.ProductAlbumFragment
import cn.garbevel.lanvabex.me.activity.PhoneManualBindActivity
import cn.garbevel.lanvabex.widget.XngWebViewActivity

class NavigationClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // kind must match the class of target, because a mismatch throws a ClassCastException at
        // click time.
        when (kind) {
            0 -> {
                (target as GuideNewcomerAcitvity).run {
                    onBackPressed()
                }
            }
            1 -> {
                (target as AlbumErrorMessageActivity).run {
                    onBackPressed()
                }
            }
            2 -> {
                // context!! throws if the fragment is not attached when the click arrives.
                val context = (target as ProductAlbumFragment).context!!
                context.startActivity(Intent(context, NetworkErrorActivity::class.java))
            }
            3 -> {
                PhoneManualBindActivity.dismissRegionDialog(target as PhoneManualBindActivity)
            }
            else -> {
                (target as XngWebViewActivity).run {
                    onBackPressed()
                }
            }
        }
    }
}
