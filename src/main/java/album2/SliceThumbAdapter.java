/*
 * Adapter for a strip of thumbnails given as strings. Each cell is resized to the fixed width and
 * height passed at construction. The image is then loaded through GlideUtils for http URLs or
 * straight from a local file via Glide otherwise.
 */
package album2;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

public final class SliceThumbAdapter extends ItemAdapter {

    private Context context;
    private List<String> urls;
    private int width;
    private int height;

    public SliceThumbAdapter(Context context, int width, int height, ArrayList arrayList) {
        super(R.layout.video_edit_slice_thubm_item, arrayList);
        this.context = context;
        // urls refers to the same list object the base adapter was given.
        this.urls = arrayList;
        this.width = width;
        this.height = height;
    }

    @Override
    protected final void convert(BaseViewHolder baseViewHolder, Object str) {
        String url = (String) str;
        ImageView imageView = baseViewHolder.getView(R.id.video_edit_slice_item_iv);
        // Setting the size on every bind overrides the item layout's own dimensions, so all
        // thumbnails match.
        ViewGroup.LayoutParams temp = imageView.getLayoutParams();
        temp.width = this.width;
        temp.height = this.height;
        imageView.setLayoutParams(temp);
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            GlideUtils.loadImage(this.context, imageView, url);
        } else {
            // Local frames skip both disk and memory caches, so each bind rereads the file,
            // showing the placeholder until it loads.
            Glide.with(this.context).load("file://" + url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(cn.garbevel.common.R.drawable.xng_placeholder_icon).into(imageView);
        }
    }
}
