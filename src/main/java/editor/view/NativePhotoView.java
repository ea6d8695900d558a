package editor.view;

/**
 * Written from its callers (the interface was missing): the local photo picker (NativePhotoActivity, also named contract.PhotoSelectView), driven by NativePhotoPresenter.
 */
public interface NativePhotoView {
}
