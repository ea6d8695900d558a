/*
 * Models a draft fetched from the network and the Room schema that stores it locally.
 * FetchDraftData adds a DraftData payload and a message to NetResultBase. DraftData is the
 * draft_table entity, while its media, music and cover fields are @Ignore and point to separate
 * entities (media_table, music_table, cover_table), each carrying a draftId. Template, producer,
 * album and music settings are @Embedded, so their fields become extra draft_table columns, and
 * crop data is embedded the same way into the media and cover tables. Every nested type is
 * Serializable, so Java serialization of a DraftData reaches each nested object.
 */
package cn.garbevel.common.bean;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper: data carries the draft and msg a message string; neither has a default, so
 * both stay null until set.
 */
public class FetchDraftData extends NetResultBase {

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

    @Entity(tableName = "draft_table")
    public static class DraftData implements Serializable {
        @NonNull
        @PrimaryKey
        private String id;

        @Ignore
        private List<MusicsBean> musics;
        private String title;
        /**
         * expected_du, mt and mid are plain long columns; values never set are stored as 0.
         */
        private long expected_du;
        private long mt;
        private long mid;

        /** 分辑id */
        private long album_id;

        /**
         * 分辑信息
         * */
        @Embedded
        private AlbumInfo album_info;
        private String draft_name;
        private String story;
        @TypeConverters(SubjectConverter.class)
        private ArrayList<SubjectInfo> subjects = new ArrayList<>();
        /**
         * Embedded, like album_info above and tpl and producer below, so enable_lyric becomes a
         * draft_table column. All embedded fields share the one table's column names, which is why
         * tpl's id is stored as tpl_id, apart from the draft's own id column.
         */
        @Embedded
        private MusicConfig music_config;

        /** 是否无音乐 */
        private int is_no_music = 0;

        /**
         * 影集模板信息
         */
        @Embedded
        private TplBean tpl;

        /**
         * Embedded producer: name is stored under the column producer_id and is_hide under
         * is_hide.
         */
        @Embedded
        private ProducerBean producer;

        public long getAlbum_id() {
            return album_id;
        }

        public AlbumInfo getAlbum_info() {
            return album_info;
        }


        @Ignore
        private List<MediaBean> media;

        @Ignore
        private CoverBean cover;
        /**
         * 视频的数量
         **/
        private int videoNum;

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

        /**
         * getMedia, getMusics and getSubjects return the held list itself, not a copy, so changes
         * made through them alter this draft directly.
         */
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

        public CoverBean getCover() {
            return cover;
        }

        public void setCover(CoverBean cover) {
            this.cover = cover;
        }

        /**
         * One media item of a draft, stored in media_table. Identity is local_id alone: it is the
         * primary key, and equals and hashCode use nothing else, so in-memory sameness matches the
         * stored row.
         */
        @Entity(tableName = "media_table")
        public static class MediaBean implements Serializable, Cloneable {
            private long createTime;
            /**
             * local_id is the primary key without autoGenerate, so it must be assigned before
             * insert; a bean left at the default 0 shares its key, and its equality, with every
             * other unassigned bean.
             */
            @PrimaryKey
            private int local_id;

            /**
             * id is a plain column, separate from local_id; two items can share id and still be
             * distinct rows and unequal objects.
             */
            private long id;
            private String view_url;
            private long qid;
            private String qetag;
            private int ty;
            private long size;
            private String txt;        //文本
            private String changeEtag;
            /**
             * New items start with music_vol 0.7 and angle 0 until a setter or a load overrides
             * them.
             */
            private double music_vol = 0.7;
            private long du;
            private String url;
            private String view_thumb_url;
            private String thumb_url;
            private String v_url;
            private long bmt;
            private long emt;
            private int angle = 0;
            private long upt; //更新时间
            /**
             * Embedded crop adds w, x, y, h, scale and model columns to media_table; clone shares
             * this object rather than copying it.
             */
            @Embedded
            private CropShowRecover crop_show_recover;
            /**
             * 判断是否封面
             */
            private boolean isCover;
            /**
             * 判断是否来源于本地相册
             */
            private boolean isNativePhoto;
            /**
             * 文件所在路径
             */
            private String parentDir;
            /**
             * 影集id 标识
             */
            private String draftId;
            /**
             * 文件index 标识
             **/
            private int index;
            private int scroll_x;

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

            /**
             * Lists most fields for logging; view_url, view_thumb_url, changeEtag, scroll_x and
             * crop_show_recover are omitted, so two items differing only there print alike.
             */
            @Override
            public String toString() {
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
             * Shallow copy through Object.clone: primitives are duplicated and Strings shared, but
             * crop_show_recover points to the same CropShowRecover, so editing the crop on the
             * copy also changes the original. Because the class implements Cloneable, super.clone
             * does not throw CloneNotSupportedException; any exception that does occur is logged
             * and null is returned, so callers get either a copy or null.
             */
            @Override
            public MediaBean clone() {
                MediaBean mediaBean = null;
                try {
                    mediaBean = (MediaBean) super.clone();
                } catch (Exception e) {
                    Log.e("MediaBean", "MediaBean clone error:" + e);
                }
                return mediaBean;
            }

            /**
             * Casts without a type check and relies on the catch: a null argument throws
             * NullPointerException and a non-MediaBean throws ClassCastException, both giving
             * false. Otherwise only local_id decides, e.g. two beans with local_id 7 but different
             * urls are equal, so List contains or remove treats them as one item.
             */
            @Override
            public boolean equals(@Nullable Object obj) {
                boolean isEquals = false;
                try {
                    MediaBean mediaBean = (MediaBean) obj;
                    isEquals = mediaBean.getLocal_id() == this.getLocal_id();
                } catch (Exception e) {
                    isEquals = false;
                }
                return isEquals;
            }

            /**
             * Returns local_id itself, consistent with equals; changing local_id while the bean
             * sits in a HashSet or HashMap leaves it filed under its old hash.
             */
            @Override
            public int hashCode() {
                return local_id;
            }
        }

        /**
         * 影集模板信息
         */
        public static class TplBean implements Serializable {
            /**
             * 模板id
             */
            @ColumnInfo(name = "tpl_id")
            private long id;
            /**
             * TplBean is no entity; embedded into draft_table, its id goes to the column tpl_id so
             * it stays apart from the draft's own id, while color, model, flevel and fname keep
             * their field names as columns.
             */
            private String color;
            private int model;//模板类型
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
         * Embedded in draft_table; name is stored in the column producer_id, so queries on that
         * column read the producer's name.
         */
        public static class ProducerBean implements Serializable {
            @ColumnInfo(name = "producer_id")
            private String name;
            private boolean is_hide; // true 为隐藏

            public String getName() {
                return name;
            }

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
         * Embedded in draft_table, adding superior_product (holding s) and new_aid.
         */
        public static class AlbumInfo implements Serializable {
            /**
             * The SQL default 1 fills superior_product only when a row is written without that
             * column; a bean built in Java starts with s at 0, and Room's insert writes the field
             * value.
             */
            @ColumnInfo(defaultValue = "1", name = "superior_product")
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
         * A draft's cover image, stored in cover_table with the non-null draftId as primary key,
         * so there is one row per draft and saving a second cover for the same draftId targets the
         * existing row.
         */
        @Entity(tableName = "cover_table")
        public static class CoverBean implements Serializable {


            @NonNull
            @PrimaryKey
            private String draftId;
            /**
             * id and local_id are ordinary columns here, unlike MediaBean where local_id is the
             * key; equals is not overridden, so two covers are equal only when they are the same
             * object.
             */
            private long id;
            private int local_id;
            private int angle;
            private String qetag;
            private long qid;
            private String url;
            private String thumb_url;
            /**
             * Embedded crop adds w, x, y, h, scale and model columns to cover_table as it does to
             * media_table.
             */
            @Embedded
            private CropShowRecover crop_show_recover;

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

            /**
             * Prints id, qid, qetag and angle only; url, thumb_url, local_id, draftId and the crop
             * are left out.
             */
            @Override
            public String toString() {
                return "CoverBean{" +
                        "id=" + id +
                        ", qid=" + qid +
                        ", qetag='" + qetag + '\'' +
                        ", angle=" + angle +
                        '}';
            }
        }

        /**
         * Neither an entity nor embedded; it reaches draft_table only through SubjectConverter on
         * DraftData.subjects.
         */
        public static class SubjectInfo implements Serializable {
            private String id;
            private String name;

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
         * One music track of a draft in music_table. The composite primary key music_id plus
         * draftId lets the same track appear once per draft, e.g. id 5 in drafts a and b gives two
         * rows; equals and hashCode use the same pair.
         */
        @Entity(primaryKeys = {"music_id", "draftId"}, tableName = "music_table")
        public static class MusicsBean implements Serializable {


            // Part of the primary key, so Room requires it non-null and a caller must set it
            // before insert.
            @NonNull
            private String draftId;
            // bmt, du and emt are floats here, unlike the long fields with the same names in
            // MediaBean.
            private float bmt;
            private float du;
            private float emt;
            // Stored as music_name because the embedded ProviderBean also has a name field, which
            // takes the plain name column in music_table; without the rename both would map to one
            // column name.
            @ColumnInfo(name = "music_name")
            private String name;
            // 版权字段
            private int auth;
            private String song;
            // Stored as music_id, the name listed in the entity's primaryKeys, so this column name
            // and that list must change together.
            @ColumnInfo(name = "music_id")
            private long id;
            private int is_collect;
            private long qid;


            private int type;
            private int plp;
            private int med;
            private String fmt;
            private long user_music_id;
            private String m_url;
            private String thumb_image;
            /** 无版权时toast文本  */
            private String un_auth_tip;
            /**
             * 歌词id
             */
            private String lyric_id = "";
            private String singer;
            private int index;
            // Embedded: provider's name and pnr become music_table columns beside the track's own.
            @Embedded
            private ProviderBean provider;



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

            public void setAuth(int auth) {
                this.auth = auth;
            }

            public void setBmt(float bmt) {
                this.bmt = bmt;
            }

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

            // provider is the only field checked for null, printing an empty string in its place;
            // other object fields rely on concatenation printing null. auth, type, user_music_id,
            // un_auth_tip, lyric_id and index are not printed.
            @Override
            public String toString() {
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
                        ", draftId='" + draftId + '\'' +
                        '}';
            }

            // Plain holder embedded into music_table; not an entity itself.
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

            // instanceof rejects null and other types up front. A matching bean is equal only when
            // id and draftId both match; if the argument's draftId is null, calling equals on it
            // throws NullPointerException, which is logged and yields false. Example: id 5 with
            // draftId a equals another id 5 with a, but not id 5 with b.
            @Override
            public boolean equals(@Nullable Object obj) {
                boolean isEquals = false;
                try {
                    if (obj instanceof MusicsBean) {
                        MusicsBean musicsBean = (MusicsBean) obj;
                        isEquals = (musicsBean.getId() == this.getId()
                                && musicsBean.getDraftId().equals(this.getDraftId()));
                    }
                } catch (Exception e) {
                    Log.e("fetchDraftData", "equals error:" + e);
                    isEquals = false;
                }
                return isEquals;
            }

            @Override
            public int hashCode() {
                // Folds the long id the way Long.hashCode does, XORing its high 32 bits into the
                // low ones, then adds draftId's hash, 0 when null, consistent with equals.
                // Example: id 5 and draftId a give 31*5 + 97 = 252.
                return 31 * (int) (id ^ (id >>> 32)) + (draftId == null ? 0 : draftId.hashCode());
            }

        }

        /**
         * Embedded into draft_table as the enable_lyric column; its SQL default 0 matches the Java
         * initializer, so rows written without the column and freshly built beans both hold 0.
         */
        public static class MusicConfig implements Serializable {

            @ColumnInfo(defaultValue = "0")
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
         * Crop values embedded into both media_table and cover_table; never embedded in
         * draft_table, so its model column does not clash there with TplBean's model.
         */
        public static class CropShowRecover implements Serializable {

            private float w;
            private float x;
            private float y;
            private float h;
            /**
             * A freshly built crop has scale 1 and model 0, with w, x, y and h at 0.
             */
            private float scale = 1f;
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
