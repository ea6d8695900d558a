package cn.lanvabex.lib.widget.dialog.bean;

import java.io.Serializable;

/**
 * One entry of an album's menu as the server sends it (extension.popup_view): what it does (its
 * type, which the action sheet reads as the action), its label (title, read as the name), whether
 * it is enabled, and the toast shown when it is not.
 */
public class PopupViewBean implements Serializable {
    private String type;
    private String title;
    private String content;
    private String toast;
    private String tip;
    private String key;
    private String text;
    private String value;
    private boolean enable;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** The album action sheet reads the type as the action. */
    public String getAction() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The album action sheet reads the title as the name. */
    public String getName() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getToast() {
        return toast;
    }

    public String getTip() {
        return tip;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isEnabled() {
        return enable;
    }
}
