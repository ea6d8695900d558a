/*
 * Copies the activity_id string extra of the launching intent into ActDetailActivity.activityId
 * when the router injects that activity. A missing extra sets the field to null, replacing its
 * empty-string default.
 */
package cn.garbevel.lanvabex.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ActDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        ARouter.getInstance();
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ActDetailActivity actDetailActivity = (ActDetailActivity) obj;
        actDetailActivity.activityId = actDetailActivity.getIntent().getStringExtra("activity_id");
    }
}
