/*
 * Routes a click to one of several screens, dialogs or widgets, choosing the handler by the
 * integer type fixed at construction and casting target to the class that type expects. Each
 * branch either calls a method on the target or hands it to a static helper on that class. A
 * target of the wrong class for its type throws ClassCastException when clicked.
 */
package share

import android.view.View

import album.RecycleSureDialog
import cn.garbevel.common.share.ShareWindow
import cn.garbevel.common.widget.SubmitProgressDialog
import cn.garbevel.lanvabex.activity.ActRankActivity
import cn.garbevel.lanvabex.album.ProductStoryEditActivity
import cn.garbevel.lanvabex.me.activity.MessageCommentActivity
import cn.lanvabex.lib.widget.navigation.NavigationBar
import com.talmevo.jsbridge.WebViewWithJSBridgeActivity
import cover.CoverEditor
import app.template.settings.TemplateSettingDialog

// 根据 type 将点击分发给对应目标的处理方法
class ClickDispatcher(@JvmField val type: Int, @JvmField val target: Any?) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (target as ShareWindow).dismiss()
            }
            1 -> {
                SubmitProgressDialog.onCancelClick(target as SubmitProgressDialog, v)
            }
            2 -> {
                (target as ActRankActivity).onBackPressed()
            }
            3 -> {
                ProductStoryEditActivity.invokeBaseBackHandler(target as ProductStoryEditActivity)
            }
            4 -> {
                // Types 4 and 5 cast to a nullable type, so a null target reaches the helper
                // instead of failing here.
                TemplateSettingDialog.onModeClick(target as TemplateSettingDialog?, v)
            }
            5 -> {
                RecycleSureDialog.onSecondaryClick(target as RecycleSureDialog?, v)
            }
            7 -> {
                (target as MessageCommentActivity).onBackPressed()
            }
            8 -> {
                // The !! throws NullPointerException when target is null.
                CoverEditor.handleClick((target as CoverEditor?)!!)
            }
            9 -> {
                NavigationBar.dispatchLeftClick(target as NavigationBar, v)
            }
            else -> {
                // Type 6 and any value outside 0 to 9 land here, so they all need a
                // WebViewWithJSBridgeActivity target.
                WebViewWithJSBridgeActivity.backClick(target as WebViewWithJSBridgeActivity, v)
            }
        }
    }
}
