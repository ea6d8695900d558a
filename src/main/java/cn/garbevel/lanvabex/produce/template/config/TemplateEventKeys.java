/*
 * String keys for LiveEventBus channels, each equal to its own field name; TemplateDetailActivity
 * posts to SYNCHRONIZE_SETTINGS when TemplateDraftHelper reports a settings sync.
 */
package cn.garbevel.lanvabex.produce.template.config;

public class TemplateEventKeys {

    public static final String NOTIFY_LIST_GOTO_CURRENT = "NOTIFY_LIST_GOTO_CURRENT";
    public static final String NOTIFY_LIST_GOTO_TAG_ALL = "NOTIFY_LIST_GOTO_TAG_ALL";
    public static final String NOTIFY_LIST_REFRESH = "NOTIFY_LIST_REFRESH";
    public static final String SYNCHRONIZE_SETTINGS = "SYNCHRONIZE_SETTINGS";
    public static final String NOTIFY_SEARCH_GO_BACK_TO_LIST = "NOTIFY_SEARCH_GO_BACK_TO_LIST";
}
