/*
 * Maps a template response: data holds a TemplateDetails with named sort groups and the Tpl
 * entries, and each Tpl carries its own lists of font levels, font styles, labels, colors and
 * models. Every nested class implements Serializable, so a Tpl and the value objects it holds can
 * go through Java serialization, provided the list instances are serializable too. The classes
 * only store what they are given and do no checking or copying. TemplateProvide returns the Tpl
 * entries through getTemplateList.
 */
package cn.garbevel.lanvabex.album.common.bean;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the data payload to what NetResultBase holds.
 */
public class TemplateAllBean extends NetResultBase {
    /**
     * Null until setData is called, so callers of getData must allow for a missing payload.
     */
    private TemplateDetails data;

    public TemplateDetails getData() {
        return data;
    }

    public void setData(TemplateDetails data) {
        this.data = data;
    }

    /**
     * No list gets a default empty value, so an unset list reads as null.
     */
    public static class TemplateDetails implements Serializable {
        private List<Sort_type> sort_type;
        private List<Tpl> tpl;

        public List<Sort_type> getSort_type() {
            return sort_type;
        }

        /**
         * The reference is stored as given, so later changes through the caller's list show
         * through getSort_type; every list setter in this file behaves the same way.
         */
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
     * A name with a list of boxed Long values; an element may be null, and unboxing such an
     * element throws NullPointerException.
     */
    public static class Sort_type implements Serializable {
        private String name;
        private List<Long> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Long> getList() {
            return list;
        }

        public void setList(List<Long> list) {
            this.list = list;
        }

        /**
         * The list is printed with List.toString, for example Sort_type{name='x', list=[1, 2]}.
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
     * One template entry; unset int fields read 0 and unset strings read null, so a flag set to 0
     * cannot be told apart from one that was never set.
     */
    public static class Tpl implements Serializable {
        /**
         * Primitive long, so an unset id reads 0.
         */
        private long id;
        private String title;
        private String url;
        private String p_url;
        private String s_url;
        private String tip;
        private String v_url;
        private int v_ort;
        private int not_hot;
        private int has_subtitle;
        private int is_new;
        private int music;
        private int video;
        private int gray;
        private int lyric;
        /**
         * The five lists from here on are null until their setters are called.
         */
        private List<FontLevel> font_level;
        private List<FontStyle> font_style;
        private List<FontLabel> labels;
        private List<Colors> colors;
        private List<Model> model;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getP_url() {
            return p_url;
        }

        public void setP_url(String p_url) {
            this.p_url = p_url;
        }

        public String getS_url() {
            return s_url;
        }

        public void setS_url(String s_url) {
            this.s_url = s_url;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getV_url() {
            return v_url;
        }

        public void setV_url(String v_url) {
            this.v_url = v_url;
        }

        public int getV_ort() {
            return v_ort;
        }

        public void setV_ort(int v_ort) {
            this.v_ort = v_ort;
        }

        public int getNot_hot() {
            return not_hot;
        }

        public void setNot_hot(int not_hot) {
            this.not_hot = not_hot;
        }

        public int getHas_subtitle() {
            return has_subtitle;
        }

        public void setHas_subtitle(int has_subtitle) {
            this.has_subtitle = has_subtitle;
        }

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public int getMusic() {
            return music;
        }

        public void setMusic(int music) {
            this.music = music;
        }

        public int getVideo() {
            return video;
        }

        public void setVideo(int video) {
            this.video = video;
        }

        public int getGray() {
            return gray;
        }

        public void setGray(int gray) {
            this.gray = gray;
        }

        /**
         * Returns the stored reference, possibly null, not a copy.
         */
        public List<Colors> getColors() {
            return colors;
        }

        public void setColors(List<Colors> colors) {
            this.colors = colors;
        }

        public List<FontLevel> getFont_level() {
            return font_level;
        }

        public void setFont_level(List<FontLevel> font_level) {
            this.font_level = font_level;
        }

        public List<Model> getModel() {
            return model;
        }

        public void setModel(List<Model> model) {
            this.model = model;
        }

        public int getLyric() {
            return lyric;
        }

        public void setLyric(int lyric) {
            this.lyric = lyric;
        }

        public List<FontStyle> getFont_style() {
            return font_style;
        }

        public void setFont_style(List<FontStyle> font_style) {
            this.font_style = font_style;
        }

        public List<FontLabel> getLabels() {
            return labels;
        }

        public void setLabels(List<FontLabel> labels) {
            this.labels = labels;
        }

        /**
         * Null strings print as the text null inside quotes, as in title='null'; colors and model
         * print as an empty string when null, while font_level, font_style and labels are left out
         * of the output.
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
                    ", colors=" + ((colors != null) ? colors.toString() : "") +
                    ", model=" + ((model != null) ? model.toString() : "") +
                    ", lyric=" + lyric +
                    '}';
        }
    }

    /**
     * A color name and value kept as two strings; color_value is not parsed here.
     */
    public static class Colors implements Serializable {
        private String color_name;
        private String color_value;

        public String getColor_name() {
            return color_name;
        }

        public void setColor_name(String color_name) {
            this.color_name = color_name;
        }

        public String getColor_value() {
            return color_value;
        }

        public void setColor_value(String color_value) {
            this.color_value = color_value;
        }

        @Override
        public String toString() {
            // Prints both fields quoted, for example Colors{color_name='a', color_value='b'}.
            return "Colors{" +
                    "color_name='" + color_name + '\'' +
                    ", color_value='" + color_value + '\'' +
                    '}';
        }
    }

    /**
     * Label text paired with an int type that reads 0 when unset.
     */
    public static class FontLabel implements Serializable {
        private String label_desc;
        private int label_type;

        public String getLabel_desc() {
            return label_desc;
        }

        public void setLabel_desc(String label_desc) {
            this.label_desc = label_desc;
        }

        public int getLabel_type() {
            return label_type;
        }

        public void setLabel_type(int label_type) {
            this.label_type = label_type;
        }

        @Override
        public String toString() {
            // label_type is an int but is printed inside single quotes, so type 3 prints as
            // label_type='3'.
            return "FontLabel{" +
                    "label_desc='" + label_desc + '\'' +
                    ", label_type='" + label_type + '\'' +
                    '}';
        }
    }

    /**
     * Four strings for one font style, with img_url and checked_img_url stored as separate values.
     */
    public static class FontStyle implements Serializable {
        private String name;
        private String img_url;
        private String style;
        private String checked_img_url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getChecked_img_url() {
            return checked_img_url;
        }

        public void setChecked_img_url(String checked_img_url) {
            this.checked_img_url = checked_img_url;
        }

        @Override
        public String toString() {
            // Each field is printed quoted, and null fields print as 'null'.
            return "FontStyle{" +
                    "name='" + name + '\'' +
                    ", img_url='" + img_url + '\'' +
                    ", style='" + style + '\'' +
                    ", checked_img_url='" + checked_img_url + '\'' +
                    '}';
        }
    }

    /**
     * level is a String, so any numeric comparison needs the caller to parse it.
     */
    public static class FontLevel implements Serializable {
        private String desc;
        private String level;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getLevel() {
            return level;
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
     * Pairs an int num_id, which reads 0 when unset, with a desc string.
     */
    public static class Model implements Serializable {
        private int num_id;
        private String desc;

        public int getNum_id() {
            return num_id;
        }

        public void setNum_id(int num_id) {
            this.num_id = num_id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public String toString() {
            // Prints for example Model{num_id=2, desc='a'}; a null desc prints as desc='null'.
            return "Model{" +
                    "num_id=" + num_id +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }

}
