package app.video.editor.core.edit.state;

import java.util.ArrayList;
import java.util.List;

/**
 * Which editor menu is open ("主菜单", "剪辑", "字幕", "caption_add", "音乐", ...) and its mode
 * (menu level or selection state), with the listeners told of each change. The getters and
 * setters under their several names all read and write these two values.
 */
public class EditStateManager {
    private static final EditStateManager INSTANCE = new EditStateManager();
    private final List<EditMenuStateListener> listeners = new ArrayList<>();
    private String menuName = "主菜单";
    private int menuType = 1;
    private int trackType;

    public interface EditMenuStateListener {
        void menuStateChanged(int menuMode, String tagText);

        void editInfoChanged(String tagText, String inPoint, String outPoint, int cutClipperIndex);
    }

    public static EditStateManager getInstance() {
        return INSTANCE;
    }

    public void addMenuStateListener(EditMenuStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Sets the menu and its mode and tells the listeners. */
    public void setState(String name, int mode) {
        menuName = name == null ? "" : name;
        menuType = mode;
        for (EditMenuStateListener l : new ArrayList<>(listeners)) {
            l.menuStateChanged(mode, menuName);
        }
    }

    public void setState(String name) {
        menuName = name == null ? "" : name;
    }

    public String getState() {
        return menuName;
    }

    public String currentState() {
        return menuName;
    }

    public String getCurrentState() {
        return menuName;
    }

    public String getCurrentMenu() {
        return menuName;
    }

    public String getCurrentMenuName() {
        return menuName;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getType() {
        return menuName;
    }

    public String getEditName() {
        return menuName;
    }

    public void setCurrentMenu(String name) {
        setState(name);
    }

    public void setCurrentMenuName(String name) {
        setState(name);
    }

    public void setMenuName(String name) {
        setState(name);
    }

    public void setType(String name) {
        setState(name);
    }

    public void changeState(String name) {
        setState(name);
    }

    public void setCurrentMenu(String name, int mode) {
        setState(name, mode);
    }

    public void setMenuState(String name, int mode) {
        setState(name, mode);
    }

    public void setType(String name, int mode) {
        setState(name, mode);
    }

    public void enterMenu(String name, int mode) {
        setState(name, mode);
    }

    public int getMenuType() {
        return menuType;
    }

    public int getEditMode() {
        return menuType;
    }

    /** The audio track the open audio menu works on: 1 while recording, 0 for music. */
    public int getCurrentTrackType() {
        return "录音".equals(menuName) ? 1 : trackType;
    }

    public int getCurrentTrack() {
        return getCurrentTrackType();
    }

    public void setCurrentTrack(int trackType) {
        this.trackType = trackType;
    }
}
