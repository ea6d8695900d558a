/*
 * Handles the acknowledge button on the warning screen: it sends a click event naming the page and
 * the button, then closes the activity. Type 2 logs the 40-minute reminder page, and any other
 * type logs the other warning page.
 */
package zenvario

import android.view.View

import app.abtest.CollectManager
import app.util.TableHelper
import cn.garbevel.lanvabex.me.activity.ZenvaRioWarnActivity

/**
 * @Description:我已知晓的点击事件
 */
class ZenvaRioWarnClickListener(private val type: Int, private val activity: ZenvaRioWarnActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.apply {
            if (type == 2) {
                // 40分钟提醒
                CollectManager.sendEvent("click", TableHelper.pairsToMap(
                        "page", "safe40minPage",
                        "name", "i_know").apply {
                    // The button type is added after the pairs are turned into a map, so each
                    // event carries page, name and type.
                    put("type", "button")
                }, null, false)
            } else {
                CollectManager.sendEvent("click", TableHelper.pairsToMap(
                        "page", "safe22_6Page",
                        "name", "i_know").apply {
                    put("type", "button")
                }, null, false)
            }
            // Runs after either event is sent, so the screen closes whatever the type.
            finish()
        }
    }
}
