/*
 * Dispatches a click by kind and casts target and data to the types that kind expects. Kind 0
 * forwards from AuthorWorksListActivity to the author's user_page. Kind 1 hands a report category
 * to ReporyListHolder.onCategoryClick. Any other kind forwards from NiceFragment's activity to the
 * float button's page_url.
 */
package cn.garbevel.lanvabex.activity

import android.view.View
import cn.garbevel.lanvabex.activity.bean.AuthorWorksBean
import cn.garbevel.lanvabex.discover.adapter.ReporyListHolder
import cn.garbevel.lanvabex.discover.bean.NiceBean
import cn.garbevel.lanvabex.discover.bean.ReportCategoriesBean
import cn.garbevel.lanvabex.discover.fragments.NiceFragment
import app.pageforward.PageForwardHelper

class MultiTypeClickListener(
    val kind: Int,
    val target: Any,
    val data: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // If target or data has the wrong type for the kind, the click throws a
        // ClassCastException.
        when (kind) {
            0 -> {
                (target as AuthorWorksListActivity).run {
                    PageForwardHelper.forwardPage(this, (data as AuthorWorksBean.DataBean.AuthorInfoBean).user_page)
                }
            }
            1 -> {
                ReporyListHolder.onCategoryClick(
                    target as ReporyListHolder,
                    data as ReportCategoriesBean.DataBean.ReportCategory
                )
            }
            else -> {
                with(target as NiceFragment) {
                    PageForwardHelper.forwardPage(activity,(data as NiceBean.DataBean.FloatButtonBean).page_url)
                }
            }
        }
    }
}
