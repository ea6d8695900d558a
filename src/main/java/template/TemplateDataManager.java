/*
 * Keeps one static cache of template details, loaded by a network POST, and answers template
 * queries from it. The entry points fetchTemplate, fetchTemplateIndex, loadTemplateDetails and
 * preload check the cache first. When it is empty they call requestDetails, whose callback fills
 * the cache on success and then passes the data, or null, to a TemplateDetailsCallback such as
 * TemplateDetailsForwarder or TemplateCallbackById. The synchronous getters only read the cache
 * and return empty lists until it is filled. Lists that contain the current draft's template move
 * it to the front, and small helpers map color, font style and font level keys to names within one
 * Tpl.
 */
package template;

import android.text.TextUtils;

import app.draft2.DraftDataManager;
import app.template.mvp.TemplatePresenter;
import app.activity.request.ActivityFetchTask;

import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;

import java.util.ArrayList;
import java.util.List;

public final class TemplateDataManager {

  /**
   * Used only by loadTemplateDetails; the static fetch methods take their callbacks as arguments
   * instead.
   */
  private TemplateDetailsCallback detailsCallback;// 获取完整模板数据后的操作

  /**
   * 单个模板信息查询回调
   */
  public interface TemplateItemCallback{
    void onTemplate(TemplateAllBean.Tpl notFound);
  }

  /**
   * 列表查询回调
   */
  public interface TemplateListCallback{

  }

  /**
   * 查询模板详细信息回调
   */
  public interface TemplateDetailsCallback{
    void onDetails(TemplateAllBean.TemplateDetails details);
  }

  /**
   * 数据
   */
  private static TemplateAllBean.TemplateDetails cachedDetails;// 模板数据

  /**
   * 触发请求的入口
   * @param detailsCallback 回调
   */
  public TemplateDataManager(TemplateDetailsCallback detailsCallback) {
    this.detailsCallback = detailsCallback;
  }

  /**
   * 通知单个模板数据详情
   */
  public static void notifyTemplateItem(TemplateItemCallback callback,long templateId ,TemplateAllBean.TemplateDetails data){
    // onTemplate receives null when the data is null or holds no template with that id.
    if (callback != null){
      TemplateAllBean.Tpl r = findTemplate(templateId,data);
      callback.onTemplate(r);
    }
  }

  /**
   * 通知列表数据详情
   */
  public static void notifyTemplateList(TemplateListCallback callback, long templateId ,TemplateAllBean.TemplateDetails data){
    // The callback must be a TemplatePresenter because of the cast; with null data the presenter
    // gets index 0 and a null list.
    if (callback != null){
      if (data == null){
        int i = indexOfTemplate(templateId,null);
        ((TemplatePresenter) callback).notifyTemplateDataById(i,null);//无数据
      } else {
        List<TemplateAllBean.Tpl> templateList = data.getTpl();
        int i = indexOfTemplate(templateId,data);
        ((TemplatePresenter) callback).notifyTemplateDataById(i,templateList);
      }
    }
  }

  /**
   * 根据id获取颜色通道name
   * @param tpl 某一个模板id
   * @param key 值
   * @return name
   */
  public static String getColorName(TemplateAllBean.Tpl tpl, String key) {
    String colorStr = "";
    if (tpl == null || TextUtils.isEmpty(key)) {
      return colorStr;
    }
    List<TemplateAllBean.Colors> color = tpl.getColors();
    // The first entry whose color_value equals key wins; no match leaves the result as "".
    if (color != null && color.size() > 0) {
      for (TemplateAllBean.Colors c : color) {
        if (c.getColor_value().equals(key)) {
          colorStr = c.getColor_name();
          break;
        }
      }
    }
    return colorStr;
  }

  //根据key获取不同的描述文字
  public static String getFontStyleName(TemplateAllBean.Tpl tpl, String key) {
    String fontStyle = "";
    if (tpl == null || TextUtils.isEmpty(key)) {
      return fontStyle;
    }
    if (tpl.getFont_style() == null) {
      return fontStyle;
    }
    // Null entries are skipped and the first style equal to key supplies the name; key is the
    // receiver of equals, so a null style simply fails to match.
    for (int i = 0; i < tpl.getFont_style().size(); i++) {
      if (tpl.getFont_style().get(i) != null) {
        String style = tpl.getFont_style().get(i).getStyle();
        if (key.equals(style)) {
          fontStyle = tpl.getFont_style().get(i).getName();
          break;
        }
      }
    }
    return fontStyle;
  }

  //根据key获取不同的描述文字
  public static String getFontLevelDesc(TemplateAllBean.Tpl tpl, String key) {
    String fontLevel = "";
    if (tpl == null || TextUtils.isEmpty(key)) {
      return fontLevel;
    }
    if (tpl.getFont_level() == null) {
      return fontLevel;
    }
    // Same lookup as getFontStyleName, but over font levels, returning the desc of the first
    // matching level.
    for (int i = 0; i < tpl.getFont_level().size(); i++) {
      if (tpl.getFont_level().get(i) != null) {
        String level = tpl.getFont_level().get(i).getLevel();
        if (key.equals(level)) {
          fontLevel = tpl.getFont_level().get(i).getDesc();
          break;
        }
      }
    }
    return fontLevel;
  }

  /**
   * 获取模板在整个数据集合中的index
   * @param templateId 标识
   * @param listener 回调
   */
  public static void fetchTemplateIndex(long templateId,TemplatePresenter listener) {
    // With a cache the presenter is answered synchronously on the caller's thread; otherwise
    // TemplateCallbackById answers after the request completes.
    if (cachedDetails == null) {
      requestDetails(new TemplateCallbackById(templateId,listener));
    } else {
      List<TemplateAllBean.Tpl> list = cachedDetails.getTpl();
      int index = indexOfTemplate(templateId,cachedDetails);
      listener.notifyTemplateDataById(index,list);
    }
  }

  /**
   * 供外部调用获取指定id的模板
   * @param templateId 模板id
   * @param callback 回调
   */
  public static void fetchTemplate(long templateId,TemplateItemCallback callback) {
    // The callback may receive null, both when the id is absent and when the request fails.
    if (cachedDetails == null) {
      // 未获取过模板数据,先获取模板数据
      requestDetails(new TemplateDetailsForwarder(templateId,callback));
    } else {
      TemplateAllBean.Tpl r = findTemplate(templateId,cachedDetails);
      callback.onTemplate(r);
    }
  }

  /**
   * 获取歌词模板
   *
   * @return 歌词模板集合
   */
  public static ArrayList<TemplateAllBean.Tpl> getLyricTemplates() {
    ArrayList<TemplateAllBean.Tpl> lyricTemplates = new ArrayList<>();
    if (cachedDetails == null) {
      return lyricTemplates;
    }
    // lastIndex records where the draft's current template landed among the lyric templates (lyric
    // == 1); with several matches the last one counts.
    int lastIndex = -1;
    for (TemplateAllBean.Tpl tpl : cachedDetails.getTpl()) {
      if (tpl.getLyric() == 1) {
        lyricTemplates.add(tpl);
        if (tpl.getId() == DraftDataManager.getInstance().getTemplateId()) {
          lastIndex = lyricTemplates.size() - 1;
        }
      }
    }
    // Index 0 is already first, so only a positive index moves: with lyric list [A, B, C] and C as
    // the draft template, lastIndex is 2 and the result is [C, A, B].
    if (lastIndex > 0) {
      lyricTemplates.add(0, lyricTemplates.remove(lastIndex));
    }
    return lyricTemplates;
  }

  /**
   * 搜索模板
   */
  public static ArrayList<TemplateAllBean.Tpl> searchTemplates(String keyword) {
    if (TextUtils.isEmpty(keyword)) {
      return new ArrayList<>();
    }
    if (cachedDetails == null || Util.isEmpty(cachedDetails.getTpl())) {
      return new ArrayList<>();
    }
    List<TemplateAllBean.Tpl> queryTem = cachedDetails.getTpl();
    List<TemplateAllBean.Tpl> searchTem = new ArrayList<>();
    for (TemplateAllBean.Tpl item : queryTem) {
      // Case-sensitive substring match on title or tip, keeping cache order.
      if (item.getTitle().contains(keyword) || item.getTip().contains(keyword)) {
        searchTem.add(item);
      }
    }
    // The cast holds because searchTem was created as an ArrayList.
    return (ArrayList<TemplateAllBean.Tpl>) searchTem;
  }

  /**
   * 获取指定类型的模板
   *
   * @return 面板模板集合
   */
  public static ArrayList<TemplateAllBean.Tpl> getTemplatesBySortType(int type) {
    ArrayList<TemplateAllBean.Tpl> templateList = new ArrayList<>();
    if (type < 0) {
      return templateList;
    }
    if (cachedDetails == null || Util.isEmpty(cachedDetails.getSort_type()) || Util.isEmpty(cachedDetails.getTpl())) {
      return templateList;
    }
    // type is a position in the sort_type list; a negative value returns empty, but a value at or
    // past its size makes get throw.
    TemplateAllBean.Sort_type sortType = cachedDetails.getSort_type().get(type);
    if (sortType == null || Util.isEmpty(sortType.getList())) {
      return templateList;
    }
    int lastIndex = -1;
    // Output follows the sort type's id order, not cache order; ids with no matching template are
    // dropped, and the inner break stops at the first template with that id.
    for (Long id : sortType.getList()) {
      for (TemplateAllBean.Tpl tpl : cachedDetails.getTpl()) {
        if (id.longValue() == tpl.getId()) {
          templateList.add(tpl);
          if (id.longValue() == DraftDataManager.getInstance().getTemplateId()) {
            lastIndex = templateList.size() - 1;
          }
          break;
        }
      }
    }
    if (lastIndex > 0) {
      templateList.add(0, templateList.remove(lastIndex));
    }
    return templateList;
  }

  /**
   * 获取指定类型的模板并按模型类型筛选
   *
   * @return 面板模板集合
   */
  public static ArrayList<TemplateAllBean.Tpl> getTemplatesBySortTypeAndFilter(int type, int flag) {
    ArrayList<TemplateAllBean.Tpl> templateList = new ArrayList<>();
    if (type < 0) {
      return templateList;
    }
    if (cachedDetails == null || Util.isEmpty(cachedDetails.getSort_type()) || Util.isEmpty(cachedDetails.getTpl())) {
      return templateList;
    }
    TemplateAllBean.Sort_type sortType = cachedDetails.getSort_type().get(type);
    if (sortType == null || Util.isEmpty(sortType.getList())) {
      return templateList;
    }
    int lastIndex = -1;
    for (Long id : sortType.getList()) {
      for (TemplateAllBean.Tpl tpl : cachedDetails.getTpl()) {
        if (id.longValue() == tpl.getId()) {
          // The draft's current template is kept whatever the flag; any flag other than 1 or 2
          // keeps only that template.
          if (id.longValue() == DraftDataManager.getInstance().getTemplateId()) {
            templateList.add(tpl);
            lastIndex = templateList.size() - 1;
            break;
          } else if (flag == 1) {// 无模型数据或包含模型1时保留
            // A null model list counts as a match for flag 1, but an empty non-null list does not:
            // a template whose models have num_id [2] is dropped for flag 1 and kept for flag 2.
            boolean findSuc = true;
            if (tpl.getModel() != null) {
              findSuc = false;
              for (int i = 0; i < tpl.getModel().size(); i++) {
                if (tpl.getModel().get(i).getNum_id() == 1) {
                  findSuc = true;
                  break;
                }
              }
            }
            // Without a match there is no break, so the scan goes on to any later template with
            // the same id.
            if (findSuc) {
              templateList.add(tpl);
              break;
            }
          } else if (flag == 2) {// 包含模型2时保留
            boolean findSuc = false;
            if (tpl.getModel() != null) {
              for (int i = 0; i < tpl.getModel().size(); i++) {
                if (tpl.getModel().get(i).getNum_id() == 2) {
                  findSuc = true;
                  break;
                }
              }
            }
            if (findSuc) {
              templateList.add(tpl);
              break;
            }
          }
        }
      }
    }
    if (lastIndex > 0) {
      templateList.add(0, templateList.remove(lastIndex));
    }
    return templateList;
  }

  /**
   * 预先加载数据
   */
  public static void preload() {
    // Fires the request without a callback, only so that the cache gets filled.
    if (cachedDetails == null) {
      // 获取模板数据
      requestDetails(null);
    }
  }

  /**
   * 查找某个模板的在数组中所在的index
   * @param templateId id
   * @param details 详细数据
   * @return index
   */
  private static int indexOfTemplate(long templateId,TemplateAllBean.TemplateDetails details) {
    // Returns 0 both for missing data and for an unknown id, so callers cannot tell those cases
    // from a match at the first position: for ids [5, 9, 12], id 9 gives 1 and id 7 gives 0.
    if (details == null || details.getTpl() == null || Util.isEmpty(details.getTpl())) {
      return 0;// 数据没有获得成功则返回0索引下的模板
    } else {
      for (int i = 0; i < details.getTpl().size(); ++i) {
        TemplateAllBean.Tpl r = details.getTpl().get(i);
        if (r != null && r.getId() == templateId) {
          return i;
        }
      }
      return 0;// 同上
    }
  }

  /**
   * 获取某个模板对象
   * @param details 模板所在集合
   * @param templateId 模板id
   * @return 模板对象
   */
  private static TemplateAllBean.Tpl findTemplate(long templateId,TemplateAllBean.TemplateDetails details) {
    // Returns the first template with that id, or null when the data is missing or has none.
    if (details == null || Util.isEmpty(details.getTpl())) {
      return null;
    }
    for (TemplateAllBean.Tpl t
        : details.getTpl()) {
      if (t.getId() == templateId) {
        return t;
      }
    }
    return null;
  }

  /**
   * 请求数据
   * @param callback 请求后处理回调
   */
  private static void requestDetails(TemplateDetailsCallback callback) {
    // 请求模板数据
    ActivityFetchTask task = new ActivityFetchTask(new NetCallback() {
      @Override
      public void onSuccess(Object o) {
        // Only a response that reports success and carries data replaces the cache; any other
        // response leaves the cache untouched and gives the callback null.
        TemplateAllBean o1 = (TemplateAllBean) o;
        if (o1.isSuccess() && o1.getData() != null) {
          cachedDetails = o1.getData();
          if (callback != null) {
            callback.onDetails(cachedDetails);
          }
        } else {
          if (callback != null) {
            callback.onDetails(null);
          }
        }
      }

      @Override
      public void onFailure(HttpTask task, ErrorMessage error) {
        // Transport failures are logged and reported to the callback as null, the same as an
        // unsuccessful response.
        xLog.v("TemplateDataManager", error.getMessage());
        if (callback != null) {
          callback.onDetails(null);
        }
      }
    });
    // The POST completes later through the NetCallback, so cachedDetails is still null when this
    // returns.
    task.runPost();
  }

  /**
   * 加载数据
   */
  public final void loadTemplateDetails() {
    // With a cache, detailsCallback runs synchronously; without one, the request is made even when
    // detailsCallback is null, which then acts like preload.
    if (cachedDetails == null) {
      requestDetails(detailsCallback);
    } else {
      if (detailsCallback != null) {
        detailsCallback.onDetails(cachedDetails);
      }
    }
  }
}
