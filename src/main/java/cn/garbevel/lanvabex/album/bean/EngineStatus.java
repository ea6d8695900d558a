/*
 * Holds one public int, flag, which defaults to 0.
 */
package cn.garbevel.lanvabex.album.bean;

public class EngineStatus {
    public int flag;
}
