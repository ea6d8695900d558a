/*
 * Task that, when run, passes ProductAuthorFragment's draft to DataSourceChecker's check, and does
 * nothing if getInstance returns null.
 */
package cn.garbevel.lanvabex.album.fragments;

import app.rx2.Task;
import app.draft.dao.DataSourceChecker;

/**
 * 确认后对 ProductAuthorFragment 的草稿做检查。
 */
final class ProductAuthorCallback implements Task {
    final ProductAuthorFragment fragment;

    ProductAuthorCallback(ProductAuthorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (DataSourceChecker.getInstance() != null) {
            DataSourceChecker.getInstance().check(fragment.draft);
        }
    }
}
