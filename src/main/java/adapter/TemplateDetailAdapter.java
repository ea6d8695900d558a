/*
 * Shows template pages in a ViewPager, each with a cover image and a slot for video. One VideoView
 * and its controller are shared by every page. When a page becomes primary, setPrimaryItem pauses
 * the player, shows the previous page's cover again and calls playCurrentVideo. playCurrentVideo
 * moves the player into the new page and starts that template's video, and a PlayStateListener
 * hides the cover once playback begins. Views removed by destroyItem are kept in recycledViews and
 * reused by instantiateItem. The owner calls pause, resume and release as its screen pauses,
 * resumes and ends.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.draft.VideoViewPool;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;
import cn.garbevel.lanvabex.album.template.widget.TemplateVideoController;
import cn.garbevel.lanvabex.widget.player.XngPrepareView;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

import cn.lanvabex.lib.video.player.cache.VideoCache;

public final class TemplateDetailAdapter extends PagerAdapter {
    /**
     * The single player, detached from one page and added to another whenever the primary page
     * changes.
     */
    private VideoView videoView;
    private TemplateVideoController videoController;
    private Context context;
    private List<TemplateAllBean.Tpl> templates;
    /**
     * Page views handed back by destroyItem; each keeps its holder as its tag.
     */
    private ArrayList recycledViews = new ArrayList();
    /**
     * -1 means no page is primary, so the next setPrimaryItem call always starts playback.
     */
    private int primaryPosition = -1;
    private View primaryView;

    public TemplateDetailAdapter(Context context, List<TemplateAllBean.Tpl> tpls) throws Exception {
        // With a null context every field stays null, so getCount is 0 and the player methods do
        // nothing because of their null checks.
        if (context == null) return;
        this.context = context;
        templates = tpls;
        videoView = new VideoView(this.context);
        videoView.setLooping(true);
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        videoController = new TemplateVideoController(this.context, null);
        // The controller's components are added before it is attached to the player.
        videoController.addComponents();
        videoView.setVideoController(videoController);
    }

    /**
     * 释放播放器
     */
    public final void release() {
        if (videoView != null) videoView.release();
        if (recycledViews != null && recycledViews.size() > 0) recycledViews.clear();
    }

    /**
     * 暂停播放器
     */
    public final void pause() {
        if (videoView != null) videoView.pause();
    }

    /**
     * 继续播放
     */
    public final void resume() {
        if (videoView != null) videoView.resume();
    }

    @Override
    public final int getCount() {
        return null == templates ? 0 : templates.size();
    }

    public final void setData(List<TemplateAllBean.Tpl> data) {
        // A null or empty list is ignored and the current pages stay.
        if (null != data && data.size() > 0) {
            templates = data;
            // The pages are built again for the new list, so the current one starts its video anew.
            primaryPosition = -1;
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemPosition(@NonNull Object object) {
        // Every shown page is rebuilt on notifyDataSetChanged, so setData's list shows at once.
        return POSITION_NONE;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    @NonNull
    public final Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        View itemView = null;
        //复用缓存中的view
        if (recycledViews.size() > 0) {
            // Takes the oldest cached view, whose holder is already in its tag.
            itemView = (View) recycledViews.get(0);
            recycledViews.remove(0);
        }
        TemplateItemHolder holder;
        if (null == itemView) {
            itemView = LayoutInflater.from(context).inflate(R.layout.template_detail_item_layout, container, false);
            holder = new TemplateItemHolder(itemView);
        } else {
            holder = (TemplateItemHolder) itemView.getTag();
        }
        try {
            // A bad position or a failed image load is logged. In that case the view is returned
            // without being added to the container.
            TemplateAllBean.Tpl template = templates.get(position);
            GlideUtils.loadImage(holder.thumb, template.getP_url());
            container.addView(itemView);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("instantiateItem error:"), "TemplateDetailAdapter");
        }
        return itemView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View itemView = (View) object;
        // The view is cached for later pages instead of being dropped.
        container.removeView(itemView);
        //缓存view
        recycledViews.add(itemView);
    }

    @Override
    public final void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager calls this again and again for the same page, so the position check below
        // starts playback only once per change of page.
        super.setPrimaryItem(container, position, object);
        try {
            //设置当前页面为primary item时 自动播放视频
            View itemView = (View) object;
            TemplateItemHolder holder = (TemplateItemHolder) itemView.getTag();
            if (position != primaryPosition) {
                if (primaryView != null) {
                    TemplateItemHolder oldHolder = (TemplateItemHolder) primaryView.getTag();
                    if (null != videoView) {
                        //停止播放上一页的视频
                        videoView.clearOnStateChangeListeners();
                        if (videoView.isPlaying()) videoView.pause();
                        // The previous page shows its cover again while the player moves away.
                        oldHolder.thumb.setVisibility(View.VISIBLE);
                    }
                }
                //记录primary item位置
                primaryPosition = position;
                primaryView = itemView;
                playCurrentVideo(holder, position);
            }
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("setPrimaryItem error:"), "TemplateDetailAdapter");
        }
    }

    /**
     * 播放当前页的视频
     */
    private void playCurrentVideo(TemplateItemHolder holder, int position) {
        // A player that is still playing is left alone. After a page change it has just been
        // paused, so playback moves to the new page.
        if (null != videoView && !videoView.isPlaying()) {
            try {
                // The player is stopped and taken out of the old page's container before it is
                // reused. This happens even when the checks below skip playback.
                videoView.release();
                VideoViewPool.removeFromParent(videoView);
                TemplateAllBean.Tpl template = templates.get(position);
                // A null template or one with the id 100000L gets no video, so its page keeps only
                // its cover.
                if (null==template || template.getId()==100000L) return;
                videoController.addControlComponent(holder.prepareView, true);
                // The player is given the URL that VideoCache returns for the template's video,
                // not the raw address.
                final String realUrl = VideoCache
                        .getInstance(context.getApplicationContext()).getProxyUrl(template.getV_url());
                videoView.setUrl(realUrl);
                // Index 0 puts the video under the container's other children.
                holder.container.addView(videoView, 0);
                videoView.start();
                // The listener hides this page's cover once the player reports that it is playing.
                videoView.addOnStateChangeListener(new PlayStateListener(holder));
            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("playCurrentVideo error:"), "TemplateDetailAdapter");
            }
        }
    }

    /**
     * Built once for each inflated page view and stored as its tag.
     */
    public static final class TemplateItemHolder {
        protected ImageView thumb;
        protected FrameLayout container;
        protected XngPrepareView prepareView;

        TemplateItemHolder(View itemView) {
            this.prepareView = itemView.findViewById(R.id.template_item_prepare_view);
            // The cover image is looked up inside the prepare view, not in the page root.
            this.thumb = prepareView.findViewById(R.id.thumb);
            this.container = itemView.findViewById(R.id.template_item_container);
            itemView.setTag(this);
        }
    }

    /**
     * 播放状态监听
     */
    static final class PlayStateListener implements VideoView.OnStateChangeListener {
        final TemplateItemHolder holder;

        PlayStateListener(TemplateItemHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        @Override
        public void onPlayStateChanged(int playState) {
            //开始播放时隐藏封面图
            if (playState == VideoView.STATE_PLAYING) {
                holder.thumb.setVisibility(View.GONE);
            }
        }

    }
}
