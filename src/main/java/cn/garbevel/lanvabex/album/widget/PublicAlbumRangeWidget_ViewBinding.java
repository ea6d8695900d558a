/*
 * Connects PublicAlbumRangeWidget to its layout. It finds the two radio buttons and the two rows,
 * stores the buttons in the widget's fields, and gives each of the four views a click listener
 * that calls onRadioButtonClick. unbind reverses this by clearing the fields and the listeners.
 */
package cn.garbevel.lanvabex.album.widget;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class PublicAlbumRangeWidget_ViewBinding implements Unbinder {
  private PublicAlbumRangeWidget target;
  private View publicRadioView;
  private View secretRadioView;
  private View publicLayoutView;
  private View secretLayoutView;

  @UiThread
  public PublicAlbumRangeWidget_ViewBinding(PublicAlbumRangeWidget target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the quoted description, if the id is missing from the
    // inflated layout. castView throws the same way if the view is not a RadioButton.
    view = Utils.findRequiredView(source, R.id.album_range_public_rb, "field 'mPublicRadioBtn' and method 'onRadioButtonClick'");
    target.mPublicRadioBtn = Utils.castView(view, R.id.album_range_public_rb, "field 'mPublicRadioBtn'", RadioButton.class);
    // Each view is kept so that unbind can remove its listener without looking it up again.
    publicRadioView = view;
    view.setOnClickListener(new PublicRadioClickListener(target));
    view = Utils.findRequiredView(source, R.id.album_range_secret_rb, "field 'mSecretRadioBtn' and method 'onRadioButtonClick'");
    target.mSecretRadioBtn = Utils.castView(view, R.id.album_range_secret_rb, "field 'mSecretRadioBtn'", RadioButton.class);
    secretRadioView = view;
    view.setOnClickListener(new SecretRadioClickListener(target));
    publicLayoutView = view = Utils.findRequiredView(source, R.id.album_range_public_ll, "method 'onRadioButtonClick'");
    view.setOnClickListener(new PublicLayoutClickListener(target));
    secretLayoutView = view = Utils.findRequiredView(source, R.id.album_range_secret_ll, "method 'onRadioButtonClick'");
    view.setOnClickListener(new SecretLayoutClickListener(target));
  }

  @Override
  @CallSuper
  public final void unbind() {
    PublicAlbumRangeWidget target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublicRadioBtn = null;
    target.mSecretRadioBtn = null;

    publicRadioView.setOnClickListener(null);
    publicRadioView = null;
    secretRadioView.setOnClickListener(null);
    secretRadioView = null;
    publicLayoutView.setOnClickListener(null);
    publicLayoutView = null;
    secretLayoutView.setOnClickListener(null);
    secretLayoutView = null;
  }
}
