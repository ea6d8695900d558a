/*
 * Wires an AccountManagerActivity: the constructor fills its navigation bar and three text views
 * from the source view and sends clicks on the bind row to onViewClick; unbind nulls those fields,
 * detaches the listener and throws if called a second time.
 */
package cn.garbevel.lanvabex.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.talmevo.jsbridge.R;

public class AccountManagerActivity_ViewBinding implements Unbinder {
  private AccountManagerActivity target;

  private View clickView;

  @UiThread
  public AccountManagerActivity_ViewBinding(AccountManagerActivity target, View source) {
    this.target = target;

    // Each required lookup throws with its quoted description when the id is absent or of another
    // type, so binding fails at once instead of leaving a null field.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.account_manager_navigationBar, "field 'mNavigationBar'", NavigationBar.class);
    target.mIdView = Utils.findRequiredViewAsType(source, R.id.account_manager_id_tv, "field 'mIdView'", TextView.class);
    target.mPhoneNumberView = Utils.findRequiredViewAsType(source, R.id.account_manager_phone_tv, "field 'mPhoneNumberView'", TextView.class);
    target.mWeChatNameView = Utils.findRequiredViewAsType(source, R.id.account_manager_wechat_tv, "field 'mWeChatNameView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.account_manager_bind_layout, "method 'onViewClick'");
    clickView = view;
    // Debounced, so a quick double tap reaches onViewClick once rather than opening two dialogs or
    // screens.
    view.setOnClickListener(new  DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mIdView = null;
    target.mPhoneNumberView = null;
    target.mWeChatNameView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
