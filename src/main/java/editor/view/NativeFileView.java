package editor.view;

/**
 * The phone file page (NativeFileFragment, also named contract.DataListener), driven by
 * NativeFilePresenter.
 */
public interface NativeFileView {
}
