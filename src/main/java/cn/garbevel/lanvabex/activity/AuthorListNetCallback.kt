/*
 * Handles the author list response by stopping the pull-to-refresh animation and splitting the
 * returned list between the activity's header adapter and main adapter. Both callbacks end the
 * refresh first, so the spinner stops whether or not the request succeeds. The activity's
 * mAdapter, mHeadAdapter and mHeadView are written to directly.
 */
package cn.garbevel.lanvabex.activity

import android.widget.TextView
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.lanvabex.activity.bean.AuthorListBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class AuthorListNetCallback(private val activity: AuthorListActivity) : NetCallback<AuthorListBean> {
    override fun onFailure(httpTask: HttpTask, errorMessage: ErrorMessage) {
        // Failure and success make the same finishRefresh(true) call on the refresh container.
        activity.findViewById<SmartRefreshLayout>(R.id.mSmlRefreshContainer).finishRefresh(true)
    }

    override fun onSuccess(result: AuthorListBean) {
        activity.findViewById<SmartRefreshLayout>(R.id.mSmlRefreshContainer).finishRefresh(true)
        val dataBean = result.data
        if (dataBean != null && dataBean.list != null) {
            val tempHeadList: MutableList<AuthorListBean.DataBean.ListBean> = ArrayList()
            val tempMainList: MutableList<AuthorListBean.DataBean.ListBean> = ArrayList()
            // A null or empty list leaves both adapters untouched, so whatever was shown before
            // stays on screen.
            if (result.data.list != null && result.data.list.size > 0) {
                val list = result.data.list
                val size = list.size
                for (i in 0 until size) {
                    val tempListBean = list[i]
                    // The first three entries go to the header and the rest to the main list; for
                    // example, a list of 5 puts indices 0–2 in the header and indices 3 and 4 in
                    // the main list.
                    if (i < 3) tempHeadList.add(tempListBean) else tempMainList.add(tempListBean)
                }
                activity.apply {
                    // Removing every header before adding mHeadView keeps repeated refreshes from
                    // stacking duplicate header views.
                    mAdapter.removeAllHeaderView()
                    mAdapter.addHeaderView(mHeadView)
                    mHeadAdapter.setList(tempHeadList)
                    //提示语
                    result.data?.let {
                        mHeadView.findViewById<TextView>(R.id.mTvHeadNotice).text = it.tip ?: ""
                    }
                    mAdapter.setList(tempMainList)
                }

            }
        }
    }
}
