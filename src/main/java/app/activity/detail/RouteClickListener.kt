/*
 * Handles clicks for several screens through one listener class, where kind selects the branch and
 * target and argument are cast to the types that branch expects. Kinds 0 to 3 call handlers on
 * adapters, kind 4 leads from the account screen to the phone-change screen, and every other kind
 * shares to QQ. Callers must supply matching types, because the casts run only when the click
 * happens.
 */
package app.activity.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import cn.garbevel.lanvabex.activity.bean.ActDetailNewBean
import cn.garbevel.lanvabex.activity.detail.rankvideo.RankVideoNewAdapter
import cn.garbevel.lanvabex.discover.bean.NiceBean
import cn.garbevel.lanvabex.discover.bean.NiceListBean
import cn.garbevel.lanvabex.me.activity.AccountManagerActivity
import cn.garbevel.lanvabex.me.activity.PhoneChangeStartActivity
import cn.lanvabex.lib.widget.dialog.ConfirmDialog
import app.draft.LoginStatisticsUtil
import app.discover.DailyNiceAdapter
import app.discover.DailyNiceListAdapter
import com.talmevo.jsbridge.bean.ShareBean
import share.ShareHelper

/**
 * Shared click listener; [kind] selects the handler, [target] and [argument] are passed to it.
 */
class RouteClickListener(
    val kind: Int,
    val target: Any,
    val argument: Any
) : View.OnClickListener {
    /**
     * The view argument is unused. Each branch depends only on the casts of target and argument.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> ActDetailAdapter.showRuleDialog(
                target as ActDetailAdapter,
                argument as ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean
            )
            1 -> RankVideoNewAdapter.openRankPage(
                target as RankVideoNewAdapter,
                argument as ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean.RankBean
            )
            2 -> DailyNiceListAdapter.onUserVipClick(
                target as DailyNiceListAdapter,
                argument as NiceListBean.DataBean.ListBean.UserBean
            )
            3 -> DailyNiceAdapter.onFavorClickSafe(
                target as DailyNiceAdapter,
                argument as NiceBean.DataBean.YesterdayBestFeatureBean
            )
            // The confirm dialog is closed first, and then the phone-change screen opens on top of
            // the account screen, which is not finished. The click is then reported under fixed
            // page and element keys.
            4 -> {
                val context = target as AccountManagerActivity
                val dialog = argument as ConfirmDialog
                dialog.dismiss()
                context.startActivity(Intent(context, PhoneChangeStartActivity::class.java))
                LoginStatisticsUtil.reportClick("accountManagePage", "changePhone")
            }
            else -> {
                // This branch is the fallback for every kind other than 0 to 4.
                val context = target as Context
                val data = argument as ShareBean.ShareData
                // Target is cast a second time to Activity, so a Context that is not an Activity
                // throws here even after passing the Context cast.
                val activity = context as Activity
                ShareHelper.shareToQQ(activity, data.title, data.desc, data.url, data.img_url)
            }
        }
    }
}
