/*
 * Shows rankings in weekly, monthly and total tabs, where tab indexes 0, 1 and 2 each map to a
 * NiceRankingsFragment taken from FragmentCache. initView sets up the bar and the click handlers.
 * initData measures the first tab after layout and asks NiceRankingsPresenter to load, and
 * showRankings then keeps the returned data and shows the default tab. A tab click first slides
 * tv_indicator and recolors the labels, then sets currentTab and calls changeFragment, which reads
 * currentTab. The shared fragment cache is cleared on destroy.
 */
package cn.garbevel.lanvabex.discover.activity

import android.content.Intent
import android.content.Context
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.discover3.FragmentCache
import album.DiscoverClickListener
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.utils.ObjectUtils
import cn.garbevel.common.utils.SystemBarUtils
import cn.garbevel.common.xlog.xLog
import cn.garbevel.lanvabex.basicbussiness.R
import cn.garbevel.lanvabex.discover.bean.NiceRankingsBean
import cn.garbevel.lanvabex.discover.bean.NiceRankingsSubBean
import cn.garbevel.lanvabex.discover.fragments.NiceRankingsFragment
import contract.NiceRankingsView
import kotlinx.android.synthetic.main.activity_nice_rankings_layout.*
import app.pageforward.PageForwardHelper
import app.presenter.NiceRankingsPresenter
import app.home.util.ViewUtil2

class NiceRankingsActivity : BaseActivity(), NiceRankingsView, View.OnClickListener {
    private val TAG = "NiceRankingsActivity"
    private var helpUrl:String=""
    override fun getLayoutId(): Int = R.layout.activity_nice_rankings_layout
    //管理 Fragment
    private val mFgManager: FragmentManager by lazy {
        supportFragmentManager
    }
    private val mPresenter:NiceRankingsPresenter by lazy {
        NiceRankingsPresenter(this)
    }
    override fun initData(savedInstanceState: Bundle?) {
       // Posting defers these reads until after the first layout pass. Read earlier, the width
       // would be 0 and every tab target in animateIndicatorTo would collapse onto the start
       // margin.
       tv_rankings_weekly.post{
           tabWidth = tv_rankings_weekly.width
           (tv_indicator.layoutParams as RelativeLayout.LayoutParams).let {
               indicatorStartMargin = it.leftMargin
           }
       }
        mPresenter.loadRankings()
    }

    override fun initView(savedInstanceState: Bundle?) {
        SystemBarUtils.setStatusBarTransparent(this,false)
        (app_bar.layoutParams as ConstraintLayout.LayoutParams).let {

                // Moves the app bar below the transparent status bar and adds 8dp of spacing.
                it.topMargin = (
                        SystemBarUtils.getStatusHeight() +ViewUtil2.dpToPx(8f)
                        ).toInt()
        }
        iv_back.setOnClickListener(DiscoverClickListener(2,this))
        iv_help_icon.setOnClickListener(this)
        tv_rankings_weekly.setOnClickListener(this)
        tv_rankings_month.setOnClickListener(this)
        tv_rankings_total.setOnClickListener(this)
        // The tab buttons stay hidden until showRankings receives data.
        rl_btn.visibility = View.INVISIBLE
    }
    private var currentTab = DEFAULT_TAB
    private var selectedTab = -1
    private var currentFragment: NiceRankingsFragment? = null
    private var weekList: List<NiceRankingsSubBean>? = null
    private var monthList: List<NiceRankingsSubBean>? = null
    private var totalList: List<NiceRankingsSubBean>? = null
    private var dataBean: NiceRankingsBean.DataBean? = null
    /**
     * A null bean or null data leaves the screen and the stored lists unchanged. Otherwise
     * currentTab is reset to DEFAULT_TAB before the fragment switch.
     */
    override fun showRankings(bean: NiceRankingsBean?) {
        bean?.data?.let {
            rl_btn.visibility = View.VISIBLE
            weekList = it.week_list
            monthList = it.month_list
            totalList = it.total_list
            dataBean = bean.data
            helpUrl = it.help_url
            currentTab = DEFAULT_TAB
            changeFragment(mFgManager)
        }
    }
    /**
     * Builds one transaction. A target that is new to this manager is added under a tag such as
     * "1_NiceRankingsFragment" and shown, and the previous fragment is hidden rather than removed,
     * so it stays in memory. Any exception is logged and swallowed.
     */
    fun changeFragment(fragmentManager: FragmentManager) {
        try {

            val target: NiceRankingsFragment =
                FragmentCache.FragmentFactory.getOrCreateFragment(currentTab, dataBean)

            fragmentManager.beginTransaction()
                .apply {
                    // If the cache returns the fragment that is already current, nothing is added,
                    // shown or hidden, and an empty transaction is committed.
                    target.takeIf { it != currentFragment }?.let {
                        if (!it.isAdded) {
                            add(R.id.framelayout, it, ("$currentTab" + "_" + NiceRankingsFragment::class.java.simpleName))
                        }
                        show(it)
                        currentFragment?.takeIf { it.isAdded }
                            ?.let {
                                hide(it)
                            }
                    }
                    currentFragment = target
                    // This commit does not throw IllegalStateException when the switch happens
                    // after the activity state has been saved.
                    commitAllowingStateLoss()
                }
        }catch (e: Exception) {
            xLog.e(TAG,"changeFragment error:$e")
        }
    }

    /**
     * Both values are captured in initData. The indicator's left margin for tab n is
     * indicatorStartMargin + tabWidth * n.
     */
    private var indicatorStartMargin = 0
    private var tabWidth = 0
    private var indicatorAnimator: ValueAnimator? = null

    fun animateIndicatorTo(targetTab: Int) {
        // Clicking the already selected tab does nothing. Otherwise any running slide is cancelled
        // and a new 160ms one starts from the current margin, so a quick second click continues
        // from mid-flight. For example, a 20px start and a 90px tab width give tab 2 a target of
        // 20 + 90 * 2 = 200px.
        selectedTab.takeIf { it != targetTab }?.also {
            indicatorAnimator?.cancel()
            val layoutParams = tv_indicator.layoutParams as RelativeLayout.LayoutParams

            val start = layoutParams.leftMargin.toFloat()

            val target = (indicatorStartMargin + tabWidth * targetTab).toFloat()
            indicatorAnimator = ValueAnimator.ofFloat(start, target).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 160
                addUpdateListener { animation ->
                    val animValue = (animation.animatedValue as Float).toInt()
                    layoutParams.leftMargin = animValue
                    tv_indicator.requestLayout()
                    // On every frame the labels are recolored by position: weekly is red below
                    // start + 45dp, monthly between start + 45dp and start + 135dp, and total
                    // above start + 135dp. Every other label is white.
                    val sliderPosition = resources.getColor(R.color.white)
                    val textColorSelected = resources.getColor(R.color.color_FF4343)
                    this@NiceRankingsActivity.tv_rankings_weekly
                        .setTextColor(if (animValue < ViewUtil2.dpToPx(45f) + indicatorStartMargin) textColorSelected else sliderPosition)
                    this@NiceRankingsActivity.tv_rankings_month
                        .setTextColor(if (animValue > ViewUtil2.dpToPx(45f) + indicatorStartMargin && animValue < ViewUtil2.dpToPx(135f) + indicatorStartMargin) textColorSelected else sliderPosition)
                    this@NiceRankingsActivity.tv_rankings_total
                        .setTextColor(if (animValue > ViewUtil2.dpToPx(135f) + indicatorStartMargin) textColorSelected else sliderPosition)
                }
                this.start()
            }
            // The selection is recorded when the slide starts, not when it ends.
            selectedTab = targetTab
        }
    }
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_help_icon->{
                // helpUrl is set only by showRankings, so the icon does nothing before data
                // arrives.
                if (ObjectUtils.isNotEmpty(helpUrl)) {
                    PageForwardHelper.forwardPage(this,helpUrl)
                }
            }
            R.id.tv_rankings_weekly->{
                animateIndicatorTo(0)
                currentTab = 0
                changeFragment(mFgManager)
            }
            R.id.tv_rankings_month->{
                animateIndicatorTo(1)
                currentTab = 1
                changeFragment(mFgManager)
            }
            R.id.tv_rankings_total->{
                animateIndicatorTo(2)
                currentTab = 2
                changeFragment(mFgManager)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared cache so its entries do not outlive this activity.
        FragmentCache.getFragmentCache().clear()
    }

    companion object {
        private const val DEFAULT_TAB = 0

        @JvmStatic
        fun startToNiceRankingsActivity(context: Context) {
            // Launches the screen with a bare intent; no extras are passed.
            context.startActivity(Intent(context, NiceRankingsActivity::class.java))
        }
    }

}
