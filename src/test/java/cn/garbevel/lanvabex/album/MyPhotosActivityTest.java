package cn.garbevel.lanvabex.album;

import static cn.garbevel.lanvabex.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import app.draft2.SelectedMediaList;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;
import stubserver.Store;
import cn.garbevel.lanvabex.Screens;

/** Job 42: my cloud photos are listed, and a photo picked in select mode goes to the recycle bin. */
@RunWith(RobolectricTestRunner.class)
public class MyPhotosActivityTest {
    private AppServer server;
    private long mid;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        mid = TestServer.signIn("demo", "demo123").getMid();
    }

    @Test
    public void aSelectedPhotoIsDeleted() throws Exception {
        Store.Photo photo = new Store.Photo();
        photo.id = server.store().id();
        photo.qid = server.store().id();
        photo.mid = mid;
        photo.key = "k/" + photo.id;
        photo.upt = server.store().now();
        TestServer.read(st -> st.photos.put(photo.id, photo));

        MyPhotosActivity photos = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();
        // The page opens by album when the account info seen last carries a vip entry; the switch
        // turns it to all photos.
        if (((Switch) photos.findViewById(R.id.s_switch)).isChecked()) {
            tap(photos.findViewById(R.id.s_switch));
        }
        // The refresh layout starts its first load after a short delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView grid = photos.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof cn.garbevel.lanvabex.album.fragments.MaterialFragment).findFirst().get()
                .getView().findViewById(R.id.recycleview);
        TestServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 2);
        // The page's title bar comes first; its help item is the one MyPhotosActivity gives the select-mode switch,
        // which shows the bottom bar's 下载 and 移除 (hidden before).
        Screens.assertOnTop(photos.findViewById(R.id.navigationBar));
        assertFalse(Screens.shows(photos.getWindow().getDecorView(), "移除"));
        Screens.assertTouchable(photos.findViewById(R.id.nav_bar_right_help_tv));
        tap(photos.findViewById(R.id.nav_bar_right_help_tv));
        assertTrue(photos.findViewById(R.id.cl_bottom_control).isShown());
        List<?> rows = ((MultiTypeAdapter) grid.getAdapter()).getItems();
        int row = 0;
        while (!(rows.get(row) instanceof FetchDraftData.DraftData.MediaBean)
                || ((FetchDraftData.DraftData.MediaBean) rows.get(row)).getId() != photo.id) {
            row++;
        }
        // The screen's own list shows the photo under its date, with the page's title.
        View shown = grid.getLayoutManager().findViewByPosition(row);
        assertTrue(shown != null && shown.isShown() && shown.getHeight() > 0);
        assertTrue(Screens.find(photos.findViewById(R.id.navigationBar), "我的照片").getWidth() > 0);
        Screens.shot(photos, "MyPhotosActivity");
        tap(shown.findViewById(R.id.rl_parentView));
        assertEquals(1, SelectedMediaList.getInstance().getSelectedList().size());
        Screens.assertTouchable(photos.findViewById(R.id.tv_photo_remove));
        tap(photos.findViewById(R.id.tv_photo_remove));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        tap(Screens.dialogButton("确定"));
        TestServer.await(() -> TestServer.read(st -> photo.deleted));
    }
}
