/*
 * Fills GuideNewcomerAcitvity's routed arguments. It looks up ARouter's SerializationService, then
 * copies the "ac_id" string extra from the activity's intent into activityId.
 */
package cn.garbevel.lanvabex.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GuideNewcomerAcitvity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        ARouter.getInstance()
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a GuideNewcomerAcitvity throws a ClassCastException here.
        val guideNewcomerAcitvity = `object` as GuideNewcomerAcitvity
        guideNewcomerAcitvity.activityId =
            guideNewcomerAcitvity.intent.getStringExtra("ac_id")
    }
}
