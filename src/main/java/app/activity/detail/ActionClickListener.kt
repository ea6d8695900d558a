/*
 * Routes a click to one of five actions picked by the integer kind, casting the untyped target and
 * argument to the types that action needs. Kinds 0 to 3 call fixed handlers, and any other value
 * shares to the timeline, so each caller must pair a kind with matching target and argument types.
 */
package app.activity.detail

import android.content.Context
import android.view.View
import cn.garbevel.lanvabex.activity.bean.ActDetailNewBean
import cn.garbevel.lanvabex.activity.detail.rankperson.RankPersonView
import cn.garbevel.lanvabex.album.ProductMainActivity
import cn.garbevel.lanvabex.me.activity.AccountManagerActivity
import cn.lanvabex.lib.widget.dialog.ConfirmDialog
import app.pageforward.PageForwardHelper
import com.talmevo.jsbridge.bean.ShareBean
import share.ShareHelper
import xyz.doikki.videoplayer.util.PlayerUtils

/**
 * Shared click listener; [kind] selects the handler, [target] and [argument] are passed to it.
 */
class ActionClickListener(
    val kind: Int,
    val target: Any,
    val argument: Any
) : View.OnClickListener {
    /**
     * The clicked view is ignored. Every branch works only on target and argument, and a
     * mismatched pair throws ClassCastException here when clicked.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> ActDetailAdapter.onBannerClick(
                target as ActDetailAdapter,
                argument as ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.ConfigBean
            )
            1 -> {
                val rankView = target as RankPersonView
                val link = argument as String
                // The link is forwarded from the activity that PlayerUtils finds from the rank
                // view's context, not from the view itself.
                PageForwardHelper.forwardPage(PlayerUtils.scanForActivity(rankView.context), link)
            }
            2 -> ProductMainActivity.onExitDialogPositive(target as ConfirmDialog, argument as ProductMainActivity)
            3 -> AccountManagerActivity.logoutAndFinish(target as AccountManagerActivity, argument as ConfirmDialog)
            else -> {
                // Any kind other than 0 to 3, negatives included, lands here, so target must be a
                // Context and argument a ShareData.
                val context = target as Context
                val data = argument as ShareBean.ShareData
                ShareHelper.loadAndShareToTimeline(context, data.title, data.desc, data.url, data.img_url)
            }
        }
    }
}
