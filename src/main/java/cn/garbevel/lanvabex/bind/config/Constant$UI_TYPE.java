/*
 * Declares seven UI type constants, grouped as full, dialog and custom variants.
 */
package cn.garbevel.lanvabex.bind.config;

public enum Constant$UI_TYPE {
    FULL_PORT,
    FULL_LAND,
    DIALOG_PORT,
    DIALOG_LAND,
    DIALOG_BOTTOM,
    CUSTOM_VIEW,
    CUSTOM_XML,
}
