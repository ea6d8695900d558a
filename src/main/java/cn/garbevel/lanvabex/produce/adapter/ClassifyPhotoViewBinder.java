/*
 * Renders a local MediaItemBean as a grid cell in a multitype RecyclerView list. The cell layout
 * is inflated through X2C, and the thumbnail is loaded from the item's file path. A duration label
 * appears only for media type 3. A 1-based selection number is read from the shared
 * MediaSelectionManager singleton. Taps on the cell and on the scale icon are forwarded to the
 * listener. Selection state is read only during binding, so after the selection changes the
 * affected items must be bound again before their numbers update.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.content.Context;
import android.net.Uri;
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

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.utils.DurationFormatter;
import cn.garbevel.lanvabex.utils.ImageLoader;
import cn.garbevel.lanvabex.produce.bean.MediaItemBean;
import cn.garbevel.lanvabex.produce.fragments.NativeFileFragment;
import cn.garbevel.lanvabex.produce.manager.MediaSelectionManager;

import com.zhangyue.we.x2c.X2C;

import me.drakeet.multitype.ItemViewBinder;

public class ClassifyPhotoViewBinder extends ItemViewBinder<MediaItemBean,
		ClassifyPhotoViewBinder.ViewHolder>{

    private Context context;
    private ClassifyPhotoCallback listener;

    public ClassifyPhotoViewBinder(Context context, ClassifyPhotoCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    	View view = X2C.inflate(context,R.layout.item_recyclerview_classify_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MediaItemBean item) {
        final MediaItemBean mediaItemBean = item;
        final Uri uri = Uri.parse("file://" + mediaItemBean.getPath());
        // Both branches set tvTime's visibility, so a recycled holder never keeps the duration
        // label of the item it showed before.
        if(((MediaItemBean) item).getMediaType() == 3){
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(DurationFormatter.format((float) mediaItemBean.getDuration()));
        }else{
            holder.tvTime.setVisibility(View.GONE);
        }


        ImageLoader.load(holder.ivThumImage,uri, 3);

        // indexOf gives the item's 0-based place in the shared selection, or -1 when it is not
        // selected; the badge shows it 1-based, so index 0 displays "1".
        int indext = MediaSelectionManager.getInstance().indexOf(mediaItemBean);
        if(indext != -1){
        	holder.vBg.setVisibility(View.VISIBLE);
			holder.tvNumber.setVisibility(View.VISIBLE);
        	holder.tvNumber.setText((indext + 1) + "");
        }else {
        	holder.vBg.setVisibility(View.GONE);
			holder.tvNumber.setVisibility(View.GONE);
		}

        // Every bind installs new listeners that capture this item, replacing the ones from the
        // holder's previous item. The listener passed to the constructor must be a
        // NativeFileFragment, because it is cast to one here.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NativeFileFragment)listener).onItemClick(mediaItemBean);
            }
        });

        holder.ivScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NativeFileFragment)listener).onScaleClick(mediaItemBean);
            }
        });

    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        @BindView(R.id.iv_thum_image)
        ImageView ivThumImage;
        @BindView(R.id.iv_scale)
        ImageView ivScale;
		@BindView(R.id.vBg)
		View vBg;

		@BindView(R.id.tvNumber)
		TextView tvNumber;

		@BindView(R.id.tvTime)
		TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This interface declares no methods. Clicks reach the host through the NativeFileFragment
     * cast in onBindViewHolder, not through this type.
     */
    public interface ClassifyPhotoCallback {
        
    }
}
