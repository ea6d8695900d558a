/*
 * Shows the about screen with a fixed version label and build line, and opens in-app web pages for
 * privacy protection and the user agreement. Repeated taps on the version row are a hidden way
 * into the debug configuration screen. The views are lateinit fields that must be bound before
 * initView runs. onViewClick routes taps by view id, and clickCount keeps the tap tally between
 * calls.
 */
package cn.garbevel.lanvabex.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.lanvabex.R
import cn.garbevel.lanvabex.config.DebugConfigActivity
import cn.lanvabex.lib.widget.navigation.NavigationBar
import com.talmevo.jsbridge.WebViewBuilder

class AboutActivity : BaseActivity() {
    override fun getContentLayout(): Int = R.layout.activity_about

    lateinit var mNavigationBar: NavigationBar
    lateinit var mVersionTv: TextView
    lateinit var mBuildTv: TextView

    override fun initDate(bundle: Bundle?) {
    }

    override fun initView(bundle: Bundle?) {
        mNavigationBar.setLeftClickListener { view: View? -> onBackPressed() }
        mVersionTv.text = "version 1.17.0_190"
        mBuildTv.text = String.format("build:%s-%s", "2021-03-03 14:27:43", "43e83cd80e30d46789b358c936ed00fd2cb5206a")
    }

    /**
     * Counts taps on the version row. It is never reset by time, so taps spread over any interval
     * add up while the activity lives.
     */
    private var clickCount = 0

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, AboutActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        clickCount = 0
    }

    /**
     * Taps are routed by view id. Ids other than the three checked here fall through with no
     * effect.
     */
    fun onViewClick(view: View){
        if (view.id == R.id.tv_privacy_protection){
            //隐私保护
            WebViewBuilder()
                    .from(this)
                    .url("https://mp.weixin.qq.com/s?__biz=MzA5MjA3Mjg5Nw==&mid=208814832&idx=1&sn=83ff16fb1e70e55bd41930ffb1051b99&scene=21#wechat_redirect")
                    .title("隐私保护")
                    .extraBusinessInfo("")
                    .build()
        }else if (view.id == R.id.tv_my_protocol){
            //用户协议
            WebViewBuilder()
                    .from(this)
                    .url("https://mp.weixin.qq.com/s?__biz=MzA5MjA3Mjg5Nw==&mid=204183542&idx=1&sn=c2d970883b5d9e225f263238d29ba62a&scene=21#wechat_redirect")
                    .title("用户协议")
                    .extraBusinessInfo("")
                    .build()
        }else if (view.id == R.id.tv_version){
            // 连续点击超过10次进入调试配置页
            clickCount++
            if (clickCount > 10){
                // The check is strict, so the 11th tap opens the debug screen, not the 10th. The
                // count then goes back to 0, so 11 more taps are needed to open it again.
                DebugConfigActivity.start(this)
                clickCount = 0
            }
        }
    }
}
