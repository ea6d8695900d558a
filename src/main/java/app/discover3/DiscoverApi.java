/*
 * Starts discovery network requests for album favors, feeds, rankings, topics and city data, and
 * adapts each result to the caller's listener. Each method builds a request task with a
 * NetCallback and calls runPost. Results arrive later through that callback, either an anonymous
 * class here or one of the wrapper callbacks in this package. A parsed bean whose isSuccess is
 * false is reported to onError as its ret code, detail or msg text. praise and favorAlbum also
 * broadcast an AlbumFavorEventBean on the album_favor LiveEventBus channel when a favor change
 * succeeds.
 */
package app.discover3;

import app.net.task.PraiseTask;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.album.AlbumFavorEventBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.discover.bean.CityInfoBean;
import cn.garbevel.lanvabex.discover.bean.CityLocationResultBean;
import cn.garbevel.lanvabex.discover.bean.PraiseBean;
import cn.garbevel.lanvabex.discover.bean.TopicsInfoBean;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

import app.draft.LoginStatisticsUtil;
import app.discover.request.CityInfoTask;
import app.discover.request.CityLocationTask;
import app.discover.request.NiceListRequest;
import app.discover.request.NiceRequest;
import app.discover.request.RankingsRequest;
import app.discover.request.PraiseRequest;
import app.discover.request.CityLocationRequest;
import app.discover.request.RecommendFeedTask;
import app.discover.request.TopicsInfoRequest;
import app.discover.request.TopicsSubmitRequest;
import app.discover.request.WellChosenListRequest;

import app.discover.model.NiceListModel;
import app.discover.model.NiceModel;
import app.discover.model.RankingsModel;
import app.discover.model.WellChosenModel;
import app.favor.FavorResultCallback;

/**
 * All members are static and the class keeps no state of its own; the only shared value read is
 * the topics cache in getTopics.
 */
public final class DiscoverApi {

    /**
     * 收藏相册，结果通过callback返回
     * @param albumStringId 字符串相册id
     * @param favor true 收藏
     * @param albumId 数字相册id
     */
    public static void praise(String albumStringId, boolean favor, long albumId, long toUid, RequestListener2<PraiseBean> callback) {
        new PraiseTask(albumStringId, favor, albumId, toUid, new NetCallback() {
            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                // The failure path tolerates a null callback, but the success path calls the
                // callback directly, so callers must pass a non-null listener.
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }

            @Override
            public void onSuccess(Object o) {
                PraiseBean bean = (PraiseBean)o;
                // The event is posted only for a successful bean, and only after the listener has
                // been told. A non-success bean with ret 3 reaches onError as "3".
                if (bean.isSuccess()) {
                    callback.onSuccess(bean);
                    LiveEventBus.get("album_favor").post(new AlbumFavorEventBean(albumId,favor));
                } else {
                    callback.onError(bean.getRet() + "");
                }
            }
        }).runPost();
    }

    public static void getCategoryList(ArrayList list, RequestListener2 callback) {
        // The result flows through NetResultCallback, which reports a non-success bean by its ret
        // code as text.
        new TopicsSubmitRequest(list, new NetResultCallback(callback)).runPost();
    }

    public static void getNiceList(long nextId, NiceModel.Callback callback, boolean isRecommend) {
        // NiceCallback turns a non-success NiceBean into onError with its ret code.
        new NiceRequest(nextId, isRecommend, new NiceCallback(callback)).runPost();
    }

    public static void getNiceListPage(long nextId, NiceListModel.Callback callback) {
        new NiceListRequest(nextId, new NiceListCallback(callback)).runPost();
    }

    /**
     * 获得排行列表
     */
    public static void getRankings(RankingsModel.Callback callback) {
        new RankingsRequest(new NiceRankingsCallback(callback)).runPost();
    }

    /**
     * 获取话题信息，有缓存时直接返回缓存
     */
    public static void getTopics(RequestListener2 callback) {
        // A cached TopicsInfoBean answers synchronously, before this method returns, and no
        // request is made. The network is used only when the field is null, and the fetched result
        // is not written back to that field here.
        TopicsInfoBean cacheTopicsInfo = LoginStatisticsUtil.topicsInfo;
        if (cacheTopicsInfo != null) {
            callback.onSuccess(cacheTopicsInfo);
            return;
        }
        new TopicsInfoRequest(new NetCallback() {
            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null)
                    callback.onError(errorMessage.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                TopicsInfoBean topicsInfoBean = (TopicsInfoBean) o;
                if (topicsInfoBean.isSuccess()) {
                    callback.onSuccess(topicsInfoBean);
                } else {
                    callback.onError(topicsInfoBean.getDetail());
                }
            }
        }).runPost();
    }

    public static void getWellChosenList(String tag, String cursor, WellChosenModel.Callback callback) {
        new WellChosenListRequest(tag, cursor, new WellChosenCallback(callback)).runPost();
    }

    public static void getPagedList(int which, String sid, long fid, boolean isFlow, boolean isGetStyle, RequestListener2 callback) {
        // ListCallback passes the parsed List through without any success check.
        new RecommendFeedTask(which, sid, fid, isFlow, isGetStyle, new ListCallback(callback)).runPost();
    }

    /**
     * 通过网络收藏相册
     * @param albumStringId 字符串相册id
     * @param favor true 收藏
     * @param albumId 数字相册id
     */
    public static void favorAlbum(String albumStringId, boolean favor, long albumId, long toUid, FavorResultCallback callback) {
        new PraiseTask(albumStringId, favor, albumId, toUid, new NetCallback() {
            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                // On any failure the user sees a retry toast and the callback gets false. A null
                // callback is allowed in every branch of this method.
                ToastUtils2.showShortToast("操作失败，请重试");
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onSuccess(Object o) {
                PraiseBean bean = (PraiseBean)o;
                if (bean.isSuccess()) {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                    // The bus event is posted even when callback is null, so subscribers elsewhere
                    // still learn of the accepted change.
                    LiveEventBus.get("album_favor").post(new AlbumFavorEventBean(albumId,favor));
                } else {
                    ToastUtils2.showShortToast("操作失败，请重试");
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            }
        }).runPost();
    }

    /**
     * 通过网络收藏相册，可以传speedUpTotal
     * @param albumStringId 字符串相册id
     * @param favor true 收藏
     * @param albumId 数字相册id
     * @param speedUpTotal 点赞数量
     */
    public static void favorAlbumWithTotal(String albumStringId, boolean favor, long albumId, long toUid, long speedUpTotal, FavorResultCallback callback) {
        // Uses PraiseRequest, which also carries speedUpTotal. Unlike favorAlbum, a success here
        // posts no album_favor event.
        new PraiseRequest(albumStringId, favor, albumId, toUid, speedUpTotal, new NetCallback() {
            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                ToastUtils2.showShortToast("操作失败，请重试");
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onSuccess(Object o) {
                PraiseBean bean = (PraiseBean)o;
                if (bean.isSuccess()) {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                } else {
                    ToastUtils2.showShortToast("操作失败，请重试");
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            }
        }).runPost();
    }

    public static void getCityInfo(RequestListener2<CityInfoBean> callback) {
        new CityInfoTask(new NetCallback() {
            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null)
                    callback.onError(errorMessage.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                CityInfoBean cityInfoBean = (CityInfoBean) o;
                if (cityInfoBean.isSuccess()) {
                    callback.onSuccess(cityInfoBean);
                } else {
                    // A non-success reply is reported by the bean's detail text.
                    callback.onError(cityInfoBean.getDetail());
                }
            }
        }).runPost();
    }

    public static void getCityLocation(RequestListener2<CityLocationResultBean> callback) {
        new CityLocationTask(new NetCallback() {
            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }

            @Override
            public void onSuccess(Object o) {
                CityLocationResultBean resultBean = (CityLocationResultBean) o;
                if (resultBean.isSuccess()) {
                    callback.onSuccess(resultBean);
                } else {
                    callback.onError(resultBean.getDetail());
                }
            }
        }).runPost();
    }

    /**
     * 通过地理id获取其所在地区信息
     * @param id 地区id
     */
    public static void getCityLocationById(int id, RequestListener2<CityLocationResultBean> callback) {
        new CityLocationRequest(id, new NetCallback() {
            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }

            @Override
            public void onSuccess(Object o) {
                CityLocationResultBean resultBean = (CityLocationResultBean) o;
                if (resultBean.isSuccess()) {
                    callback.onSuccess(resultBean);
                } else {
                    // This lookup reports non-success with getMsg, while getCityLocation uses
                    // getDetail.
                    callback.onError(resultBean.getMsg());
                }
            }
        }).runPost();
    }
}
