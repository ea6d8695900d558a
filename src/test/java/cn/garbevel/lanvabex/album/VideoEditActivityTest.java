/*
 * Drives the video editor in Robolectric against the stub server. setUp puts a 20 s video in the
 * store, makes it the only medium of a new draft, opens the material editor on index 0, taps its
 * more button and opens the video editor from there. Each test works one page of the editor, backs
 * out and waits for the screen to finish. It then checks the medium twice: in the draft LiveData,
 * and in the draft database through Screens.storedMedia. tearDown closes every screen and the
 * draft so later tests start clean.
 */
package cn.garbevel.lanvabex.album;

import static cn.garbevel.lanvabex.album.Screens.open;
import static cn.garbevel.lanvabex.album.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.Store;

/** The video editor, opened from the material editor's "more" button, trims a video and removes its watermark. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditActivityTest {
    private FetchDraftData.DraftData draft;
    private Store.Photo cloud;
    private VideoEditActivity video;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        long mid = TestServer.signIn("demo", "demo123").getMid();
        // A 20 s video of my cloud album, as the cloud picker adds it.
        cloud = TestServer.read(st -> {
            Store.Photo p = new Store.Photo();
            p.id = st.id();
            p.qid = st.id();
            p.mid = mid;
            p.ty = 6;
            p.du = 20000;
            p.key = "clip.mp4";
            p.qetag = "qclip";
            st.photos.put(p.id, p);
            return p;
        });
        // The bean copies the stored photo's id, qid, qetag, ty and du, so the draft and the
        // server name the same item.
        FetchDraftData.DraftData.MediaBean media = new FetchDraftData.DraftData.MediaBean();
        media.setId(cloud.id);
        media.setQid(cloud.qid);
        media.setQetag(cloud.qetag);
        media.setTy(6);
        media.setDu(cloud.du);
        media.setUrl("http://127.0.0.1/clip.jpg");
        media.setV_url("http://127.0.0.1/clip.mp4");
        // Every source the players open plays as a 20 s clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        // openDraft gives the bean index 0 and saves it off the main thread; index 0 is then the
        // only thumbnail materialEditor can tap.
        draft = Screens.openDraft(media);
        MaterialEditActivity editor = Screens.materialEditor(0).get();
        tap(editor.findViewById(R.id.tv_more));
        video = open(VideoEditActivity.class, editor);
    }

    @After
    public void tearDown() {
        Screens.closeDraft();
    }

    /**
     * findFragmentByTag returns null for an unknown tag, so a wrong tag fails here with a
     * NullPointerException.
     */
    private View page(String fragment) {
        return video.getSupportFragmentManager().findFragmentByTag(fragment).getView();
    }

    /** Presses, drags and lifts a finger on the view, as the user drags a handle. */
    private static void drag(View v, float fromX, float toX) {
        // All three events share the down time t; the move and up follow 100 and 200 ms later at
        // the bar's vertical middle.
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void aTrimmedVideoKeepsItsNewStart() throws Exception {
        tap(video.findViewById(R.id.ll_video_edit));
        View bar = ((ViewGroup) page("VideoEditSliceFragment").findViewById(R.id.ll_seek_bar_container)).getChildAt(0);
        // The handles take their size when drawn.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        // The start handle, on the left edge, is dragged a quarter of the way in.
        drag(bar, bar.getHeight() / 4f, bar.getWidth() / 4f);
        tap(page("VideoEditSliceFragment").findViewById(R.id.iv_ok));
        // Backing out hands the edit back to the draft; waiting on isFinishing keeps the reads
        // below from running before that.
        video.onBackPressed();
        TestServer.await(video::isFinishing);
        FetchDraftData.DraftData.MediaBean trimmed = DraftDataLiveData.getInstance().getValue().getMedia().get(0);
        // The drag ends at a quarter of the bar's width, and a quarter of 20000 ms is 5000. The
        // 2000–8000 window leaves room for the handle's own width and padding.
        assertTrue("start " + trimmed.getBmt(), trimmed.getBmt() > 2000 && trimmed.getBmt() < 8000);
        // Only the start handle moved, so the end stays at the full 20000.
        assertEquals(20000, trimmed.getEmt());
        FetchDraftData.DraftData.MediaBean stored = Screens.storedMedia(draft).get(0);
        assertEquals(trimmed.getBmt(), stored.getBmt());
        assertEquals(20000, stored.getEmt());
    }

    @Test
    public void theVideoWithoutItsWatermarkReplacesTheOriginal() throws Exception {
        tap(video.findViewById(R.id.ll_video_water_mark));
        // The engine answers ready; the page then frames the watermark with one box.
        TestServer.await(() -> ((ViewGroup) video.findViewById(R.id.waterBoxsContent)).getChildCount() > 0);
        tap(page("VideoEditBottomFragment").findViewById(R.id.iv_ok));
        // The expected address is the store's URL for the file under the cloud photo's key, read
        // before the processing finishes.
        String cleaned = TestServer.read(st -> st.url("/files/" + cloud.key));
        // The box goes away once the processed video is in place; the second tap on the OK button
        // then keeps it.
        TestServer.await(() -> ((ViewGroup) video.findViewById(R.id.waterBoxsContent)).getChildCount() == 0);
        // Keep the cleaned video.
        tap(page("VideoEditBottomFragment").findViewById(R.id.iv_ok));
        video.onBackPressed();
        TestServer.await(video::isFinishing);
        assertEquals(cleaned, DraftDataLiveData.getInstance().getValue().getMedia().get(0).getV_url());
        assertEquals(cleaned, Screens.storedMedia(draft).get(0).getV_url());
    }
}
