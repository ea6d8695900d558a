/*
 * Serializable holder of one public content string, which the only constructor sets.
 */
package cn.garbevel.lanvabex.produce.bean;

import java.io.Serializable;

public class NoMoreDataBean implements Serializable {

    public String content;

    public NoMoreDataBean(String content) {
        this.content = content;
    }
}
