/*
 * Topic card adapter that starts with no items. For each ItemBean it sets the title text and loads
 * the thumbnail URL into the background image.
 */
package topic;

import android.content.Context;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.topic.R;
import cn.garbevel.topic.bean.ItemBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import app.adapter.ItemAdapter;

public final class TopicCardAdapter extends ItemAdapter {
    private Context context;

    public TopicCardAdapter(Context context) {
        super(R.layout.item_topic_layout, null);
        this.context = context;
    }

    @Override
    protected final void convert(@NotNull BaseViewHolder baseViewHolder, Object bean) {
        // Items must be ItemBean; anything else throws ClassCastException on bind.
        ItemBean item = (ItemBean) bean;
        baseViewHolder.setText(R.id.tv_title, item.getTitle());
        GlideUtils.loadImage(context, baseViewHolder.getView(R.id.iv_bg), item.getThumb_url());
    }
}
