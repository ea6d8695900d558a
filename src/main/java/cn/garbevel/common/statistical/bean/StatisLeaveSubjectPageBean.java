/*
 * Payload for leaving the subject list page, with the page fixed to "subjectListPage" and the
 * duration stored as a string.
 */
package cn.garbevel.common.statistical.bean;

public class StatisLeaveSubjectPageBean extends StatisEventBase {


    public StatisLeaveSubjectPageBean() {
        super("subjectListPage");
    }

    private String duration;

    public final void setDuration(String duration) {
        this.duration = duration;
    }
}
