package cn.garbevel.lanvabex.album.template.ui.fragment;

import com.androidkun.xtablayout.XTabLayout;

/**
 * Every callback is empty, so tab events sent to this listener change nothing.
 */
final class TabSelectedListener implements XTabLayout.b {
    TabSelectedListener() {
    }

    @Override // com.androidkun.xtablayout.XTabLayout.b
    public final void D(XTabLayout.e_2 tab) {
    }

    @Override // com.androidkun.xtablayout.XTabLayout.b
    public final void b() {
    }

    @Override // com.androidkun.xtablayout.XTabLayout.b
    public final void c() {
    }
}
