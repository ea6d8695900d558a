/*
 * Renders one cloud media item in a multitype RecyclerView list: it loads the thumbnail, shows a
 * duration for one media type, marks the item with its 1-based place in the selection held by
 * SelectedMediaManager, and forwards taps to a MediaClickListener. For a native photo that still
 * has no qetag, the binder first looks up the LocalEtagCache by URL. Otherwise it computes the
 * etag on an io thread with EtagUtils and writes the result back to the bean and the cache on the
 * main thread. Each calculation is added to the caller's CompositeDisposable, so disposing that
 * container cancels pending work.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.util.TimeUtils;
import cn.garbevel.common.util.etag.EtagUtils;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.image.ImageLoader;
import cn.garbevel.lanvabex.me.listener.MediaClickListener;
import cn.garbevel.lanvabex.produce.bean.FetchDraftData;
import cn.garbevel.lanvabex.produce.bean.LocalEtagCache;
import cn.garbevel.lanvabex.produce.manager.SelectedMediaManager;

import com.zhangyue.we.x2c.X2C;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.ItemViewBinder;

public class CloudMaterialViewBinder extends ItemViewBinder {

    private Context context;
    private MediaClickListener listener;
    private LocalEtagCache localEtagCache;
    /**
     * Owned by the caller; every etag calculation started here is added to it, so the caller
     * decides when the calculations are cancelled.
     */
    private CompositeDisposable disposables;

    public CloudMaterialViewBinder(Context context, LocalEtagCache localEtagCache, CompositeDisposable disposables, MediaClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.localEtagCache = localEtagCache;
        this.disposables = disposables;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;
        FetchDraftData.DraftData.MediaBean bean = (FetchDraftData.DraftData.MediaBean) item;
        ImageLoader.load(context, holder.ivThumImage, bean.getUrl());

        // Only a bean whose getTy() is 6 shows tvTime, and every other value hides it; both
        // branches are needed because a recycled holder may still show an earlier item's duration.
        if (bean.getTy() == 6) {
            // 显示时长
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(TimeUtils.formatDuration((float) bean.getDu()));
        } else {
            holder.tvTime.setVisibility(View.GONE);
        }
        // indexOf gives -1 for a bean that is not selected; otherwise the badge shows the 1-based
        // order, e.g. index 2 is displayed as "3".
        int index = SelectedMediaManager.getInstance().indexOf(bean);
        if (index != -1) {
            holder.vBg.setVisibility(View.VISIBLE);
            holder.tvNumber.setVisibility(View.VISIBLE);
            // index + 1 is evaluated first and then joined with "", so the text is the number and
            // not index followed by "1".
            holder.tvNumber.setText(index + 1 + "");
        } else {
            holder.vBg.setVisibility(View.GONE);
            holder.tvNumber.setVisibility(View.GONE);
        }

        // The etag is sought only while the bean has none and is a native photo; once setQetag has
        // stored a non-empty value, later binds skip both the cache and the calculation.
        if (TextUtils.isEmpty(bean.getQetag()) && bean.isNativePhoto()) {
            // 获取qetag
            if (localEtagCache != null) {
                String etag = localEtagCache.findLocalEtag(bean.getUrl());
                // A null or empty cached value counts as a miss and leads to a fresh calculation.
                if (!TextUtils.isEmpty(etag)) {
                    bean.setQetag(etag);
                } else {
                    calculateEtag(bean);
                }
            } else {
                calculateEtag(bean);
            }
        }

        // getLayoutPosition is read when the click happens rather than when the holder is bound,
        // so the reported position follows any later moves of the row.
        holder.relativeLayout.setOnClickListener(v -> listener.onMediaClick(bean, holder.getLayoutPosition(), null));
        holder.ivScale.setOnClickListener(v -> listener.onMediaPreview(bean, holder.getLayoutPosition()));

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {

        // X2C.inflate is used in place of the supplied LayoutInflater; the view is not attached to
        // the parent, so RecyclerView can add it itself.
        View view = X2C.inflate(context, R.layout.item_cloud_material, viewGroup, false);
        return new ViewHolder(view);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.relative_layout)
        RelativeLayout relativeLayout;

        @BindView(R.id.iv_thum_image)
        ImageView ivThumImage;

        @BindView(R.id.iv_scale)
        ImageView ivScale;

        @BindView(R.id.v_bg)
        View vBg;

        @BindView(R.id.tv_number)
        TextView tvNumber;

        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(@NonNull View view) {
            super(view);
            // Fills the @BindView fields below, so they are set before onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 计算 etag
     */
    private void calculateEtag(FetchDraftData.DraftData.MediaBean bean) {
        // Adding the subscription to disposables lets the caller cancel it together with the
        // others it holds.
        disposables.add(
                Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    String etag = "";
                    // A failure in EtagUtils is only logged, so the stream still emits, and the
                    // value it emits is the empty string rather than an error.
                    try {
                        etag = EtagUtils.calculateEtag(bean.getUrl());
                    } catch (Exception e) {
                        Log.e("CloudMaterialViewBinder", "calculatFileeTag :" + e);
                    }
                    emitter.onNext(etag);
                    emitter.onComplete();
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(etag -> {
                            // The bean is changed in place; no view is redrawn here.
                            bean.setQetag(etag);
                            if (localEtagCache != null) {
                                // Storing the result by URL lets later binds for the same URL find
                                // it through findLocalEtag; an empty result still counts as a miss
                                // there.
                                localEtagCache.addEtag(bean.getUrl(), etag);
                            }
                        }, new EtagErrorHandler(this)));
    }

}
