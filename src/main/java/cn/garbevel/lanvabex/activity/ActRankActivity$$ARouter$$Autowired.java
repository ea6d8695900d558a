/*
 * Copies the launching intent's "actvity_id" and "rank_type" string extras into an
 * ActRankActivity's fields and fetches the router's SerializationService into a field; ARouter
 * runs inject when the activity calls inject on itself.
 */
package cn.garbevel.lanvabex.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ActRankActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    ARouter.getInstance();
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActRankActivity substitute = (ActRankActivity)target;
    substitute.activityId = substitute.getIntent().getStringExtra("actvity_id");
    substitute.rankType = substitute.getIntent().getStringExtra("rank_type");
  }
}
