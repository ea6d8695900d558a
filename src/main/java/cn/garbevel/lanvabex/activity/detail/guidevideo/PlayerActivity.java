/*
 * Opened through start with the video url in the "video_url" extra. initView builds a VideoView
 * into mPlayerContainer and initData sets its url and starts it. onPause pauses it and shows
 * mIvPlayer as the resume control, and onDestroy releases it. initData relies on initView having
 * run first, since videoView is created there.
 */
package cn.garbevel.lanvabex.activity.detail.guidevideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.widget.player.XngPrepareView;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Plays one tutorial or introduction video full screen; the play icon starts it again after a
 * pause.
 */
public class PlayerActivity extends BaseActivity {
    FrameLayout mPlayerContainer;
    XngPrepareView mPlayerPrepareView;
    NavigationBar mNavigationBar;
    ImageView mIvPlayer;
    private VideoView videoView;

    /**
     * The same as start, under another name.
     */
    public static void launch(Context context, String coverUrl, String videoUrl) {
        start(context, coverUrl, videoUrl);
    }

    public static void start(Context context, String coverUrl, String videoUrl) {
        // With a null context, nothing opens and no error is raised.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PlayerActivity.class);
        // The key must match the one read in initData.
        intent.putExtra("video_url", videoUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_video_player;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The bar's left button closes the screen.
        mNavigationBar.setLeftClickListener(v -> finish());
        videoView = new VideoView(this);
        // MATCH_PARENT on both axes makes the player fill the container.
        mPlayerContainer.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Tapping the icon hides it and resumes from where onPause stopped.
        mIvPlayer.setOnClickListener(v -> {
            mIvPlayer.setVisibility(View.GONE);
            videoView.start();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        videoView.setUrl(getIntent().getStringExtra("video_url"));
        // The icon is hidden because playback begins at once.
        mIvPlayer.setVisibility(View.GONE);
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing in this class restarts playback on resume, so the visible icon is the only way
        // back into the video.
        videoView.pause();
        mIvPlayer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player; videoView must not be used after this.
        videoView.release();
    }
}
