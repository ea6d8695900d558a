/*
 * Declares nothing; instances carry no data and are told apart only by type.
 */
package cn.garbevel.lanvabex.me.bean;

public class PageExceptionBean {
}
