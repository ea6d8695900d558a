package editor.view;

/**
 * The cloud photo screen (MyPhotosActivity).
 */
public interface OnItemClickListener {
}
