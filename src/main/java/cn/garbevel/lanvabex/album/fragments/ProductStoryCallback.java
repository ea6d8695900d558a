/*
 * Task that, when run, passes ProductStoryFragment's draft to the check method of the
 * DataSourceChecker instance.
 */
package cn.garbevel.lanvabex.album.fragments;

import app.rx2.Task;
import app.draft.dao.DataSourceChecker;

/**
 * 确认后对 ProductStoryFragment 的草稿做检查。
 */
final class ProductStoryCallback implements Task {
    final ProductStoryFragment fragment;

    ProductStoryCallback(ProductStoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DataSourceChecker.getInstance().check(fragment.draft);
    }
}
