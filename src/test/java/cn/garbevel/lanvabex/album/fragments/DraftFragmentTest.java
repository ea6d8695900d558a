package cn.garbevel.lanvabex.album.fragments;

import static cn.garbevel.lanvabex.Screens.row;
import static cn.garbevel.lanvabex.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.draft.DraftManager;
import app.draft.dao.DataSourceChecker;
import app.draft2.AlbumNetApi;
import app.draft2.SelectedPhotoManager;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.album.MaterialActivity;
import cn.garbevel.lanvabex.album.ProductMainActivity;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.album.adapter.DraftAdapter;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.bean.SaveDraftBean;
import cn.garbevel.lanvabex.entry.ProductEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;

/** The draft box lists a saved draft, renames it, resumes it and deletes it on the server; a draft kept on the phone only is renamed too;
 * the edit history lists an edited album and opens its versions. */
@RunWith(RobolectricTestRunner.class)
public class DraftFragmentTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.signIn("demo", "demo123");
    }

    @Test
    public void aDraftIsRenamedResumedAndDeleted() throws Exception {
        // A draft as the album editor leaves it: saved on the server and kept in the draft database.
        FetchDraftData.DraftData draft = DraftManager.createDraft();
        draft.setDraft_name("旅行");
        AtomicReference<SaveDraftBean> saved = new AtomicReference<>();
        AlbumNetApi.saveDraft(draft, new RequestListener2<SaveDraftBean>() {
            @Override
            public void onSuccess(SaveDraftBean bean) {
                saved.set(bean);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
        TestServer.await(() -> saved.get() != null);
        DraftManager.applyServerDraftId(draft, saved.get());
        Thread save = new Thread(() -> DataSourceChecker.getDraftDao().saveDraft(draft));
        save.start();
        save.join();

        ProductEntryActivity.launch(RuntimeEnvironment.getApplication(), true, new TransmitModel());
        ProductEntryActivity hub = Robolectric.buildActivity(ProductEntryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView list = hub.findViewById(R.id.draft_recycleview);
        String id = draft.getId();
        TestServer.await(() -> rowOf(list, id) >= 0);

        tap(row(list, rowOf(list, id)).findViewById(R.id.ll_more));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_recovery));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.xng_dialog_input_et)).setText("海边");
        tap(input.findViewById(R.id.xng_dialog_submit));
        TestServer.await(() -> "海边".equals(server.store().drafts.get(id).get("draft_name").getAsString()));

        tap(row(list, rowOf(list, id)).findViewById(R.id.cl_rootview));
        Intent resume = shadowOf(hub).getNextStartedActivity();
        assertEquals(ProductMainActivity.class.getName(), resume.getComponent().getClassName());

        tap(row(list, rowOf(list, id)).findViewById(R.id.ll_more));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_del));
        tap(Screens.dialogButton("确定"));
        TestServer.await(() -> rowOf(list, id) < 0);
        assertFalse(server.store().drafts.containsKey(id));
    }

    @Test
    public void aNewAlbumLeftAtOnceIsRenamedWithAnEmptyName() throws Exception {
        // One photo of the phone's gallery.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/draft.jpg");
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(20, 120, 200));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MatrixCursor rows = new MatrixCursor(new String[]{"_data", "_display_name", "date_added", "date_modified",
                "media_type", "_size", "duration", "_id", "parent"});
        rows.addRow(new Object[]{photo.getPath(), photo.getName(), 20L, 20L, 1, photo.length(), 0L, 71, 0});
        Screens.phoneMedia(p -> {
            rows.moveToPosition(-1);
            return rows;
        });

        // A new album of that photo, left as soon as the album editor opens (its upload starts 800 ms after the photo
        // joins the draft): the draft is kept on the phone only, under its temporary id.
        cn.garbevel.lanvabex.main.MainActivity main = Screens.coldStart();
        tap(main.findViewById(cn.garbevel.lanvabex.R.id.activity_home_create));
        ActivityController<ProductEntryActivity> entry = Robolectric.buildActivity(ProductEntryActivity.class, Screens.next(main)).setup();
        ProductEntryActivity hub = entry.get();
        Screens.settle();
        // The draft box's new-album button says what it does.
        assertTrue(Screens.shows((android.view.View) hub.findViewById(R.id.iv_draft_produce).getParent(), "做影集"));
        tap(hub.findViewById(R.id.iv_draft_produce));
        MaterialActivity picker = Screens.open(MaterialActivity.class, hub);
        RecyclerView grid = picker.findViewById(R.id.rv_recycleview);
        TestServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        tap(row(grid, 0).findViewById(R.id.fl_number));
        TestServer.await(() -> SelectedPhotoManager.getInstance().getSelectedMedia().size() == 1);
        tap(picker.findViewById(R.id.btn_add));
        TestServer.await(() -> shadowOf(picker).peekNextStartedActivity() != null && ProductMainActivity.class.getName()
                .equals(shadowOf(picker).peekNextStartedActivity().getComponent().getClassName()));
        ActivityController<ProductMainActivity> editing = Robolectric.buildActivity(ProductMainActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup();
        String local = DraftDataLiveData.getInstance().getValue().getId();
        editing.get().onBackPressed();
        tap(Screens.dialogButton("确定"));
        editing.pause().stop().destroy();

        // Back in the draft box, the draft is renamed with an empty name: it keeps its row, as 未命名草稿, under the
        // id the server gave it, and the server keeps it so named.
        entry.pause().resume();
        RecyclerView list = hub.findViewById(R.id.draft_recycleview);
        TestServer.await(() -> rowOf(list, local) >= 0);
        tap(row(list, rowOf(list, local)).findViewById(R.id.ll_more));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_recovery));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.xng_dialog_input_et)).setText("");
        tap(input.findViewById(R.id.xng_dialog_submit));
        TestServer.await(() -> rowOf(list, local) < 0 && renamed(list) != null
                && server.store().drafts.containsKey(renamed(list).getId()));
        String id = renamed(list).getId();
        assertEquals("未命名草稿", server.store().drafts.get(id).get("draft_name").getAsString());
        entry.pause().resume();
        TestServer.await(() -> rowOf(list, id) >= 0 && rowOf(list, local) < 0);
        assertEquals("未命名草稿", ((TextView) row(list, rowOf(list, id)).findViewById(R.id.tv_draft_title)).getText().toString());
        Screens.settle();
        Screens.shot(hub, "DraftFragment");
    }

    @Test
    public void theEditHistoryListsAnEditedAlbumAndOpensItsVersions() throws Exception {
        // An album of the user's, made with the template 简约相册 and edited once to 节日祝福 as the publish of an edit leaves
        // it: the version before kept in its history.
        long album = TestServer.read(st -> {
            // Ten older edited albums of the user's own, so the history runs past its first page.
            for (int i = 0; i < 10; i++) {
                stubserver.Store.Album older = st.newAlbum(st.byName("demo").mid);
                older.isPublic = 0;
                older.title = "旧" + older.id;
                older.history.add(stubserver.Store.copy(older.draft));
                older.history.get(0).addProperty("ut", older.ut);
            }
            stubserver.Store.Album a = st.newAlbum(st.byName("demo").mid);
            a.draft.addProperty("title", "改前" + a.id);
            a.draft.add("tpl", com.google.gson.JsonParser.parseString("{\"id\":201}"));
            com.google.gson.JsonObject before = stubserver.Store.copy(a.draft);
            before.addProperty("ut", a.ut);
            a.history.add(before);
            a.title = "改后" + a.id;
            a.draft.addProperty("title", a.title);
            a.draft.add("tpl", com.google.gson.JsonParser.parseString("{\"id\":202}"));
            a.ut = st.now();
            return a.id;
        });
        // Nothing in the program opens the page (README): it opens with its intent, on the top-level list.
        cn.garbevel.lanvabex.album.HistoryRecordActivity page = Robolectric.buildActivity(cn.garbevel.lanvabex.album.HistoryRecordActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycleview);
        Screens.settle();
        TestServer.await(() -> Screens.shows(list, "改后" + album));
        // Pulling up reaches every edited album, the last page too.
        long edited = TestServer.read(st -> st.albumsOf(st.byName("demo").mid).stream().filter(a -> !a.history.isEmpty()).count());
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = (com.scwang.smartrefresh.layout.SmartRefreshLayout) list.getParent();
        java.util.function.BooleanSupplier still = () -> pull.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None;
        for (int i = 0; i <= edited / 10; i++) {
            TestServer.await(still);
            pull.autoLoadMore();
            Screens.settle();
        }
        TestServer.await(still);
        assertEquals(edited, historyRows(list).size());
        // Other tests list the user's albums: the older ones go once shown.
        TestServer.read(st -> { st.albumsOf(st.byName("demo").mid).stream().filter(a -> a.title.startsWith("旧")).forEach(a -> a.deleted = true); return null; });
        // Each row names the template its version was made with, and what was done.
        android.view.View now = Screens.itemWithText(list, "改后" + album);
        assertTrue(Screens.shows(now, "模板：节日祝福") && Screens.shows(now, "修改"));
        // Its toggle under the album's row opens the album's earlier versions.
        android.view.View open = row(list, 1).findViewById(R.id.ll_bottom);
        Screens.assertTouchable(open);
        tap(open);
        TestServer.await(() -> Screens.shows(list, "改前" + album));
        android.view.View first = Screens.itemWithText(list, "改前" + album);
        assertTrue(Screens.shows(first, "模板：简约相册") && Screens.shows(first, "制作"));
        Screens.shot(page, "HistoryRecordActivity");
    }

    /** The ids of the edit history's album rows. */
    private static List<String> historyRows(RecyclerView list) {
        return ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems().stream()
                .filter(cn.garbevel.lanvabex.album.bean.HistoryRecordBean.DataBean.ListBean.class::isInstance)
                .map(row -> ((cn.garbevel.lanvabex.album.bean.HistoryRecordBean.DataBean.ListBean) row).getId())
                .collect(java.util.stream.Collectors.toList());
    }

    /** The draft box's draft named 未命名草稿, or null. */
    private static FetchDraftData.DraftData renamed(RecyclerView list) {
        for (Object row : ((DraftAdapter) list.getAdapter()).getItems()) {
            if (row instanceof FetchDraftData.DraftData && "未命名草稿".equals(((FetchDraftData.DraftData) row).getDraft_name())) {
                return (FetchDraftData.DraftData) row;
            }
        }
        return null;
    }

    private static int rowOf(RecyclerView list, String draftId) {
        List<Object> rows = ((DraftAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof FetchDraftData.DraftData && draftId.equals(((FetchDraftData.DraftData) rows.get(i)).getId())) {
                return i;
            }
        }
        return -1;
    }
}
