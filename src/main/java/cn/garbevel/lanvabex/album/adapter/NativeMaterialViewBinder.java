package cn.garbevel.lanvabex.album.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.LocalEtagCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.ItemViewBinder;

import app.draft.VideoViewPool;
import app.draft2.SelectedPhotoManager;
import app.listeners.TaggedCallback;
import config.AppSettings;
import editor.view.PagedDataListener;

/**
 * Grid cell for local media: thumbnail, duration, selection order number and rejection mark. It
 * also fills in a missing qetag in the background.
 */
public final class NativeMaterialViewBinder extends ItemViewBinder {
    private Context context;
    private LocalEtagCache etagCache;
    private CompositeDisposable disposables;
    private PagedDataListener listener;
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_container)
        ConstraintLayout cl_container;

        @BindView(R.id.iv_thumb_image)
        ImageView iv_thumb_image;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.iv_selected_bg)
        ImageView iv_selected_bg;

        @BindView(R.id.tv_number)
        TextView tv_number;

        @BindView(R.id.iv_error)
        ImageView iv_error;

        @BindView(R.id.fl_number)
        FrameLayout fl_number;

        @BindView(R.id.iv_video_maxsize_bg)
        ImageView iv_video_maxsize_bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.a(itemView, this);
        }
    }



    /**
     * Without an etag cache, a native photo whose qetag is still empty is computed again on each
     * bind.
     */
    public NativeMaterialViewBinder(Context context,  CompositeDisposable disposables, PagedDataListener listener) {
        this.context = context;
        this.listener = listener;
        this.etagCache = null;
        this.disposables = disposables;
    }

    public NativeMaterialViewBinder(Context context, LocalEtagCache _etagCache, CompositeDisposable disposables, PagedDataListener _listener) {
        this.context = context;
        this.listener = _listener;
        this.etagCache = _etagCache;
        this.disposables = disposables;
    }

    /**
     * Reports the layout position at click time, not at bind time.
     */
    public static void dispatchItemClick(NativeMaterialViewBinder binder, FetchDraftData.DraftData.MediaBean bean, ViewHolder holder) {
        binder.listener.onItemAction(bean, holder.getLayoutPosition(), null);
    }

    /**
     * A click passes through only when AppSettings.getCount() is above zero or the bean is already
     * selected. So a selected item stays clickable when the count is zero.
     */
    public static void dispatchContainerClick(NativeMaterialViewBinder binder, int index, FetchDraftData.DraftData.MediaBean bean, ViewHolder holder) {
        if (AppSettings.getCount() > 0 || index != -1) {
            binder.listener.onItemUpdated(bean, holder.getLayoutPosition());
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        ViewHolder vh = (ViewHolder) holder;
        FetchDraftData.DraftData.MediaBean bean = (FetchDraftData.DraftData.MediaBean) item;
        String url = bean.getView_thumb_url();
        if (TextUtils.isEmpty(url)) {
            url = bean.getUrl();
        }
        GlideUtils.loadImage(context, vh.iv_thumb_image, url);
        if (bean.getTy() == 6) {
            vh.tvTime.setText(DataUtils.formatHM(bean.getDu()));
            vh.tvTime.setVisibility(View.VISIBLE);
        } else {
            vh.tvTime.setVisibility(View.GONE);
        }
       final int position = SelectedPhotoManager.getInstance().indexOfMedia(bean);
        // Hidden on every bind because holders are recycled and nothing below shows it again.
        vh.iv_video_maxsize_bg.setVisibility(View.GONE);
        int index = SelectedPhotoManager.getInstance().indexOfMedia(bean);
        if (index != -1) {
            vh.iv_selected_bg.setVisibility(View.VISIBLE);
            // The badge is one-based: the first selected item, index 0, shows "1".
            vh.tv_number.setText(String.valueOf(index + 1));
            vh.tv_number.setBackgroundResource(R.drawable.shape_material_select_bg);
        } else {
            vh.iv_selected_bg.setVisibility(View.GONE);
            vh.tv_number.setText("");
            vh.tv_number.setBackgroundResource(R.drawable.shape_material_unselect_bg);
        }

        // Deal with hashkey / etag
        if (TextUtils.isEmpty(bean.getQetag()) && bean.isNativePhoto()) {
            // A cached etag for the same url is reused before falling back to computing one.
            if (etagCache != null) {
                String etag = etagCache.findLocalEtag(bean.getUrl());
                if (!TextUtils.isEmpty(etag)) {
                    bean.setQetag(etag);
                } else {
                    fetchEtag(bean);
                }
            } else {
                fetchEtag(bean);
            }
        }

        // Error Status
        if (SelectedPhotoManager.getInstance().isRejected(bean)) {
            // A rejected item forces the selected background on. This must stay after the
            // selection block, which may have hidden it.
            vh.iv_selected_bg.setVisibility(View.VISIBLE);
            vh.iv_error.setVisibility(View.VISIBLE);
        } else {
            vh.iv_error.setVisibility(View.GONE);
        }
        // position was read at bind time and reaches dispatchContainerClick as its index.
        vh.cl_container.setOnClickListener(new MaterialClickListener(this, position, bean, vh));
        vh.fl_number.setOnClickListener(new BinderItemClickListener(this, bean, vh, 0));
    }

    /**
     * Computes on the io scheduler and applies the result on the main thread. The subscription
     * joins disposables so its owner can cancel it. The bean gets the value, but the row is not
     * bound again here. An error leaves qetag empty, so a later bind tries again.
     */
    private void fetchEtag(FetchDraftData.DraftData.MediaBean bean) {
        disposables.add(new ObservableCreate<String>(new TaggedCallback(2, bean)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe( hash -> {
            bean.setQetag(hash);
            if (etagCache != null) {
                etagCache.addEtag(bean.getUrl(), hash);
            }
        }, err -> {
         // errors while computing the etag are ignored
        }, Functions.EMPTY_ACTION));
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fragment_native_material_item_layout, parent, false);
        int itemOffSets = VideoViewPool.poolSize;
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        int deviceWidth = dm.widthPixels;
        // 6 dp is converted to pixels and rounded: density 3 gives 6 * 3 + 0.5 = 18.5, cast to 18.
        float spacing = 6;
        try {
            spacing = context.getResources().getDisplayMetrics().density * spacing + 0.5f;
        } catch (Exception ignored) {
        }
        // Three columns share the width minus twice the spacing. For example, 1080 px wide gives
        // (1080 - 36) / 3 = 348 px per cell.
        int availableSpace = deviceWidth - ((int) spacing) * 2;
        int size = availableSpace / 3;
        ImageView imageView = rootView.findViewById(R.id.iv_thumb_image);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = size;
        imageView.setLayoutParams(layoutParams);
        // The selected background gets the same LayoutParams object, so it takes the thumbnail's
        // width.
        ImageView imageBg = rootView.findViewById(R.id.iv_selected_bg);
        imageBg.setLayoutParams(layoutParams);
        return new ViewHolder(rootView);
    }
}
