/*
 * Has no fields or methods, so instances differ only by their type.
 */
package cn.garbevel.lanvabex.me.bean;

public class EmptyAlbumBean {

}
