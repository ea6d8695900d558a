/*
 * Holds the response of a template request: the NetResultBase fields plus data, a TemplateDetails
 * that holds a list of Sort_type groups and a list of Tpl entries. Each Sort_type pairs a type
 * name with a list of long values. Each Tpl carries an id, a title, several URL strings, a set of
 * int flags, a list of Colors and a list of Model entries. Tpl, Colors and Model implement
 * Serializable, so one template can be passed as a single serialized object together with its
 * colors and models; Sort_type, TemplateDetails and this class itself do not declare it.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.lanvabex.base.NetResultBase;

import java.io.Serializable;
import java.util.List;

public class AllTemplateBean extends NetResultBase {

    /**
     * Stays null until setData is called; getData returns the stored object itself.
     */
    private TemplateDetails data;

    public TemplateDetails getData() {
        return data;
    }

    public void setData(TemplateDetails data) {
        this.data = data;
    }

    /**
     * 根据模板类型打标签所对应bean
     */
    public static class Sort_type {
        /**
         * 类型名称
         */
        private String  name;

        /**
         * The list is stored and returned as the same reference, so a caller that edits it changes
         * this object.
         */
        private List<Long> list;

        public List<Long> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public void setList(List<Long> list) {
            this.list = list;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {

            // name is printed in quotes and list through its own toString; a null field prints as
            // null, e.g. Sort_type{name='null', list=null}.
            return "Sort_type{" + "name='" + name + '\'' + ", list=" + list + '}';
        }
    }

    /**
     * Not Serializable, unlike Tpl, so a whole TemplateDetails cannot be serialized the way a
     * single template can.
     */
    public static class TemplateDetails {

        /**
         * 根据模板类型打标签所对应bean的list
         */
        private List<Sort_type> sort_type;

        /**
         * 模板详情list
         */
        private List<Tpl>       tpl;

        /**
         * Like the other getters in this file, this returns the stored list itself rather than a
         * copy.
         */
        public List<Sort_type> getSort_type() {
            return sort_type;
        }

        public List<Tpl> getTpl() {
            return tpl;
        }

        public void setSort_type(List<Sort_type> sort_type) {
            this.sort_type = sort_type;
        }

        public void setTpl(List<Tpl> tpl) {
            this.tpl = tpl;
        }
    }

    /**
     * 模板具体信息的bean
     */
    public static class Tpl implements Serializable {
        /**
         * 模板Id
         */
        private long             id;
        /**
         * 模板名字
         */
        private String           title;

        /**
         * url, p_url and s_url are three independent strings; nothing in this class relates one to
         * another or checks them.
         */
        private String           url;

        private String           p_url;

        private String           s_url;
        /**
         * 模板用途说明
         */
        private String           tip;
        /**
         * 视频模板 视频的url
         */
        private String           v_url;

        /**
         * v_ort, music, video and gray are plain ints that are stored without any range check; a
         * value that is never set stays 0.
         */
        private int              v_ort;
        /**
         * 是否热门 0：热门，1 不热门
         */
        private int              not_hot;
        /**
         * 是否有字幕 0 无字幕，1 有字幕
         */
        private int              has_subtitle;
        /**
         * 是否是新模板，0 不是最新，1 是最新
         */
        private int              is_new;

        private int              music;

        private int video;

        private int gray;

        /**
         * colors and model stay null when they are not set, and toString handles that case on its
         * own.
         */
        private List<Colors> colors;

        private List<Model> model;

        public List<Colors> getColors() {
            return colors;
        }

        public int getGray() {
            return gray;
        }

        public int getHas_subtitle() {
            return has_subtitle;
        }

        public long getId() {
            return id;
        }

        public int getIs_new() {
            return is_new;
        }

        public List<Model> getModel() {
            return model;
        }

        public int getMusic() {
            return music;
        }

        public int getNot_hot() {
            return not_hot;
        }

        public String getP_url() {
            return p_url;
        }

        public String getS_url() {
            return s_url;
        }

        public String getTip() {
            return tip;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getV_ort() {
            return v_ort;
        }

        public String getV_url() {
            return v_url;
        }

        public int getVideo() {
            return video;
        }

        public void setColors(List<Colors> colors) {
            this.colors = colors;
        }

        public void setGray(int gray) {
            this.gray = gray;
        }

        public void setHas_subtitle(int has_subtitle) {
            this.has_subtitle = has_subtitle;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public void setModel(List<Model> model) {
            this.model = model;
        }

        public void setMusic(int music) {
            this.music = music;
        }

        public void setNot_hot(int not_hot) {
            this.not_hot = not_hot;
        }

        public void setP_url(String p_url) {
            this.p_url = p_url;
        }

        public void setS_url(String s_url) {
            this.s_url = s_url;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setV_ort(int v_ort) {
            this.v_ort = v_ort;
        }

        public void setV_url(String v_url) {
            this.v_url = v_url;
        }

        public void setVideo(int video) {
            this.video = video;
        }

        @Override
        public String toString() {

            // The string fields print as 'null' when they are missing, but a null colors or model
            // prints as nothing, giving the tail ", colors=, model=}".
            return "Tpl{" + "id=" + id + ", title='" + title + '\'' + ", url='" + url + '\'' + ", p_url='" + p_url +
                    '\'' + ", s_url='" + s_url + '\'' + ", tip='" + tip + '\'' + ", v_url='" + v_url + '\'' + "," +
                    " v_ort=" + v_ort + ", not_hot=" + not_hot + ", has_subtitle=" + has_subtitle + ", is_new=" +
                    is_new + ", music=" + music + ", video=" + video + ", gray=" + gray + ", colors=" + (colors == null ? "" : colors.toString()) + ", model=" + (model != null ?
                    model.toString() : "") + '}';
        }
    }

    /**
     * Serializable so that it can travel inside a serialized Tpl, which holds a list of these.
     */
    public static class Colors implements Serializable {

        private String color_name;

        private String color_value;

        public String getColor_name() {
            return color_name;
        }

        public String getColor_value() {
            return color_value;
        }

        public void setColor_name(String color_name) {
            this.color_name = color_name;
        }

        public void setColor_value(String color_value) {
            this.color_value = color_value;
        }

        @Override
        public String toString() {
            // Both values are printed in quotes, so a null value appears as 'null'.
            return "Colors{" + "color_name='" + color_name + '\'' + ", color_value='" + color_value + '\'' + '}';
        }
    }

    /**
     * Serializable for the same reason as Colors, because Tpl holds a list of Model entries.
     */
    public static class Model implements Serializable {

        private String desc;

        private int num_id;

        public String getDesc() {
            return desc;
        }

        public int getNum_id() {
            return num_id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setNum_id(int num_id) {
            this.num_id = num_id;
        }

        @Override
        public String toString() {
            // num_id is printed before desc, the reverse of the field order.
            return "Model{" + "num_id=" + num_id + ", desc='" + desc + '\'' + '}';
        }
    }
}
