package cn.garbevel.lanvabex.config;

public @interface PageConfig$Page {
}
