/*
 * Relays a compound button's check change to the static
 * CloudMaterialFragment.onCloudSwitchChanged, passing the fragment given at construction and the
 * new checked state; the button itself is not passed on.
 */
package app.album.listeners;

import android.widget.CompoundButton;

import cn.garbevel.lanvabex.album.fragments.CloudMaterialFragment;

public final class CloudFilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CloudMaterialFragment fragment;

    public CloudFilterCheckListener(CloudMaterialFragment cloudMaterialFragment) {
        this.fragment = cloudMaterialFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        CloudMaterialFragment.onCloudSwitchChanged(this.fragment, checked);
    }
}
