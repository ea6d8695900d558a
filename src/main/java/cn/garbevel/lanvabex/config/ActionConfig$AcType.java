package cn.garbevel.lanvabex.config;

public @interface ActionConfig$AcType {
}
