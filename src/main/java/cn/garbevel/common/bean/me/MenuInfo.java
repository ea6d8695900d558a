/*
 * Public-field holder; count is text while badge is a long number.
 */
package cn.garbevel.common.bean.me;

/**
 * 个人中心 中间模块 数据bean
 */
public class MenuInfo  {
    public String title;
    public String thumb_url;
    public String page_url;
    public String action;
    public String count;
    public long badge;
}
