package cn.garbevel.common.statistics;

import cn.garbevel.common.statistical.bean.StatisBean;
import cn.garbevel.common.xlog.xLog;

/** Reports the live screens' statistics beans to the log. */
public final class StatisticsManager {

    private StatisticsManager() {
    }

    public static void report(StatisBean bean) {
        xLog.d("stat", String.valueOf(bean));
    }
}
