/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package cn.garbevel.lanvabex.produce.bean;

public class NetErrorExceptionBean {
}
