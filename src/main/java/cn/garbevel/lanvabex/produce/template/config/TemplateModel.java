/*
 * Integer codes for a template's screen orientation, kept as plain int constants.
 */
package cn.garbevel.lanvabex.produce.template.config;

public class TemplateModel {

    public static final int MODEL_DEFAULT = 0; // 默认
    public static final int MODEL_VERTICAL = 1; // 竖屏
    public static final int MODEL_HORIZONTAL = 2; // 横屏
}
