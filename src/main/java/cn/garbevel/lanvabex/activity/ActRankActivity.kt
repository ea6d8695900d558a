/*
 * Shows an activity's ranking list. The router fills the activity id and rank type from the
 * intent, and the type picks both the title and the analytics page name. A FragmentRank then fills
 * the frame, getting both values under its own argument keys. Resume and pause params report the
 * page name with the activity id.
 */
package cn.garbevel.lanvabex.activity

import android.os.Bundle
import android.text.TextUtils

import cn.garbevel.common.base.BaseFragmentActivity
import cn.garbevel.common.widget.ToastUtils2
import cn.garbevel.lanvabex.R
import cn.garbevel.lanvabex.activity.rank.FragmentRank
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_video_rank_actvity.*

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

import kotlin.jvm.JvmField

@Route(path = "/activity/ranking_list_act")
class ActRankActivity : BaseFragmentActivity() {
    @Autowired(name = "actvity_id")
    @JvmField
    var activityId: String = ""

    @Autowired(name = "rank_type")
    @JvmField
    var rankType: String = ""

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_rank_actvity
    }

    /**
     * Only "share" and "praise" have page names; "comment" and any other type give an empty
     * string, which then goes into the resume and pause params.
     */
    override fun getPageName(): String {
        if (TextUtils.equals(rankType, "share")) { //"分享榜"
            return "shareRankPage"
        }
        if (TextUtils.equals(rankType, "praise")) { //"点赞榜"
            return "favorRankPage"
        }
        return ""
    }

    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance()
        // Fills activityId and rankType from the intent, so every check below reads the routed
        // values rather than the empty defaults.
        ARouter.getInstance().inject(this)
        // Without an id the screen closes at once, and the toast still shows after finish.
        if (TextUtils.isEmpty(activityId)) {
            finish()
            ToastUtils2.showShortToast("活动数据异常")
            return
        }

        if (TextUtils.equals(rankType, "share")) { //"分享榜"
            aca_rank_nv.titleView.text = "分享榜"
        } else if (TextUtils.equals(rankType, "praise")) { //"点赞榜"
            aca_rank_nv.titleView.text = "点赞榜"
        } else if (TextUtils.equals(rankType, "comment")) { //"评论榜"
            aca_rank_nv.titleView.text = "评论榜"
        } else {
            // An unknown type leaves the screen open with no title set here and no ranking
            // fragment.
            ToastUtils2.showShortToast("活动排行榜类型异常")
            return
        }

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.framelayout, FragmentRank().apply {
                arguments = Bundle().apply {
                    putString("ACTVITY_ID", activityId)
                    putString("RANK_TYPE", rankType)
                }
            })
            // Commits synchronously and tolerates a saved state, so the fragment is in place when
            // initData returns.
            commitNowAllowingStateLoss()
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        aca_rank_nv.setLeftClickListener { finish() }
    }

    override fun getResumeParams(): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        params["page"] = getPageName()
        params["from_page"] = activityId
        return params
    }

    override fun getPauseParams(): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        params["page"] = getPageName()
        params["from_page"] = activityId
        return params
    }
}
