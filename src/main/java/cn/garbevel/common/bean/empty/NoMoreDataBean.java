/*
 * Serializable holder of one public text field, set by the constructor.
 */
package cn.garbevel.common.bean.empty;

import java.io.Serializable;

public class NoMoreDataBean implements Serializable {
    public String content;

    public NoMoreDataBean(String content) {
        this.content = content;
    }
}
