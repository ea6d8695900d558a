/*
 * Declares an empty annotation type with no members or retention setting.
 */
package cn.garbevel.common.statistical.bean;

public @interface TypeConfig$Type{}
