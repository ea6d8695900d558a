/*
 * Models one activity-detail response as a tree of plain holders. ActDetailNewBean wraps a single
 * DataBeanX, which carries the activity's own fields, nested author, count, group, page-link,
 * share and top-colour objects, and a list of TemplatesBean entries. Each template pairs a type
 * string with a DataBean holding a list of ConfigBean display settings and one InfoBean of video
 * and ranking content. No class here validates, copies or derives anything: each getter returns
 * exactly what the matching setter last stored, unset references stay null and unset primitives
 * stay 0.
 */
package cn.garbevel.lanvabex.activity.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.ShareInfo;

import java.util.List;

/**
 * Adds a single data payload to whatever NetResultBase carries; the payload is reachable only
 * through getData, so callers should expect null until setData has run.
 */
public class ActDetailNewBean extends NetResultBase {
  /**
   * Starts null, so reading a response before setData, or one that never received a payload,
   * yields null from getData rather than an empty DataBeanX.
   */
  private DataBeanX data;

  public DataBeanX getData() {
    return data;
  }

  /**
   * Replaces the payload reference without copying it; passing null clears it.
   */
  public void setData(DataBeanX data) {
    this.data = data;
  }

  /**
   * Holds the activity-level fields. The id and status fields use boxed Long so they can be
   * absent, while et and st use primitive long and read 0 when never set, which cannot be told
   * apart from a stored 0.
   */
  public static class DataBeanX {
    private AuthorBean author;
    /**
     * Each template ConfigBean has its own banner_url; the two fields are independent, and setting
     * one never updates the other.
     */
    private String banner_url;
    /**
     * The counts inside CountInfoBean are text, so any arithmetic or sorting on them needs parsing
     * by the caller, who must also handle null or non-numeric strings.
     */
    private CountInfoBean count_info;
    private String desc;
    /**
     * Primitive, so there is no null case: an unset value and a stored 0 both come back as 0 from
     * getEt.
     */
    private long et;
    private String explain;
    /**
     * A String, like the String id inside GroupInfoBean; nothing here keeps the two in step, so
     * they can disagree if they are set separately.
     */
    private String group_id;
    private GroupInfoBean group_info;
    /**
     * Boxed Long: unboxing a null id, for example by assigning getId() to a long variable, throws
     * NullPointerException, so check for null first.
     */
    private Long id;
    private String name;
    private PageUrlBean page_url;
    private ShareInfo share_info;
    /**
     * Same rule as et: primitive long, so any check on st sees 0 both when it was never set and
     * when 0 was stored.
     */
    private long st;
    /**
     * Boxed like id, so status may be null. Comparing two Long values with == compares references,
     * which for values outside the small cached range can be false even when the numbers match, so
     * use equals or unbox after a null check.
     */
    private Long status;
    /**
     * The order is kept exactly as stored; nothing here sorts, filters or deduplicates templates,
     * and the list itself may contain null entries.
     */
    private List<TemplatesBean> templates;
    private TopConfigBean top_config;

    public AuthorBean getAuthor() {
      return author;
    }

    public String getBanner_url() {
      return banner_url;
    }

    public CountInfoBean getCount_info() {
      return count_info;
    }

    public String getDesc() {
      return desc;
    }

    public long getEt() {
      return et;
    }

    public String getExplain() {
      return explain;
    }

    public String getGroup_id() {
      return group_id;
    }

    public GroupInfoBean getGroup_info() {
      return group_info;
    }

    public Long getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public PageUrlBean getPage_url() {
      return page_url;
    }

    public ShareInfo getShare_info() {
      return share_info;
    }

    public long getSt() {
      return st;
    }

    public Long getStatus() {
      return status;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this bean's templates. A null field returns null rather than an empty list.
     */
    public List<TemplatesBean> getTemplates() {
      return templates;
    }

    public TopConfigBean getTop_config() {
      return top_config;
    }

    public void setAuthor(AuthorBean author) {
      this.author = author;
    }

    public void setBanner_url(String banner_url) {
      this.banner_url = banner_url;
    }

    public void setCount_info(CountInfoBean count_info) {
      this.count_info = count_info;
    }

    public void setDesc(String desc) {
      this.desc = desc;
    }

    public void setEt(long et) {
      this.et = et;
    }

    public void setExplain(String explain) {
      this.explain = explain;
    }

    public void setGroup_id(String group_id) {
      this.group_id = group_id;
    }

    public void setGroup_info(GroupInfoBean group_info) {
      this.group_info = group_info;
    }

    public void setId(Long id) {
      this.id = id;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setPage_url(PageUrlBean page_url) {
      this.page_url = page_url;
    }

    public void setShare_info(ShareInfo share_info) {
      this.share_info = share_info;
    }

    public void setSt(long st) {
      this.st = st;
    }

    public void setStatus(Long status) {
      this.status = status;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setTemplates(List<TemplatesBean> templates) {
      this.templates = templates;
    }

    public void setTop_config(TopConfigBean top_config) {
      this.top_config = top_config;
    }

    /**
     * An author display pair; both fields are free strings with no format check, and either may be
     * null.
     */
    public static class AuthorBean {
      private String hurl;
      private String nick;

      public String getHurl() {
        return hurl;
      }

      public String getNick() {
        return nick;
      }

      public void setHurl(String hurl) {
        this.hurl = hurl;
      }

      public void setNick(String nick) {
        this.nick = nick;
      }
    }

    /**
     * Both counts are String, not numbers. A value of "120" must go through Long.parseLong before
     * it can be added to anything, and parseLong throws NumberFormatException on null or non-digit
     * text.
     */
    public static class CountInfoBean {
      private String album_count;
      private String total_views;

      public String getAlbum_count() {
        return album_count;
      }

      public String getTotal_views() {
        return total_views;
      }

      public void setAlbum_count(String album_count) {
        this.album_count = album_count;
      }

      public void setTotal_views(String total_views) {
        this.total_views = total_views;
      }
    }

    /**
     * Group details held as six strings. The id here is a String like DataBeanX.group_id, and the
     * two qrcode fields are stored separately with no link enforced between them.
     */
    public static class GroupInfoBean {
      private String bottom_desc;
      private String id;
      private String name;
      private String qrcode_qid;
      private String qrcode_url;
      private String top_desc;

      public String getBottom_desc() {
        return bottom_desc;
      }

      public String getId() {
        return id;
      }

      public String getName() {
        return name;
      }

      public String getQrcode_qid() {
        return qrcode_qid;
      }

      public String getQrcode_url() {
        return qrcode_url;
      }

      public String getTop_desc() {
        return top_desc;
      }

      public void setBottom_desc(String bottom_desc) {
        this.bottom_desc = bottom_desc;
      }

      public void setId(String id) {
        this.id = id;
      }

      public void setName(String name) {
        this.name = name;
      }

      public void setQrcode_qid(String qrcode_qid) {
        this.qrcode_qid = qrcode_qid;
      }

      public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
      }

      public void setTop_desc(String top_desc) {
        this.top_desc = top_desc;
      }
    }

    /**
     * Five independent page links; any that is never set stays null, so each link needs its own
     * null check before use.
     */
    public static class PageUrlBean {
      private String author_rank_page;
      private String comment_rank_page;
      private String praise_rank_page;
      private String share_rank_page;
      private String teaching_page;

      public String getAuthor_rank_page() {
        return author_rank_page;
      }

      public String getComment_rank_page() {
        return comment_rank_page;
      }

      public String getPraise_rank_page() {
        return praise_rank_page;
      }

      public String getShare_rank_page() {
        return share_rank_page;
      }

      public String getTeaching_page() {
        return teaching_page;
      }

      public void setAuthor_rank_page(String author_rank_page) {
        this.author_rank_page = author_rank_page;
      }

      public void setComment_rank_page(String comment_rank_page) {
        this.comment_rank_page = comment_rank_page;
      }

      public void setPraise_rank_page(String praise_rank_page) {
        this.praise_rank_page = praise_rank_page;
      }

      public void setShare_rank_page(String share_rank_page) {
        this.share_rank_page = share_rank_page;
      }

      public void setTeaching_page(String teaching_page) {
        this.teaching_page = teaching_page;
      }
    }

    /**
     * One entry of the templates list. The type string sits beside data, but nothing here ties
     * type to which ConfigBean or InfoBean fields are filled, so readers must make that decision
     * from type themselves.
     */
    public static class TemplatesBean {
      private DataBean data;
      private String type;

      public DataBean getData() {
        return data;
      }

      public String getType() {
        return type;
      }

      public void setData(DataBean data) {
        this.data = data;
      }

      public void setType(String type) {
        this.type = type;
      }

      /**
       * Pairs a list of ConfigBean with a single InfoBean; config may hold several entries for one
       * template, and either member may be null.
       */
      public static class DataBean {
        private List<ConfigBean> config;
        private InfoBean info;

        public List<ConfigBean> getConfig() {
          return config;
        }

        public InfoBean getInfo() {
          return info;
        }

        public void setConfig(List<ConfigBean> config) {
          this.config = config;
        }

        public void setInfo(InfoBean info) {
          this.info = info;
        }

        /**
         * One flat class carries every display setting. Fields a given entry does not set stay
         * null, or 0 for detail_num, show_hot and show_new, so readers must treat each field as
         * optional.
         */
        public static class ConfigBean {
          private String app_href;
          private String author_nick_color;
          private String back_cover_url;
          private String banner_url;
          private String bg_color;
          private String bullet_txt;
          private String button_bg_color;
          private String button_text_color;
          private String button_txt;
          private String button_txt_bg_color;
          private String button_txt_color;
          private String click_button;
          private String click_type;
          /**
           * An int, so an entry without detail_num reads as 0, the same as an explicit 0.
           */
          private int detail_num;
          private String explain_color;
          private String guide_toast_txt;
          /**
           * height and width are Strings rather than numbers. Turning them into sizes, for example
           * Integer.parseInt("300") giving 300, is left to the caller, who must guard against null
           * and non-numeric text.
           */
          private String height;
          private String icon_color;
          private String join_total_color;
          private String join_total_txt_color;
          private String mini_app_href;
          private String module_title_color;
          private String name;
          private String play_uv_color;
          private String share_button_txt;
          /**
           * show_hot and show_new are primitive long, so an unset value reads 0; nothing here
           * limits them to 0 and 1.
           */
          private long show_hot;
          private long show_new;
          private String tpl_id;
          private String txt;
          private String txt_color;
          private String video_title_color;
          private String width;

          public String getApp_href() {
            return app_href;
          }

          public String getAuthor_nick_color() {
            return author_nick_color;
          }

          public String getBack_cover_url() {
            return back_cover_url;
          }

          public String getBanner_url() {
            return banner_url;
          }

          public String getBg_color() {
            return bg_color;
          }

          public String getBullet_txt() {
            return bullet_txt;
          }

          public String getButton_bg_color() {
            return button_bg_color;
          }

          public String getButton_text_color() {
            return button_text_color;
          }

          public String getButton_txt() {
            return button_txt;
          }

          public String getButton_txt_bg_color() {
            return button_txt_bg_color;
          }

          public String getButton_txt_color() {
            return button_txt_color;
          }

          public String getClick_button() {
            return click_button;
          }

          public String getClick_type() {
            return click_type;
          }

          public int getDetail_num() {
            return detail_num;
          }

          public String getExplain_color() {
            return explain_color;
          }

          public String getGuide_toast_txt() {
            return guide_toast_txt;
          }

          public String getHeight() {
            return height;
          }

          public String getIcon_color() {
            return icon_color;
          }

          public String getJoin_total_color() {
            return join_total_color;
          }

          public String getJoin_total_txt_color() {
            return join_total_txt_color;
          }

          public String getMini_app_href() {
            return mini_app_href;
          }

          public String getModule_title_color() {
            return module_title_color;
          }

          public String getName() {
            return name;
          }

          public String getPlay_uv_color() {
            return play_uv_color;
          }

          public String getShare_button_txt() {
            return share_button_txt;
          }

          public long getShow_hot() {
            return show_hot;
          }

          public long getShow_new() {
            return show_new;
          }

          public String getTpl_id() {
            return tpl_id;
          }

          public String getTxt() {
            return txt;
          }

          public String getTxt_color() {
            return txt_color;
          }

          public String getVideo_title_color() {
            return video_title_color;
          }

          public String getWidth() {
            return width;
          }

          public void setApp_href(String app_href) {
            this.app_href = app_href;
          }

          public void setAuthor_nick_color(String author_nick_color) {
            this.author_nick_color = author_nick_color;
          }

          public void setBack_cover_url(String back_cover_url) {
            this.back_cover_url = back_cover_url;
          }

          public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
          }

          public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
          }

          public void setBullet_txt(String bullet_txt) {
            this.bullet_txt = bullet_txt;
          }

          public void setButton_bg_color(String button_bg_color) {
            this.button_bg_color = button_bg_color;
          }

          public void setButton_text_color(String button_text_color) {
            this.button_text_color = button_text_color;
          }

          public void setButton_txt(String button_txt) {
            this.button_txt = button_txt;
          }

          public void setButton_txt_bg_color(String button_txt_bg_color) {
            this.button_txt_bg_color = button_txt_bg_color;
          }

          public void setButton_txt_color(String button_txt_color) {
            this.button_txt_color = button_txt_color;
          }

          public void setClick_button(String click_button) {
            this.click_button = click_button;
          }

          public void setClick_type(String click_type) {
            this.click_type = click_type;
          }

          public void setDetail_num(int detail_num) {
            this.detail_num = detail_num;
          }

          public void setExplain_color(String explain_color) {
            this.explain_color = explain_color;
          }

          public void setGuide_toast_txt(String guide_toast_txt) {
            this.guide_toast_txt = guide_toast_txt;
          }

          public void setHeight(String height) {
            this.height = height;
          }

          public void setIcon_color(String icon_color) {
            this.icon_color = icon_color;
          }

          public void setJoin_total_color(String join_total_color) {
            this.join_total_color = join_total_color;
          }

          public void setJoin_total_txt_color(String join_total_txt_color) {
            this.join_total_txt_color = join_total_txt_color;
          }

          public void setMini_app_href(String mini_app_href) {
            this.mini_app_href = mini_app_href;
          }

          public void setModule_title_color(String module_title_color) {
            this.module_title_color = module_title_color;
          }

          public void setName(String name) {
            this.name = name;
          }

          public void setPlay_uv_color(String play_uv_color) {
            this.play_uv_color = play_uv_color;
          }

          public void setShare_button_txt(String share_button_txt) {
            this.share_button_txt = share_button_txt;
          }

          public void setShow_hot(long show_hot) {
            this.show_hot = show_hot;
          }

          public void setShow_new(long show_new) {
            this.show_new = show_new;
          }

          public void setTpl_id(String tpl_id) {
            this.tpl_id = tpl_id;
          }

          public void setTxt(String txt) {
            this.txt = txt;
          }

          public void setTxt_color(String txt_color) {
            this.txt_color = txt_color;
          }

          public void setVideo_title_color(String video_title_color) {
            this.video_title_color = video_title_color;
          }

          public void setWidth(String width) {
            this.width = width;
          }
        }

        /**
         * Content for one template: an explanation text, three ranking lists, and one video's id,
         * title, cover and address. Each list is stored and returned by reference, like templates,
         * and any of them may be null rather than empty.
         */
        public static class InfoBean {
          private String explain;
          /**
           * favor_rank and share_rank share the RankBean type. The item class alone does not say
           * which list an item came from; only the field it was read through does.
           */
          private List<RankBean> favor_rank;
          private List<RankBean> share_rank;
          private List<UserRankBean> user_rank;
          private String video_cover_url;
          private String video_id;
          private String video_title;
          private String video_url;

          public String getExplain() {
            return explain;
          }

          public List<RankBean> getFavor_rank() {
            return favor_rank;
          }

          public List<RankBean> getShare_rank() {
            return share_rank;
          }

          public List<UserRankBean> getUser_rank() {
            return user_rank;
          }

          public String getVideo_cover_url() {
            return video_cover_url;
          }

          public String getVideo_id() {
            return video_id;
          }

          public String getVideo_title() {
            return video_title;
          }

          public String getVideo_url() {
            return video_url;
          }

          public void setExplain(String explain) {
            this.explain = explain;
          }

          public void setFavor_rank(List<RankBean> favor_rank) {
            this.favor_rank = favor_rank;
          }

          public void setShare_rank(List<RankBean> share_rank) {
            this.share_rank = share_rank;
          }

          public void setUser_rank(List<UserRankBean> user_rank) {
            this.user_rank = user_rank;
          }

          public void setVideo_cover_url(String video_cover_url) {
            this.video_cover_url = video_cover_url;
          }

          public void setVideo_id(String video_id) {
            this.video_id = video_id;
          }

          public void setVideo_title(String video_title) {
            this.video_title = video_title;
          }

          public void setVideo_url(String video_url) {
            this.video_url = video_url;
          }

          /**
           * One ranked item. album_id and id are boxed Long and may be null, while created is
           * primitive and reads 0 when unset. The count fields and uv are text, so ranking by them
           * needs parsing: sorted as strings, "15" comes before "9", while as numbers 9 comes
           * first.
           */
          public static class RankBean {
            private Long album_id;
            private long created;
            private String duration;
            private Long id;
            private String page_url;
            private String pic_url;
            private String praise_count;
            private String share_count;
            private String title;
            private String uv;

            public Long getAlbum_id() {
              return album_id;
            }

            public long getCreated() {
              return created;
            }

            public String getDuration() {
              return duration;
            }

            /**
             * Unboxing a null id throws NullPointerException, the same as with DataBeanX.getId.
             */
            public Long getId() {
              return id;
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

            public void setCreated(long created) {
              this.created = created;
            }

            public void setDuration(String duration) {
              this.duration = duration;
            }

            public void setId(Long id) {
              this.id = id;
            }

            public void setPage_url(String page_url) {
              this.page_url = page_url;
            }

            public void setPic_url(String pic_url) {
              this.pic_url = pic_url;
            }

            public void setPraise_count(String praise_count) {
              this.praise_count = praise_count;
            }

            public void setShare_count(String share_count) {
              this.share_count = share_count;
            }

            public void setTitle(String title) {
              this.title = title;
            }

            public void setUv(String uv) {
              this.uv = uv;
            }
          }

          /**
           * One user's ranking row. Besides play_uv and the page strings, it nests a HonorBean and
           * a VipBean, and each of them may be null when not set.
           */
          public static class UserRankBean {
            private String highlight;
            private HonorBean honor;
            private String hurl;
            private String nick;
            private String play_uv;
            private String user_activity_album_page;
            private String user_page;
            private VipBean vip;

            public String getHighlight() {
              return highlight;
            }

            public HonorBean getHonor() {
              return honor;
            }

            public String getHurl() {
              return hurl;
            }

            public String getNick() {
              return nick;
            }

            public String getPlay_uv() {
              return play_uv;
            }

            public String getUser_activity_album_page() {
              return user_activity_album_page;
            }

            public String getUser_page() {
              return user_page;
            }

            public VipBean getVip() {
              return vip;
            }

            public void setHighlight(String highlight) {
              this.highlight = highlight;
            }

            public void setHonor(HonorBean honor) {
              this.honor = honor;
            }

            public void setHurl(String hurl) {
              this.hurl = hurl;
            }

            public void setNick(String nick) {
              this.nick = nick;
            }

            public void setPlay_uv(String play_uv) {
              this.play_uv = play_uv;
            }

            public void setUser_activity_album_page(String user_activity_album_page) {
              this.user_activity_album_page = user_activity_album_page;
            }

            public void setUser_page(String user_page) {
              this.user_page = user_page;
            }

            public void setVip(VipBean vip) {
              this.vip = vip;
            }

            /**
             * A badge image description: pic_url plus int h and w, which read 0 when unset, so any
             * layout that uses them should handle a zero size.
             */
            public static class HonorBean {
              private String desc;
              private int h;
              private String pic_url;
              private int w;

              public String getDesc() {
                return desc;
              }

              public int getH() {
                return h;
              }

              public String getPic_url() {
                return pic_url;
              }

              public int getW() {
                return w;
              }

              public void setDesc(String desc) {
                this.desc = desc;
              }

              public void setH(int h) {
                this.h = h;
              }

              public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
              }

              public void setW(int w) {
                this.w = w;
              }
            }

            /**
             * Has the same four fields and types as HonorBean but is a separate class, so an
             * instance of one cannot be passed where the other is expected.
             */
            public static class VipBean {
              private String desc;
              private int h;
              private String pic_url;
              private int w;

              public String getDesc() {
                return desc;
              }

              public int getH() {
                return h;
              }

              public String getPic_url() {
                return pic_url;
              }

              public int getW() {
                return w;
              }

              public void setDesc(String desc) {
                this.desc = desc;
              }

              public void setH(int h) {
                this.h = h;
              }

              public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
              }

              public void setW(int w) {
                this.w = w;
              }
            }
          }
        }
      }
    }

    /**
     * Three colour strings for the top area, stored as given with no format check, so any
     * conversion to a colour value must handle null or malformed text.
     */
    public static class TopConfigBean {
      private String bg_color;
      private String link_color;
      private String title_color;

      public String getBg_color() {
        return bg_color;
      }

      public String getLink_color() {
        return link_color;
      }

      public String getTitle_color() {
        return title_color;
      }

      public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
      }

      public void setLink_color(String link_color) {
        this.link_color = link_color;
      }

      public void setTitle_color(String title_color) {
        this.title_color = title_color;
      }
    }
  }
}
