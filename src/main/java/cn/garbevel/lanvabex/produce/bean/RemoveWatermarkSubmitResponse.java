/*
 * Response holder with public long tid, long deal_time and int flag. toString prints tid inside
 * single quotes, for example tid='12'.
 */
package cn.garbevel.lanvabex.produce.bean;

public class RemoveWatermarkSubmitResponse {

    public long tid;
    public long deal_time;
    public int flag;

    @Override
    public String toString() {
        return "RemoveWatermarkSubmitResponse{" +
                "tid='" + tid + '\'' +
                ", deal_time=" + deal_time +
                ", flag=" + flag +
                '}';
    }
}
