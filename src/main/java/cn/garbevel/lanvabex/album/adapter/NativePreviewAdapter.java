/*
 * Backs a ViewPager that previews a list of media items, inflating one page per item that shows
 * either a zoomable photo or, for type 6, a thumbnail with a play button. A single VideoView,
 * created in the constructor, is shared by all pages. playCurrentVideo detaches it from wherever
 * it sits and inserts it into the chosen page's container, and resetVideoView tears it down when
 * setPrimaryItem reports a different page. pausedForResume links pauseVideo to the next
 * playCurrentVideo, so a paused video resumes instead of reloading. When added as a lifecycle
 * observer, the adapter pauses the player on ON_PAUSE and releases it on ON_DESTROY.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.PagerAdapter;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.widget.DispatchClickListener;
import cn.garbevel.lanvabex.album.FileUploadPreviewActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.ViewClickDispatcher;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

import app.guide.adapter.AgreeCallback;
import app.draft.VideoViewPool;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 本地预览
 */
public class NativePreviewAdapter extends PagerAdapter implements LifecycleObserver {
    /**
     * The one player instance that is moved between pages; it stays null when the constructor
     * receives a null context.
     */
    private VideoView                        videoView;
    private Context                          context;
    /**
     * Adapter-owned list of items; setItems refills it in place rather than replacing the
     * reference.
     */
    private ArrayList<FetchDraftData.DraftData.MediaBean> items           = new ArrayList<>();
    private OnPreviewActionListener          listener;
    /**
     * 素材列表
     *
     * @param items 需要预览的当前素材
     */
    public final void setItems(ArrayList<FetchDraftData.DraftData.MediaBean> items) {
        // Clearing and re-adding copies the caller's elements into this list, so later additions
        // or removals on the caller's list do not affect the pager until setItems runs again.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes ViewPager treat every existing page as gone on
        // notifyDataSetChanged, so all pages are destroyed and rebuilt from the current items
        // instead of keeping stale views.
        return POSITION_NONE;
    }


    /**
     * 创建预览View
     */
    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.native_preview_item_layout, container, false);
        // The holder stores itself as the view's tag, which is how setPrimaryItem later recovers
        // it from the page object.
        PreviewViewHolder viewHolder = new PreviewViewHolder(view);
        viewHolder.photoView.setOnClickListener(new DispatchClickListener(2, this));
        //判断是图片还是视频
        FetchDraftData.DraftData.MediaBean mediaBean = items.get(position);
        // A null item still gets its page inflated and added, with the layout's default
        // visibility; any type other than 6 takes the photo path.
        if (mediaBean != null) {
            if (mediaBean.getTy() != 6) {
                viewHolder.photoView.setVisibility(View.VISIBLE);
                viewHolder.thumbView.setVisibility(View.GONE);
                viewHolder.playButton.setVisibility(View.GONE);
                String viewUrl = mediaBean.getView_url();
                // TextUtils.isEmpty treats null and "" alike, so a missing view_url falls back to
                // url.
                String url = TextUtils.isEmpty(viewUrl)?mediaBean.getUrl():viewUrl;
                GlideUtils.loadImage(context, viewHolder.photoView, url);
            } else {
                //视频
                viewHolder.photoView.setVisibility(View.GONE);
                viewHolder.thumbView.setVisibility(View.VISIBLE);
                viewHolder.playButton.setVisibility(View.VISIBLE);
                //加载缩略图
                GlideUtils.loadImage(context, viewHolder.thumbView, mediaBean.getUrl());
                //点击缩略图
                viewHolder.thumbView.setOnClickListener(new ViewClickDispatcher(3, this));
            }
        }
        // The page must be attached to the container here; destroyItem removes the same view.
        container.addView(view);
        return view;
    }

    /**
     * 销毁当前Item的View
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    /**
     * Declares no methods; the adapter casts the listener to FileUploadPreviewActivity wherever it
     * calls back.
     */
    public interface OnPreviewActionListener {
    }

    public NativePreviewAdapter(Context context, OnPreviewActionListener listener) {
        // With a null context the adapter keeps no context, player or listener, so videoView and
        // listener both stay null.
        if (context == null) {
            return;
        }
        this.context = context;
        videoView = new VideoView(context);
        // Looping and scale type are configured once, here, for the shared player.
        videoView.setLooping(true);
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        this.listener = listener;
    }

    //监听销毁
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Runs only if the adapter has been added as an observer to a lifecycle; any release
        // failure is logged and swallowed.
        try {
            if (this.videoView != null) {
                this.videoView.release();
            }
        } catch (Exception e) {

            android.support.v4.media.MediaLogger.error(e, new StringBuilder("NativePreviewAdapter desotry error:"),
                    "NativePreviewAdapter");

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        try {
            // Pausing here does not set pausedForResume, so a later playCurrentVideo takes the
            // reload path unless the video was paused through pauseVideo.
            if (this.videoView != null) {
                this.videoView.pause();
            }
        } catch (Exception e) {

            android.support.v4.media.MediaLogger.error(e, new StringBuilder("NativePreviewAdapter desotry error:"),
                    "NativePreviewAdapter");

        }
    }

    /**
     * Position last seen by setPrimaryItem; -1 means none yet, so the first call always resets the
     * player.
     */
    private int currentPosition = -1;

    /**
     * 切换页面后
     */
    @Override
    public final void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        try {

            View view = (View) object;
            // Relies on the tag set by PreviewViewHolder; any exception in this method, including
            // a failed cast, is logged rather than thrown to ViewPager.
            PreviewViewHolder viewHolder = (PreviewViewHolder) view.getTag();
            FetchDraftData.DraftData.MediaBean mediaBean = items.get(position);
            if (mediaBean == null) {
                return;
            }
            //不是当前页面则释放播放器
            if (position != currentPosition) {
                // ViewPager can call setPrimaryItem repeatedly for the same page, so comparing
                // with currentPosition resets the player only when the primary page actually
                // changes.
                resetVideoView();
            }
            currentPosition = position;
            //视频进入预览页面时
            if (mediaBean.getTy() == 6 && !videoView.isPlaying()) {
                // While the player is idle, a video page is returned to its thumbnail state and
                // its play button gets a fresh listener bound to this holder and item.
                viewHolder.photoView.setVisibility(View.GONE);
                viewHolder.thumbView.setVisibility(View.VISIBLE);
                viewHolder.playButton.setVisibility(View.VISIBLE);
                viewHolder.playButton.setOnClickListener(new CloudPreviewClickListener(this, viewHolder, 1, mediaBean));
            }
            // The listener is cast to FileUploadPreviewActivity to report the item's size and
            // whether it is a local photo.
            if (listener != null) {
                long mediaSize = mediaBean.getSize();
                boolean isNativePhoto = mediaBean.isNativePhoto();
                ((FileUploadPreviewActivity) listener).updateImageSize(mediaSize, isNativePhoto);
            }
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("setPrimaryItem error:"), "NativePreviewAdapter");
        }
    }

    /**
     * 重置视频播放器状态
     */
    private void resetVideoView() {
        // Cleared first so that a video paused on the previous page is not resumed on the next
        // one.
        pausedForResume = false;
        if (videoView != null) {
            videoView.pause();
            videoView.clearOnStateChangeListeners();
            videoView.release();
            // The player's parent is the FrameLayout container of the page it last played in, and
            // showing that page's thumb and play button again makes it look unplayed. A player
            // with no parent skips this step.
            ViewParent parent = videoView.getParent();
            if (parent instanceof FrameLayout) {
                FrameLayout container = (FrameLayout) parent;
                //重置播放按钮状态
                ImageView thumb = container.findViewById(R.id.video_thumb);
                ImageView playButton = container.findViewById(R.id.video_play_button);
                if (thumb != null) {
                    thumb.setVisibility(View.VISIBLE);
                }
                if (playButton != null) {
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private boolean pausedForResume = false;

    /**
     * 恢复播放，或开始播放当前视频
     */
    public static void playCurrentVideo(NativePreviewAdapter adapter, PreviewViewHolder viewHolder, FetchDraftData.DraftData.MediaBean mediaBean) {
        // Resume path: a video paused through pauseVideo continues in place, without reloading or
        // moving the player.
        if (adapter.pausedForResume) {
            adapter.videoView.resume();
        } else if (adapter.videoView != null && !adapter.videoView.isPlaying()) {
            try {
                // Releasing and detaching first lets the same player be moved out of another page
                // before it is added here, since a view can have only one parent.
                adapter.videoView.release();
                VideoViewPool.removeFromParent(adapter.videoView);
                // With a null item or an empty v_url, the player stays detached and nothing
                // starts.
                if (mediaBean != null && !TextUtils.isEmpty(mediaBean.getV_url())) {
                    adapter.videoView.setUrl(mediaBean.getV_url());
                    //添加到容器最底层
                    viewHolder.container.addView(adapter.videoView, 0);
                    //start 后会进行请求url
                    adapter.videoView.start();
                    // Listeners are added after start; resetVideoView clears them again when the
                    // page changes.
                    adapter.videoView.addOnStateChangeListener(new VideoStateListener(viewHolder));
                    adapter.videoView.setOnClickListener(new AgreeCallback(1, adapter));
                }
            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("playCurrentVideo error:"),
                        "NativePreviewAdapter");
            }
        }
        // The navigation bar is toggled on every call, whichever branch ran.
        if (adapter.listener != null) {
            ((FileUploadPreviewActivity) adapter.listener).toggleNavigationBar();
        }
    }

    /**
     * 暂停播放
     */
    public static void pauseVideo(NativePreviewAdapter adapter) {
        // The navigation bar is toggled even when nothing is playing.
        if (adapter.listener != null) {
            ((FileUploadPreviewActivity) adapter.listener).toggleNavigationBar();
        }
        if (adapter.videoView.isPlaying()) {
            adapter.videoView.pause();
            // Marks the pause so that the next playCurrentVideo resumes rather than reloads.
            adapter.pausedForResume = true;
        }
    }

    /**
     * Only toggles the host's navigation bar; the adapter argument supplies the listener.
     */
    public static void notifyPageChanged(NativePreviewAdapter adapter) {
        if (adapter.listener != null) {
            ((FileUploadPreviewActivity) adapter.listener).toggleNavigationBar();
        }
    }

    /**
     * Same effect as notifyPageChanged: toggles the host's navigation bar when a listener is set.
     */
    public static void notifyPreviewUpdate(NativePreviewAdapter adapter) {
        if (adapter.listener != null) {
            ((FileUploadPreviewActivity) adapter.listener).toggleNavigationBar();
        }
    }

    /**
     * Holds one page's views; being a static nested class, it keeps no reference to an adapter.
     */
    public static final class PreviewViewHolder {
        protected PhotoView     photoView;
        protected FrameLayout   container;
        protected ProgressBar   loadingBar;
        protected ImageView     thumbView;
        protected ImageView     playButton;

        PreviewViewHolder(View view) {
            photoView = (PhotoView) view.findViewById(R.id.native_item_iv);
            container = (FrameLayout) view.findViewById(R.id.native_item_container);
            loadingBar = (ProgressBar) view.findViewById(R.id.loading);
            thumbView = (ImageView) view.findViewById(R.id.video_thumb);
            playButton = (ImageView) view.findViewById(R.id.video_play_button);
            // Tagging the root view is what lets setPrimaryItem find this holder from the page
            // object.
            view.setTag(this);
        }
    }


}
