/*
 * Subject-list-page payload: markAsSearch sets name to "search", markAsButton sets type to
 * "button", and setTargetId stores the id in the target_id field.
 */
package cn.garbevel.common.statistical.bean;

public class StatisSubjectSearchBean extends StatisEventBase {

    String name;
    String target_id;
    String type;

    public StatisSubjectSearchBean() {
        super("subjectListPage");
    }

    public final void markAsSearch() {
        this.name = "search";
    }

    public final void setTargetId(String targetId) {
        this.target_id = targetId;
    }

    public final void markAsButton(String name) {
        this.type = "button";
    }

}
