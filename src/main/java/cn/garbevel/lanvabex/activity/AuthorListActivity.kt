/*
 * Shows an author ranking list for the activity id routed in as "ac_id". initData posts an
 * AuthorListTask for that id with a callback holding this activity, and the pull-to-refresh
 * container drives later loads through its listener. A vertical list shows authors, while a
 * horizontal list sits inside a separately inflated header view; each adapter gets its own
 * handler. Resume and pause params report the page name with acId.
 */
package cn.garbevel.lanvabex.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.common.base.BaseFragmentActivity
import cn.garbevel.common.share.ShareHelper
import cn.garbevel.lanvabex.R
import cn.garbevel.lanvabex.widget.CustomerClassicsFooter
import app.activity.detail.AuthorListAdapter
import app.activity.detail.AuthorListHeadAdapter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_author_list_layout.*
import kotlinx.android.synthetic.main.head_author_list_layout.view.*
import app.activity.request.AuthorListTask

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import kotlin.jvm.JvmField

@Route(path = "/activity/author_list_act")
class AuthorListActivity : BaseFragmentActivity() {

    @Autowired(name = "ac_id")
    @JvmField
    var acId: String = ""

    val mAdapter by lazy { AuthorListAdapter(ArrayList<Any>()) }

    /**
     * Inflated against mRlvList only to get its layout params; with attachToRoot false the view is
     * not added to the list here.
     */
    val mHeadView: View by lazy {
        LayoutInflater.from(this).inflate(
            R.layout.head_author_list_layout,
            mRlvList,
            false
        )
    }

    val mHeadAdapter by lazy { AuthorListHeadAdapter(ArrayList<Any>()) }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_author_list_layout
    }

    override fun getPageName(): String {
        return "authorRankPage"
    }

    override fun initData(savedInstanceState: Bundle?) {
        //拉取作者排行榜数据
        loadAuthorList(acId)
    }

    /**
     * The parameter shadows the field; initData passes the field, which holds the routed value
     * only if initView's inject has already run.
     */
    fun loadAuthorList(acId: String) {
        AuthorListTask(acId, AuthorListNetCallback(this)).runPost()
    }

    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance()
        // Must run before acId is read, since the request and the resume and pause params all send
        // it.
        ARouter.getInstance().inject(this)
        mSmlRefreshContainer.run {
            setRefreshFooter(CustomerClassicsFooter(this@AuthorListActivity))
            setRefreshHeader(ClassicsHeader(this@AuthorListActivity, null))
        }
        mRlvList.run {
            layoutManager = LinearLayoutManager(this@AuthorListActivity, RecyclerView.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
            adapter = mAdapter
        }
        // mRlvHeadList comes from the header layout, so touching it here forces the lazy header
        // inflation.
        mHeadView.mRlvHeadList.run {
            layoutManager = LinearLayoutManager(this@AuthorListActivity, RecyclerView.HORIZONTAL, false)
            itemAnimator = DefaultItemAnimator()
            adapter = mHeadAdapter
        }
        mNbTitleBar.setLeftClickListener { finish() }
        // One listener object handles both pull-to-refresh and load-more.
        mSmlRefreshContainer.setOnRefreshLoadMoreListener(AuthorListRefreshListener(this))
        mAdapter.setListener(AuthorListItemClickHandler(this))
        mHeadAdapter.setListener(AuthorListItemLinkHandler(this))
    }

    override fun getResumeParams(): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        params["page"] = getPageName()
        params["from_page"] = acId
        return params
    }

    override fun getPauseParams(): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        params["page"] = getPageName()
        params["from_page"] = acId
        return params
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the share helper after the default handling, so handleQqResult
        // can process shares started from this screen.
        ShareHelper.getInstance().handleQqResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Starts a refresh each time the screen resumes, including the first time, on top of the
        // load initData already posted.
        mSmlRefreshContainer?.autoRefresh()
    }

}
