/*
 * Runs one LoaderManager loader whose cursor comes from MediaQuery and hands the results to the
 * bound MatisseActivity. It also keeps a selected index that can be saved to and restored from a
 * Bundle. bind must run before startLoading, because it sets the loader manager, the context and
 * the callbacks. release destroys the loader and drops the callbacks. The context is held weakly,
 * and once it is gone every loader callback returns without acting.
 */
package app.media.album;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.media.query.MediaQuery;

import com.zhihu.matisse.ui.MatisseActivity;

import java.lang.ref.WeakReference;

/**
 * Loads the album cursor and forwards the results to {@link MatisseActivity}.
 */
public final class AlbumLoader implements LoaderManager.LoaderCallbacks {
    private static final int LOADER_ID = 1;
    private static final String STATE_CURRENT_SELECTION = "state_current_selection";
    private WeakReference<Context> contextRef;
    private LoaderManager loaderManager;
    private SelectionCallbacks callbacks;
    private int selectedIndex;
    private boolean loadFinished;

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void startLoading() {
        loaderManager.initLoader(LOADER_ID, null, this);
    }

    /**
     * The callbacks passed here must be a MatisseActivity, since both the load-finished and reset
     * callbacks cast them to it.
     */
    public final void bind(FragmentActivity activity, SelectionCallbacks callbacks) {
        this.contextRef = new WeakReference<>(activity);
        this.loaderManager = activity.getSupportLoaderManager();
        this.callbacks = callbacks;
    }

    public final void release() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(LOADER_ID);
        }
        this.callbacks = null;
    }

    /**
     * A null bundle leaves the current index unchanged instead of resetting it to zero.
     */
    public final void restoreState(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        selectedIndex = bundle.getInt(STATE_CURRENT_SELECTION);
    }

    public final void saveState(Bundle outState) {
        outState.putInt(STATE_CURRENT_SELECTION, selectedIndex);
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }

        // Clearing the flag on each creation lets the next onLoadFinished pass its cursor on;
        // later deliveries from the same loader are dropped until the loader is created again.
        loadFinished = false;
        return MediaQuery.create(context);
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        Cursor data = (Cursor) o;
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        if (!loadFinished) {
            loadFinished = true;
            ((MatisseActivity) callbacks).R0(data);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        ((MatisseActivity) callbacks).S0();
    }

    public interface SelectionCallbacks {
    }
}
