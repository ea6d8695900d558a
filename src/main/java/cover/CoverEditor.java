package cover;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.lanvabex.lib.cover.model.event.CoverClipEvent;
import cn.lanvabex.lib.cover.model.event.CustomCoverEvent;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The cover editor page of the custom cover screen (CoverPagerAdapter's tabs): a clipped cover is
 * handed on as a CustomCoverEvent, and the done and back taps close the screen.
 */
public class CoverEditor extends Fragment {

    public static final int DEFAULT_VALUE = 0;

    public static void onCoverClip(CoverEditor editor, CoverClipEvent event) {
        LiveEventBus.get(CustomCoverEvent.TAG).post(new CustomCoverEvent(event.type, event.coverPath));
        onDoneClick(editor);
    }

    public static void onDoneClick(CoverEditor editor) {
        FragmentActivity activity = editor.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public static void handleClick(CoverEditor editor) {
        onDoneClick(editor);
    }
}
