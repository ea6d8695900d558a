/*
 * Opens the page an author list item points to: a tapped item's user_activity_album_page is passed
 * with the activity to PageForwardHelper.forwardPage.
 */
package cn.garbevel.lanvabex.activity

import android.net.Uri
import android.text.TextUtils
import app.activity.detail.AuthorListAdapter
import cn.garbevel.lanvabex.activity.bean.AuthorListBean
import app.pageforward.PageForwardHelper

class AuthorListItemLinkHandler(private val activity: AuthorListActivity) :
    AuthorListAdapter.AuthorItemListener {
    override fun onAuthorClick(item: AuthorListBean.DataBean.ListBean) {
        // A null or empty page string fails this check, so taps on such items are ignored.
        if (!TextUtils.isEmpty(item.user_activity_album_page)) {
            val uri = Uri.parse(item.user_activity_album_page)
            val activityId = uri.getQueryParameter("activity_id")
            val mid = uri.getQueryParameter("mid")
            PageForwardHelper.forwardPage(activity, item.user_activity_album_page)
        }
    }
}
