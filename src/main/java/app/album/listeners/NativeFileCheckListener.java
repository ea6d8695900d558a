/*
 * Forwards each check change of a radio group to NativeFileFragment.onMaterialTypeChecked along
 * with the id of the checked button, so the fragment picks its material type from that id.
 */
package app.album.listeners;

import android.widget.RadioGroup;

import cn.garbevel.lanvabex.album.fragments.NativeFileFragment;

public final class NativeFileCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final NativeFileFragment fragment;

    public NativeFileCheckListener(NativeFileFragment nativeFileFragment) {
        this.fragment = nativeFileFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The id is the checked button's view id, or -1 when the group's check is cleared.
        NativeFileFragment.onMaterialTypeChecked(this.fragment, i);
    }
}
