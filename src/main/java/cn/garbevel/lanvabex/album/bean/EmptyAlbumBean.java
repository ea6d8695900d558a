/*
 * Declares no members, so an instance carries nothing beyond its type.
 */
package cn.garbevel.lanvabex.album.bean;

public class EmptyAlbumBean {
}
