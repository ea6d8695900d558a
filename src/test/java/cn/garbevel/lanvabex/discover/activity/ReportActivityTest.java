/*
 * Tests the report page against the test server. The setup signs in, opens another user's album in
 * the list player, picks the report entry from its menu, waits for the reasons to load and taps
 * the first one. Two tests submit notes and read back the report the store keeps, checking the
 * album, note, reporter or reason type, and then the result fragment. One test checks that an
 * empty note is refused with a toast. Two tests rebuild the page from the setup's intent and
 * recreate it, once before and once after a reason is chosen.
 */
package cn.garbevel.lanvabex.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.account.UserSession;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.Screens;

/** Report an album: pick a reason, write a note, submit; the server keeps the report. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /**
     * The page the setup leaves on its note step; the first two tests use it directly.
     */
    private ReportActivity report;
    /**
     * The reported album's id, compared with the album_id the store records.
     */
    private long albumId;

    @Before
    public void setUp() throws Exception {
        Screens.server();
        long me = TestServer.signIn("demo", "demo123").getMid();
        // Someone else's album, reported from the player's "more" menu.
        stubserver.Store.Album album = TestServer.read(st -> st.publicAlbums(0).stream().filter(a -> a.mid != me).findFirst().get());
        albumId = album.id;
        PlayerListDetailActivity player = Screens.player(album);
        Screens.pickInMenu(player, "举报");
        // The menu entry starts the report page; its intent is reused later by the tests that
        // rebuild the page.
        report = Screens.open(Screens.next(player));
        RecyclerView reasons = report.findViewById(R.id.report_recyclerview);
        // Reasons arrive from the server, so the first row is tapped only once the adapter has
        // items.
        TestServer.await(() -> reasons.getAdapter().getItemCount() > 0);
        Screens.settle();
        // Tapping the first reason moves the page to its note step.
        Screens.touch(reasons.findViewHolderForAdapterPosition(0).itemView);
        Screens.settle();
    }

    @Test
    public void aReasonAndANoteReachTheServer() throws Exception {
        // Reports are appended in order, so the count before submitting is the index of the new
        // report.
        int before = TestServer.read(st -> st.reports.size());
        // The reason, the note field across the page with its hint, then 提交.
        EditText note = report.findViewById(R.id.report_edit_et);
        View submit = report.findViewById(R.id.report_edit_sumit_btn);
        Screens.assertTouchable(note);
        assertEquals("请填写举报说明", note.getHint().toString());
        // The title sits above the note and the note above the submit button, so the field lies
        // between them on the page.
        assertTrue(report.findViewById(R.id.report_edit_title_tv).getBottom() <= note.getTop() && note.getBottom() <= submit.getTop());
        Screens.shot(report, "ReportEditFragment");
        // Spaces around the text check that the note is trimmed before it is sent, as the comment
        // assertion below expects.
        note.setText(" 盗用我的照片 ");
        Screens.touch(submit);
        TestServer.await(() -> TestServer.read(st -> st.reports.size()) > before);
        JsonObject sent = TestServer.read(st -> st.reports.get(before));
        assertEquals(albumId, sent.get("album_id").getAsLong());
        assertEquals("盗用我的照片", sent.get("comment").getAsString());
        // The reporter must be the member id of the signed-in account.
        assertEquals(UserSession.getMid(), sent.get("reporter").getAsLong());
        Screens.settle();
        assertNotNull(Screens.fragment(report.getSupportFragmentManager(), cn.garbevel.lanvabex.discover.fragments.ReportResultFragment.class));
        Screens.shot(report, "ReportResultFragment");
    }

    @Test
    public void anEmptyNoteIsNotSent() throws Exception {
        int before = TestServer.read(st -> st.reports.size());
        // With nothing typed, the store's report count must stay the same and a toast is shown
        // instead.
        Screens.touch(report.findViewById(R.id.report_edit_sumit_btn));
        Screens.settle();
        assertEquals(before, (int) TestServer.read(st -> st.reports.size()));
        assertEquals("不能为空", Screens.toast());
    }

    @Test
    public void afterATurnOfThePhoneTheReasonsWorkAndBackClosesThePage() throws Exception {
        // The page opened again from the menu's intent, its reasons listed; the phone is turned,
        // which makes the page anew over the fragments it kept.
        ActivityController<ReportActivity> page = Robolectric.buildActivity(ReportActivity.class, report.getIntent()).setup();
        Screens.settle();
        // recreate() destroys and rebuilds the activity the way a rotation does, so the new
        // instance must be read again from the controller.
        page.recreate();
        Screens.settle();
        // page.get() now returns the rebuilt instance; the one from before recreate is no longer
        // the one on screen.
        ReportActivity turned = page.get();
        RecyclerView reasons = turned.findViewById(R.id.report_recyclerview);
        TestServer.await(() -> reasons.getAdapter().getItemCount() > 0);
        Screens.settle();
        // A reason opens the note page; back shows the reasons again, and back once more closes the page.
        Screens.touch(reasons.findViewHolderForAdapterPosition(0).itemView);
        Screens.settle();
        assertNotNull(Screens.fragment(turned.getSupportFragmentManager(), cn.garbevel.lanvabex.discover.fragments.ReportEditFragment.class));
        turned.onBackPressed();
        Screens.settle();
        assertFalse(turned.isFinishing());
        turned.onBackPressed();
        // With the note step already popped, the second back has nothing left to pop and finishes
        // the page.
        assertTrue(turned.isFinishing());
    }

    @Test
    public void aNoteWrittenAfterATurnOfThePhoneReachesTheServer() throws Exception {
        // The page opened again from the menu's intent and its first reason tapped; the phone is
        // turned on the note page, which makes the page anew over the fragments it kept.
        ActivityController<ReportActivity> page = Robolectric.buildActivity(ReportActivity.class, report.getIntent()).setup();
        Screens.settle();
        RecyclerView reasons = page.get().findViewById(R.id.report_recyclerview);
        TestServer.await(() -> reasons.getAdapter().getItemCount() > 0);
        Screens.settle();
        Screens.touch(reasons.findViewHolderForAdapterPosition(0).itemView);
        Screens.settle();
        // Recreated while on the note step, so the chosen reason has to survive the rebuild.
        page.recreate();
        Screens.settle();
        ReportActivity turned = page.get();
        // The first category in the server's data is the reason that was tapped, so its name gives
        // the expected title and its type the expected sent type.
        JsonObject reason = TestServer.read(st -> st.data.getAsJsonArray("report_categories").get(0).getAsJsonObject());
        assertEquals("举报理由：" + reason.get("name").getAsString(), ((android.widget.TextView) turned.findViewById(R.id.report_edit_title_tv)).getText().toString());
        int before = TestServer.read(st -> st.reports.size());
        ((EditText) turned.findViewById(R.id.report_edit_et)).setText("盗用我的照片");
        Screens.touch(turned.findViewById(R.id.report_edit_sumit_btn));
        TestServer.await(() -> TestServer.read(st -> st.reports.size()) > before);
        JsonObject sent = TestServer.read(st -> st.reports.get(before));
        assertEquals(albumId, sent.get("album_id").getAsLong());
        // The reason chosen before the rebuild must still travel with the report.
        assertEquals(reason.get("type").getAsInt(), sent.get("type").getAsInt());
        Screens.settle();
        assertNotNull(Screens.fragment(turned.getSupportFragmentManager(), cn.garbevel.lanvabex.discover.fragments.ReportResultFragment.class));
    }
}
