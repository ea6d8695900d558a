/*
 * Holds one network result whose payload is a draft record: the outer class adds data, detail and
 * msg to the fields it inherits from NetResultBase. The nested DataBean carries scalar settings
 * plus a cover, and lists of music, photos and subtitles. Each nested bean is a plain
 * getter/setter holder with no logic of its own. Only PhotosBean and SubtitlesBean define
 * equality, by ids, so list and hash lookups match their entries by identity fields rather than by
 * reference. Every toString walks the nested beans so that a whole draft can be printed in one
 * call.
 */
package cn.garbevel.lanvabex.produce.bean;

import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.base.NetResultBase;

import java.io.Serializable;
import java.util.List;

/**
 * Result wrapper whose only payload is data; detail and msg are kept as plain strings next to what
 * NetResultBase already holds, and no code here reads or checks them.
 */
public class FetchDraftBean extends NetResultBase {

  private DataBean data;
  private String detail;
  private String msg;

  public DataBean getData() {
    return data;
  }

  public void setData(final DataBean data) {
    this.data = data;
  }

  public String getDetail() {
    return detail;
  }

  public void setDetail(final String detail) {
    this.detail = detail;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(final String msg) {
    this.msg = msg;
  }

  @Override
  public String toString() {
    // A null data prints as nothing after "data=" instead of the word null, while detail and msg
    // still print null when unset. For example, with data null and msg "ok", the output is
    // FetchDraftBean{data=, detail='null', msg='ok'}.
    return "FetchDraftBean{" +
        "data=" + (data == null ? "" : data.toString()) +
        ", detail='" + detail + '\'' +
        ", msg='" + msg + '\'' +
        '}';
  }

  /**
   * A single draft. Numeric and boolean fields fall back to 0 or false when never set, while
   * cover, the three lists and every String start as null. Callers must check those before
   * iterating or dereferencing them.
   */
  public static class DataBean implements Serializable, Cloneable {

    private String fcor;
    private long album_id;
    private long expected_du;
    private long id;
    private long tpl_id;
    private int ver;
    private int videoNum;
    private CoverBean cover;
    private List<MusicBean> music;
    private List<PhotosBean> photos;
    private List<SubtitlesBean> subtitles;
    private int has_video;
    private boolean hideProducer;
    private int model;
    private String producer;
    private String story;
    private String title;
    /**
     * Unlike the transient fields in PhotosBean, this flag is an ordinary field, so Java
     * serialization carries it along with the rest of the draft.
     */
    private boolean hasChange;///是否有改变

    public String getFcor() {
      return fcor;
    }

    public void setFcor(final String fcor) {
      this.fcor = fcor;
    }

    public boolean isHasChange() {
      return hasChange;
    }

    public void setHasChange(final boolean hasChange) {
      this.hasChange = hasChange;
    }

    public int getHas_video() {
      return has_video;
    }

    public void setHas_video(final int has_video) {
      this.has_video = has_video;
    }

    public boolean isHideProducer() {
      return hideProducer;
    }

    public void setHideProducer(final boolean hideProducer) {
      this.hideProducer = hideProducer;
    }

    public int getModel() {
      return model;
    }

    public void setModel(final int model) {
      this.model = model;
    }

    public String getProducer() {
      return producer;
    }

    public void setProducer(final String producer) {
      this.producer = producer;
    }

    public String getStory() {
      return story;
    }

    public void setStory(final String story) {
      this.story = story;
    }

    public String getTitle() {
      return title;
    }

    public void setTitle(final String title) {
      this.title = title;
    }

    public long getTpl_id() {
      return tpl_id;
    }

    public void setTpl_id(final long tpl_id) {
      this.tpl_id = tpl_id;
    }

    public int getVer() {
      return ver;
    }

    public void setVer(final int ver) {
      this.ver = ver;
    }

    public int getVideoNum() {
      return videoNum;
    }

    public void setVideoNum(final int videoNum) {
      this.videoNum = videoNum;
    }

    public long getExpected_du() {
      return expected_du;
    }

    public void setExpected_du(final long expected_du) {
      this.expected_du = expected_du;
    }

    public List<MusicBean> getMusic() {
      return music;
    }

    public void setMusic(final List<MusicBean> music) {
      this.music = music;
    }

    public List<PhotosBean> getPhotos() {
      return photos;
    }

    public void setPhotos(final List<PhotosBean> photos) {
      this.photos = photos;
    }

    public long getId() {
      return id;
    }

    public void setId(final long id) {
      this.id = id;
    }

    public long getAlbum_id() {
      return album_id;
    }

    public void setAlbum_id(final long album_id) {
      this.album_id = album_id;
    }

    public List<SubtitlesBean> getSubtitles() {
      return subtitles;
    }

    public void setSubtitles(final List<SubtitlesBean> subtitles) {
      this.subtitles = subtitles;
    }

    public CoverBean getCover() {
      return cover;
    }

    public void setCover(final CoverBean cover) {
      this.cover = cover;
    }

    @Override
    public String toString() {
      // The lists print through their own toString, which calls each element's toString in turn,
      // so one call prints every photo, track and subtitle. A null list or cover prints as nothing
      // rather than null. id and album_id are never printed, so two drafts with different ids can
      // produce identical text.
      return "DataBean{" +
          "fcor='" + fcor + '\'' +
          ", hasChange=" + hasChange +
          ", has_video=" + has_video +
          ", hideProducer=" + hideProducer +
          ", model=" + model +
          ", producer='" + producer + '\'' +
          ", story='" + story + '\'' +
          ", title='" + title + '\'' +
          ", tpl_id=" + tpl_id +
          ", ver=" + ver +
          ", videoNum=" + videoNum +
          ", expected_du=" + expected_du +
          ", music=" + (music == null ? "" : music.toString()) +
          ", photos=" + (photos == null ? "" : photos.toString()) +
          ", subtitles=" + (subtitles == null ? "" : subtitles.toString()) +
          ", cover=" + (cover == null ? "" : cover.toString()) +
          '}';
    }

    /**
     * One photo entry. equals and hashCode use only id and qid, so List.contains, indexOf and
     * remove, and any HashSet or HashMap key, treat two entries as the same photo when both ids
     * match. This holds even if their url, size or rotate differ.
     */
    public static class PhotosBean implements Serializable {


      private long bmt;
      private long du;
      private float music_vol;
      private long emt;
      private int h;
      private long id;
      private String photoListFrom;
      private String qetag;
      private long size;
      private long qid;
      private int ty;
      private  String url;
      private float rotate;
      private long upt;
      /**
       * Marked transient, so Java serialization skips it. After a round trip, isNativePhoto comes
       * back false and parentDir comes back null, and whatever set them must set them again.
       */
      private transient boolean isNativePhoto;
      private int w;
      private String v_url;
      private String wx_local_id;
      private transient String parentDir;

      public PhotosBean() {
        this.rotate = 0;
      }

      @Override
      public boolean equals(@Nullable final Object obj) {
        // instanceof is false for null and for any other type, so both cases return false before
        // any cast runs. Two photos with id 5 and qid 0 are equal whatever their other fields
        // hold.
        try {
          return obj instanceof DataBean.PhotosBean &&
              ((DataBean.PhotosBean) obj).getId() == this.getId() &&
              ((DataBean.PhotosBean) obj).getQid() == this.getQid();
        } catch (Exception e) {
          return false;
        }
      }

      public long getSize() {
        return size;
      }

      public void setSize(final long size) {
        this.size = size;
      }

      public String getPhotoListFrom() {
        return photoListFrom;
      }

      public void setPhotoListFrom(final String photoListFrom) {
        this.photoListFrom = photoListFrom;
      }

      public String getWx_local_id() {
        return wx_local_id;
      }

      public void setWx_local_id(final String wx_local_id) {
        this.wx_local_id = wx_local_id;
      }

      public float getMusic_vol() {
        return music_vol;
      }

      public void setMusic_vol(final float music_vol) {
        this.music_vol = music_vol;
      }

      public boolean isNativePhoto() {
        return isNativePhoto;
      }

      public void setNativePhoto(final boolean nativePhoto) {
        isNativePhoto = nativePhoto;
      }

      public long getBmt() {
        return bmt;
      }

      public void setBmt(final long bmt) {
        this.bmt = bmt;
      }

      public long getDu() {
        return du;
      }

      public void setDu(final long du) {
        this.du = du;
      }

      public long getEmt() {
        return emt;
      }

      public void setEmt(final long emt) {
        this.emt = emt;
      }

      public int getH() {
        return h;
      }

      public void setH(final int h) {
        this.h = h;
      }

      public long getId() {
        return id;
      }

      public void setId(final long id) {
        this.id = id;
      }

      public String getQetag() {
        return qetag;
      }

      public void setQetag(final String qetag) {
        this.qetag = qetag;
      }

      public long getQid() {
        return qid;
      }

      public void setQid(final long qid) {
        this.qid = qid;
      }

      public int getTy() {
        return ty;
      }

      public void setTy(final int ty) {
        this.ty = ty;
      }

      public String getUrl() {
        return url;
      }

      public void setUrl(final String url) {
        this.url = url;
      }

      public float getRotate() {
        return rotate;
      }

      public void setRotate(final float rotate) {
        this.rotate = rotate;
      }

      public long getUpt() {
        return upt;
      }

      public void setUpt(final long upt) {
        this.upt = upt;
      }

      public int getW() {
        return w;
      }

      public void setW(final int w) {
        this.w = w;
      }

      public String getV_url() {
        return v_url;
      }

      public void setV_url(final String v_url) {
        this.v_url = v_url;
      }

      public String getParentDir() {
        return parentDir;
      }

      public void setParentDir(final String parentDir) {
        this.parentDir = parentDir;
      }

      @Override
      public int hashCode() {
        // Each long is folded into an int the same way Long.hashCode does, then combined as 31 *
        // h(id) + h(qid). This keeps the hash consistent with equals, which also reads only id and
        // qid. Example: id 1 and qid 2 give 31 * 1 + 2 = 33. For id 1L << 32, the fold gives (1L
        // << 32) ^ 1, which truncates to 1, so the hash is again 31 + h(qid).
        return 31 * (int) (id ^ (id >>> 32)) + (int) (qid ^ (qid >>> 32));

      }

      @Override
      public String toString() {
        // Only some fields are printed: rotate, size, isNativePhoto and parentDir are left out, so
        // two photos that differ only in those fields print identically.
        return "PhotosBean{" +
            "bmt=" + bmt +
            ", du=" + du +
            ", emt=" + emt +
            ", h=" + h +
            ", id=" + id +
            ", music_vol=" + music_vol +
            ", photoListFrom='" + photoListFrom + '\'' +
            ", qetag='" + qetag + '\'' +
            ", qid=" + qid +
            ", ty=" + ty +
            ", upt=" + upt +
            ", url='" + url + '\'' +
            ", v_url='" + v_url + '\'' +
            ", w=" + w +
            ", wx_local_id='" + wx_local_id + '\'' +
            '}';
      }

    }

    /**
     * One music track. It has no equals or hashCode, so list lookups and removals on the music
     * list compare entries by reference only. Note that bmt, du and emt are floats here, while
     * PhotosBean stores its own bmt, du and emt as longs.
     */
    public static class MusicBean implements Serializable {


      private int auth;
      private float bmt;
      private float du;
      private float emt;
      private String fmt;
      private long id;
      private int is_collect;
      private String m_url;
      private int med;
      private String name;
      private int plp;
      private ProviderBean provider;
      private long qid;
      private String singer;
      private String song;
      private String thumb_image;

      private int type;

      private long user_music_id;
      private String un_auth_tip;

      public int getAuth() {
        return auth;
      }

      public void setAuth(final int auth) {
        this.auth = auth;
      }

      public float getBmt() {
        return bmt;
      }

      public void setBmt(final float bmt) {
        this.bmt = bmt;
      }

      public float getDu() {
        return du;
      }

      public void setDu(final float du) {
        this.du = du;
      }

      public float getEmt() {
        return emt;
      }

      public void setEmt(final float emt) {
        this.emt = emt;
      }

      public String getFmt() {
        return fmt;
      }

      public void setFmt(final String fmt) {
        this.fmt = fmt;
      }

      public long getId() {
        return id;
      }

      public void setId(final long id) {
        this.id = id;
      }

      public int getIs_collect() {
        return is_collect;
      }

      public void setIs_collect(final int is_collect) {
        this.is_collect = is_collect;
      }

      public String getM_url() {
        return m_url;
      }

      public void setM_url(final String m_url) {
        this.m_url = m_url;
      }

      public int getMed() {
        return med;
      }

      public void setMed(final int med) {
        this.med = med;
      }

      public String getName() {
        return name;
      }

      public void setName(final String name) {
        this.name = name;
      }

      public int getPlp() {
        return plp;
      }

      public void setPlp(final int plp) {
        this.plp = plp;
      }

      public ProviderBean getProvider() {
        return provider;
      }

      public void setProvider(final ProviderBean provider) {
        this.provider = provider;
      }

      public long getQid() {
        return qid;
      }

      public void setQid(final long qid) {
        this.qid = qid;
      }

      public String getSinger() {
        return singer;
      }

      public void setSinger(final String singer) {
        this.singer = singer;
      }

      public String getSong() {
        return song;
      }

      public void setSong(final String song) {
        this.song = song;
      }

      public String getThumb_image() {
        return thumb_image;
      }

      public void setThumb_image(final String thumb_image) {
        this.thumb_image = thumb_image;
      }

      public int getType() {
        return type;
      }

      public void setType(final int type) {
        this.type = type;
      }

      public long getUser_music_id() {
        return user_music_id;
      }

      public void setUser_music_id(final long user_music_id) {
        this.user_music_id = user_music_id;
      }

      public String getUn_auth_tip() {
        return un_auth_tip;
      }

      public void setUn_auth_tip(final String un_auth_tip) {
        this.un_auth_tip = un_auth_tip;
      }

      @Override
      public String toString() {
        // auth, type, user_music_id and un_auth_tip are not printed. A null provider prints as
        // nothing after "provider=".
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
            '}';
      }

      /**
       * Small holder nested inside a track, with a name and an int. It keeps the default Object
       * equality and is only read through the getters and MusicBean.toString.
       */
      public static class ProviderBean implements Serializable {

        private String name;
        private int pnr;

        public String getName() {
          return name;
        }

        public void setName(final String name) {
          this.name = name;
        }

        public int getPnr() {
          return pnr;
        }

        public void setPnr(final int pnr) {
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
     * One subtitle line. Equality and hashing depend on id alone, so two entries with the same id
     * but different txt count as the same subtitle in lists and hash collections.
     */
    public static class SubtitlesBean implements Serializable {


      @Override
      public boolean equals(@Nullable final Object obj) {
        try {
          // Null or a foreign type fails instanceof and returns false. Otherwise, only the two ids
          // are compared.
          return obj instanceof DataBean.SubtitlesBean &&
              ((DataBean.SubtitlesBean) obj).getId() ==
                  this.getId();
        } catch (Exception e) {
          return false;
        }
      }

      private long id;
      private String txt;

      public long getId() {
        return id;
      }

      public void setId(final long id) {
        this.id = id;
      }

      public String getTxt() {
        return txt;
      }

      public void setTxt(final String txt) {
        this.txt = txt;
      }

      @Override
      public int hashCode() {
        // Uses the same fold as Long.hashCode, so distinct ids can collide. For example, id -1
        // gives 0xFFFFFFFF00000000 after the xor, which truncates to 0, the same hash as id 0.
        // equals still tells those two apart.
        return (int) (id ^ (id >>> 32));

      }

      @Override
      public String toString() {
        return "SubtitlesBean{" +
            "id=" + id +
            ", txt='" + txt + '\'' +
            '}';
      }


    }

    /**
     * Holds only the cover's id. It keeps Object equality, so two CoverBean instances with the
     * same id are not equal. DataBean.toString prints it as CoverBean{id=...}, or as nothing when
     * the cover is null.
     */
    public static class CoverBean implements Serializable {


      private long id;

      public long getId() {
        return id;
      }

      public void setId(final long id) {
        this.id = id;
      }

      @Override
      public String toString() {
        return "CoverBean{" +
            "id=" + id +
            '}';
      }
    }
  }
}
