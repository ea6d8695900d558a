/*
 * Copies the launching intent's "ac_id" string extra into an AuthorListActivity's acId and fetches
 * the router's SerializationService into a field; ARouter runs inject when the activity calls
 * inject on itself.
 */
package cn.garbevel.lanvabex.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class AuthorListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    ARouter.getInstance();
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any other target type throws ClassCastException.
    AuthorListActivity substitute = (AuthorListActivity)target;
    // If "ac_id" is missing, getStringExtra returns null, and the empty-string default is kept.
    String acId = substitute.getIntent().getStringExtra("ac_id");
    if (acId != null) {
      substitute.acId = acId;
    }
  }
}
