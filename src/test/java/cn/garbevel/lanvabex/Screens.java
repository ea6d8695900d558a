package cn.garbevel.lanvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Predicate;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import stubserver.AppServer;
import stubserver.Store;

/** Steps the screen tests share: the server, opening screens, waiting, finding and tapping views. */
public class Screens {

    protected Screens() {
    }

    public static AppServer server() throws Exception {
        AppServer server = TestServer.start();
        // A returning user's start: the consent of an earlier start is stored and the SDKs run.
        TestServer.returningUser();
        // On a device the main looper's thread is named "main"; the feeds bind rows only there.
        Thread.currentThread().setName("main");
        return server;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets posted work and answers on OkHttp's threads land. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(50);
        }
    }

    /** A tap after the double-click guards' half second (and the refresh layouts' delayed starts). */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    /** Fails unless the view shows within the screen at a size a finger can touch, as a user's tap needs. */
    public static void assertTouchable(View view) {
        assertTrue("tapped a hidden or zero-size view", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue("tapped a view off the screen", at[1] >= 0 && at[1] + view.getHeight() <= view.getRootView().getHeight());
        float dp = view.getResources().getDisplayMetrics().density;
        assertTrue("tapped a view too small to touch", view.getWidth() >= 16 * dp && view.getHeight() >= 16 * dp);
    }

    /** Fails unless the image view is touchable and shows a picture, not a blank or one plain colour (placeholder art carries its word). */
    public static void assertPictured(View view) {
        assertTouchable(view);
        android.graphics.drawable.Drawable art = ((android.widget.ImageView) view).getDrawable().getCurrent();
        assertTrue("a blank picture", art instanceof android.graphics.drawable.BitmapDrawable);
        android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) art).getBitmap();
        assertTrue("a plain picture", java.util.stream.IntStream.range(0, b.getWidth() * b.getHeight()).map(i -> b.getPixel(i % b.getWidth(), i / b.getWidth())).distinct().count() > 1);
    }

    /** Whether the image view's art, as its state picks it (a selector's current item), is the given picture. */
    public static boolean showsArt(android.widget.ImageView view, int picture) {
        android.graphics.Bitmap now = ((android.graphics.drawable.BitmapDrawable) view.getDrawable().getCurrent()).getBitmap();
        return now.sameAs(((android.graphics.drawable.BitmapDrawable) view.getContext().getDrawable(picture)).getBitmap());
    }

    /** A finger's tap at the middle of a touchable view: it reaches whatever shows on top there (after the guards' half second). */
    public static void touch(View view) {
        assertTouchable(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Fails unless the view (a title bar) shows above everything else its screen shows. */
    public static void assertOnTop(View bar) {
        int top = y(bar);
        View above = first(bar.getRootView().findViewById(android.R.id.content),
                v -> !(v instanceof ViewGroup) && v.isShown() && v.getHeight() > 0 && y(v) + v.getHeight() <= top);
        assertTrue("shown above the title bar: " + above, bar.isShown() && bar.getHeight() > 0 && above == null);
    }

    private static int y(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    /** The next activity the given one started. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the screen the given one started last, as Android would, checking its type. */
    public static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent intent = next(from);
        assertNotNull("no screen opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the activity an intent names, as the system would, and lets its first requests answer. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The text of the toast shown last (ToastUtils2 shows its text in its own view). */
    public static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.xng_toast_message)).getText().toString();
    }

    /** The first fragment of the type in the tree under fm. */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T found = fragment(f.getChildFragmentManager(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the tab of a tab strip (an XTabLayout's first child holds the tabs) that shows title. */
    public static void tapTab(ViewGroup tabs, String title) throws InterruptedException {
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (shows(strip.getChildAt(i), title)) {
                strip.getChildAt(i).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Whether some TextView under root shows text. */
    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** The shown TextView under root whose text contains text, or null. */
    public static TextView find(View root, String text) {
        return (TextView) first(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown());
    }

    /**
     * Taps the shown text under root as a user does (after the guards' half second): the first such text, with a size,
     * that takes taps itself or through the view around it that does; the tap lands there.
     */
    public static void tapText(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View hit = first(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()
                && v.getWidth() > 0 && v.getHeight() > 0 && tappable(v) != null);
        if (hit == null) {
            throw new AssertionError("no " + text + " shown with a size that takes taps");
        }
        tappable(hit).performClick();
        idle();
    }

    /** The view a tap on v reaches: v or the nearest view around it (under the content) that takes taps, or null. */
    private static View tappable(View v) {
        for (; v != null && v.getId() != android.R.id.content; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() || v.hasOnClickListeners()) {
                return v;
            }
        }
        return null;
    }

    /** The first view under v, v included, depth first, that hit takes, or null. */
    private static View first(View v, Predicate<View> hit) {
        if (hit.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), hit);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that shows text. */
    public static View itemWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (first(list.getChildAt(i), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the tappable view of the list row that shows text. */
    public static void tapRow(ViewGroup list, String text) {
        View row = itemWithText(list, text);
        View hit = first(row, View::hasOnClickListeners);
        (hit == null ? row : hit).performClick();
        idle();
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

    /** Taps the view showing text in the dialog shown last. */
    public static void tapInDialog(String text) {
        dialogButton(text).performClick();
        idle();
    }

    /** Lets the action sheet opened last show and taps its entry. */
    public static void pick(String entry) throws Exception {
        settle();
        dialogButton(entry).performClick();
    }

    /** Opens the player's "more" menu (after it asked whether the album is collected) and taps the entry. */
    public static void pickInMenu(Activity player, String entry) throws Exception {
        assertPictured(player.findViewById(R.id.play_detail_more_icon));
        // The first open's swipe guide lies over the page until a tap puts it away.
        View guide = player.findViewById(R.id.guide_container);
        if (guide != null && guide.isShown()) {
            touch(guide);
        }
        touch(player.findViewById(R.id.play_detail_more_icon));
        pick(entry);
    }

    /** Opens the list player on the album, as the recommend feed's tap does; its video plays as a 10 s clip. */
    public static PlayerListDetailActivity player(Store.Album album) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        PlayerListDetailActivity.startPlayerListDetail(Robolectric.buildActivity(FragmentActivity.class).setup().get(),
                album.id, album.mid, album.id, album.tplId, "/v1/trends/recommend", "", "", null, false, "recommendPage", "album", "", true, 0L, -1L, 0L, 0, "", 0L);
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Saves the activity's screen as target/screens/<name>.png, as the start does. */
    public static void shot(Activity activity, String name) throws java.io.IOException {
        idle();
        View decor = activity.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        java.io.File dir = new java.io.File("target/screens");
        dir.mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name + ".png"))) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Starts the program again as a new process does for a user who consented and signed in before: what the
     * last process kept in memory (the splash's preloaded topics, the started collect SDK) goes with it,
     * XngApplication.onCreate starts the SDKs (which fetch the AB experiments for the session), and the
     * launcher goes on to the main screen, which it returns.
     */
    public static cn.garbevel.lanvabex.main.MainActivity coldStart() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        return coldStart(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The start of coldStart by the intent that opened the launcher (a link on the app's host). */
    public static cn.garbevel.lanvabex.main.MainActivity coldStart(Intent launch) throws Exception {
        org.robolectric.util.ReflectionHelpers.setStaticField(app.draft.LoginStatisticsUtil.class, "topicsInfo", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(app.abtest.CollectManager.class, "initialized", false);
        // The experiments' request of the start before has answered by now (the user was in the app a moment ago).
        TestServer.await(() -> !org.robolectric.util.ReflectionHelpers.<Boolean>getStaticField(app.collect.AbTestManager.class, "requesting"));
        cn.garbevel.lanvabex.XngApplication.getInstance2().initSdks();
        Activity activity = Robolectric.buildActivity(cn.garbevel.lanvabex.splash.SplashActivity.class, launch).setup().get();
        for (int i = 0; i < 5 && !(activity instanceof cn.garbevel.lanvabex.main.MainActivity); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent open = next(activity);
            activity = Robolectric.buildActivity(Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
        }
        settle();
        return (cn.garbevel.lanvabex.main.MainActivity) activity;
    }

    /**
     * The phone's android_id as the system hands it to the app; the net library keeps the one it read first (and the
     * common parameters made with it), which a new process would read afresh.
     */
    public static void phoneId(String id) {
        android.provider.Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", id);
        org.robolectric.util.ReflectionHelpers.setStaticField(cn.garbevel.library.net.utils.Util.class, "ANDROID_ID", "");
        org.robolectric.util.ReflectionHelpers.setStaticField(cn.garbevel.library.net.interceptor.HeadInterceptor.class, "commonParams", "");
    }

    /** The phone's media store answers the pickers' queries with query's rows; storage may be read. */
    public static void phoneMedia(java.util.function.Function<String[], android.database.Cursor> query) {
        phoneMedia((p, selection) -> query.apply(p));
    }

    /** As phoneMedia, the rows chosen by the query's selection too ("media_type=3": the videos). */
    public static void phoneMedia(java.util.function.BiFunction<String[], String, android.database.Cursor> query) {
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new android.content.ContentProvider() {
            public boolean onCreate() { return true; }
            public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return query.apply(p, s); }
            public String getType(android.net.Uri u) { return null; }
            public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
            public int delete(android.net.Uri u, String s, String[] a) { return 0; }
            public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
