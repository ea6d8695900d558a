package cn.lanvabex.lib.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import api.ApiHost;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.video.R;
import xyz.doikki.videoplayer.player.VideoView;

/** Watch the how-to video; its retry asks the server for the video's address and plays it. */
@RunWith(RobolectricTestRunner.class)
public class HowMakeVideoPlayerActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
    }

    @Test
    public void retryPlaysTheAddressTheServerSends() throws Exception {
        String builtIn = "https://static2.videoapp.example/app/guide/helpVideo.MOV";
        String served = ApiHost.baseUrl + "/files/guide/help_video.mp4";
        // The built-in address never gets ready here; the served one plays a minute of video.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(builtIn), new ShadowMediaPlayer.MediaInfo(60_000, -1));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(served), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        HowMakeVideoPlayerActivity page = Robolectric.buildActivity(HowMakeVideoPlayerActivity.class).setup().get();
        VideoView first = ReflectionHelpers.getField(page.videoFrame, "videoView");
        assertEquals(builtIn, ReflectionHelpers.getField(first, "mUrl"));

        // A tap right after opening counts as a double tap (ClickUtil): the user waits a moment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.player_vid_pvrvl_rerequest_linear).performClick();
        TestServer.await(() -> ReflectionHelpers.getField(page.videoFrame, "videoView") != first);
        shadowOf(Looper.getMainLooper()).idle();
        VideoView second = ReflectionHelpers.getField(page.videoFrame, "videoView");
        assertEquals(served, ReflectionHelpers.getField(second, "mUrl"));
        assertTrue(second.isPlaying());
        ViewGroup container = (ViewGroup) second.getParent();
        assertEquals(-1, container.indexOfChild(first));
    }
}
