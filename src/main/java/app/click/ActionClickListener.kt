/*
 * Routes clicks from several screens through one listener: the integer type picks a handler, and
 * target and payload are cast to the types that handler expects before the call. The three fields
 * are set once in the constructor and read only in onClick, so an instance always performs the
 * same action. Any type outside 0 to 4 falls through to sharing, where target must be a Context
 * and payload a ShareBean.ShareData.
 */
package app.click

import android.content.Context
import android.view.View

import cn.garbevel.common.bean.FetchDraftData
import cn.garbevel.lanvabex.activity.bean.ActDetailNewBean
import cn.garbevel.lanvabex.activity.detail.rankperson.RankPersonAdapter
import cn.garbevel.lanvabex.album.ProductMainActivity
import cn.garbevel.lanvabex.album.adapter.CoverMaterialAdapter
import cn.garbevel.lanvabex.album.adapter.ProduceMainMatterAdapter
import cn.garbevel.lanvabex.me.adapter.MessageCommentViewBinder
import cn.garbevel.lanvabex.me.bean.MessageListBean

import com.talmevo.jsbridge.bean.ShareBean

import cn.lanvabex.lib.widget.dialog.ConfirmDialog

import share.ShareHelper

/**
 * Each type needs its own matching target and payload. A mismatched pair is not caught when the
 * listener is built; it throws ClassCastException only when clicked.
 */
class ActionClickListener(@JvmField val type: Int, @JvmField val target: Any, @JvmField val payload: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> RankPersonAdapter.openAlbumPage(target as RankPersonAdapter, payload as ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean.UserRankBean)
            1 -> ProductMainActivity.onExitDialogPositive(target as ConfirmDialog, payload as ProductMainActivity)
            2 -> CoverMaterialAdapter.dispatchClick(target as CoverMaterialAdapter, payload as FetchDraftData.DraftData.MediaBean)
            3 -> {
                val adapter = target as ProduceMainMatterAdapter
                val bean = payload as FetchDraftData.DraftData.MediaBean
                if (adapter.actionListener != null) {
                    bean.local_id
                    bean.index
                }
            }
            4 -> MessageCommentViewBinder.onReplyClick(target as MessageCommentViewBinder, payload as MessageListBean.DataBean.Message)
            else -> ShareHelper.loadAndShareToSession(
                    target as Context,
                    (payload as ShareBean.ShareData).title,
                    payload.desc,
                    payload.url,
                    payload.img_url
            )
        }
    }

}
