package editor.view;

/**
 * Written from its callers (the interface was missing): the cloud photo screen (MyPhotosActivity).
 */
public interface OnItemClickListener {
}
