package editor.view;

/**
 * The local photo picker (NativePhotoActivity, also named contract.PhotoSelectView), driven by
 * NativePhotoPresenter.
 */
public interface NativePhotoView {
}
