/*
 * Login screen that starts WeChat authorization once the user has accepted the agreement. It reads
 * the entry point from the hosting LoginActivity to choose the hint text. It takes a title pair
 * from the FragmentHost on attach and hands it to WXEntryActivity just before sending the auth
 * request. On Huawei devices it checks for a HarmonyOS container environment; when one is found,
 * it shows a guide instead of the loading dialog. Other clicks open the agreement pages in a web
 * view, ask the host to hide its progress, or set the visibility of the agreement panel.
 */
package cn.garbevel.lanvabex.me.fragments

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.OnClick
import cn.garbevel.common.base.BaseFragment
import cn.garbevel.common.utils.SystemBarUtils
import cn.garbevel.common.utils.ViewUtil
import cn.garbevel.common.widget.ToastUtils2
import cn.garbevel.lanvabex.basicbussiness.R
import cn.garbevel.lanvabex.me.activity.LoginActivity
import cn.garbevel.lanvabex.utils.HarmonyOSDetector
import cn.garbevel.lanvabex.wxapi.WXEntryActivity
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import app.draft.LoginStatisticsUtil
import view.FragmentHost

import com.blankj.utilcode.util.RomUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.talmevo.jsbridge.WebViewBuilder

/**
 * 微信登录
 */
class LoginWxFragment : BaseFragment() {
    @BindView(R.id.cb_protocol)
    lateinit var checkBox: CheckBox

    @BindView(R.id.cl_protocol)
    lateinit var clProtocol: ConstraintLayout

    @BindView(R.id.tv_from)
    lateinit var wxLoginComeTv: TextView

    /**
     * Created in initData; the login click checks it for null before building and sending the
     * request.
     */
    private var wxApi: IWXAPI? = null
    private var loginListener: FragmentHost? = null

    /**
     * Taken from the host in onAttach and handed to WXEntryActivity right before the auth request
     * is sent.
     */
    private var extraInfo: Pair<String, String>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_wx_layout
    }

    override fun initData() {
        val context = context
        wxApi = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", false)
        // The cast requires the host to be LoginActivity; a from value outside the listed ones
        // leaves the layout's own text in place.
        val from = (activity as LoginActivity).getFromPosition()
        // 根据来源页面设置登录提示文案
        if (TextUtils.equals("favor", from)) {
            wxLoginComeTv.text = "登录后即可点赞"
        } else if (TextUtils.equals("me", from)) {
            wxLoginComeTv.text = "登录后即可操作"
        } else if (TextUtils.equals("comment", from)) {
            wxLoginComeTv.text = "登录后即可评论"
        } else if (TextUtils.equals("follow", from)) {
            wxLoginComeTv.text = "登录后即可关注"
        } else if (TextUtils.equals("albumMake", from)) {
            wxLoginComeTv.text = "登录后即可制作"
        } else if (TextUtils.equals("followtab", from)) {
            wxLoginComeTv.text = "登录后即可查看你关注的精彩内容"
        }
    }

    override fun initViews() {
        SystemBarUtils.setStatusBarTransparent(activity, true)
    }

    override fun shouldSetStatusBar(): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is FragmentHost) {
            loginListener = activity as FragmentHost?
        }
        extraInfo = loginListener!!.getTitlePair()
    }

    @OnClick(R.id.login_wx_btn, R.id.login_other_btn, R.id.wx_login_user_agrement_tv, R.id.wx_login_secret_tv, R.id.rb_btn)
    fun onClick(view: View) {
        if (view.id == R.id.login_wx_btn) {
            // 微信登录
            if (!checkBox.isChecked) {
                ToastUtils2.showShortToast("请阅读并同意协议")
                return
            }
            var isHongmengRuntime = false
            if (RomUtils.isHuawei()) {
                //鸿蒙处理
                val containerDetector = HarmonyOSDetector.detectContainerEnvironment(activity)
                val environmentReport = HarmonyOSDetector.detectEnvironment(activity)
                Log.d("HarmonyOSDetector", "详细属性:"+environmentReport.toString()+" "+Build.BRAND+" ")
                // Either the HarmonyOS NEXT container type or a positive container check counts as
                // the HarmonyOS runtime; for example, inContainer true with any environment type
                // still sets the flag.
                isHongmengRuntime = (environmentReport.environmentType == HarmonyOSDetector.EnvironmentType.HARMONY_NEXT_CONTAINER)
                if (containerDetector.inContainer || isHongmengRuntime) {
                    isHongmengRuntime = true
                }
                // Only a LoginActivity host can show the guide; other hosts still go on to the
                // auth request below.
                if (isHongmengRuntime && (activity != null) && (activity is LoginActivity)) {
                    (activity as LoginActivity).showWxLoginGuide()
                }
            }
            if (null != wxApi) {
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                // The state field carries the app name string, which WeChat echoes back with its
                // response.
                req.state = resources.getString(R.string.app_name)

                // The login params are set before sendReq so they are already in place when the
                // reply comes back.
                WXEntryActivity.setLoginParams(extraInfo)
                wxApi?.sendReq(req)
            }
            // The loading dialog is skipped when the HarmonyOS runtime was detected, since the
            // guide is shown instead.
            if (!isHongmengRuntime) {
                ToastProgressDialog.show(context, "正在加载中", true)
            }
            if (null != activity && activity is LoginActivity) {
                LoginStatisticsUtil.reportClickFrom("loginPage", (activity as LoginActivity).getFromPage(), "weChatLogin")
            }
        } else if (view.id == R.id.login_other_btn) {
            loginListener?.hideProgress()
        } else if (view.id == R.id.wx_login_user_agrement_tv) {
            WebViewBuilder().from(activity).url("https://www.app.example/service")
                .title("用户协议")
                .extraBusinessInfo("").build()
        } else if (view.id == R.id.wx_login_secret_tv) {
            WebViewBuilder().from(activity).url("https://www.app.example/privacy")
                .title("隐私协议")
                .extraBusinessInfo("").build()
        } else if (view.id == R.id.rb_btn) {
            checkBox.isChecked = checkBox.isChecked
            // The agreement panel is hidden while the box is checked and shown otherwise.
            ViewUtil.setVisibility(if (checkBox.isChecked) View.GONE else View.VISIBLE, clProtocol)
        }
    }
}
