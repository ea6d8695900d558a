/*
 * An empty class with no fields or methods beyond what Object provides.
 */
package cn.garbevel.lanvabex.album.bean;

public class RecycleEnterBean {
}
