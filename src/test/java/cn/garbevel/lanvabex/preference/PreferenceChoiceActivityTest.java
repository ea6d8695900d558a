package cn.garbevel.lanvabex.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.main.MainActivity;
import stubserver.Store;

/**
 * The interests page (opened as the splash would open it in the gender page's place; nothing in the
 * program opens it) sends the interests picked to the account.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceChoiceActivityTest {

    @Test
    public void thePickedInterestsReachTheAccount() throws Exception {
        Store.User user = TestServer.start().store().newUser("likes" + System.nanoTime(), "pw-123456", "");
        TestServer.signIn(user.name, "pw-123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PreferenceChoiceActivity.class).putExtra("KEY_PAGE_URL", "");
        PreferenceChoiceActivity page = Robolectric.buildActivity(PreferenceChoiceActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        TestServer.await(() -> list.getAdapter().getItemCount() > 2);
        View screen = page.getWindow().getDecorView();
        // Before a pick only the skip shows.
        assertFalse(Screens.shows(screen, "进入"));
        Screens.tapText(screen, "旅行");
        Screens.tapText(screen, "家庭");
        Screens.shot(page, "PreferenceChoiceActivity");
        // A picked interest looks picked: its row stands apart from an unpicked one.
        assertNotEquals(edge(Screens.itemWithText(list, "美食")), edge(Screens.itemWithText(list, "旅行")));
        Screens.tapText(screen, "已喜欢2个，进入彩虹相册");
        TestServer.await(page::isFinishing);
        assertEquals(List.of(1L, 3L), TestServer.read(st -> List.copyOf(user.interests)));
        Screens.open(MainActivity.class, page);
    }

    /** The colour the row shows at the middle of its right edge, beside its icon and word. */
    private static int edge(View row) {
        android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(row.getWidth(), row.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        row.draw(new android.graphics.Canvas(shown));
        return shown.getPixel(row.getWidth() - 2, row.getHeight() / 2);
    }
}
