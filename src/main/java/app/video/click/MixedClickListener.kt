/*
 * Routes clicks from video, folder, discover, message, search, share and emoji views through one
 * listener. The integer type picks the handler, and target and payload are cast to what that
 * handler expects. The fields are fixed at construction, so an instance always performs the same
 * action. A mismatched target or payload throws ClassCastException only when clicked. Any type
 * outside 0 to 5 goes to the emoji handler.
 */
package app.video.click

import android.app.Activity
import android.view.View

import app.discover.DailyNiceListAdapter
import app.pageforward.PageForwardHelper
import app.search.SearchHotAdapter

import cn.garbevel.lanvabex.activity.detail.rankvideo.RankVideoView
import cn.garbevel.lanvabex.album.adapter.FolderMaterialAdapter
import cn.garbevel.lanvabex.album.bean.Folder
import cn.garbevel.lanvabex.discover.bean.NiceListBean
import cn.garbevel.lanvabex.me.adapter.MessagePraiseShareViewBinder
import cn.garbevel.lanvabex.me.bean.SharePraiseMsgListBean

import com.talmevo.jsbridge.bean.ShareBean

import emoji.EmojiAdapter

import entity.EmojiItem

import share.ShareHelper

import xyz.doikki.videoplayer.util.PlayerUtils

class MixedClickListener(@JvmField val type: Int, @JvmField val target: Any, @JvmField val payload: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val videoView: View = target as RankVideoView
                // For type 0, the payload is the album id handed to the page forward helper.
                val albumId = payload as String
                val style = RankVideoView.DEFAULT_STYLE
                // The rank page URL is opened from an Activity resolved from the video view's
                // context.
                PageForwardHelper.forwardPage(PlayerUtils.scanForActivity(videoView.context), albumId)
            }
            1 -> FolderMaterialAdapter.dispatchFolderClick(target as FolderMaterialAdapter, payload as Folder)
            // Unlike the other branches, this one calls a method on the adapter instance rather
            // than a static handler that takes the target as an argument.
            2 -> (target as DailyNiceListAdapter).onUserHeadClick(payload as NiceListBean.DataBean.ListBean.UserBean)
            3 -> MessagePraiseShareViewBinder.onItemClick(target as MessagePraiseShareViewBinder, payload as SharePraiseMsgListBean.DataBean.PraiseShareBean)
            4 -> SearchHotAdapter.notifyItemClicked(target as SearchHotAdapter, payload as String)
            // Sharing to QQ Zone casts the target to an Activity rather than a plain Context. The
            // title, description, link and image URL all come from the ShareData payload.
            5 -> ShareHelper.shareToQzone(
                    target as Activity,
                    (payload as ShareBean.ShareData).title,
                    payload.desc,
                    payload.url,
                    payload.img_url
            )
            else -> EmojiAdapter.onEmojiClick(target as EmojiAdapter, payload as EmojiItem)
        }
    }

}
