/*
 * Holds one video's display data and picks one of its counts by a rank key. getNumber compares the
 * key with RANK_COMMENT, RANK_SHARE and RANK_PARISE in that order; the four setters and the other
 * getters only pass fields through.
 */
package cn.garbevel.lanvabex.activity.bean;

import java.io.Serializable;

public class VideoBean implements Serializable {
    public static final String RANK_COMMENT = "comment";
    public static final String RANK_SHARE = "share";
    public static final String RANK_PARISE = "praise";

    /**
     * id and album_id are boxed Long, so they can be null; unboxing an unset one into a long
     * throws NullPointerException.
     */
    private Long id;
    private Long album_id;
    private String pic_url;//封面图
    private String title;
    private String duration;//时长
    private String uv;//访问量
    private String created;//创建时间
    private String page_url;//作品页
    private String praise_count;//点赞数
    private String comment_count;//评论
    private String share_count;//分享数

    public Long getAlbum_id() {
        return album_id;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getCreated() {
        return created;
    }

    public String getDuration() {
        return duration;
    }

    public Long getId() {
        return id;
    }

    // Count matching the given rank type, "0" for an unknown type
    public String getNumber(String type) {
        // The constants sit on the left of equals, so a null type gives "0" without throwing.
        // Matching is case-sensitive, so "Share" also gives "0". A known type returns the stored
        // string as is: getNumber("share") returns share_count, or null if it was never set.
        return RANK_COMMENT.equals(type) ? getComment_count() : RANK_SHARE.equals(type) ? getShare_count() : RANK_PARISE.equals(type) ? getPraise_count() : "0";
    }

    public String getPage_url() {
        return page_url;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public String getShare_count() {
        return share_count;
    }

    public String getTitle() {
        return title;
    }

    public String getUv() {
        return uv;
    }


    public void setAlbum_id(Long album_id) {
        this.album_id = album_id;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
