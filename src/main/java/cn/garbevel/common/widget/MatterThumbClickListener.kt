/*
 * Click listener whose action is picked by an integer mode fixed at construction, with the untyped
 * context cast to the type that mode expects. Modes 0 to 5 each call a different handler, and
 * every other value falls through to closing a PlayErrorWidget.
 */
package cn.garbevel.common.widget

import android.view.View
import cn.garbevel.lanvabex.activity.ActDetailActivity
import cn.garbevel.lanvabex.me.activity.TeenModeSwitchActivity
import cn.garbevel.lanvabex.me.bean.SharePraiseMsgListBean
import cn.garbevel.lanvabex.search.SearchMainActivity
import cn.garbevel.lanvabex.widget.PlayErrorWidget
import app.discover.DailyNiceAdapter
import app.user.UserRouter

class MatterThumbClickListener(private val showMode: Int, private val context: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If the context is the wrong type for the mode, the cast throws ClassCastException when
        // the click happens.
        when(showMode) {
            0 -> {
                (context as ActionTarget).perform()
            }
            1 -> {
                ActDetailActivity.hideActTips(context as ActDetailActivity)
            }
            2 -> {
                DailyNiceAdapter.onMoreClickSafe(context as DailyNiceAdapter)
            }
            3 -> {
                TeenModeSwitchActivity.onToggleClick(context as TeenModeSwitchActivity)
            }
            4 -> {
                // Uses the first user's mid, so an empty users list throws here.
                UserRouter.navigateToPersonMainFrom((context as SharePraiseMsgListBean.DataBean.PraiseShareBean).users.get(0).mid, "favorSharePage", "authorProfile")
            }
            5 -> {
                (context as SearchMainActivity).finishWithBack()
            }
            else -> {
                PlayErrorWidget.closeHost(context as PlayErrorWidget)
            }
        }
    }

}
