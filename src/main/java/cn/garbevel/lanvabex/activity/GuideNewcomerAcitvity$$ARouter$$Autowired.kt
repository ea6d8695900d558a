package cn.garbevel.lanvabex.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.Router

class `GuideNewcomerAcitvity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * Copies the "ac_id" extra into activityId, replacing the default with null when the extra is
     * missing.
     */
    override fun inject(`object`: Any) {
        Router.getInstance()
        serializationService = Router.findProvider(SerializationService::class.java) as SerializationService?
        val guideNewcomerAcitvity = `object` as GuideNewcomerAcitvity
        guideNewcomerAcitvity.activityId =
            guideNewcomerAcitvity.intent.getStringExtra("ac_id")
    }
}
