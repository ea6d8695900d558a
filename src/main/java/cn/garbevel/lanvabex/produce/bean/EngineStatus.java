/*
 * Holds one public int flag, which is 0 until assigned.
 */
package cn.garbevel.lanvabex.produce.bean;

public class EngineStatus {

    public int flag;

}
