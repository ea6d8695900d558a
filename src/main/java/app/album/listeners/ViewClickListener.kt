/*
 * One click listener dispatches on a numeric type code to its target. Code 0 closes an album
 * fragment, 1 finishes an activity with back, 2 triggers a back press, and any other code treats
 * the target as a follow widget.
 */
package app.album.listeners

import android.view.View
import cn.garbevel.lanvabex.album.fragments.ProductAlbumFragment
import cn.garbevel.lanvabex.discover.activity.WellchosenNiceActivity
import cn.garbevel.lanvabex.me.activity.PraiseShareMessageActivity
import cn.garbevel.lanvabex.widget.FollowWidget

class ViewClickListener : View.OnClickListener {

    val type : Int

    val target: Any

    constructor(type : Int, target:Any){
        this.type = type
        this.target = target
    }

    override fun onClick(view: View) {
        // The target must match the type code, or the cast throws ClassCastException.
        when(type){
           0 -> {
               (target as ProductAlbumFragment).onCloseClick()
           }
           1 -> {
               (target as WellchosenNiceActivity).finishWithBack()
           }
           2 -> {
              (target as PraiseShareMessageActivity).onBackPressed()
           }
            else -> {
                val widget = target as FollowWidget
                widget.onFollowClick(view)
            }
        }
    }

}
