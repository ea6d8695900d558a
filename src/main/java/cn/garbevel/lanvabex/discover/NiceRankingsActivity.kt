/*
 * A ranking screen with three tabs that asks its presenter for data and then swaps list fragments
 * in one container as the tabs are tapped. After the first layout, initDate's posted task records
 * the weekly tab's width and the indicator's starting left margin. animateIndicatorTo moves the
 * indicator between slots spaced by those two values, and each animation frame recolours the
 * labels from the indicator's margin. showRankings stores the data and help URL, shows the tab bar
 * and opens tab 0. showFragment reads tabIndex and rankingsData, so callers set both before
 * calling it.
 */
package cn.garbevel.lanvabex.discover

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import cn.garbevel.common.arouter.pageforward.PageForwarder
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.utils.ObjectUtils
import cn.garbevel.common.utils.SystemBarUtils
import cn.garbevel.lanvabex.R
import cn.garbevel.lanvabex.discover.bean.NiceRankingsBean
import cn.garbevel.lanvabex.discover.fragments.RankingListFragment
import cn.garbevel.lanvabex.discover.view.RankingsView
import cn.garbevel.lanvabex.discover.presenter.NiceRankingsPresenter
import cn.garbevel.lanvabex.discover.manager.RankingsManager
import cn.garbevel.lanvabex.util.ListUtils

import debug.log.error.util.ErrorLogUtil

class NiceRankingsActivity : BaseActivity(), RankingsView, View.OnClickListener {
    private var tabIndex = 0
    private var currentFragment: RankingListFragment? = null
    private var rankingsData: NiceRankingsBean.DataBean? = null
    private val fragmentManagerLazy by lazy { supportFragmentManager }
    private val logTag = NiceRankingsActivity::class.java.simpleName
    val presenter by lazy { NiceRankingsPresenter(this) }
    private var helpUrl = ""

    // 按指示器当前位置高亮对应的标签文字
    fun updateTextColors(offset: Int) {
        val white = resources.getColor(com.talmevo.jsbridge.R.color.white)
        val red = resources.getColor(R.color.C1RedA2)
        findViewById<TextView>(R.id.tv_rankings_weekly).setTextColor(
            if (offset < indicatorStart + ListUtils.dpToPx(45f)) red else white
        )
        findViewById<TextView>(R.id.tv_rankings_month).setTextColor(
            if (offset > indicatorStart + ListUtils.dpToPx(45f) && offset < indicatorStart + ListUtils.dpToPx(135f)) red else white
        )
        findViewById<TextView>(R.id.tv_rankings_total).setTextColor(
            if (offset > indicatorStart + ListUtils.dpToPx(135f)) red else white
        )
    }

    /**
     * Starts at -1 so the first tap, even on tab 0, still animates.
     */
    private var currentPosition = -1

    fun animateIndicatorTo(index: Int) {
        if (currentPosition == index) return
        // Cancelling first stops an earlier animation from writing the same margin, and the new
        // one starts from wherever the indicator currently sits.
        indicatorAnimator?.cancel()
        val tvIndicator = findViewById<TextView>(R.id.tv_indicator)
        val lp = tvIndicator.layoutParams as RelativeLayout.LayoutParams
        val startMargin = lp.leftMargin.toFloat()
        // For example, with start 30 and width 120, index 2 gives 30 + 2 * 120 = 270. Before
        // initDate's posted task runs, both values are 0, so every target is 0.
        val end = (indicatorStart + index * indicatorWidth).toFloat()

        indicatorAnimator = ValueAnimator.ofFloat(startMargin, end).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 160L
            addUpdateListener {
                val margin = (it.animatedValue as Float).toInt()
                lp.leftMargin = margin
                findViewById<TextView>(R.id.tv_indicator).requestLayout()
                updateTextColors(margin)
            }
            start()
        }
        // This is recorded as soon as the animation starts, so a second tap on the same tab during
        // the animation is ignored.
        currentPosition = index
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_nice_rankings_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        SystemBarUtils.setStatusBarTransparent(this, false)
        // 顶栏下移，留出状态栏高度
        (findViewById<ConstraintLayout>(R.id.app_bar).layoutParams as ConstraintLayout.LayoutParams).topMargin =
            (SystemBarUtils.getStatusHeight() + ListUtils.dpToPx(8f)).toInt()

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.iv_help_icon).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_rankings_weekly).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_rankings_month).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_rankings_total).setOnClickListener(this)
        // The tab bar stays hidden until showRankings gets non-null data.
        findViewById<RelativeLayout>(R.id.rl_btn).visibility = View.INVISIBLE
    }

    private var indicatorStart = 0
    private var indicatorWidth = 0

    private var indicatorAnimator: ValueAnimator? = null

    override fun initDate(savedInstanceState: Bundle?) {
        // Posting runs after layout, when the tab's width has been measured.
        findViewById<TextView>(R.id.tv_rankings_weekly).post {
            indicatorWidth = findViewById<TextView>(R.id.tv_rankings_weekly).width
            indicatorStart = (findViewById<TextView>(R.id.tv_indicator).layoutParams as RelativeLayout.LayoutParams).leftMargin
        }
        presenter.requestRankings()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_rankings_weekly -> {
                // tabIndex must be set before showFragment, which reads it to pick the fragment.
                tabIndex = 0
                animateIndicatorTo(0)
                showFragment(fragmentManagerLazy)
            }
            R.id.tv_rankings_month -> {
                tabIndex = 1
                animateIndicatorTo(1)
                showFragment(fragmentManagerLazy)
            }
            R.id.tv_rankings_total -> {
                tabIndex = 2
                animateIndicatorTo(2)
                showFragment(fragmentManagerLazy)
            }
            R.id.iv_help_icon -> {
                // helpUrl stays empty until showRankings gives it a value, so the icon does
                // nothing before data arrives.
                if (ObjectUtils.isNotEmpty(helpUrl)) {
                    PageForwarder.openUrl(this, helpUrl)
                }
            }
        }
    }

    fun showFragment(fragmentManager: FragmentManager) {
        try {
            // A null fragment ends the call before any transaction is started.
            val rankingListFragment = RankingsManager.getRankingFragment(tabIndex, rankingsData) ?: return
            val fts = fragmentManager.beginTransaction()
            if (rankingListFragment != currentFragment) {
                if (!rankingListFragment.isAdded) {
                    // The tag joins the tab index and the fragment's runtime class name, for
                    // example "1_RankingListFragment".
                    fts.add(R.id.fl_rankings_content, rankingListFragment,
                        "${tabIndex}_${rankingListFragment.javaClass.simpleName}")
                }
                fts.show(rankingListFragment)
                if (currentFragment?.isAdded == true) {
                    fts.hide(currentFragment!!)
                }
            }
            this.currentFragment = rankingListFragment
            // commitAllowingStateLoss keeps a commit made after state saving from throwing; any
            // other exception is logged, not rethrown.
            fts.commitAllowingStateLoss()
        } catch (e: Exception) {
            ErrorLogUtil.logError("changeFragment error:", e, logTag)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RankingsManager.destroy()
    }

    override fun showRankings(data: NiceRankingsBean?) {
        // A null response or null payload leaves the tab bar hidden and nothing shown.
        if (data?.data == null) return
        val result = data.data
        findViewById<RelativeLayout>(R.id.rl_btn).visibility = View.VISIBLE
        result?.week_list
        result?.month_list
        result?.total_list

        rankingsData = data.data
        helpUrl = result.help_url
        // Each new result resets the page to the first tab.
        tabIndex = 0
        showFragment(fragmentManagerLazy)
    }

    companion object {
        /**
         * 启动排行榜页面
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, NiceRankingsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
