/*
 * Three public fields read and written directly, with no getters or setters, plus a toString.
 */
package cn.garbevel.lanvabex.album.bean;

public class RemoveWatermarkSubmitResponse {

    public long tid;
    public long deal_time;
    public int flag;

    @Override
    public String toString() {
        // Only tid is wrapped in quotes. For example, tid 5, deal_time 0 and flag 1 give
        // RemoveWatermarkSubmitResponse{tid='5', deal_time=0, flag=1}.
        return "RemoveWatermarkSubmitResponse{" +
                "tid='" + tid + '\'' +
                ", deal_time=" + deal_time +
                ", flag=" + flag +
                '}';
    }
}
