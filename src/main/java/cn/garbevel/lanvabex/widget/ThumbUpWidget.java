/*
 * An image view whose selected state stands for the liked state. Every public like or unlike
 * method funnels into send, which asks DiscoverApi to record the change. The view flips its state
 * only after the server's answer reports success, and then passes that answer to the optional
 * callback. Nothing changes up front, so a failed request leaves the button showing what it showed
 * before.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.discover3.DiscoverApi;
import app.favor.FavorResultCallback;

/**
 * The like button of albums and comments. Its selected state is the liked state; favor/unfavor send
 * the like (an album's when commentId is below 1, else the comment's) and flip the state only when
 * the server takes it, then tell the callback.
 */
public class ThumbUpWidget extends AppCompatImageView {

    public ThumbUpWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isFavored() {
        return isSelected();
    }

    public void showFavored() {
        setSelected(true);
    }

    public void showUnfavored() {
        setSelected(false);
    }

    /**
     * favor, doFavor and addFavor all send a like (favor = true); unfavor and cancelFavor send its
     * withdrawal.
     */
    public void favor(String page, long albumId, long userId, long commentId, FavorResultCallback callback) {
        send(page, true, albumId, userId, commentId, callback);
    }

    public void doFavor(String page, long albumId, long userId, long commentId, FavorResultCallback callback) {
        send(page, true, albumId, userId, commentId, callback);
    }

    public void addFavor(String page, long albumId, long userId, long commentId, FavorResultCallback callback) {
        send(page, true, albumId, userId, commentId, callback);
    }

    public void unfavor(String page, long albumId, long userId, long commentId, FavorResultCallback callback) {
        send(page, false, albumId, userId, commentId, callback);
    }

    public void cancelFavor(String page, long albumId, long userId, long commentId, FavorResultCallback callback) {
        send(page, false, albumId, userId, commentId, callback);
    }

    /**
     * favor is true to like and false to withdraw; it is also the state the view takes on success.
     */
    private void send(String page, boolean favor, long albumId, long userId, long commentId, FavorResultCallback callback) {
        // Wraps the caller's callback so the selected state is updated before the caller hears the
        // result; a null callback is allowed and simply skipped.
        FavorResultCallback done = success -> {
            if (success) {
                setSelected(favor);
            }
            if (callback != null) {
                callback.onResult(success);
            }
        };
        // A commentId of 0 or below means the like targets the album itself. For example,
        // commentId 0 goes to favorAlbum, while commentId 42 goes to favorAlbumWithTotal with that
        // id.
        if (commentId < 1L) {
            DiscoverApi.favorAlbum(page, favor, albumId, userId, done);
        } else {
            DiscoverApi.favorAlbumWithTotal(page, favor, albumId, userId, commentId, done);
        }
    }
}
