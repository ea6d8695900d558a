package cn.garbevel.common.stat;

import cn.garbevel.common.statistical.bean.StatisBean;
import cn.garbevel.common.xlog.xLog;

/** Reports the live screens' statistics beans to the log. */
public final class StatisReporter {

    private StatisReporter() {
    }

    public static void report(StatisBean bean) {
        xLog.d("stat", String.valueOf(bean));
    }
}
