/*
 * Holds the details of one topic: id, name, instruction text, picture URL and a ShareInfo object,
 * as carried in TopicBean's data field. Accessors read and write fields directly with no
 * validation or defaults, so each field stays null until it is set.
 */
package cn.garbevel.topic.bean;

import cn.garbevel.common.bean.ShareInfo;

public class TopicDetailBean {
    
    private String id;
    private String instruction;
    private String name;
    private String pic_url;
    private ShareInfo share_info;
    
    public String getId() {
        return id;
    }
    
    public String getInstruction() {
        return instruction;
    }
    
    public String getName() {
        return name;
    }
    
    public String getPic_url() {
        return pic_url;
    }
    
    public ShareInfo getShare_info() {
        return share_info;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
    
    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }
    
    /**
     * share_info is printed through its own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "TopicDetailBean{" +
                "id='" + id + '\'' +
                ", instruction='" + instruction + '\'' +
                ", name='" + name + '\'' +
                ", pic_url='" + pic_url + '\'' +
                ", share_info=" + share_info +
                '}';
    }
}
