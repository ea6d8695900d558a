/*
 * A form section widget that shows a title, a hint, an optional overlay and a growing row of photo
 * items, each with an optional editable caption. The constructors inflate the layout and wire the
 * photo, video and whole-item clicks to listener fields that are read only when a click happens,
 * so the setters may be called at any time. Callers fill the row with addItem calls, after
 * clearItems to rebuild it. Each item reports clicks and caption edits through ItemEventListener
 * with its product id and position.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.common.InputUtils;
import cn.garbevel.lanvabex.common.ImageLoader;

public class ProductMainMatterItem extends ConstraintLayout {
    private TextView titleView;
    private TextView hintView;
    private TextView overlayView;
    private LinearLayout photoContainer;
    private LinearLayout photoButton;
    private LinearLayout videoButton;
    private View.OnClickListener photoClickListener;
    private View.OnClickListener videoClickListener;
    private View.OnClickListener itemClickListener;
    /**
     * Receives the per-item clicks and caption edits from every item added by addItem; while it is
     * null those events are ignored.
     */
    private ItemEventListener itemListener;

    public ProductMainMatterItem(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    public ProductMainMatterItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public ProductMainMatterItem(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this view itself, so the children found below belong to this widget;
        // addItem relies on photoContainer being set here.
        View rootView = inflate(context, R.layout.item_product_main_matter, this);
        titleView = rootView.findViewById(R.id.item_product_main_matter_title);
        hintView = rootView.findViewById(R.id.item_product_main_matter_hint);
        overlayView = rootView.findViewById(R.id.item_product_main_matter_mask);
        photoButton = rootView.findViewById(R.id.ll_item_product_main_matter_photo);
        videoButton = rootView.findViewById(R.id.ll_item_product_main_matter_video);
        photoContainer = rootView.findViewById(R.id.item_product_main_matter_container);
        photoButton.setOnClickListener(view -> {
            if (photoClickListener != null) {
                photoClickListener.onClick(view);
            }
        });
        videoButton.setOnClickListener(view -> {
            if (videoClickListener != null) {
                videoClickListener.onClick(view);
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v);
                }
            }
        });
    }

    public void clearItems() {
        if (photoContainer != null) {
            photoContainer.removeAllViews();
        }
    }

    public void addItem(long productId, String description, String url, boolean showCover, boolean canEdit, boolean isCover) {
        // The position is the child count before adding, so after clearItems the first item gets 0
        // and the third gets 2; it is captured once for the listeners below.
        final int index = photoContainer.getChildCount();
        View itemRoot = LayoutInflater.from(getContext()).inflate(R.layout.item_product_main_matter_content, photoContainer, false);
        EditText editText = itemRoot.findViewById(R.id.item_product_main_matter_photo_descripttion);
        final TextView textCount = itemRoot.findViewById(R.id.item_product_main_matter_text_count);
        TextView cntTip = itemRoot.findViewById(R.id.tv_count_tip);
        ImageView game_photoType = itemRoot.findViewById(R.id.iv_item_product_main_matter_cover);
        ImageView imageView = itemRoot.findViewById(R.id.item_product_main_matter_photo);
        itemRoot.setOnClickListener(view -> {
            if (itemListener != null) {
                // Reads the position back from the tag set near the end of this method; the cast
                // needs that tag to be an Integer.
                itemListener.onItemClick(view, productId, (int) view.getTag());
            }
        });
        if (canEdit) {
            editText.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(description)) {
                editText.setText(description);
                // The counter shows length over 32, so a 5-character caption shows 5/32.
                textCount.setText(String.format("%d/32", description.length()));
            }
            // Any editor action only hides the keyboard and is reported as handled by returning
            // true.
            editText.setOnEditorActionListener((v, actionId, event) -> {
                InputUtils.hideSoftInput(v);
                return true;
            });
            // The counter is visible only while the caption has focus.
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    textCount.setVisibility(VISIBLE);
                } else {
                    textCount.setVisibility(GONE);
                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    // An empty caption leaves the counter text as it was, while the listener below
                    // is still told of the change.
                    if (!TextUtils.isEmpty(text)) {
                        textCount.setText(String.format("%d/32", text.length()));
                    }
                    if (itemListener != null) {
                        // Reports the caption against the position captured when the item was
                        // added, not the item's current place in the row.
                        itemListener.onItemTextChanged(editText, productId, index, text != null ? text : "");
                    }
                }
            });
        } else {
            editText.setVisibility(GONE);
        }
        // Only turns the cover marker on; nothing here hides it when showCover is false.
        if (showCover) {
            game_photoType.setVisibility(VISIBLE);
        }
        ImageLoader.loadImage(imageView, url, 5);
        // Cover items get a fixed label instead of a number; other items show their position plus
        // one, so index 2 shows 3.
        if (isCover) {
            cntTip.setText("封面");
        } else {
            cntTip.setText(new StringBuilder().append("").append(index + 1).toString());
        }
        // The item click listener above reads its position from this tag, so the tag has to be set
        // before the item can be tapped.
        itemRoot.setTag(index);
        photoContainer.addView(itemRoot);
    }

    public void setPhotoClickListener(OnClickListener l) {
        this.photoClickListener = l;
    }

    public void setItemListener(ItemEventListener listener) {
        this.itemListener = listener;
    }

    /**
     * An empty or null title and hint each fall back to fixed default text.
     */
    public void setSummary(String title, String hint) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("0张照片+0个视频");
        }
        hintView.setText(!TextUtils.isEmpty(hint) ? hint : "请至少添加1张照片或1个视频");
    }

    public void setOverlayVisible(boolean visible) {
        if (visible) {
            overlayView.setVisibility(VISIBLE);
            // swallows clicks while the overlay is shown
            overlayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Turns off clicks on this view while the overlay is shown; the else branch turns them
            // back on.
            setClickable(false);
        } else {
            overlayView.setVisibility(GONE);
            setClickable(true);

        }
    }


    public void setVideoClickListener(OnClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    public void setItemClickListener(OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callbacks for items in the photo row; index is the position assigned by addItem, and
     * itemView is either the tapped item or the caption EditText.
     */
    public interface ItemEventListener {
        void onItemClick(View itemView, long productId, int index);

        void onItemTextChanged(View itemView, long productId, int index, String changed);
    }
}
