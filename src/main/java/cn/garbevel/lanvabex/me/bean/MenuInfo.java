/*
 * Six public fields with no accessors; count is text while badge is a long.
 */
package cn.garbevel.lanvabex.me.bean;

public class MenuInfo {
    public String thumb_url;
    public String title;
    public String count;
    public String page_url;
    public String action;
    public long badge;
}
