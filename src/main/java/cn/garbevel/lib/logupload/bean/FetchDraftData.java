/*
 * Holds a NetResultBase result whose DraftData owns producer, tpl, cover, media, music,
 * music_config, album and subject beans, all Serializable. Most members are plain accessors that
 * store and return references without copying, so lists and nested beans are shared with callers.
 * MusicsBean and MediaBean override equals and hashCode so collections match entries by key fields
 * (id plus draftId, and local_id) rather than by every field, and MediaBean adds a shallow clone.
 * Several defaults apply until a setter replaces them: is_no_music 0, music_vol 0.7, scale 1.0f
 * and an empty subjects list.
 */
package cn.garbevel.lib.logupload.bean;

import cn.garbevel.common.base.NetResultBase;
import android.support.v4.media.MediaLogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FetchDraftData extends NetResultBase {

    /**
     * Stays null until setData is called, so chained calls on getData need a null check.
     */
    private DraftData data;
    private String msg;

    public DraftData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DraftData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Java serialization needs every non-transient field value to be serializable. Every nested
     * type declared here implements Serializable, but a List passed to setMedia or setMusics must
     * be a serializable implementation too.
     */
    public static class DraftData implements Serializable {

        private ProducerBean producer;
        private String draft_name;
        /**
         * mt, expected_du, mid and album_id are primitive longs, so they read 0 when unset rather
         * than null.
         */
        private long mt;

        /**
         * tpl and cover are single nested beans, and, like producer, they stay null until their
         * setters run.
         */
        private TplBean tpl;
        private CoverBean cover;
        private long expected_du;
        @NonNull
        private String id;
        /**
         * Starts at 0 explicitly; setIs_no_music accepts any int, and the class places no range on
         * it.
         */
        private int is_no_music = 0;
        private long mid;
        /**
         * media and musics start null, unlike subjects; getMedia and getMusics return the stored
         * list itself, so edits by a caller change this draft.
         */
        private List<MediaBean> media;
        private List<MusicsBean> musics;
        /**
         * Null until set, so reading getMusic_config().getEnable_lyric() needs a null check; the 0
         * default lives in MusicConfig itself.
         */
        private MusicConfig music_config;
        /**
         * story and title are plain strings, null until set.
         */
        private String story;
        private String title;
        private long album_id;
        /**
         * A plain int field not linked to media: nothing here recounts it when setMedia changes
         * the list.
         */
        private int videoNum;
        /**
         * Null until setAlbum_info is called; album_id is a separate long and is not derived from
         * it.
         */
        private AlbumInfo album_info;
        /**
         * Starts as an empty ArrayList, so getSubjects returns a non-null list unless
         * setSubjects(null) was called.
         */
        private ArrayList<SubjectInfo> subjects = new ArrayList<>();

        public long getAlbum_id() {
            return album_id;
        }

        public AlbumInfo getAlbum_info() {
            return album_info;
        }

        public CoverBean getCover() {
            return cover;
        }

        public String getDraft_name() {
            return draft_name;
        }

        public long getExpected_du() {
            return expected_du;
        }

        public String getId() {
            return id;
        }

        public int getIs_no_music() {
            return is_no_music;
        }

        public List<MediaBean> getMedia() {
            return media;
        }

        public long getMid() {
            return mid;
        }

        public long getMt() {
            return mt;
        }

        public MusicConfig getMusic_config() {
            return music_config;
        }

        public List<MusicsBean> getMusics() {
            return musics;
        }

        public ProducerBean getProducer() {
            return producer;
        }

        public String getStory() {
            return story;
        }

        /**
         * Returns the live list, not a copy, so adding to it adds to the draft.
         */
        public ArrayList<SubjectInfo> getSubjects() {
            return subjects;
        }

        public String getTitle() {
            return title;
        }

        public TplBean getTpl() {
            return tpl;
        }

        public int getVideoNum() {
            return videoNum;
        }

        public void setAlbum_id(long album_id) {
            this.album_id = album_id;
        }

        public void setAlbum_info(AlbumInfo album_info) {
            this.album_info = album_info;
        }

        public void setCover(CoverBean cover) {
            this.cover = cover;
        }

        public void setDraft_name(String draft_name) {
            this.draft_name = draft_name;
        }

        public void setExpected_du(long expected_du) {
            this.expected_du = expected_du;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_no_music(int is_no_music) {
            this.is_no_music = is_no_music;
        }

        /**
         * Keeps the caller's list reference, so later changes made through either reference are
         * visible to both.
         */
        public void setMedia(List<MediaBean> media) {
            this.media = media;
        }

        public void setMid(long mid) {
            this.mid = mid;
        }

        public void setMt(long mt) {
            this.mt = mt;
        }

        public void setMusic_config(MusicConfig music_config) {
            this.music_config = music_config;
        }

        public void setMusics(List<MusicsBean> musics) {
            this.musics = musics;
        }

        public void setProducer(ProducerBean producer) {
            this.producer = producer;
        }

        public void setStory(String story) {
            this.story = story;
        }

        /**
         * Replaces the default empty list with the given reference, which may be null.
         */
        public void setSubjects(ArrayList<SubjectInfo> subjects) {
            this.subjects = subjects;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTpl(TplBean tpl) {
            this.tpl = tpl;
        }

        public void setVideoNum(int videoNum) {
            this.videoNum = videoNum;
        }

        /**
         * Holds a name and an is_hide flag; the flag defaults to false.
         */
        public static class ProducerBean implements Serializable {

            private boolean is_hide;
            private String name;

            public String getName() {
                return name;
            }

            /**
             * The boolean getter keeps the full field name after the is prefix, giving isIs_hide.
             */
            public boolean isIs_hide() {
                return is_hide;
            }

            public void setIs_hide(boolean is_hide) {
                this.is_hide = is_hide;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                return "ProducerBean{" +
                        "name='" + name + '\'' +
                        ", is_hide=" + is_hide +
                        '}';
            }
        }

        /**
         * id and model default to 0, and the strings color, flevel and fname stay null until set.
         */
        public static class TplBean implements Serializable {

            private long id;
            private String color;
            private int model;
            private String flevel;
            private String fname;

            public String getColor() {
                return color;
            }

            public String getFlevel() {
                return flevel;
            }

            public String getFname() {
                return fname;
            }

            public long getId() {
                return id;
            }

            public int getModel() {
                return model;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setFlevel(String flevel) {
                this.flevel = flevel;
            }

            public void setFname(String fname) {
                this.fname = fname;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setModel(int model) {
                this.model = model;
            }

            @Override
            public String toString() {
                return "TplBean{" +
                        "id=" + id +
                        ", color='" + color + '\'' +
                        ", model=" + model +
                        ", flevel='" + flevel + '\'' +
                        ", fname=" + fname +
                        '}';
            }
        }

        /**
         * Holds ids, qetag, urls, crop state and angle; local_id, qid, id and angle are primitives
         * that read 0 when unset.
         */
        public static class CoverBean implements Serializable {

            private int local_id;
            private long qid;
            private String qetag;
            private long id;
            private String url;
            private String thumb_url;
            /**
             * Uses the same CropShowRecover type as MediaBean, so the same x, y, w, h, scale and
             * model fields apply to both.
             */
            private CropShowRecover crop_show_recover;
            private int angle;

            @NonNull
            private String draftId;

            public int getAngle() {
                return angle;
            }

            public CropShowRecover getCrop_show_recover() {
                return crop_show_recover;
            }

            public String getDraftId() {
                return draftId;
            }

            public long getId() {
                return id;
            }

            public int getLocal_id() {
                return local_id;
            }

            public String getQetag() {
                return qetag;
            }

            public long getQid() {
                return qid;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public String getUrl() {
                return url;
            }

            public void setAngle(int angle) {
                this.angle = angle;
            }

            public void setCrop_show_recover(CropShowRecover crop_show_recover) {
                this.crop_show_recover = crop_show_recover;
            }

            public void setDraftId(String draftId) {
                this.draftId = draftId;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setLocal_id(int local_id) {
                this.local_id = local_id;
            }

            public void setQetag(String qetag) {
                this.qetag = qetag;
            }

            public void setQid(long qid) {
                this.qid = qid;
            }

            public void setThumb_url(String thumb_url) {
                this.thumb_url = thumb_url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public String toString() {
                // Prints only id, qid, qetag and angle, leaving the urls, local_id, crop state and
                // draftId out of log output.
                return "CoverBean{" +
                        "id=" + id +
                        ", qid=" + qid +
                        ", qetag='" + qetag + '\'' +
                        ", angle=" + angle +
                        '}';
            }

        }

        /**
         * Holds one music entry. Equality and hashing use only id and draftId, so two entries with
         * the same pair count as one in hash-based collections even if their other fields differ.
         */
        public static class MusicsBean implements Serializable {

            /**
             * bmt, du and emt are floats here, while MediaBean declares fields with the same names
             * as long.
             */
            private float bmt;
            private float du;
            private float emt;
            private String fmt;
            private ProviderBean provider;
            private long qid;
            private String singer;
            private String song;
            private String thumb_image;
            /**
             * plp, med, auth, is_collect, index and type are ints that read 0 when unset; their
             * setters check no range.
             */
            private int plp;
            private int med;
            private int auth;
            private int is_collect;
            private long id;
            private String name;
            private String m_url;
            private String un_auth_tip;
            private int index;
            /**
             * Starts as an empty string rather than null, so getLyric_id returns non-null until
             * setLyric_id(null) is called.
             */
            private String lyric_id = "";
            @NonNull
            private String draftId;

            private int type;
            /**
             * Not part of equals or hashCode, so entries that differ only here count as the same
             * music.
             */
            private long user_music_id;

            @Override
            public boolean equals(@Nullable Object obj) {
                // Example: beans with id 7 and draftId "d1" are equal even if song or singer
                // differ, while id 7 with "d1" against id 7 with "d2" is not equal.
                try {
                    // If the other bean's draftId is null this throws NullPointerException; it is
                    // caught below, passed to MediaLogger.error, and the result is false.
                    if (obj instanceof MusicsBean && ((MusicsBean) obj).getId() == getId() && ((MusicsBean) obj).getDraftId().equals(getDraftId())) {
                        return true;
                    }
                } catch (Exception e) {
                    MediaLogger.error(e, new StringBuilder("equals error:"), "fetchDraftData");
                }
                return false;
            }

            public int getAuth() {
                return auth;
            }

            public float getBmt() {
                return bmt;
            }

            public String getDraftId() {
                return draftId;
            }

            public float getDu() {
                return du;
            }

            public float getEmt() {
                return emt;
            }

            public String getFmt() {
                return fmt;
            }

            public long getId() {
                return id;
            }

            public int getIndex() {
                return index;
            }

            public int getIs_collect() {
                return is_collect;
            }

            public String getLyric_id() {
                return lyric_id;
            }

            public String getM_url() {
                return m_url;
            }

            public int getMed() {
                return med;
            }

            public String getName() {
                return name;
            }

            public int getPlp() {
                return plp;
            }

            public ProviderBean getProvider() {
                return provider;
            }

            public long getQid() {
                return qid;
            }

            public String getSinger() {
                return singer;
            }

            public String getSong() {
                return song;
            }

            public String getThumb_image() {
                return thumb_image;
            }

            public int getType() {
                return type;
            }

            public String getUn_auth_tip() {
                return un_auth_tip;
            }

            public long getUser_music_id() {
                return user_music_id;
            }

            @Override
            public int hashCode() {
                // Uses the same mixing as Long.hashCode for id, plus the draftId hash, so beans
                // with equal id and draftId get matching hashes. Example: id 5 with a null draftId
                // gives 31*5+0 = 155. For id 4294967296, id ^ (id >>> 32) is 4294967297, which the
                // int cast cuts to 1, so the hash is 31 plus draftId's hash.
                return 31 * (int) (id ^ (id >>> 32)) + (draftId == null ? 0 : draftId.hashCode());
            }

            public void setAuth(int auth) {
                this.auth = auth;
            }

            public void setBmt(float bmt) {
                this.bmt = bmt;
            }

            /**
             * Changes both equals and hashCode, so update draftId before placing the bean in a
             * hash-based collection, not after, or lookups will miss it.
             */
            public void setDraftId(String draftId) {
                this.draftId = draftId;
            }

            public void setDu(float du) {
                this.du = du;
            }

            public void setEmt(float emt) {
                this.emt = emt;
            }

            public void setFmt(String fmt) {
                this.fmt = fmt;
            }

            /**
             * Also feeds equals and hashCode; the same caution as setDraftId applies.
             */
            public void setId(long id) {
                this.id = id;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setIs_collect(int is_collect) {
                this.is_collect = is_collect;
            }

            public void setLyric_id(String lyric_id) {
                this.lyric_id = lyric_id;
            }

            public void setM_url(String m_url) {
                this.m_url = m_url;
            }

            public void setMed(int med) {
                this.med = med;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPlp(int plp) {
                this.plp = plp;
            }

            public void setProvider(ProviderBean provider) {
                this.provider = provider;
            }

            public void setQid(long qid) {
                this.qid = qid;
            }

            public void setSinger(String singer) {
                this.singer = singer;
            }

            public void setSong(String song) {
                this.song = song;
            }

            public void setThumb_image(String thumb_image) {
                this.thumb_image = thumb_image;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUn_auth_tip(String un_auth_tip) {
                this.un_auth_tip = un_auth_tip;
            }

            public void setUser_music_id(long user_music_id) {
                this.user_music_id = user_music_id;
            }

            @Override
            public String toString() {
                // Labels itself MusicBean and omits index, type, user_music_id, lyric_id, auth and
                // un_auth_tip; a null provider prints as an empty string.
                return "MusicBean{" +
                        "bmt=" + bmt +
                        ", du=" + du +
                        ", emt=" + emt +
                        ", fmt='" + fmt + '\'' +
                        ", id=" + id +
                        ", is_collect=" + is_collect +
                        ", m_url='" + m_url + '\'' +
                        ", med=" + med +
                        ", name='" + name + '\'' +
                        ", plp=" + plp +
                        ", provider=" + (provider == null ? "" : provider.toString()) +
                        ", qid=" + qid +
                        ", singer='" + singer + '\'' +
                        ", song='" + song + '\'' +
                        ", thumb_image='" + thumb_image + '\'' +
                        ", draftId='" + draftId +
                        '\'' +
                        '}';
            }

            /**
             * Holds a provider name and an int pnr that defaults to 0.
             */
            public static class ProviderBean implements Serializable {

                private String name;
                private int pnr;

                public String getName() {
                    return name;
                }

                public int getPnr() {
                    return pnr;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPnr(int pnr) {
                    this.pnr = pnr;
                }

                @Override
                public String toString() {
                    return "ProviderBean{" +
                            "name='" + name + '\'' +
                            ", pnr=" + pnr +
                            '}';
                }
            }
        }

        /**
         * Holds one media entry. equals and hashCode both use local_id alone, and clone gives a
         * shallow copy, so a clone compares equal to its source.
         */
        public static class MediaBean implements Serializable, Cloneable {

            private long id;
            private long qid;
            private String qetag;
            private int ty;
            /**
             * size, du and upt are longs that read 0 when unset; their setters store any value,
             * including negatives.
             */
            private long size;
            private String txt;
            /**
             * music_vol starts at 0.7 and angle at 0 until their setters run.
             */
            private double music_vol = 0.7;
            private long du;
            private String url;
            private String thumb_url;
            private long upt;
            private int angle = 0;

            private long bmt;
            private long emt;
            private String v_url;
            private String view_thumb_url;
            private String view_url;

            private int scroll_x;
            /**
             * The only key for equality and hashing. It defaults to 0, so beans whose local_id was
             * never set all equal one another and share hash 0.
             */
            private int local_id;
            private CropShowRecover crop_show_recover;
            /**
             * Exposed through isCover/setCover and isNativePhoto/setNativePhoto; both default to
             * false.
             */
            private boolean isCover;
            private boolean isNativePhoto;
            /**
             * parentDir and draftId are plain strings with no annotation, null until set.
             */
            private String parentDir;

            private String draftId;
            private int index;
            /**
             * draftId, index, createTime and changeEtag have no effect on equals, so two entries
             * from different drafts with the same local_id are treated as equal.
             */
            private long createTime;
            private String changeEtag;

            @Override
            public boolean equals(@Nullable Object obj) {
                try {
                    // Example: a bean with local_id 3 equals any other MediaBean with local_id 3,
                    // so List.remove or indexOf on a media list finds the first such entry
                    // regardless of url or draftId.
                    if (obj instanceof MediaBean && ((MediaBean) obj).getLocal_id() == getLocal_id()) {
                        return true;
                    }
                } catch (Exception e) {

                }
                return false;
            }

            public int getAngle() {
                return angle;
            }

            public long getBmt() {
                return bmt;
            }

            public String getChangeEtag() {
                return changeEtag;
            }

            public long getCreateTime() {
                return createTime;
            }

            public CropShowRecover getCrop_show_recover() {
                return crop_show_recover;
            }

            public String getDraftId() {
                return draftId;
            }

            public long getDu() {
                return du;
            }

            public long getEmt() {
                return emt;
            }

            public long getId() {
                return id;
            }

            public int getIndex() {
                return index;
            }

            public int getLocal_id() {
                return local_id;
            }

            public double getMusic_vol() {
                return music_vol;
            }

            public String getParentDir() {
                return parentDir;
            }

            public String getQetag() {
                return qetag;
            }

            public long getQid() {
                return qid;
            }

            public int getScroll_x() {
                return scroll_x;
            }

            public long getSize() {
                return size;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public String getTxt() {
                return txt;
            }

            public int getTy() {
                return ty;
            }

            public long getUpt() {
                return upt;
            }

            public String getUrl() {
                return url;
            }

            public String getV_url() {
                return v_url;
            }

            public String getView_thumb_url() {
                return view_thumb_url;
            }

            public String getView_url() {
                return view_url;
            }

            @Override
            public int hashCode() {
                // Returns local_id directly to match equals; changing local_id while the bean is
                // in a HashSet or is a HashMap key hides it from later lookups.
                return local_id;
            }

            public boolean isCover() {
                return isCover;
            }

            public boolean isNativePhoto() {
                return isNativePhoto;
            }

            public void setAngle(int angle) {
                this.angle = angle;
            }

            public void setBmt(long bmt) {
                this.bmt = bmt;
            }

            public void setChangeEtag(String changeEtag) {
                this.changeEtag = changeEtag;
            }

            public void setCover(boolean cover) {
                isCover = cover;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setCrop_show_recover(CropShowRecover crop_show_recover) {
                this.crop_show_recover = crop_show_recover;
            }

            /**
             * Does not affect equals or hashCode, unlike MusicsBean.setDraftId.
             */
            public void setDraftId(String draftId) {
                this.draftId = draftId;
            }

            public void setDu(long du) {
                this.du = du;
            }

            public void setEmt(long emt) {
                this.emt = emt;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setLocal_id(int local_id) {
                this.local_id = local_id;
            }

            public void setMusic_vol(double music_vol) {
                this.music_vol = music_vol;
            }

            public void setNativePhoto(boolean nativePhoto) {
                isNativePhoto = nativePhoto;
            }

            public void setParentDir(String parentDir) {
                this.parentDir = parentDir;
            }

            public void setQetag(String qetag) {
                this.qetag = qetag;
            }

            public void setQid(long qid) {
                this.qid = qid;
            }

            public void setScroll_x(int scroll_x) {
                this.scroll_x = scroll_x;
            }

            public void setSize(long size) {
                this.size = size;
            }

            public void setThumb_url(String thumb_url) {
                this.thumb_url = thumb_url;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public void setTy(int ty) {
                this.ty = ty;
            }

            public void setUpt(long upt) {
                this.upt = upt;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setV_url(String v_url) {
                this.v_url = v_url;
            }

            public void setView_thumb_url(String view_thumb_url) {
                this.view_thumb_url = view_thumb_url;
            }

            public void setView_url(String view_url) {
                this.view_url = view_url;
            }

            @Override
            public String toString() {
                // Covers most fields but omits view_url, view_thumb_url, scroll_x,
                // crop_show_recover and changeEtag.
                return "MediaBean{" +
                        "id=" + id +
                        ", qid=" + qid +
                        ", qetag='" + qetag + '\'' +
                        ", ty=" + ty +
                        ", size=" + size +
                        ", txt='" + txt + '\'' +
                        ", music_vol=" + music_vol +
                        ", du=" + du +
                        ", url='" + url + '\'' +
                        ", thumb_url='" + thumb_url + '\'' +
                        ", v_url='" + v_url + '\'' +
                        ", bmt=" + bmt +
                        ", emt=" + emt +
                        ", angle=" + angle +
                        ", upt=" + upt +
                        ", local_id=" + local_id +
                        ", isCover=" + isCover +
                        ", isNativePhoto=" + isNativePhoto +
                        ", parentDir='" + parentDir + '\'' +
                        ", draftId=" + draftId +
                        ", index=" + index +
                        ", createTime=" + createTime +
                        '}';
            }

            /**
             * Shallow copy from Object.clone: primitives and String references are copied, but
             * crop_show_recover is shared, so editing the copy's crop through getCrop_show_recover
             * also changes the original. Returns null only if super.clone throws, after the
             * exception is passed to MediaLogger.error.
             */
            @Override
            public MediaBean clone() {
                MediaBean bean = null;
                try {
                    // MediaBean implements Cloneable, so Object.clone copies every field and
                    // returns an instance of the runtime class; that keeps the cast valid for
                    // subclasses too.
                    bean = (MediaBean) super.clone();
                } catch (Exception e) {
                    MediaLogger.error(e, new StringBuilder("MediaBean clone error:"), "MediaBean");
                }
                return bean;
            }

        }


        /**
         * Holds enable_lyric, an int that starts at 0 until setEnable_lyric changes it.
         */
        public static class MusicConfig implements Serializable {

            private int enable_lyric = 0;

            public int getEnable_lyric() {
                return enable_lyric;
            }

            public void setEnable_lyric(int enable_lyric) {
                this.enable_lyric = enable_lyric;
            }

            @Override
            public String toString() {
                return "MusicConfig{" +
                        "enable_lyric=" + enable_lyric +
                        '}';
            }
        }

        /**
         * Holds the int s and the long new_aid, both starting at 0 and stored as given by their
         * setters.
         */
        public static class AlbumInfo implements Serializable {
            private int s = 0;
            private long new_aid = 0;

            public long getNew_aid() {
                return new_aid;
            }

            public int getS() {
                return s;
            }

            public void setNew_aid(long new_aid) {
                this.new_aid = new_aid;
            }

            public void setS(int s) {
                this.s = s;
            }
        }

        /**
         * Holds id and name as strings, both null until set; DraftData keeps these in its subjects
         * list.
         */
        public static class SubjectInfo implements Serializable {
            private String id, name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Used by both CoverBean and MediaBean. x, y, w and h default to 0, scale to 1.0f and
         * model to 0, so a new instance has scale 1.0f and every other field at 0.
         */
        public static class CropShowRecover implements Serializable {

            private float x, y, w, h;
            private float scale = 1.0f;
            private int model = 0;

            public float getH() {
                return h;
            }

            public int getModel() {
                return model;
            }

            public float getScale() {
                return scale;
            }

            public float getW() {
                return w;
            }

            public float getX() {
                return x;
            }

            public float getY() {
                return y;
            }

            public void setH(float h) {
                this.h = h;
            }

            public void setModel(int model) {
                this.model = model;
            }

            public void setScale(float scale) {
                // Any float is stored, including 0 or negative values; nothing here checks it.
                this.scale = scale;
            }

            public void setW(float w) {
                this.w = w;
            }

            public void setX(float x) {
                this.x = x;
            }

            public void setY(float y) {
                this.y = y;
            }

            @Override
            public String toString() {
                return "CropShowRevocer{" +
                        "x=" + x +
                        ", y=" + y +
                        ", w=" + w +
                        ", h=" + h +
                        ", scale=" + scale +
                        ", model=" + model +
                        '}';
            }
        }
    }
}
