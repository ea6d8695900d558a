/*
 * Keeps the owning CutRectLayout as the crop view's listener object.
 */
package cn.lanvabex.lib.widget.rectview;

final class CutRectLayoutListener implements CutRectViewEx.CutRectListener {
    final CutRectLayout layout;

    CutRectLayoutListener(CutRectLayout cutRectLayout) {
        layout = cutRectLayout;
    }
}
