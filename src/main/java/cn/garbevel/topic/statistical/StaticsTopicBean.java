/*
 * Holds the fields of an analytics event reported under the name "dynamicSharePage"; type, aid,
 * subject_id and name are filled through the setters below, and the other fields are not assigned
 * here.
 */
package cn.garbevel.topic.statistical;

import cn.garbevel.common.statistical.bean.StatisEventBase;

//动态分享页
public class StaticsTopicBean extends StatisEventBase  {

    private String type;
    private String aid;
    private String duration;
    private String subject_id;

    private String target_id;
    private String from_page;   //跳转页面
    private String from_position;   //跳转位置
    private String name;    //名字

    public StaticsTopicBean() {
        super("dynamicSharePage");
    }

    public void setTypeButton(String s){
        // Stores the fixed value "button" whatever argument is passed.
        this.type = "button";
    }

    public void setAid(String s){
        this.aid = s;
    }

    public void setNameToSubject(){
        this.name = "subject";
    }

    public void setSubjectId(String s){
        this.subject_id = s;
    }

}
