package cn.lanvabex.lib.collect;

import cn.lanvabex.lib.collect.model.AbTestListMode;
import cn.lanvabex.lib.collect.service.RequestAbTestListService;

/**
 * The experiment the user is in, by name (getExp and getExps are the callers' two names for one
 * lookup). An unknown name gives an empty bean.
 */
public final class AbTestHelper {

    public static AbTestListMode.DataBean.ExpsBean getExp(String expName) {
        return RequestAbTestListService.getInstance().getAbConfig(expName);
    }

    public static AbTestListMode.DataBean.ExpsBean getExps(String expName) {
        return getExp(expName);
    }
}
