/*
 * Runs login as stacked fragments: wxFragment is shown first, and a password fragment is pushed on
 * demand. The page closes itself once a refreshUserStates event arrives. Launchers pass the source
 * page, position, path key or tracking info as extras. onCreate and initView read these extras,
 * and the tracking hooks in onStart and onStop report them. initView must run before initDate,
 * because initDate adds wxFragment, which initView creates. finish returns RESULT_OK or
 * RESULT_CANCELED from the login state at that moment, so the caller learns the outcome.
 */
package cn.garbevel.lanvabex.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Pair
import android.view.View
import androidx.lifecycle.Observer
import cn.garbevel.common.arouter.user.XngMemberUtils
import cn.garbevel.common.base.BaseFragmentActivity
import cn.garbevel.common.bean.TrackLoginInfo
import cn.garbevel.lanvabex.R
import cn.garbevel.lanvabex.login.state.LoginStateHelper
import cn.garbevel.lanvabex.me.fragments.LoginPwFragment
import cn.garbevel.lanvabex.me.fragments.LoginWxFragment
import cn.garbevel.lanvabex.me.contract.LoginView
import app.account.UserSession
import cn.lanvabex.lib.collect.XngTracker
import cn.lanvabex.lib.widget.navigation.NavigationBar
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.bonree.agent.android.Statistics
import com.bonree.agent.android.engine.external.ActivityInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.talmevo.jsbridge.WebViewBuilder

/**
 * 立即登录页面
 */
@Route(path = "/user/login")
class LoginActivity : BaseFragmentActivity(), LoginView {

    /**
     * Created in initView and added in initDate. Reading it before initView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wxFragment: LoginWxFragment
    /**
     * Assigned only in showPasswordLogin, so it stays uninitialized until password login is
     * requested.
     */
    lateinit var pwFragment: LoginPwFragment
    lateinit var mNavigationBar: NavigationBar

    override fun getContentLayout() = R.layout.activity_login

    /**
     * 是否沉浸式状态栏
     */
    override fun isStatusBarDefaultEnable() = false
    override fun getPageName(): String {
        return "loginPage"
    }

    override fun isOpenActivityCollect(): Boolean {
        return false
    }

    override fun initDate(bundle: Bundle?) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.content_ll, wxFragment, wxFragment.javaClass.simpleName)
        // Putting the first fragment on the back stack makes backStackEntryCount 1, which
        // onBackPressed treats as the point to finish instead of popping.
        transaction.addToBackStack(wxFragment.javaClass.simpleName)
        transaction.commit()

        // The observer is bound to this activity's lifecycle, so it stops receiving events once
        // the activity is destroyed.
        LiveEventBus
                .get("refreshUserStates", String::class.java)
                .observe(this, refreshObserver)
    }

    override fun initView(bundle: Bundle?) {
        wxFragment = LoginWxFragment()
        mNavigationBar.setLeftClickListener { v -> onBackPressed() }
        mNavigationBar.setRightClickListener { v: View -> openHelp(v) }
        pathKey = intent.getStringExtra("pathKey")
        intentFromPage = intent.getStringExtra("from_page")
        intentFromPosition = intent.getStringExtra("from_position")
    }

    /**
     * Handles refreshUserStates: updates the login state, hides the loading toast, forwards
     * loginInfo and then schedules the page to close.
     */
    private val refreshObserver = Observer<String> {
        LoginStateHelper.onLoginRefreshed()
        ToastProgressDialog.dismissLoading()
        "wx" == it
        // loginInfo is re-posted on the key it carries itself. With no info, or an empty key,
        // nothing is posted here.
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo!!.live_event_key)) {
            LiveEventBus
                    .get(loginInfo!!.live_event_key, TrackLoginInfo::class.java)
                    .post(loginInfo)
        }
        // The general refresh event is posted by default. It is skipped only when loginInfo exists
        // and sets isCloseRefreshUser.
        if (loginInfo == null || !loginInfo!!.isCloseRefreshUser) {
            LiveEventBus
                    .get("REFRESH_USER_STATES_ENABLE_KEY")
                    .post("wx")
        }
        // finish runs 500 ms later on the current thread's looper, after the events above have
        // been posted. finish then takes its result from XngMemberUtils.isLogin at that later
        // moment.
        Handler().postDelayed(Runnable {
            finish()
        }, 500)
    }

    override fun onBackPressed() {
        // The count is 1 with only wxFragment and 2 after showPasswordLogin. Popping from 2
        // returns to wxFragment and clears the password title. At 1 the activity finishes instead
        // of leaving the container empty.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
            mNavigationBar.setTitleText("")
        } else {
            finish()
        }
    }

    private var pathKey: String? = null
    private var intentFromPage: String? = null
    fun getIntentFromPage(): String? {
        return intentFromPage
    }

    private var intentFromPosition: String? = null
    fun getIntentFromPosition(): String? {
        return intentFromPosition
    }

    private var originFromPage: String? = null
    private var originFromPosition: String? = null
    /**
     * Tracking details handed to this page. onCreate fills it in and refreshObserver forwards it.
     */
    private var loginInfo: TrackLoginInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startTraceActivity(LoginActivity::class.java.name)
        super.onCreate(savedInstanceState)
        val intent = intent
        pathKey = intent.getStringExtra("pathKey")
        // A bundle under ORIGIN_EXT takes priority for the origin page, position and loginInfo.
        // The top-level track_login_info extra is only a fallback when the bundle is absent or
        // holds no info.
        val originIntent = intent.getBundleExtra("ORIGIN_EXT")
        if (originIntent != null) {
            originFromPage = originIntent.getString("FROM_PAGE")
            originFromPosition = originIntent.getString("FROM_POSITION")
            loginInfo = originIntent.getSerializable("KEY_ORIGIN_TRACK_LOGIN_INFO") as TrackLoginInfo?
        }
        if (loginInfo == null) {
            loginInfo = intent.getSerializableExtra("track_login_info") as TrackLoginInfo?
        }
        ActivityInfo.endTraceActivity(LoginActivity::class.java.name)
    }

    private fun openHelp(view: View) {
        WebViewBuilder().from(this).url("https://static2.guide.example/web/guide/v2/index.html#/app")
                .title("帮助")
                .extraBusinessInfo("")
            .build()
    }

    /**
     * wxFragment is hidden rather than removed, so popping this transaction's back stack entry
     * shows it again with its state kept.
     */
    override fun showPasswordLogin() {
        pwFragment = LoginPwFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(wxFragment)
        transaction.add(R.id.content_ll, pwFragment, pwFragment.javaClass.simpleName)
        transaction.addToBackStack(pwFragment.javaClass.simpleName)
        transaction.commit()
        mNavigationBar.setTitleText("账号密码登录")
    }

    /**
     * The result is chosen here, so back presses and the delayed close after refresh both report
     * it. When logged in, the user id is also set as the statistics member id.
     */
    override fun finish() {
        ActivityInfo.finishActivity(LoginActivity::class.java.name)
        if (XngMemberUtils.isLogin) {
            Statistics.setMemberId(UserSession.getUserId().toString())
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        super.finish()
    }

    override fun onStart() {
        ActivityInfo.onStartTrace(LoginActivity::class.java.name)
        super.onStart()
        // Each time the page becomes visible, both a launch and a page-enter event are reported,
        // carrying the source fields from setCollectData.
        XngTracker.onLaunch(pageName, "launch", null, null, true, this)
        XngTracker.onPageEnter(pageName, "enter_page", setCollectData(), null, false, this)
        ActivityInfo.endStartTrace(LoginActivity::class.java.name)
    }

    override fun onStop() {
        ActivityInfo.stopActivity()
        super.onStop()
        XngTracker.onPageLeave(pageName, "leave_page", setLeaveCollectData(), null, false, this)
        XngTracker.onHide(pageName, "hide", null, null, false, this)
    }

    /**
     * Returns null only when both origin values are null or empty. If just one is set, the pair is
     * still returned with the other possibly null.
     */
    override fun getOriginPageInfo(): Pair<String?, String?>? {
        return if (TextUtils.isEmpty(originFromPage) && TextUtils.isEmpty(
                originFromPosition
            )
        ) {
            null
        } else {
            Pair(originFromPage, originFromPosition)
        }
    }

    /**
     * from_position is sent only together with from_page. For example, from_page x and position y
     * give page, from_page=x and from_position=y. An empty from_page with position y gives page
     * only.
     */
    override fun setCollectData(): Map<String, String>? {
        return HashMap<String, String>().apply {
            put("page", pageName)
            if (!TextUtils.isEmpty(intentFromPage)) {
                put("from_page", intentFromPage ?: "")
                if (!TextUtils.isEmpty(intentFromPosition)) {
                    put("from_position", intentFromPosition ?: "")
                }
            }
        }
    }

    /**
     * Builds the same map as setCollectData, for the leave event.
     */
    override fun setLeaveCollectData(): Map<String, String>? {
        return HashMap<String, String>().apply {
            put("page", pageName)
            if (!TextUtils.isEmpty(intentFromPage)) {
                put("from_page", intentFromPage ?: "")
                if (!TextUtils.isEmpty(intentFromPosition)) {
                    put("from_position", intentFromPosition ?: "")
                }
            }
        }
    }

    companion object {
        /**
         * 提供入口从哪里跳过来
         */
        @JvmStatic
        fun startWithSource(context: Context, fromPage: String?, fromPosition: String?) {
            val starter = Intent(context, LoginActivity::class.java)
            starter.putExtra("from_page", fromPage)
            starter.putExtra("from_position", fromPosition)
            // NEW_TASK, set by all three launchers, lets the page be started from a non-activity
            // context.
            starter.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(starter)
        }

        @JvmStatic
        fun startWithTrackInfo(context: Context, fromPage: String?, fromPosition: String?, info: TrackLoginInfo?) {
            val starter = Intent(context, LoginActivity::class.java)
            starter.putExtra("from_page", fromPage)
            starter.putExtra("from_position", fromPosition)
            // A null info adds no extra, so onCreate ends with no loginInfo unless ORIGIN_EXT
            // supplies one.
            if (info != null) {
                starter.putExtra("track_login_info", info)
            }
            starter.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(starter)
        }

        @JvmStatic
        fun startWithPath(context: Context, pathKey: String?) {
            val starter = Intent(context, LoginActivity::class.java)
            starter.putExtra("pathKey", pathKey)
            starter.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(starter)
        }
    }
}
