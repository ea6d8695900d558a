/*
 * Shows a two-column grid of guide videos for the activity id passed as the "ac_id" route extra.
 * ARouter's inject in initView fills activityId, which initData and the retry listener read before
 * asking GuidePresenter to load the guide. showGuide and hideLoading are the GuideNewcomerView
 * callbacks. showGuide appends to items, the list the MultiTypeAdapter was built on, and then
 * notifies the adapter. Tapping a video opens PlayerActivity with its picture and video URLs.
 */
package cn.garbevel.lanvabex.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.guide.adapter.GuideNewcomerAdapter
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.ui.empty.EmptyView
import cn.garbevel.common.utils.uimanager.MyGridLayoutManager
import cn.garbevel.common.widget.ToastUtils2 as ToastUtils
import cn.garbevel.lanvabex.activity.bean.GuideNewcomerBean
import cn.garbevel.lanvabex.activity.detail.guidevideo.PlayerActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import guide.view.GuideNewcomerView
import kotlinx.android.synthetic.main.activity_guild_newcomer.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import app.guide.GuidePresenter
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/activity/guide_newcomer")
class GuideNewcomerAcitvity : BaseActivity(), GuideNewcomerView {

    private val items = Items()

    private val adapter =
            MultiTypeAdapter(items)

    /**
     * Lazy, so that itemClickListener, declared further down, is already initialised when this
     * adapter captures it on first use in initView.
     */
    private val listHolder by lazy { GuideNewcomerAdapter(this, itemClickListener) }

    /**
     * Set from the "ac_id" intent extra by ARouter's inject in initView; a missing extra leaves it
     * null.
     */
    @JvmField
    @Autowired(name = "ac_id")
    var activityId: String? = ""

    val presenter: GuidePresenter by lazy { GuidePresenter(this) }

    private val itemClickListener = object : GuideNewcomerAdapter.ItemClickListener {
        override fun onItemClick(listBean: GuideNewcomerBean.DataBean.ListBean?) {
            listBean?.let {
                PlayerActivity.start(this@GuideNewcomerAcitvity, it.pic_url, it.v_url)
            }
        }
    }

    companion object {
        /**
         * Kind 0 makes NavigationClickListener call onBackPressed on this activity.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_guild_newcomer
    }

    override fun getPageName(): String {
        return "userGuidePage"
    }

    override fun initData(savedInstanceState: Bundle?) {
        // isNullOrEmpty covers both a missing extra (null) and an empty one before the !! below.
        if (!activityId.isNullOrEmpty()) {
            presenter.loadGuide(activityId!!)
        } else {
            ToastUtils.showShortToast("活动信息不存在")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance()
        ARouter.getInstance().inject(this)

        navigation_bar.setLeftClickListener(NavigationClickListener(DEFAULT_VALUE, this))

        val manager = MyGridLayoutManager(this, 2)
        manager.spanSizeLookup =  GuideNewcomerSpanSizeLookup()
        rv_video_list.layoutManager = manager
        // Registering the class binds every ListBean placed in items to listHolder for display.
        adapter.register(GuideNewcomerBean.DataBean.ListBean::class.java, listHolder)
        rv_video_list.adapter = adapter

        ev_empty.setRetryListener(emptyClickListener)
    }

    /**
     * 获取resume页面参数
     */
    override fun getResumeParams(): MutableMap<String, String?> {
        // This map uses the same keys and values as getPauseParams.
        val map = mutableMapOf<String, String?>()
        map["page"] = "userGuidePage"
        // from_page holds the activity id, which is null if the extra was absent.
        map["from_page"] =activityId
        return map
    }

    /**
     * 获取pause页面参数
     */
    override fun getPauseParams(): MutableMap<String, String?> {
        val map = mutableMapOf<String, String?>()
        map["page"] = "userGuidePage"
        map["from_page"] = activityId
        return map
    }

    private val emptyClickListener = object : EmptyView.OnRetryListener {
        override fun onRetry() {
            // Retry repeats initData's check, so with no activity id a tap only shows the toast.
            if (!activityId.isNullOrEmpty()) {
                presenter.loadGuide(activityId!!)
            } else {
                ToastUtils.showShortToast("活动信息不存在")
            }
        }
    }

    /**
     * 显示空布局
     */
    override fun hideLoading() {
        // Reveals ev_empty, whose retry tap goes to emptyClickListener to load the guide again.
        ev_empty.visibility = View.VISIBLE
    }


    /**
     * 展示引导视频列表
     */
    override fun showGuide(dataBean: GuideNewcomerBean.DataBean?) {
        // The empty view is hidden even when dataBean is null, and in that case the list stays as
        // it was.
        ev_empty.visibility = View.GONE
        dataBean?.let {
            // addAll appends without clearing, so a second successful load places its entries
            // after the existing ones.
            items.addAll(it.list)
            adapter.notifyDataSetChanged()
        }
    }

    class GuideNewcomerSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // In the two-span grid set up in initView, position 0 takes a whole row and later
            // items pair up: positions 1 and 2 share the second row, and 3 and 4 the third.
            return if (position == 0) 2 else 1
        }
    }
}
