package app.clicks;

import cn.garbevel.lib.emoji.EmojiInputActivity;

import com.google.android.exoplayer2.source.dash.DashMediaSource;

/**
 * Runs one deferred task chosen by type. Type 0 goes to the emoji activity.
 */
public final class RunnableDispatcher implements Runnable {
    public final int type;
    public final Object target;

    public RunnableDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                EmojiInputActivity.adjustSoftInput((EmojiInputActivity) target);
                break;
            // Every other type reloads the manifest of the target DashMediaSource (its refresh
            // runnable, a private method reached the way the library's own runnable reaches it).
            default:
                try {
                    java.lang.reflect.Method refresh = DashMediaSource.class.getDeclaredMethod("startLoadingManifest");
                    refresh.setAccessible(true);
                    refresh.invoke((DashMediaSource) target);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
        }
    }
}
