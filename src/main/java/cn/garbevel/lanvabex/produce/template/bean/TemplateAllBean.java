/*
 * Models the full template response. data holds category groups (sort_type), each a name plus a
 * list of numeric ids, and the template list (tpl), whose entries carry integer flags, colour and
 * mode options, labels and font choices. The snake_case field names match the keys in the sample
 * JSON. Tpl and every option type it holds implement Serializable, while TemplateDetails and
 * Sort_type do not.
 */
package cn.garbevel.lanvabex.produce.template.bean;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;
import java.util.List;

public class TemplateAllBean extends NetResultBase {

    /**
     * {
     * "data": {
     * "sort_type": [
     * {
     * "name": "",
     * "list": [
     * 6565686465000037500,
     * 6565686768000037500,
     * 6565686987000037900
     * ]
     * },
     * {
     * "name": "恋人",
     * "list": [
     * 6565686465000037500,
     * 6565686768000037500,
     * 6565686987000037900
     * ]
     * }
     * ],
     * "tpl": [
     * {
     * "id": 6565687672000037200,
     * "title": "宝贝请",
     * "tip": "这里可以显示时长",
     * "v_ort": 0,
     * "not_hot": 1,
     * "has_subtitle": 1,
     * "is_new": 1,
     * "music": 1,
     * "video": 1,
     * "gray": 0,
     * "colors": [
     * {
     * "color_name": "黑白",
     * "color_value": "color",
     * }
     * ],
     * "model": [
     * {
     * "num_id": 1,
     * "desc": "模式1"
     * }
     * ],
     * "lyric": 0
     * }
     * ]
     * }
     * }
     */

    private TemplateDetails data;

    /**
     * Both lists start null until set, and the getters return the stored list itself, not a copy,
     * so changes made through them show up in this object.
     */
    public static class TemplateDetails {
        private List<Sort_type> sort_type;
        private List<Tpl> tpl;

        public List<Sort_type> getSort_type() {
            return sort_type;
        }

        public void setSort_type(List<Sort_type> sort_type) {
            this.sort_type = sort_type;
        }

        public List<Tpl> getTpl() {
            return tpl;
        }

        public void setTpl(List<Tpl> tpl) {
            this.tpl = tpl;
        }
    }

    /**
     * A named group of template ids. The sample's first group has an empty name, so code reading
     * name should expect an empty string as well as text.
     */
    public static class Sort_type {
        private String name;
        /**
         * Ids are boxed Long values. Sample ids such as 6565686465000037500 (about 6.57e18) fit
         * below Long.MAX_VALUE (about 9.22e18) but not in an int.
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


        /**
         * The list is printed through List.toString, e.g. name='恋人', list=[6565686465000037500,
         * 6565686768000037500, 6565686987000037900].
         */
        @Override
        public String toString() {

            return "Sort_type{" +
                    "name='" + name + '\'' +
                    ", list=" + list +
                    '}';
        }
    }

    /**
     * One template entry. Every getter and setter reads or writes the raw field with no checks,
     * and the flag fields keep the server's 0/1 integers rather than booleans.
     */
    public static class Tpl implements Serializable {
        /**
         * The id needs a long: 6565687672000037200 is far above Integer.MAX_VALUE (2147483647) and
         * above 2^53, so it would lose its last digits if it passed through a double.
         */
        private long id;//  6565687672000037200,
        private String title;// "title": "宝贝请",
        /**
         * url, p_url, s_url and v_url are absent from the sample JSON, so they remain null unless
         * set.
         */
        private String url;
        private String p_url;
        private String s_url;
        private String tip;// "tip": "这里可以显示时长",
        private String v_url;
        private int v_ort;// "v_ort": 0,

        /**
         * These flags are 0 or 1 in the sample and have no boolean accessors, so they are compared
         * as ints, e.g. getMusic() == 1.
         */
        private int not_hot;// "not_hot": 1,//是否不热门
        private int has_subtitle;// "has_subtitle": 1,//是否有字幕
        private int is_new;// "is_new": 1,
        private int music;// "music": 1,
        private int video;// "video": 1,
        private int gray;//"gray": 0,

        /**
         * Elements of all five lists are Serializable, which Java serialization of Tpl requires;
         * the List implementation stored here must be serializable too.
         */
        private List<Colors> colors;//"colors": [ {"color_name": "黑白", "color_value": "color"} ],
        private List<Model> model;// "model": [ { "num_id": 1, "desc": "模式1" } ],
        private List<FontLabel> labels;
        private int lyric;// "lyric": 0,
        private List<FontLevel> font_level;
        private List<FontStyle> font_style;

        public List<Colors> getColors() {
            return colors;
        }

        public List<FontLevel> getFont_level() {
            return font_level;
        }

        public List<FontStyle> getFont_style() {
            return font_style;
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

        public List<FontLabel> getLabels() {
            return labels;
        }

        public int getLyric() {
            return lyric;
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

        public void setFont_level(List<FontLevel> font_level) {
            this.font_level = font_level;
        }

        public void setFont_style(List<FontStyle> font_style) {
            this.font_style = font_style;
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

        public void setLabels(List<FontLabel> labels) {
            this.labels = labels;
        }

        public void setLyric(int lyric) {
            this.lyric = lyric;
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

        /**
         * A null colors or model list is printed as an empty value, e.g. "colors=", and labels,
         * font_level and font_style are left out entirely.
         */
        @Override
        public String toString() {

            return "Tpl{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    ", p_url='" + p_url + '\'' +
                    ", s_url='" + s_url + '\'' +
                    ", tip='" + tip + '\'' +
                    ", v_url='" + v_url + '\'' +
                    ", v_ort=" + v_ort +
                    ", not_hot=" + not_hot +
                    ", has_subtitle=" + has_subtitle +
                    ", is_new=" + is_new +
                    ", music=" + music +
                    ", video=" + video +
                    ", gray=" + gray +
                    ", colors=" + (colors == null ? "" : colors.toString()) +
                    ", model=" + (model == null ? "" : model.toString()) +
                    ", lyric=" + lyric +
                    '}';
        }
    }

    /**
     * A colour option; color_value is a string such as "color" in the sample, not a numeric colour
     * value.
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

            return "Colors{" +
                    "color_name='" + color_name + '\'' +
                    ", color_value='" + color_value + '\'' +
                    '}';
        }
    }

    /**
     * A mode option: num_id is an integer key and desc the text paired with it, e.g. num_id 1 with
     * desc 模式1 in the sample.
     */
    public static class Model implements Serializable {
        private int num_id;
        private String desc;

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

            return "Model{" +
                    "num_id=" + num_id +
                    ", desc='" + desc + '\'' +
                    '}';
        }


    }

    /**
     * A label held in Tpl.labels; label_type is an int code whose values are not defined here.
     */
    public static class FontLabel implements Serializable {
        private String label_desc;
        private int label_type;

        public String getLabel_desc() {
            return label_desc;
        }

        public int getLabel_type() {
            return label_type;
        }

        public void setLabel_desc(String label_desc) {

            this.label_desc = label_desc;
        }

        public void setLabel_type(int label_type) {
            this.label_type = label_type;
        }


        /**
         * label_type is an int but is printed inside quotes, e.g. label_type='2'.
         */
        @Override
        public String toString() {

            return "FontLabel{" +
                    "label_desc='" + label_desc + '\'' +
                    ", label_type='" + label_type + '\'' +
                    '}';
        }


    }

    /**
     * Both desc and level are strings, so comparing levels means comparing text, not numbers.
     */
    public static class FontLevel implements Serializable {
        private String desc;
        private String level;

        public String getDesc() {
            return desc;
        }

        public String getLevel() {
            return level;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setLevel(String level) {
            this.level = level;
        }


        @Override
        public String toString() {

            return "FontLevel{" +
                    "desc='" + desc + '\'' +
                    ", level='" + level + '\'' +
                    '}';
        }


    }

    /**
     * A font style entry with a name, a style string and two image URLs kept separately as img_url
     * and checked_img_url.
     */
    public static class FontStyle implements Serializable {
        private String name;
        private String img_url;
        private String checked_img_url;
        private String style;

        public String getChecked_img_url() {
            return checked_img_url;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getName() {
            return name;
        }

        public String getStyle() {
            return style;
        }

        public void setChecked_img_url(String checked_img_url) {
            this.checked_img_url = checked_img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStyle(String style) {
            this.style = style;
        }


        /**
         * checked_img_url is printed last, after style, which differs from the order the fields
         * are declared in.
         */
        @Override
        public String toString() {

            return "FontStyle{" +
                    "name='" + name + '\'' +
                    ", img_url='" + img_url + '\'' +
                    ", style='" + style + '\'' +
                    ", checked_img_url='" + checked_img_url + '\'' +
                    '}';
        }


    }

    /**
     * Returns the stored TemplateDetails, which is null until set.
     */
    public TemplateDetails getData() {
        return data;
    }

    /**
     * Replaces the whole payload, so sort_type and tpl are swapped together.
     */
    public void setData(TemplateDetails data) {
        this.data = data;
    }
}
