/*
 * Launch-event payload whose page is fixed to "mainPage", with a settable type string.
 */
package cn.garbevel.common.statistical.bean;

public class StatisLaunchBean extends StatisEventBase {

    String type;

    public StatisLaunchBean() {
        super("mainPage");
    }

    public final void setType(String type) {
        this.type = type;
    }
}
