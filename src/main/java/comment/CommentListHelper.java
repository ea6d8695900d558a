package comment;

/**
 * The comment list helper whose pull to refresh album.FolderCallbackDispatcher's default arm hands
 * on; nothing in the tree creates one, so there is no list to reload.
 */
public class CommentListHelper {

    public static void reload(CommentListHelper helper) {
    }
}
