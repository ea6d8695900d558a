/*
 * Plain data holder for one list entry, with page URL, thumbnail URL, title and album id strings,
 * getters and setters, and a toString that prints every field. Instances are the elements of
 * TopicItemBean's list.
 */
package cn.garbevel.topic.bean;

public class ItemBean {
    
    private String page_url;
    private String thumb_url;
    private String title;
    private String album_id;
    
    public String getAlbum_id() {
        return album_id;
    }
    
    public String getPage_url() {
        return page_url;
    }
    
    public String getThumb_url() {
        return thumb_url;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }
    
    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }
    
    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    /**
     * Each string field is wrapped in single quotes, and an unset field prints as null inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "ItemBean{" +
                "page_url='" + page_url + '\'' +
                ", thumb_url='" + thumb_url + '\'' +
                ", title='" + title + '\'' +
                ", album_id='" + album_id + '\'' +
                '}';
    }
}
