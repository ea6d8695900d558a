/*
 * Opens the system send flow for one log file when its row button is tapped, using the adapter's
 * activity both to build the URI and to start the intent. The FileProvider authority is the
 * package name plus ".fileprovider", so a provider must be declared with exactly that authority,
 * or getUriForFile throws.
 */
package cn.garbevel.lanvabex.me.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ShareFileClickListener implements View.OnClickListener {
    public final DebugXlogAdapter adapter;
    public final File file;

    public ShareFileClickListener(DebugXlogAdapter debugXlogAdapter, File file) {
        this.adapter = debugXlogAdapter;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("file/*");
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the shared
        // content URI.
        intent.addFlags(1);
        // From API 24 on, the file is shared through the FileProvider content URI
        intent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this.adapter.activity, this.adapter.activity.getPackageName() + ".fileprovider", this.file) : Uri.fromFile(this.file));
        this.adapter.activity.startActivity(intent);
    }
}
