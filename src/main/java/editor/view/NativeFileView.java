package editor.view;

/**
 * Written from its callers (the interface was missing): the phone file page (NativeFileFragment, also named contract.DataListener), driven by NativeFilePresenter.
 */
public interface NativeFileView {
}
