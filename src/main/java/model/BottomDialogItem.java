package model;

/** One row of the bottom dialog: an icon (and its active variant) and a name. */
public class BottomDialogItem {
    private final int iconRes;
    private String name;
    private String key;
    private int activeIconRes;
    private boolean active;

    public BottomDialogItem(int iconRes) {
        this.iconRes = iconRes;
        this.activeIconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    /** What a click reports (see BottomDialogAdapter); the name when no key is set. */
    public String getKey() {
        return key != null ? key : name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getActiveIconRes() {
        return activeIconRes;
    }

    public boolean isActive() {
        return active;
    }
}
