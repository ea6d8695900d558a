package app.video.editor.core.menu.event;

import android.graphics.PointF;

import cn.lanvabex.lib.video.edit.bean.BaseInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * An edit made in a menu panel, posted on the EventBus to the editor: the type code says what
 * changed (1031 volume, 1032 fade, 1055 clip volume, ...) and the other fields carry the value.
 */
public class MenuEvent {
    private int type;
    private float value;
    private BaseInfo info;
    private boolean flag;
    private String extra;
    private Object data;
    private PointF position;
    private String color;

    public MenuEvent(int type) {
        this.type = type;
    }

    public static void post(float value, int type) {
        MenuEvent event = new MenuEvent(type);
        event.value = value;
        EventBus.getDefault().post(event);
    }

    public static void post(BaseInfo info, int type) {
        MenuEvent event = new MenuEvent(type);
        event.info = info;
        EventBus.getDefault().post(event);
    }

    public static void post(boolean flag, int type) {
        MenuEvent event = new MenuEvent(type);
        event.flag = flag;
        event.data = flag;
        EventBus.getDefault().post(event);
    }

    public int getType() {
        return type;
    }

    public float getValue() {
        return value;
    }

    public BaseInfo getInfo() {
        return info;
    }

    public boolean getFlag() {
        return flag;
    }

    public String getExtra() {
        return extra;
    }

    public Object getData() {
        return data;
    }

    public PointF getPosition() {
        return position;
    }

    public String getColor() {
        return color;
    }
}
