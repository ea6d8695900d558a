/*
 * Feeds a RecyclerView of draft media items, with one editable row per MediaBean showing a
 * thumbnail, a 1-based index, an optional duration label and cover badge, a caption capped at 32
 * characters, and upload status. onBindViewHolder fills each row and wires the click, focus and
 * edit callbacks that report to ItemActionListener and ItemFocusListener. The holder's TextWatcher
 * reports caption edits for the bean at the position last stored by onBindViewHolder. Upload
 * status is shown only after setUploadEnabled(false). Binding then records each tracked item's
 * adapter position in positionMap, and updateProgress stores percentages in progressMap and
 * rebinds only that row.
 */
package cn.garbevel.lanvabex.produce.adapter;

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

import butterknife.ButterKnife;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.produce.tracker.ClickTracker;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;
import cn.garbevel.lanvabex.produce.manager.SubtitleManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProduceMainMatterAdapter extends RecyclerView.Adapter {
    /**
     * Receives row clicks, image clicks, retry taps and caption edits. It is public and assigned
     * directly, and every callback site checks it for null.
     */
    public ItemActionListener itemListener;
    private ItemFocusListener focusListener;
    private Context context;
    /**
     * Starts empty. setMediaList replaces it with the caller's list without copying it.
     */
    private List<FetchDraftData.DraftData.MediaBean> mediaList = new ArrayList();
    /**
     * Maps an item's local id, cast to int, to its last positive upload percentage. Only
     * updateProgress writes it.
     */
    private Map<Integer, Integer> progressMap = new HashMap();
    /**
     * Maps the int-cast local id of an uploading or failed item to the adapter position where it
     * was last bound, so updateProgress can refresh that single row. The entry is removed when the
     * item is bound without an upload task.
     */
    private Map<Integer, Integer> positionMap = new HashMap();
    /**
     * When true (the default), binding hides all upload views. Only false makes binding look up
     * upload tasks.
     */
    private boolean uploadEnabled = true;

    /**
     * ButterKnife.bind fills the view fields below through the matching ViewBinding class, which
     * requires each id to exist in the row layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout productMatterParent;
        /**
         * Adapter position of the bean this row shows. It is updated on each bind and read by the
         * caption watcher to find the bean to report.
         */
        private int position;

        TextView productMatterCoverItemTv;

        TextView productMatterIndexItemTv;

        TextView productMatterItemEtTip;

        ImageView productMatterItemIv;

        EditText productMatterItemTv;

        TextView productMatterVideoItemTv;

        FrameLayout uploadErrorView;

        TextView loadingNumTv;

        LinearLayout uploadingView;

        public void setPosition(int i) {
            this.position = i;
        }

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The watcher keeps the caption within 32 characters and reports edits. The EditText
            // tag acts as a one-shot flag: onBindViewHolder clears it before setting the bean's
            // text, and the first watcher run after that only sets the tag. As a result, loading
            // the stored caption is not reported back as an edit.
            this.productMatterItemTv.addTextChangedListener(new TextWatcher() {
                String previousText;

                @Override // android.text.TextWatcher
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // Saves the text before each change so that an over-long change can be rolled
                    // back to it.
                    this.previousText = ViewHolder.this.productMatterItemTv.getText().toString();
                }

                @Override // android.text.TextWatcher
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override // android.text.TextWatcher
                public void afterTextChanged(Editable editable) {
                    int length;
                    String string = editable.toString();
                    // Empty text resets the counter to 0/32 and is reported as an empty string.
                    if (TextUtils.isEmpty(string)) {
                        ViewHolder.this.productMatterItemEtTip.setText("0/32");
                        string = "";
                    } else {
                        int length2 = string.length();
                        // The counter never shows more than 32; for example, 40 characters show
                        // 32/32.
                        ViewHolder.this.productMatterItemEtTip.setText(String.format("%d/32", Integer.valueOf(length2 > 32 ? 32 : length2)));
                        if (length2 > 32) {
                            // Over-long text in the first run after binding (tag still null) is
                            // left as it is, and only the tag is set.
                            if (ViewHolder.this.productMatterItemTv.getTag() == null) {
                                ViewHolder.this.productMatterItemTv.setTag(true);
                                return;
                            }
                            ToastUtil.show("最长可输入32个字");
                            // There are two recoveries. If the text held exactly 32 characters
                            // before this change, the change is dropped by restoring that text;
                            // otherwise the result is cut to its first 32 characters. For example,
                            // typing a 33rd character into a 32-character caption restores the 32,
                            // while pasting 30 characters into a 10-character caption cuts the 40
                            // down to 32.
                            if (TextUtils.isEmpty(this.previousText) || this.previousText.length() != 32) {
                                string = string.substring(0, 32);
                                ViewHolder.this.productMatterItemTv.setText(string);
                                length = string.length();
                            } else {
                                string = this.previousText;
                                ViewHolder.this.productMatterItemTv.setText(string);
                                length = 32;
                            }
                            // Puts the cursor at the end of the restored or cut text, which is
                            // always 32 here.
                            ViewHolder.this.productMatterItemTv.setSelection(length);
                            // The nested run from setText has already reported the shortened text.
                            return;
                        }
                    }
                    // Edits are reported, and the tag is set, only while an item listener is
                    // attached.
                    if (ProduceMainMatterAdapter.this.itemListener != null) {
                        FetchDraftData.DraftData.MediaBean mediaBean = (FetchDraftData.DraftData.MediaBean) ProduceMainMatterAdapter.this.mediaList.get(ViewHolder.this.position);
                        if (mediaBean == null) {
                            return;
                        }
                        // A null tag means this run came from the setText in onBindViewHolder, so
                        // it is swallowed and the flag is set. Later runs report the text.
                        if (ViewHolder.this.productMatterItemTv.getTag() == null) {
                            ViewHolder.this.productMatterItemTv.setTag(true);
                        } else {
                            ProduceMainMatterAdapter.this.itemListener.onTextEdited(mediaBean, string);
                        }
                    }
                }
            });
        }
    }

    /**
     * onItemClick receives the bean's own local id and index rather than the adapter position,
     * while onImageClick receives the adapter position.
     */
    public interface ItemActionListener {
        void onImageClick(FetchDraftData.DraftData.MediaBean mediaBean, int i);

        void onItemClick(long j, int i);

        void onRetryUpload(FetchDraftData.DraftData.MediaBean mediaBean);

        void onTextEdited(FetchDraftData.DraftData.MediaBean mediaBean, String str);
    }

    /**
     * Called with the row's root view and adapter position when the row's caption field gains
     * focus or is tapped.
     */
    public interface ItemFocusListener {
        void onFocusChanged(View view, int i);
    }

    public ProduceMainMatterAdapter(Context context) {
        this.context = context;
    }

    public void setFocusListener(ItemFocusListener itemFocusListener) {
        this.focusListener = itemFocusListener;
    }

    /**
     * Records upload progress for the item whose int-cast local id is i, and redraws its row if
     * binding recorded a position for it. Percentages of zero or less are not stored, but the row
     * is still redrawn. For example, updateProgress(17, 45) stores 45 and, if id 17 was last bound
     * at position 3, rebinds row 3, which then shows "45%".
     */
    public void updateProgress(int i, int i2) {
        if (i2 > 0) {
            this.progressMap.put(Integer.valueOf(i), Integer.valueOf(i2));
        }
        if (this.positionMap.containsKey(Integer.valueOf(i))) {
            notifyItemChanged(this.positionMap.get(Integer.valueOf(i)).intValue());
        }
    }

    /**
     * Keeps the given list itself, so the caller's later changes appear on the next notify. Every
     * row is rebound.
     */
    public void setMediaList(List<FetchDraftData.DraftData.MediaBean> list) {
        this.mediaList = list;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so the upload views are shown or hidden under the new setting.
     */
    public void setUploadEnabled(boolean z) {
        this.uploadEnabled = z;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // A null list counts as empty.
        List<FetchDraftData.DraftData.MediaBean> list = this.mediaList;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        long bmt;
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        // Must come before any text change below, because setText runs the caption watcher, and
        // the watcher reads this position to find the bean.
        viewHolder2.setPosition(i);
        final FetchDraftData.DraftData.MediaBean mediaBean = this.mediaList.get(i);
        // For type 6, the row shows a formatted duration and loads the thumbnail with
        // loadRoundRotateImage, using getV_url() when there is no thumbnail URL. Other types hide
        // the label and use loadClipImage, with getUrl() as the fallback.
        if (mediaBean.getTy() == 6) {
            // The duration is getDu() when getEmt() is 0, otherwise getEmt() minus getBmt(). For
            // example, emt 8000 and bmt 3000 give 5000.
            if (mediaBean.getEmt() == 0) {
                bmt = mediaBean.getDu();
            } else {
                bmt = mediaBean.getEmt() - mediaBean.getBmt();
            }
            viewHolder2.productMatterVideoItemTv.setText(DurationFormatter.format((float) bmt));
            viewHolder2.productMatterVideoItemTv.setVisibility(0);
            Context context = this.context;
            ImageView imageView = viewHolder2.productMatterItemIv;
            String thumb_url = TextUtils.isEmpty(mediaBean.getThumb_url()) ? mediaBean.getV_url() : mediaBean.getThumb_url();
            GlideUtils.loadRoundRotateImage(context, imageView, thumb_url, 0.0f, 12, true);
        } else {
            // Cleared and hidden because holders are reused, and a row that last showed a duration
            // would otherwise keep it.
            viewHolder2.productMatterVideoItemTv.setText("");
            viewHolder2.productMatterVideoItemTv.setVisibility(8);
            // With crop info, the image is clipped to its x, y, w and h; without it, all four are
            // passed as 0.
            if (mediaBean.getCrop_show_recover() != null) {
                FetchDraftData.DraftData.CropShowRecover crop_show_recover = mediaBean.getCrop_show_recover();
                Context context2 = this.context;
                ImageView imageView2 = viewHolder2.productMatterItemIv;
                String thumb_url2 = TextUtils.isEmpty(mediaBean.getThumb_url()) ? mediaBean.getUrl() : mediaBean.getThumb_url();
                float angle2 = mediaBean.getAngle();
                GlideUtils.loadClipImage(context2, imageView2, thumb_url2, angle2, 12, crop_show_recover.getX(), crop_show_recover.getY(), crop_show_recover.getW(), crop_show_recover.getH(), true);
            } else {
                Context context3 = this.context;
                ImageView imageView3 = viewHolder2.productMatterItemIv;
                String thumb_url3 = TextUtils.isEmpty(mediaBean.getThumb_url()) ? mediaBean.getUrl() : mediaBean.getThumb_url();
                float angle3 = mediaBean.getAngle();
                GlideUtils.loadClipImage(context3, imageView3, thumb_url3, angle3, 12, 0.0f, 0.0f, 0.0f, 0.0f, true);
            }
        }
        // The index label is 1-based, so position 0 shows "1".
        viewHolder2.productMatterIndexItemTv.setText(String.valueOf(i + 1));
        if (SubtitleManager.isCover(mediaBean)) {
            viewHolder2.productMatterCoverItemTv.setVisibility(0);
        } else {
            viewHolder2.productMatterCoverItemTv.setVisibility(8);
        }
        // Set again on every bind so the lambda captures the current bean; a recycled holder would
        // otherwise report the previous one.
        viewHolder2.productMatterParent.setOnClickListener(view -> {
            ItemActionListener itemActionListener = this.itemListener;
            if (itemActionListener != null) {
                itemActionListener.onItemClick(mediaBean.getLocal_id(), mediaBean.getIndex());
            }
        });
        String txt = mediaBean.getTxt();
        // Clears the one-shot tag before setText so the watcher treats the coming change as
        // loading, not editing.
        viewHolder2.productMatterItemTv.setTag(null);
        viewHolder2.productMatterItemTv.setText(txt);
        if (!TextUtils.isEmpty(txt)) {
            viewHolder2.productMatterItemEtTip.setText(String.format("%d/32", Integer.valueOf(Math.min(txt.length(), 32))));
        }
        viewHolder2.productMatterItemTv.setOnEditorActionListener(EditorActionHandler.DEFAULT);
        // The counter is visible only while the field has focus. Gaining focus also passes the
        // row's position to the focus listener.
        viewHolder2.productMatterItemTv.setOnFocusChangeListener((view, z) -> {
            viewHolder2.productMatterItemEtTip.setVisibility(z ? 0 : 8);
            if (z) {
                ItemFocusListener itemFocusListener = this.focusListener;
                if (itemFocusListener != null) {
                    itemFocusListener.onFocusChanged(viewHolder2.productMatterParent, i);
                }
            }
        });
        // Taps are reported as well, because tapping a field that already has focus does not
        // change focus.
        viewHolder2.productMatterItemTv.setOnClickListener(view -> {
            ItemFocusListener itemFocusListener = this.focusListener;
            if (itemFocusListener != null) {
                itemFocusListener.onFocusChanged(viewHolder2.productMatterParent, i);
            }
        });
        // Each image tap is recorded with ClickTracker before the listener is called.
        viewHolder2.productMatterItemIv.setOnClickListener(view -> {
            ClickTracker.recordClick();
            ItemActionListener itemActionListener = this.itemListener;
            if (itemActionListener != null) {
                itemActionListener.onImageClick(mediaBean, i);
            }
        });
        // With uploads disabled, rows for native photos that have an upload task show either
        // progress or a retry view. All other rows, and every row while uploads are enabled, hide
        // both views.
        if (!this.uploadEnabled) {
            if (SubtitleManager.getInstance().hasUploadTask(mediaBean.getQetag()) && mediaBean.isNativePhoto()) {
                // Remembers this row's position so updateProgress can redraw it.
                this.positionMap.put(Integer.valueOf((int) mediaBean.getLocal_id()), Integer.valueOf(i));
                if (SubtitleManager.getInstance().isUploading(mediaBean.getQetag())) {
                    viewHolder2.uploadingView.setVisibility(0);
                    viewHolder2.uploadErrorView.setVisibility(8);
                    // Shows the last stored percentage, if any, for example "45%".
                    if (this.progressMap.containsKey(Integer.valueOf((int) mediaBean.getLocal_id()))) {
                        viewHolder2.loadingNumTv.setText(String.format("%d%%", this.progressMap.get(Integer.valueOf((int) mediaBean.getLocal_id()))));
                        return;
                    }
                    return;
                }
                viewHolder2.uploadErrorView.setVisibility(0);
                viewHolder2.uploadingView.setVisibility(8);
                // Tapping the error view asks the listener to retry the upload of this bean.
                viewHolder2.uploadErrorView.setOnClickListener(view -> {
                    ItemActionListener itemActionListener = this.itemListener;
                    if (itemActionListener != null) {
                        itemActionListener.onRetryUpload(mediaBean);
                    }
                });
                return;
            }
            // The item has no task here, so it is dropped from positionMap and updateProgress no
            // longer redraws it.
            this.positionMap.remove(Integer.valueOf((int) mediaBean.getLocal_id()));
            viewHolder2.uploadErrorView.setVisibility(8);
            viewHolder2.uploadErrorView.setOnClickListener(null);
            viewHolder2.uploadingView.setVisibility(8);
            return;
        }
        // Hiding the views and clearing the listener undoes state that a recycled holder may carry
        // from another item.
        viewHolder2.uploadErrorView.setVisibility(8);
        viewHolder2.uploadErrorView.setOnClickListener(null);
        viewHolder2.uploadingView.setVisibility(8);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates the row layout without attaching it to the parent; the RecyclerView adds the
        // view itself.
        return new ViewHolder(LayoutInflater.from(this.context).inflate(2131493507, viewGroup, false));
    }
}
