/*
 * Holder with public fields for a polled result's etag, ids, url and flag; it has no logic.
 */
package cn.garbevel.lanvabex.album.bean;

public class LoopRequestResult {
  public String qetag;
  public long qid;
  public long img_id;
  public String url;
  public int flag;
}
