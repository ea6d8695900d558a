/*
 * Carries a draft fetched over the network and also serves as the Room schema for storing it
 * locally. FetchDraftData wraps the reply, adding a message to the fields inherited from
 * NetResultBase, while DraftData and its nested beans hold the draft itself. DraftData maps to
 * draft_table, with the producer and template beans flattened into its row; its cover, music list
 * and media list are marked ignored and are not written there. Music and media items are separate
 * entities in music_table and media_table, each holding a draftId string, so a caller stores and
 * reloads those lists itself and attaches them with setMusics and setMedia.
 */
package cn.garbevel.lanvabex.produce.bean;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import cn.garbevel.lanvabex.base.NetResultBase;

import java.io.Serializable;
import java.util.List;

/**
 * Plain holder with no checks of its own: data and msg stay null until their setters are called.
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

    /**
     * Room entity for draft_table. Every field that is not ignored, including the columns of the
     * two embedded beans, becomes a column of one row keyed by id. Room reads and writes them
     * through the getter and setter pairs below, so renaming a field without a ColumnInfo name
     * changes the table schema. The class implements Serializable so a whole draft can be passed
     * as one object, and that requires every nested type it holds to be serializable too, as each
     * one here is.
     */
    @Entity(tableName = "draft_table")
    public static class DraftData implements Serializable {

        /**
         * Primary key that Room does not generate for a String, so id must be set to a non-null
         * value before the draft is inserted.
         */
        @NonNull
        @PrimaryKey
        private String id;
        /**
         * Embedded without a prefix, so ProducerBean's fields sit directly in draft_table: its
         * name field becomes the producer_id column and is_hide keeps its own name.
         */
        @Embedded
        private ProducerBean producer;
        /**
         * Also embedded without a prefix. TplBean's id is renamed tpl_id because a plain id column
         * would collide with the draft's own primary key column; model and color keep their names.
         */
        @Embedded
        private TplBean tpl;
        /**
         * Ignored by Room, so a draft read back from draft_table has a null cover until it is set
         * again, though the cover still travels when the object is serialized.
         */
        @Ignore
        private CoverBean cover;
        /**
         * Plain columns named after their fields; the long and int fields map to non-null integer
         * columns, while title and story may be null.
         */
        private String title;
        private long expected_du;
        private long album_id;
        private String story;
        private int videoNum;
        private long mt;
        private long mid;

        /**
         * Not stored in draft_table because items live in music_table, so the list is null on a
         * freshly loaded draft row until setMusics is called.
         */
        @Ignore
        private List<MusicsBean> musics;
        /**
         * Kept in media_table like musics, and null on a loaded draft until setMedia is called.
         */
        @Ignore
        private List<MediaBean> media;

        /**
         * Room entity for one music item, keyed by music_id. Identity for equals and hashCode is
         * that id alone, so two beans with the same id but different names or timings count as
         * equal in sets, maps and list lookups such as contains or remove.
         */
        @Entity(tableName = "music_table")
        public static class MusicsBean implements Serializable {
            /**
             * Plain column holding the owning draft's id; no foreign key is declared, so Room
             * neither checks it nor removes music rows along with their draft.
             */
            private String draftId;
            private String fmt;

            @PrimaryKey
            @ColumnInfo(name = "music_id")
            private long id;
            /**
             * Stored as music_name so it does not clash with the name column that the embedded
             * ProviderBean adds to the same table.
             */
            @ColumnInfo(name = "music_name")
            private String name;
            private String song;
            private String singer;
            private String thumb_image;
            private int is_collect;
            private int type;
            private String m_url;
            /**
             * Embedded without a prefix, adding pnr and name columns to each music_table row.
             */
            @Embedded
            private ProviderBean provider;
            private float bmt;
            private float emt;
            private float du;
            private int auth;
            private long qid;
            private String un_auth_tip;
            private int med;
            private int plp;
            private long user_music_id;
            private int index;

            /**
             * Compares ids only, matching hashCode; null or any object that is not a MusicsBean
             * gives false.
             */
            @Override
            public boolean equals(@Nullable Object obj) {
              try {
                if (obj instanceof MusicsBean) {
                  MusicsBean other = (MusicsBean)obj;
                  if (other.getId() == getId()) {
                    return true;
                  }
                }
              } catch (Exception e) {
                Log.e("fetchDraftData", "equals error:"+e);
              }

              return false;
            }

            public String getDraftId() {
              return draftId;
            }

            public void setDraftId(String draftId) {
              this.draftId = draftId;
            }

            public String getFmt() {
              return fmt;
            }

            public void setFmt(String fmt) {
              this.fmt = fmt;
            }

            public int getIndex() {
              return index;
            }

            public void setIndex(int index) {
              this.index = index;
            }

            public long getId() {
              return id;
            }

            public void setId(long id) {
              this.id = id;
            }

            public String getName() {
              return name;
            }

            public void setName(String name) {
              this.name = name;
            }

            public String getSong() {
              return song;
            }

            public void setSong(String song) {
              this.song = song;
            }

            public String getSinger() {
              return singer;
            }

            public void setSinger(String singer) {
              this.singer = singer;
            }

            public String getThumb_image() {
              return thumb_image;
            }

            public void setThumb_image(String thumb_image) {
              this.thumb_image = thumb_image;
            }

            public int getIs_collect() {
              return is_collect;
            }

            public void setIs_collect(int is_collect) {
              this.is_collect = is_collect;
            }

            public int getType() {
              return type;
            }

            public void setType(int type) {
              this.type = type;
            }

            public String getM_url() {
              return m_url;
            }

            public void setM_url(String m_url) {
              this.m_url = m_url;
            }

            public ProviderBean getProvider() {
              return provider;
            }

            public void setProvider(ProviderBean provider) {
              this.provider = provider;
            }

            public float getBmt() {
              return bmt;
            }

            public void setBmt(float bmt) {
              this.bmt = bmt;
            }

            public float getEmt() {
              return emt;
            }

            public void setEmt(float emt) {
              this.emt = emt;
            }

            public float getDu() {
              return du;
            }

            public void setDu(float du) {
              this.du = du;
            }

            public int getAuth() {
              return auth;
            }

            public void setAuth(int auth) {
              this.auth = auth;
            }

            public long getQid() {
              return qid;
            }

            public void setQid(long qid) {
              this.qid = qid;
            }

            public String getUn_auth_tip() {
              return un_auth_tip;
            }

            public void setUn_auth_tip(String un_auth_tip) {
              this.un_auth_tip = un_auth_tip;
            }

            public int getMed() {
              return med;
            }

            public void setMed(int med) {
              this.med = med;
            }

            public int getPlp() {
              return plp;
            }

            public void setPlp(int plp) {
              this.plp = plp;
            }

            public long getUser_music_id() {
              return user_music_id;
            }

            public void setUser_music_id(long user_music_id) {
              this.user_music_id = user_music_id;
            }

            /**
             * Debug text listing a subset of the fields; a null provider prints as an empty string
             * rather than the word null.
             */
            @Override
            public String toString() {
              return "MusicBean{"
                  + "bmt=" + bmt
                  + ", du=" + du
                  + ", emt=" + emt
                  + ", fmt='" + fmt + '\'' +
                  ", id=" + id
                  + ", is_collect=" + is_collect
                  + ", m_url='" + m_url + '\'' +
                  ", med=" + med
                  + ", name='" + name + '\'' +
                  ", plp=" + plp
                  + ", provider=" + (provider == null ? "" : provider.toString())
                  + ", qid=" + qid
                  + ", singer='" + singer + '\'' +
                  ", song='" + song + '\'' +
                  ", thumb_image='" + thumb_image + '\'' +
                  '}';
            }

            /**
             * Same mixing as Long.hashCode, folding the high 32 bits into the low ones: for id
             * 0x100000002 the result is 1 ^ 2 = 3, and equal ids always give equal hashes, as
             * equals requires.
             */
            @Override
            public int hashCode() {
              return (int) (id ^ (id >>> 32));
            }

            /**
             * Stored inside music_table rows through MusicsBean.provider; its name column stays
             * plain name, which is why the outer name field is renamed.
             */
            public static class ProviderBean implements Serializable {

                private int pnr;
                private String name;

                public int getPnr() {
                    return pnr;
                }

                public void setPnr(int pnr) {
                    this.pnr = pnr;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                @Override
                public String toString() {
                  return "ProviderBean{"
                      + "name='" + name + '\''
                      + ", pnr=" + pnr
                      + '}';
                }
            }
        }

        /**
         * Room entity for one media item in media_table, keyed by local_id. Both equals and
         * hashCode use local_id only, so id and qid play no part in identity: two beans with the
         * same local_id count as the same item even if their URLs differ. MultiCallbackBean also
         * uses this type as its photo payload.
         */
        @Entity(tableName = "media_table")
        public static class MediaBean implements Serializable, Cloneable {

            private long bmt;
            private String qetag;
            private double music_vol;
            private long size;
            private String v_url;
            private int ty;
            private String thumb_url;
            private int angle=0;
            private long id;
            private long qid;
            /**
             * Primary key set by the caller, since autoGenerate is off; the same int is returned
             * unchanged as the hash code.
             */
            @PrimaryKey
            private int local_id;
            private String url;
            private long emt;
            private String parentDir;
            private long du;
            private String txt;
            private boolean isCover;
            private boolean isNativePhoto;
            /**
             * Owning draft id kept as a plain column with no foreign key, as in MusicsBean.
             */
            private String draftId;
            private int index;
            private long createTime;
            private long upt;

            private String changeEtag;

            /**
             * Matches on local_id alone; null or any object of another type gives false.
             */
            @Override
            public boolean equals(@Nullable Object obj) {
              try {
                if (obj instanceof MediaBean) {
                  MediaBean other = (MediaBean)obj;
                  if (other.getLocal_id() == getLocal_id()) {
                    return true;
                  }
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

            /**
             * Debug text covering every field except changeEtag.
             */
            @Override
            public String toString() {
              return "MediaBean{"
                  + "id=" + id
                  + ", qid=" + qid
                  + ", qetag='" + qetag + '\'' +
                  ", ty=" + ty
                  + ", size=" + size
                  + ", txt='" + txt + '\'' +
                  ", music_vol=" + music_vol
                  + ", du=" + du
                  + ", url='" + url + '\'' +
                  ", thumb_url='" + thumb_url + '\'' +
                  ", v_url='" + v_url + '\'' +
                  ", bmt=" + bmt
                  + ", emt=" + emt
                  + ", angle=" + angle
                  + ", upt=" + upt
                  + ", local_id=" + local_id
                  + ", isCover=" + isCover
                  + ", isNativePhoto=" + isNativePhoto
                  + ", parentDir='" + parentDir + '\'' +
                  ", draftId=" + draftId
                  + ", index=" + index
                  + ", createTime=" + createTime
                  + '}';
            }

            /**
             * Returns local_id itself, in line with equals; for example, local_id 42 hashes to 42.
             */
            @Override
            public int hashCode() {
              return local_id;
            }

            /**
             * Field-by-field copy through Object.clone. Every field is a primitive or a String, so
             * calling setters on the copy never changes the original; that stops holding if a
             * mutable field such as a list is added.
             */
            @Override
            public MediaBean clone() {
              MediaBean obj;
              try {
                obj = (MediaBean)super.clone();
              } catch(Exception e) {
                Log.e("MediaBean", "MediaBean clone error:"+e);
                obj = null;
              }
              return obj;
            }
        }

        /**
         * Template id, model and color for a draft, flattened into the draft_table columns tpl_id,
         * model and color.
         */
        public static class TplBean implements Serializable {
            @ColumnInfo(name = "tpl_id")
            private long id;
            private int model;
            private String color;

            public int getModel() {
                return model;
            }

            public void setModel(int model) {
                this.model = model;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }

        /**
         * Producer data flattened into draft_table: the Java field is name but the column is
         * producer_id, next to is_hide.
         */
        public static class ProducerBean implements Serializable {
            @ColumnInfo(name = "producer_id")
            private String name;
            private boolean is_hide;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isIs_hide() {
                return is_hide;
            }

            public void setIs_hide(boolean is_hide) {
                this.is_hide = is_hide;
            }


        }

        /**
         * Not an entity and ignored by DraftData for Room, so it exists only in memory and in
         * serialized drafts.
         */
        public static class CoverBean implements Serializable {
            private long id;
            private long qid;
            private int angle;
            private String qetag;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getQid() {
                return qid;
            }

            public void setQid(long qid) {
                this.qid = qid;
            }

            public int getAngle() {
                return angle;
            }

            public void setAngle(int angle) {
                this.angle = angle;
            }

            public String getQetag() {
                return qetag;
            }

            public void setQetag(String qetag) {
                this.qetag = qetag;
            }
        }

        public int getVideoNum() {
          return videoNum;
        }

        public void setVideoNum(int videoNum) {
          this.videoNum = videoNum;
        }

        public String getId() {
          return id;
        }

        public void setId(String id) {
          this.id = id;
        }

        public ProducerBean getProducer() {
          return producer;
        }

        public void setProducer(ProducerBean producer) {
          this.producer = producer;
        }

        public TplBean getTpl() {
          return tpl;
        }

        public void setTpl(TplBean tpl) {
          this.tpl = tpl;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it show up in
         * the draft.
         */
        public List<MusicsBean> getMusics() {
          return musics;
        }

        public void setMusics(List<MusicsBean> musics) {
          this.musics = musics;
        }

        public long getAlbum_id() {
          return album_id;
        }

        public void setAlbum_id(long album_id) {
          this.album_id = album_id;
        }

        public String getStory() {
          return story;
        }

        public void setStory(String story) {
          this.story = story;
        }

        public CoverBean getCover() {
          return cover;
        }

        public void setCover(CoverBean cover) {
          this.cover = cover;
        }

        public long getMt() {
          return mt;
        }

        public void setMt(long mt) {
          this.mt = mt;
        }

        /**
         * Also the live list, as with getMusics.
         */
        public List<MediaBean> getMedia() {
          return media;
        }

        public void setMedia(List<MediaBean> media) {
          this.media = media;
        }

        public String getTitle() {
          return title;
        }

        public void setTitle(String title) {
          this.title = title;
        }

        public long getExpected_du() {
          return expected_du;
        }

        public void setExpected_du(long expected_du) {
          this.expected_du = expected_du;
        }

        public long getMid() {
          return mid;
        }

        public void setMid(long mid) {
          this.mid = mid;
        }
    }
}
