/*
 * A bottom sheet entry whose name, action key, enabled flag and two icons are reported through the
 * overridden BottomDialogItem getters, so the sheet can pick the icon by state.
 */
package bottommenu;

import model.BottomDialogItem;

/**
 * The bottom-menu item of the album action sheet: a name, an action string that a tap reports, and
 * the icons for the enabled and disabled state.
 */
public class BottomMenuItem extends BottomDialogItem {
    private String name;
    private String action;
    private int enabledIcon;
    private int disabledIcon;
    /**
     * Items start enabled, so isActive is true until setEnabled(false).
     */
    private boolean enabled = true;

    public BottomMenuItem() {
        // The base class gets 0 as its icon here.
        super(0);
    }

    public BottomMenuItem(int enabledIcon, int disabledIcon, String name) {
        super(enabledIcon);
        this.enabledIcon = enabledIcon;
        this.disabledIcon = disabledIcon;
        this.name = name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnabledIcon(int enabledIcon) {
        this.enabledIcon = enabledIcon;
    }

    public void setDisabledIcon(int disabledIcon) {
        this.disabledIcon = disabledIcon;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getKey() {
        // The action string serves as the item key.
        return action;
    }

    @Override
    public boolean isActive() {
        return enabled;
    }

    @Override
    public int getActiveIconRes() {
        return enabledIcon;
    }

    @Override
    public int getIconRes() {
        // The plain icon getter returns the disabled icon; the enabled one comes from
        // getActiveIconRes.
        return disabledIcon;
    }
}
