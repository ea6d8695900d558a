/*
 * Plays back a past live session by hosting a LivePlaybackFragment. start packs the LiveInfoBean
 * and, when given, the source page into the intent. initView reuses a fragment already in the
 * container after recreation, or builds a new one from those extras. Result and back events are
 * passed on to that fragment.
 */
package cn.lanvabex.lib.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.garbevel.common.base.BaseFragmentActivity
import cn.garbevel.common.bean.TransmitModel
import cn.garbevel.live.R
import cn.lanvabex.lib.live.bean.LiveInfoBean
import cn.lanvabex.lib.live.fragments.LivePlaybackFragment

class LivePlaybackActivity : BaseFragmentActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, liveInfoBean: LiveInfoBean, fromPage: String?) {
            val intent = Intent(context, LivePlaybackActivity::class.java).apply {
                putExtra("intent_key_live_info", liveInfoBean)
                fromPage?.let {
                    val model = TransmitModel()
                    model.setFromPage(it)
                    putExtra("transmit_model", model)
                }
            }
            context.startActivity(intent)
        }
    }

    private lateinit var fragment: LivePlaybackFragment

    override fun getLayoutId() = R.layout.activity_live_playback

    override fun initData(bundle: Bundle?) {
    }

    override fun initView(bundle: Bundle?) {
        // fragment is assigned only when the intent carries the bean, and onActivityResult and
        // onBackPressed rely on that assignment.
        val liveInfoBean = intent.getSerializableExtra("intent_key_live_info") as LiveInfoBean?
        liveInfoBean?.let {
            val fromPage = transmitModel.getFromPage()
            val restored = supportFragmentManager.findFragmentById(R.id.mLivePlaybackRoot) as? LivePlaybackFragment
            fragment = restored ?: LivePlaybackFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable("bundle_key_live_info", it)
                bundle.putString("bundle_key_from_page", fromPage)
                arguments = bundle
            }
            // The fragment manager restores added fragments itself, so adding again after
            // recreation would put a second copy in the container.
            if (restored == null) {
                supportFragmentManager.beginTransaction().add(R.id.mLivePlaybackRoot, fragment).commit()
            }
        }
    }

    fun isOpenActivityCollect(): Boolean {
        return true
    }

    fun isStatusBarDefaultEnable(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * super is not called, so the fragment alone decides how back is handled.
     */
    override fun onBackPressed() {
        fragment.onBackPressed()
    }
}
