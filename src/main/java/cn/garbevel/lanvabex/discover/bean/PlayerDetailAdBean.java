/*
 * Holds one ad strategy group as plain data: scalar settings plus a list of ResourceBean entries.
 * The snake_case field names match, one for one, the keys of the sample payload kept in the
 * comment above is_login, so that sample shows the shape a filled instance takes. Every accessor
 * only reads or writes its own field and no value is checked, so absent data leaves strings and
 * the list null, ints 0 and booleans false.
 */
package cn.garbevel.lanvabex.discover.bean;

import java.io.Serializable;
import java.util.List;

public class PlayerDetailAdBean implements Serializable {

    /**
     * Strings such as channel_id and sense_type hold raw text; no set of allowed values is
     * enforced here.
     */
    private String channel_id;
    private String name;
    private String sense_type;
    private int rec_type;
    /**
     * In the sample, frequency is 3, pos 22, first 3, periodicity 2 and exhibition_time 0; each is
     * stored exactly as given, with no range check and no value derived from another.
     */
    private int exhibition_time;
    private int first;
    private int frequency;
    private int periodicity;
    private int platform;
    private int pos;

    public String getChannel_id() {
        return channel_id;
    }

    public int getExhibition_time() {
        return exhibition_time;
    }

    public int getFirst() {
        return first;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getName() {
        return name;
    }

    public int getPeriodicity() {
        return periodicity;
    }

    public int getPlatform() {
        return platform;
    }

    public int getPos() {
        return pos;
    }

    public int getRec_type() {
        return rec_type;
    }

    /**
     * Returns the stored list itself, so edits to it change this bean, and returns null when no
     * list was set, so callers check before iterating.
     */
    public List<ResourceBean> getResource() {
        return resource;
    }

    public String getSense_type() {
        return sense_type;
    }

    /**
     * isIs_login and isIs_white put the boolean is-prefix on fields already named is_login and
     * is_white.
     */
    public boolean isIs_login() {
        return is_login;
    }

    public boolean isIs_white() {
        return is_white;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setExhibition_time(int exhibition_time) {
        this.exhibition_time = exhibition_time;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setIs_login(boolean is_login) {
        this.is_login = is_login;
    }

    public void setIs_white(boolean is_white) {
        this.is_white = is_white;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriodicity(int periodicity) {
        this.periodicity = periodicity;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setRec_type(int rec_type) {
        this.rec_type = rec_type;
    }

    public void setResource(List<ResourceBean> resource) {
        this.resource = resource;
    }

    public void setSense_type(String sense_type) {
        this.sense_type = sense_type;
    }

    /**
     * is_login : true
     * channel_id : <channel-id>
     * is_white : true
     * frequency : 3
     * pos : 22
     * sense_type : flow
     * platform : 4
     * first : 3
     * rec_type : 2
     * name : 相关播放详情广告策略组
     * periodicity : 2
     * exhibition_time : 0
     * resource : [{"priority":1,"code":"ADVERTISEMENT","timeout":5000,"self_employed":false,"weight":1,"appid":"<app-id>","location_id":"<location-id>","company_id":"111"}]
     */

    private boolean is_login;
    /**
     * is_login and is_white are declared after the accessors that use them, which Java allows;
     * both default to false.
     */
    private boolean is_white;
    private List<ResourceBean> resource;

    /**
     * Serializable because Java serialization of a PlayerDetailAdBean also writes each element of
     * its resource list, and an element that is not serializable would throw
     * NotSerializableException.
     */
    public static class ResourceBean implements Serializable {
        /**
         * priority : 1
         * code : ADVERTISEMENT
         * timeout : 5000
         * self_employed : false
         * weight : 1
         * appid : <app-id>
         * location_id : <location-id>
         * company_id : 111
         */

        private int priority;
        private String code;
        /**
         * The sample has timeout 5000 and both priority and weight at 1; none of them is bounded
         * or compared here.
         */
        private int timeout;
        private boolean self_employed;
        private int weight;
        /**
         * appid, location_id and company_id stay strings even where the sample value is numeric
         * text such as 111, so they are never parsed.
         */
        private String appid;
        private String location_id;
        private String company_id;

        public String getAppid() {
            return appid;
        }

        public String getCode() {
            return code;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getLocation_id() {
            return location_id;
        }

        public int getPriority() {
            return priority;
        }

        public int getTimeout() {
            return timeout;
        }

        public int getWeight() {
            return weight;
        }

        public boolean isSelf_employed() {
            return self_employed;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public void setLocation_id(String location_id) {
            this.location_id = location_id;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setSelf_employed(boolean self_employed) {
            this.self_employed = self_employed;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
