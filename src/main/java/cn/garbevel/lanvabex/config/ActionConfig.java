package cn.garbevel.lanvabex.config;

/**
 * Action types of the statistics events. AcType marks a String that holds one of them; it was the
 * piece ActionConfig$AcType.java of this class.
 */
public final class ActionConfig {

    private ActionConfig() {
    }

    public @interface AcType {
    }
}
