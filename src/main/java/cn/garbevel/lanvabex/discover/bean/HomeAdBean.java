/*
 * Holds one configuration entry: scalar settings such as channel_id, exhibition_time, frequency,
 * periodicity, platform and pos, plus a list of ResourceBean entries. Both classes are
 * serializable plain holders with one getter and one setter per field and no checks, so every
 * value, range and null is whatever the caller or data source put there.
 */
package cn.garbevel.lanvabex.discover.bean;

import java.io.Serializable;
import java.util.List;

public class HomeAdBean implements Serializable {

    private String channel_id;
    private int    exhibition_time;
    private int    first;
    private int    frequency;
    /**
     * Boolean getters put the is prefix on the full field name, giving isIs_login and isIs_white.
     */
    private boolean    is_login;
    private boolean    is_white;
    private String name;
    private int    periodicity;
    private int    platform;
    private int    pos;
    private int    rec_type;
    private String sense_type;
    /**
     * Has no initialiser, so getResource returns null until setResource is called; check for null
     * before iterating.
     */
    private List<ResourceBean> resource;

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public int getExhibition_time() {
        return exhibition_time;
    }

    public void setExhibition_time(int exhibition_time) {
        this.exhibition_time = exhibition_time;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public boolean isIs_login() {
        return is_login;
    }

    public void setIs_login(boolean is_login) {
        this.is_login = is_login;
    }

    public boolean isIs_white() {
        return is_white;
    }

    public void setIs_white(boolean is_white) {
        this.is_white = is_white;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPeriodicity() {
        return periodicity;
    }

    public void setPeriodicity(int periodicity) {
        this.periodicity = periodicity;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getRec_type() {
        return rec_type;
    }

    public void setRec_type(int rec_type) {
        this.rec_type = rec_type;
    }

    public String getSense_type() {
        return sense_type;
    }

    public void setSense_type(String sense_type) {
        this.sense_type = sense_type;
    }

    public List<ResourceBean> getResource() {
        return resource;
    }

    public void setResource(List<ResourceBean> resource) {
        this.resource = resource;
    }

    /**
     * Mixes primitive and boxed fields: priority, timeout and weight are Long and Double so they
     * can be null when unset, while self_employed defaults to false and the strings default to
     * null.
     */
    public static class ResourceBean implements Serializable {

        private String  appid;
        private String  code;
        private String  company_id;
        private String  location_id;
        /**
         * Unboxing a null here throws NullPointerException, so code such as long p = getPriority()
         * needs a null check first; the same holds for timeout and weight.
         */
        private Long priority;
        private boolean self_employed;
        private Long timeout;
        private Double    weight;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getLocation_id() {
            return location_id;
        }

        public void setLocation_id(String location_id) {
            this.location_id = location_id;
        }

        public Long getPriority() {
            return priority;
        }

        public void setPriority(Long priority) {
            this.priority = priority;
        }

        public boolean isSelf_employed() {
            return self_employed;
        }

        public void setSelf_employed(boolean self_employed) {
            this.self_employed = self_employed;
        }

        public Long getTimeout() {
            return timeout;
        }

        public void setTimeout(Long timeout) {
            this.timeout = timeout;
        }

        public Double getWeight() {
            return weight;
        }

        public void setWeight(Double weight) {
            this.weight = weight;
        }
    }
}
