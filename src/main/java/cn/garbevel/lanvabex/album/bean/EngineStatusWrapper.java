/*
 * Network result extending NetResultBase with a public msg string and an EngineStatus payload in
 * data.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

public class EngineStatusWrapper extends NetResultBase {
    public String msg;
    public EngineStatus data;
}
