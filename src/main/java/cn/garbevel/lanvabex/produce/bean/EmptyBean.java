/*
 * A class with no fields and only a public no-argument constructor.
 */
package cn.garbevel.lanvabex.produce.bean;

public class EmptyBean {

    public EmptyBean() {
    }
}
