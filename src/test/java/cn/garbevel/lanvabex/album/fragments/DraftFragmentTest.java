package cn.garbevel.lanvabex.album.fragments;

import static cn.garbevel.lanvabex.Screens.row;
import static cn.garbevel.lanvabex.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.draft.DraftManager;
import app.draft.dao.DataSourceChecker;
import app.draft2.AlbumNetApi;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.album.ProductMainActivity;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.album.adapter.DraftAdapter;
import cn.garbevel.lanvabex.album.bean.SaveDraftBean;
import cn.garbevel.lanvabex.entry.ProductEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;

/** Job 37: the draft box lists a saved draft, renames it, resumes it and deletes it on the server. */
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
