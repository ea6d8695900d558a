/*
 * Data holder for a network result. TemplateAllBean carries a TemplateDetails payload, which holds
 * a list of Sort_type entries and a list of Tpl items, and each Tpl in turn holds lists of Colors,
 * Model, FontStyle, FontLabel and FontLevel. Every class is only private fields with getters and
 * setters, and nothing is validated. Unset object fields stay null and unset numbers stay 0. The
 * classes reachable from Tpl implement Serializable, while TemplateDetails and Sort_type do not.
 */
package cn.garbevel.lanvabex.album.template.bean;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;
import java.util.List;

public class TemplateAllBean extends NetResultBase
{

    /**
     * Null until setData is called. The getters below also return null rather than empty lists, so
     * a chain such as getData().getTpl().size() needs a null check at each step.
     */
    private TemplateDetails data;

    public TemplateDetails getData()
    {
        return data;
    }

    public void setData(TemplateDetails data)
    {
        this.data = data;
    }

    /**
     * Has no toString override, so printing it shows the default Object text, unlike Sort_type and
     * Tpl.
     */
    public static class TemplateDetails {

        private List<Sort_type> sort_type;

        private List<Tpl> tpl;

        /**
         * Returns the stored list itself, not a copy, so a caller who edits it changes this bean.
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
     * Not Serializable, so it cannot be placed inside the Serializable template types without
     * failing at serialization time.
     */
    public static class Sort_type {

        private String name;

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
            // A null name prints as the text null inside the quotes, and the list uses List's own
            // toString. For example, name Hot with list 3 and 7 gives Sort_type{name='Hot',
            // list=[3, 7]}.
            StringBuilder sb = new StringBuilder();
            sb.append("Sort_type{");
            sb.append("name='").append(name).append('\'');
            sb.append(", list=").append(list);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * TemplateAllClassifyBean is Serializable and holds a List of Tpl, so Tpl and every type its
     * fields hold must stay Serializable as well. No serialVersionUID is declared, so the JVM
     * derives one from the class shape, and adding, removing or retyping a field makes older
     * serialized Tpl instances unreadable.
     */
    public static class Tpl implements Serializable {

        /**
         * Primitive, so a Tpl that never had setId called reads 0, the same as an explicit id of
         * 0.
         */
        private long id;

        //名称
        private String title;

        private String url;

        private String p_url;

        private String s_url;

        private String tip;

        private String v_url;

        /**
         * The int fields from here down are primitives. When a value is never set it reads as 0,
         * so getters cannot tell "absent" from "0".
         */
        private int v_ort;

        private int not_hot;

        private int has_subtitle;

        private int is_new;

        private int music;

        private int video;

        private int gray;

        /**
         * Each element type of these lists implements Serializable. A new list field needs an
         * element type that does too, or serializing a Tpl fails.
         */
        private List<Colors> colors;

        private List<Model> model;

        private int lyric;

        private List<FontStyle> font_style;

        private List<FontLabel> labels;

        private List<FontLevel> font_level;

        /**
         * Like every list getter here, it returns the live stored list, or null if the list was
         * never set.
         */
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

        @Override
        public String toString() {
            // Writes only some fields: font_style, labels and font_level are left out. String
            // fields that are null print as the text null inside quotes, for example title='null'.
            StringBuilder sb = new StringBuilder();
            sb.append("Tpl{");
            sb.append("id=").append(id);
            sb.append(", title='").append(title).append('\'');
            sb.append(", url='").append(url).append('\'');
            sb.append(", p_url='").append(p_url).append('\'');
            sb.append(", s_url='").append(s_url).append('\'');
            sb.append(", tip='").append(tip).append('\'');
            sb.append(", v_url='").append(v_url).append('\'');
            sb.append(", v_ort=").append(v_ort);
            sb.append(", not_hot=").append(not_hot);
            sb.append(", has_subtitle=").append(has_subtitle);
            sb.append(", is_new=").append(is_new);
            sb.append(", music=").append(music);
            sb.append(", video=").append(video);
            sb.append(", gray=").append(gray);
            // Null lists print as nothing, giving ", colors=, model=". A non-null list prints each
            // element's own toString, for example colors=[Colors{color_name='red',
            // color_value='x'}].
            sb.append(", colors=").append(colors == null ? "" : colors.toString());
            sb.append(", model=").append(model == null ? "" : model.toString());
            sb.append(", lyric=").append(lyric);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Serializable because Tpl holds a List of it.
     */
    public static class Model implements Serializable {

        /**
         * Primitive, so it reads 0 when never set.
         */
        private int num_id;
        /**
         * 描述
         */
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
            // For num_id 2 and desc null, this gives Model{num_id=2, desc='null'}.
            StringBuilder sb = new StringBuilder();
            sb.append("Model{");
            sb.append("num_id=").append(num_id);
            sb.append(", desc='").append(desc).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }


    /**
     * Both values are kept as raw strings; nothing here parses or checks color_value.
     */
    public static class Colors implements Serializable {
        /**
         * 色值名字
         */
        private String color_name;
        /**
         * 色值
         */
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
            // For example, it gives Colors{color_name='a', color_value='b'}, and null fields print
            // as 'null'.
            StringBuilder sb = new StringBuilder();
            sb.append("Colors{");
            sb.append("color_name='").append(color_name).append('\'');
            sb.append(", color_value='").append(color_value).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }


    /**
     * 字体风格
     */
    public static class FontStyle implements Serializable {

        /**
         * All four fields are plain strings with no checks, and each is null until set.
         */
        private String name;

        private String img_url;

        private String style;

        //选中图片
        private String checked_img_url;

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

        @Override
        public String toString() {
            // Includes all four fields, each quoted, with null shown as 'null'.
            StringBuilder sb = new StringBuilder();
            sb.append("FontStyle{");
            sb.append("name='").append(name).append('\'');
            sb.append(", img_url='").append(img_url).append('\'');
            sb.append(", style='").append(style).append('\'');
            sb.append(", checked_img_url='").append(checked_img_url).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * 字体标签
     */
    public static class FontLabel implements Serializable {
        /**
         * Null until set, while label_type defaults to 0.
         */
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

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("FontLabel{");
            sb.append("label_desc='").append(label_desc).append('\'');
            // Wraps the int in quotes like the string fields, so label_type 2 prints as
            // label_type='2'.
            sb.append(", label_type='").append(label_type).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }


    /**
     * 字体等级
     */
    public static class FontLevel implements Serializable {

        private String desc;

        /**
         * Stored as text; nothing here parses or validates it.
         */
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
            // For desc Bold and level 3, this gives FontLevel{desc='Bold', level='3'}.
            StringBuilder sb = new StringBuilder();
            sb.append("FontLevel{");
            sb.append("desc='").append(desc).append('\'');
            sb.append(", level='").append(level).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

}
