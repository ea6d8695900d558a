/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package cn.garbevel.lanvabex.discover.bean;

public class EmptyRecommendBean {
}
