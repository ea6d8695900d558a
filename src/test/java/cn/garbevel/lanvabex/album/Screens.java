package cn.garbevel.lanvabex.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import app.draft.DraftManager;
import app.draft.dao.DataSourceChecker;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Taps and lookups the album tests share. */
public final class Screens {

    private Screens() {
    }

    /** A tap after the double-click guards' half second (and the refresh layouts' delayed starts). */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The latest dialog's button whose text is exactly the given one. */
    public static View dialogButton(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (text.equals(((TextView) v).getText().toString())) {
                // A menu row may take the tap on the item around its label.
                while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                return v;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** The row's view, laid out on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        int w = View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY);
        list.scrollToPosition(position);
        list.requestLayout();
        list.measure(w, h);
        list.layout(0, 0, 720, 1280);
        View row = list.getLayoutManager().findViewByPosition(position);
        if (row == null) {
            throw new AssertionError("row " + position + " of " + list.getAdapter().getItemCount() + " not laid out; children "
                    + list.getChildCount() + ", " + list.getWidth() + "x" + list.getHeight());
        }
        return row;
    }

    /** Saves a new draft of these media (local ids from 1) and opens it, as the album page holds it. */
    public static FetchDraftData.DraftData openDraft(FetchDraftData.DraftData.MediaBean... media) {
        FetchDraftData.DraftData draft = DraftManager.createDraft();
        for (int i = 0; i < media.length; i++) {
            media[i].setLocal_id(i + 1);
            media[i].setIndex(i);
        }
        draft.setMedia(new ArrayList<>(Arrays.asList(media)));
        offMain(() -> {
            DataSourceChecker.getDraftDao().saveDraft(draft);
            return null;
        });
        DraftDataLiveData.getInstance().setDraftDataValue(draft);
        shadowOf(Looper.getMainLooper()).idle();
        return draft;
    }

    /** The draft database refuses the main thread: runs the read or write on its own thread. */
    public static <T> T offMain(Callable<T> work) {
        java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(work);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The draft's media as the draft database holds them. */
    public static java.util.List<FetchDraftData.DraftData.MediaBean> storedMedia(FetchDraftData.DraftData draft) {
        return offMain(() -> DataSourceChecker.getDraftDataDao().getMediasByDraftId(draft.getId()));
    }

    /** The album editor on the open draft, as the material picker opens it. */
    public static ProductMainActivity albumEditor() {
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        ProductMainActivity.Starter.start(picker, null);
        ProductMainActivity album = open(ProductMainActivity.class, picker);
        shadowOf(Looper.getMainLooper()).idle();
        return album;
    }

    /** The material editor the album editor's thumbnail at index opens. */
    public static org.robolectric.android.controller.ActivityController<MaterialEditActivity> materialEditor(int index) {
        ProductMainActivity album = albumEditor();
        tap(row(album.findViewById(R.id.product_main_matter_recycleview), index).findViewById(R.id.cl_material_parent));
        return Robolectric.buildActivity(MaterialEditActivity.class, shadowOf(album).getNextStartedActivity()).setup();
    }

    /** Leaves no screen and no draft open for the tests that follow (closing an editor hands its draft back). */
    public static void closeDraft() {
        for (Activity left : com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
            try {
                if (!left.isDestroyed() && left instanceof androidx.fragment.app.FragmentActivity) {
                    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(left);
                }
            } catch (IllegalStateException notCreated) {
                // a screen whose creation failed: the test has already failed
            }
        }
        DraftDataLiveData.getInstance().setDraftDataValue(null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
