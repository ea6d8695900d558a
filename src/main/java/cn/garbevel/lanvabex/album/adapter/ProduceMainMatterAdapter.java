/*
 * Backs a RecyclerView list of draft media items. Each row shows a cropped or rotated thumbnail,
 * its 1-based index, a cover badge, a duration for type 6 items, an editable subtitle capped at 32
 * characters and, unless hidden, an upload status overlay. Subtitle edits flow from the row's
 * TextWatcher to subtitleHost, cast to ProductSubtitleFragment, through updateMediaText. Focus and
 * clicks on the subtitle field go to actionListener, cast the same way. updateUploadProgress
 * stores a percentage per local id and refreshes the row found in positionMap; onBindViewHolder
 * fills that map only for rows showing upload state.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.fragments.ProductSubtitleFragment;

import app.click.ActionClickListener;
import app.activity.detail.ActionClickListener2;
import app.draft2.DraftDataManager;
import album2.SearchEditorActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ProduceMainMatterAdapter extends RecyclerView.Adapter  {
    /**
     * Declared as SubtitleHost but used only after a cast to ProductSubtitleFragment; while it is
     * null, subtitle edits are not reported.
     */
    public SubtitleHost                        subtitleHost;
    private Context                            context;
    private List<FetchDraftData.DraftData.MediaBean> mediaList         = new ArrayList<>();
    public MatterActionListener               actionListener;
    /**
     * Last positive upload percentage per local id, kept across rebinds so that a recycled row can
     * show it again.
     */
    private HashMap<Object, Integer>           progressMap       = new HashMap<>();
    /**
     * Local id to adapter position for rows currently showing upload state; onBindViewHolder adds
     * and removes the entries.
     */
    private HashMap<Object, Integer>           positionMap       = new HashMap<>();
    /**
     * Starts true, so no upload overlay is drawn until setUploadHidden(false) is called.
     */
    private boolean                            uploadHidden      = true;
    /**
     * 隐藏上传指示器
     */
    public void setUploadHidden(boolean hidden) {
        // A full refresh is used because every row's overlay depends on this flag.
        uploadHidden = hidden;
        notifyDataSetChanged();
    }

    public ProduceMainMatterAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * 字幕输入框焦点变化
     */
    public static void onTextFocusChanged(ProduceMainMatterAdapter adapter, ViewHolder holder, int position, boolean hasFocus) {
        // The character counter is visible only while the field has focus.
        holder.productMatterItemEtTip.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        if (hasFocus) {
            if (adapter.actionListener != null) {
                ((ProductSubtitleFragment) adapter.actionListener).onItemFocused(position, holder.productMatterParent);
            }
        }
    }

    /**
     * 点击字幕输入框
     */
    public static void onTextClicked(ProduceMainMatterAdapter adapter, ViewHolder holder, int position) {
        if (adapter.actionListener != null) {
            ((ProductSubtitleFragment) adapter.actionListener).onItemFocused(position, holder.productMatterParent);
        }
    }

    /**
     * 设置媒体素材列表
     *
     * @param mediaList 素材列表
     */
    public void setMediaList(List<FetchDraftData.DraftData.MediaBean> mediaList) {
        // Keeps the caller's list itself rather than a copy, so the caller's later edits show on
        // the next notify; a null list is allowed and yields zero items.
        this.mediaList = mediaList;
        notifyDataSetChanged();
    }

    /**
     * 设置操作监听
     *
     * @param actionListener 字幕相关监听
     */
    public void setActionListener(MatterActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        if (mediaList != null) {
            return mediaList.size();
        }
        return 0;
    }

    /***
     * 更新进度
     * @param progress  进度
     */
    public void updateUploadProgress(int local_id, int progress) {
        // Zero or negative values are not stored, so the previously stored percentage remains.
        if (progress > 0) {
            progressMap.put(local_id, progress);
        }
        // Only rows registered by onBindViewHolder are refreshed; for an unknown id, only the map
        // is updated.
        if (positionMap.containsKey(local_id)) {
            notifyItemChanged(positionMap.get(local_id));
        }

    }

    /**
     * 素材ViewHolder
     */
    @SuppressWarnings("all")
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_material_parent) ConstraintLayout productMatterParent;
        @BindView(R.id.product_matter_item_iv) ImageView    productMatterItemIv;
        @BindView(R.id.product_matter_item_tv) EditText     productMatterItemTv;
        @BindView(R.id.product_matter_item_et_tip) TextView productMatterItemEtTip;
        @BindView(R.id.product_matter_index_item_tv) TextView productMatterIndexItemTv;
        @BindView(R.id.product_matter_cover_item_tv) TextView productMatterCoverItemTv;
        @BindView(R.id.product_matter_video_item_tv) TextView productMatterVideoItemTv;
        //上传状态
        @BindView(R.id.product_matter_error_item_fl) FrameLayout       uploadErrorView;
        @BindView(R.id.product_matter_loading_item_ll) LinearLayout    uploadingView;
        @BindView(R.id.product_matter_loading_num_tv) TextView         loadingNumTv;

        /**
         * Adapter position of the item last bound to this holder; it is set from onBindViewHolder
         * and used by the watcher to find the item in mediaList.
         */
        private int position;

        /**
         * The watcher is added once per holder and reads the holder's current position when it
         * runs, so it keeps working after the holder is rebound to another item.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //监听文本更新
            productMatterItemTv.addTextChangedListener(new TextWatcher() {
                // Text as it was just before the current edit, captured in beforeTextChanged.
                String previousText;

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    previousText = productMatterItemTv.getText().toString();
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String input = editable.toString();
                    if (!TextUtils.isEmpty(input)) {
                        int length = input.length();
                        // The counter never shows more than 32; for example, 35 characters display
                        // as 32/32.
                        productMatterItemEtTip.setText(String.format("%d/32", length > 32 ? 32 : length));
                        if (length > 32) {
                            // A null tag marks the first change after binding, which comes from
                            // onBindViewHolder's setText. That change is flagged and skipped, so
                            // bound text longer than 32 characters is neither trimmed nor
                            // reported.
                            if (productMatterItemTv.getTag() == null) {
                                productMatterItemTv.setTag(true);
                                return;
                            }
                            ToastUtils2.showShortToast("最长可输入32个字");
                            // If the field held exactly 32 characters before the edit, that text
                            // is restored; otherwise the input is cut to its first 32. Example:
                            // typing a 33rd character restores the 32-character text, while
                            // pasting a field from 10 up to 40 characters keeps the first 32.
                            if (!TextUtils.isEmpty(previousText) && previousText.length() == 32) {
                                input = previousText;
                                productMatterItemTv.setText(previousText);
                            } else {
                                input = input.substring(0, 32);
                                productMatterItemTv.setText(input);
                            }
                            // setText moved the cursor, so it is placed back at the end of the
                            // 32-character text.
                            productMatterItemTv.setSelection(32);
                            // The nested run from setText has already reported the shortened text.
                            return;
                        }
                    } else {
                        // Empty or null input resets the counter to 0/32 and reports an empty
                        // subtitle.
                        productMatterItemEtTip.setText(0 + "/" + 32);
                        input = "";
                    }
                    // Nothing is reported while no host is set.
                    if (getOuterAdapter().subtitleHost != null) {
                        FetchDraftData.DraftData.MediaBean mediaBean = mediaList.get(position);
                        if (mediaBean == null) {
                            return;
                        }
                        // Same first-change guard as above: it swallows the setText from
                        // onBindViewHolder, so binding does not echo the stored text back to the
                        // host.
                        if (productMatterItemTv.getTag() == null) {
                            productMatterItemTv.setTag(true);
                            return;
                        }
                        ((ProductSubtitleFragment) getOuterAdapter().subtitleHost).updateMediaText(mediaBean, input);
                    }

                }
            });
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Gives the anonymous watcher access to the adapter that owns this holder.
         */
        final ProduceMainMatterAdapter getOuterAdapter() {
            return ProduceMainMatterAdapter.this;
        }
    }

    /**
     * 创建Item View
     *
     * @param parent   ViewGroup
     * @param viewType type
     * @return ViewHolder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_matter_item_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 绑定数据
     *
     * @param holder   ViewHolder
     * @param position 对应视图位置
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder mainHolder = ((ViewHolder) holder);
        // The position must be set before the setText below, because the text change it fires runs
        // the watcher, which reads the position.
        mainHolder.setPosition(position);
        FetchDraftData.DraftData.MediaBean mediaBean = mediaList.get(position);

        if (mediaBean.getTy() == 6) {
            // Example: with emt 7000 and bmt 2000 the label uses 5000; when emt is 0, the full du
            // is used.
            long duration = mediaBean.getEmt() == 0L ? mediaBean.getDu() : mediaBean.getEmt() - mediaBean.getBmt();
            mainHolder.productMatterVideoItemTv.setText(DataUtils.formatHM(duration));
            mainHolder.productMatterVideoItemTv.setVisibility(View.VISIBLE);
            // Video rows prefer thumb_url and fall back to v_url.
            if (TextUtils.isEmpty(mediaBean.getThumb_url())) {
                GlideUtils.loadRoundRotateImage(context, mainHolder.productMatterItemIv, mediaBean.getV_url(), 0, 12, true);
            } else {
                GlideUtils.loadRoundRotateImage(context, mainHolder.productMatterItemIv, mediaBean.getThumb_url(), 0, 12, true);
            }
        } else {
            mainHolder.productMatterVideoItemTv.setText("");
            mainHolder.productMatterVideoItemTv.setVisibility(View.GONE);

            // Image rows pass the crop rectangle from crop_show_recover when one is present, and
            // zeros otherwise; they prefer thumb_url over url.
            if (mediaBean.getCrop_show_recover() != null) {
                FetchDraftData.DraftData.CropShowRecover crop_show_recover = mediaBean.getCrop_show_recover();

                if (TextUtils.isEmpty(mediaBean.getThumb_url())) {

                    GlideUtils.loadClipImage(context, mainHolder.productMatterItemIv, mediaBean.getUrl(), mediaBean.getAngle(), 12, crop_show_recover.getX(), crop_show_recover.getY(), crop_show_recover.getW(), crop_show_recover.getH(), true);
                } else {
                    GlideUtils.loadClipImage(context, mainHolder.productMatterItemIv, mediaBean.getThumb_url(), mediaBean.getAngle(), 12, crop_show_recover.getX(), crop_show_recover.getY(), crop_show_recover.getW(), crop_show_recover.getH(), true);
                }

            } else {

                if (TextUtils.isEmpty(mediaBean.getThumb_url())) {
                    GlideUtils.loadClipImage(context, mainHolder.productMatterItemIv, mediaBean.getUrl(), mediaBean.getAngle(), 12, 0, 0, 0, 0, true);
                } else {
                    GlideUtils.loadClipImage(context, mainHolder.productMatterItemIv, mediaBean.getThumb_url(), mediaBean.getAngle(), 12, 0, 0, 0, 0, true);
                }
            }
        }
        mainHolder.productMatterIndexItemTv.setText(String.valueOf(position + 1));
        //封面标识
        if (DraftDataManager.isCoverMedia(mediaBean)) {
            mainHolder.productMatterCoverItemTv.setVisibility(View.VISIBLE);
        } else {
            mainHolder.productMatterCoverItemTv.setVisibility(View.GONE);
        }
        mainHolder.productMatterParent.setOnClickListener(new ActionClickListener(3,this,mediaBean));
        String mediaText = mediaBean.getTxt();
        //初始化字幕
        mainHolder.productMatterItemTv.setTag(null);
        // The tag was reset to null just before this call, so the change that setText fires is
        // swallowed by the watcher.
        mainHolder.productMatterItemTv.setText(mediaText);
        if (!TextUtils.isEmpty(mediaText)) {
            mainHolder.productMatterItemEtTip.setText(String.format("%d/32", Math.min(mediaText.length(), 32)));
        }
        mainHolder.productMatterItemTv.setOnEditorActionListener(new SearchEditorActionListener());
        // Focus and click listeners are recreated on each bind so that they carry the current
        // position.
        mainHolder.productMatterItemTv.setOnFocusChangeListener(new ProduceFocusChangeListener(this,mainHolder,position));

        mainHolder.productMatterItemTv.setOnClickListener(new MusicSearchClickListener(this,position,1,mainHolder));

        mainHolder.productMatterItemIv.setOnClickListener(new ProduceActionClickListener(this,mediaBean,position,1));

        //展示上传动画
        if (!uploadHidden) {
            //是本地图片并且加载中
            if (DraftDataManager.getInstance().isFailedQetag(mediaBean.getQetag()) && mediaBean.isNativePhoto()) {
                // Registering the position lets updateUploadProgress refresh this row.
                positionMap.put(mediaBean.getLocal_id(), position);
                // Inside this branch, an uploading item shows the progress overlay; any other item
                // shows the error overlay with a click handler.
                if (DraftDataManager.getInstance().isUploadingQetag(mediaBean.getQetag())) {
                    mainHolder.uploadingView.setVisibility(View.VISIBLE);
                    mainHolder.uploadErrorView.setVisibility(View.GONE);
                    if (progressMap.containsKey(mediaBean.getLocal_id())) {
                        // Example: a stored 45 is shown as 45%; when nothing is stored, the text
                        // is left as it was.
                        mainHolder.loadingNumTv.setText(String.format("%d%%", progressMap.get(mediaBean.getLocal_id())));
                    }
                } else {
                    mainHolder.uploadErrorView.setVisibility(View.VISIBLE);
                    mainHolder.uploadingView.setVisibility(View.GONE);
                    mainHolder.uploadErrorView.setOnClickListener(new ActionClickListener2(1,this,mediaBean));
                }
            } else {
                // Removing the entry stops progress updates from redrawing a row that no longer
                // shows upload state; the click listener is cleared because holders are recycled.
                positionMap.remove(mediaBean.getLocal_id());
                mainHolder.uploadErrorView.setVisibility(View.GONE);
                mainHolder.uploadErrorView.setOnClickListener(null);
                mainHolder.uploadingView.setVisibility(View.GONE);
            }
        } else {
            // With the overlay hidden, both views are hidden and the error click is dropped, but
            // positionMap entries are left untouched.
            mainHolder.uploadErrorView.setVisibility(View.GONE);
            mainHolder.uploadErrorView.setOnClickListener(null);
            mainHolder.uploadingView.setVisibility(View.GONE);
        }
    }


    /**
     * 字幕监听
     */
    public interface MatterActionListener {
    }

    /**
     * Declares no methods; the adapter casts the host to ProductSubtitleFragment when reporting
     * text.
     */
    public interface SubtitleHost {
    }
}
