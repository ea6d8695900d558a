/*
 * Pairs a page name with a Fragment instance.
 */
package cn.lanvabex.lib.collect.model;

import androidx.fragment.app.Fragment;

public class FragmentCollectModel {
    private String pageName;
    private Fragment fragment;
}
