package cn.garbevel.lanvabex.produce.bean;

/**
 * Flag codes overlap across task types, e.g. 1 is success for both address and hdr tasks. Read
 * flag together with the task type.
 */
public class LoopRequestResult {
    //图片ID
    public long qid;
    //		轮询到的任务状态
//	flag未地址转换任务：
//			0：执行中
//			-1：失败
//			1：成功完成
//	flag为hdr图片任务
//			1: 成功
//		    2: 失败
//	flag为预下载任务
//	    	3: 成功
//	    	4：失败
    public int flag;
    //qetag、img_id这2个字段，分得个情况：
    //任务类型为“预下载图片”时有这2个字段。
    //		qetag为fake_url转换后的信息
//		img_id为预下载的图片信息。
    public String qetag;
    public long img_id;
    //无论何种任务，都会有这个结果、可能有的key为result or real_url
    public String url;
}
