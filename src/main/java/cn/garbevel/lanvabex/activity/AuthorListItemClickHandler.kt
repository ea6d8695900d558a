/*
 * Reacts to a tap on an author list item by sending the user to the item's
 * user_activity_album_page through PageForwardHelper.forwardPage.
 */
package cn.garbevel.lanvabex.activity

import android.net.Uri
import android.text.TextUtils
import app.activity.detail.AuthorListAdapter
import cn.garbevel.lanvabex.activity.bean.AuthorListBean
import app.pageforward.PageForwardHelper

class AuthorListItemClickHandler(private val activity: AuthorListActivity) :
    AuthorListAdapter.AuthorItemListener {
    override fun onAuthorClick(item: AuthorListBean.DataBean.ListBean) {
        // TextUtils.isEmpty treats null and "" alike, so an item with no page string does nothing
        // when tapped.
        if (!TextUtils.isEmpty(item.user_activity_album_page)) {
            val uri = Uri.parse(item.user_activity_album_page)
            val activityId = uri.getQueryParameter("activity_id")
            val mid = uri.getQueryParameter("mid")
            PageForwardHelper.forwardPage(activity, item.user_activity_album_page)
        }
    }
}
