/*
 * Three int template mode codes: 0, 1 and 2.
 */
package cn.garbevel.lanvabex.album.template.config;

public class TemplateModel {
    public static final int MODEL_DEFAULT = 0;
    public static final int MODEL_VERTICAL = 1;
    public static final int MODEL_HORIZONTAL = 2;
}
