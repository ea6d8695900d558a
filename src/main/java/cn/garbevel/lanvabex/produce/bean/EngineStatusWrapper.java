/*
 * Reply holder with a public msg string and an EngineStatus carrying one flag.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;

public class EngineStatusWrapper extends NetResultBase {

    /**
     * msg : success
     * data : {"flag":12}
     */

    public String msg;
    public EngineStatus data;

}
