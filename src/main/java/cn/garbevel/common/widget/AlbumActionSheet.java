/*
 * Builds and immediately shows a bottom action menu for an album, then hands the user's choice to
 * a listener. Each constructor sets the two feature flags and the data, then calls initDialog.
 * With no supplied items, initDialog builds a fixed default menu. Otherwise it filters the
 * supplied items by their action string and adds icons. The shown dialog gets a CallbackAdapter
 * with code 0, whose item-click callback comes back through notifySelected to the registered
 * AlbumMenuListener, so setListener must be called right after construction, before the user can
 * pick an entry.
 */
package cn.garbevel.common.widget;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import bottommenu.BottomMenuItem;

import cn.garbevel.common.R;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.lanvabex.lib.widget.dialog.BottomDialogWidget;
import cn.lanvabex.lib.widget.dialog.bean.PopupViewBean;

import java.util.ArrayList;
import java.util.List;

public final class AlbumActionSheet {
    /**
     * Created and shown inside initDialog, which both constructors call, so dismiss can rely on it
     * being set.
     */
    private BottomDialogWidget dialog;
    /**
     * notifySelected calls this without a null check, so it has to be set before any entry is
     * picked.
     */
    private AlbumMenuListener listener;
    /**
     * Set only by the FragmentActivity constructor; while null, the default menu takes the
     * non-local branch.
     */
    private AlbumBean.DataBean.ListBean albumBean;
    /**
     * Caller-supplied entries; null or empty selects the built-in default menu instead, so an
     * empty list never yields an empty menu.
     */
    private List<PopupViewBean> popupItems;

    /**
     * Gates modify_album in both menu paths: true in the Activity constructor, false in the
     * FragmentActivity one.
     */
    private boolean modifyEnabled;

    /**
     * Gates add_collect and cancel_collect in the supplied-item path; the default menu has no
     * collect entries at all.
     */
    private boolean collectEnabled;

    /**
     * Receives the string that notifySelected forwards from the dialog's item click.
     */
    public interface AlbumMenuListener {
        void onSelected(String str);
    }

    /**
     * Both flags are on and no album bean is set, so an empty list yields the non-local default
     * menu including modify_album.
     */
    public AlbumActionSheet(Activity activity, List<PopupViewBean> list) {
        this.modifyEnabled = true;
        this.collectEnabled = true;
        this.popupItems = list;
        initDialog(activity);
    }

    /**
     * Static bridge called by CallbackAdapter's item-click callback; the string is passed through
     * unchanged.
     */
    public static void notifySelected(AlbumActionSheet albumActionSheet, String str) {
        albumActionSheet.listener.onSelected(str);
    }

    private void initDialog(Activity activity) {
        ArrayList arrayList;
        List<PopupViewBean> list = this.popupItems;
        if (list == null || list.size() == 0) {
            // no configured items: build the default menu
            ArrayList arrayList2 = new ArrayList();
            AlbumBean.DataBean.ListBean listBean = this.albumBean;
            // A local-resource album gets only a delete entry, whatever modifyEnabled says.
            if (listBean != null && listBean.isLocalRes()) {
                BottomMenuItem deleteItem = new BottomMenuItem(R.drawable.more_toolbar_delete_album_red_icon, R.drawable.more_toolbar_delete_album_grey_icon, "删除");
                deleteItem.setAction("delete");
                arrayList2.add(deleteItem);
            } else {
                // The template id is recorded only for a non-local album with a bean.
                if (listBean != null) {
                    launcher.ActivityLauncher.recordTemplateId(this.albumBean.getTpl_id());
                }
                BottomMenuItem publicItem = new BottomMenuItem(R.drawable.more_toolbar_public_album_red_icon, R.drawable.more_toolbar_public_album_grey_icon, "设为公开");
                BottomMenuItem deleteItem = new BottomMenuItem(R.drawable.more_toolbar_delete_album_red_icon, R.drawable.more_toolbar_delete_album_grey_icon, "删除");
                BottomMenuItem copyItem = new BottomMenuItem(R.drawable.more_toolbar_copy_album_red_icon, R.drawable.more_toolbar_copy_album_grey_icon, "复制重做");
                BottomMenuItem linkItem = new BottomMenuItem(R.drawable.more_toolbar_link_album_red_icon, R.drawable.more_toolbar_link_album_grey_icon, "影集地址");
                // These action strings are the same ones the supplied-item path switches on below.
                publicItem.setAction("set_public");
                deleteItem.setAction("delete");
                copyItem.setAction("copy_redo");
                linkItem.setAction("copy_url");
                arrayList2.add(publicItem);
                arrayList2.add(deleteItem);
                arrayList2.add(copyItem);
                arrayList2.add(linkItem);
                // Example: the Activity constructor with an empty list gives set_public, delete,
                // copy_redo, copy_url, modify_album; the FragmentActivity constructor with a
                // non-local bean gives only the first four.
                if (this.modifyEnabled) {
                    BottomMenuItem modifyItem = new BottomMenuItem(R.drawable.more_toolbar_edit_album_red_icon, R.drawable.more_toolbar_edit_album_grey_icon, "修改影集");
                    modifyItem.setAction("modify_album");
                    arrayList2.add(modifyItem);
                }
            }
            arrayList = arrayList2;
        } else {
            arrayList = new ArrayList();
            // Supplied order is kept; each item is first checked for visibility, then turned into
            // a BottomMenuItem.
            for (PopupViewBean popupViewBean : this.popupItems) {
                String action = popupViewBean.getAction();
                boolean visible;
                // Collect actions follow collectEnabled, modify_album follows modifyEnabled, the
                // eight listed actions always show, and any other string drops the item. Example:
                // with the FragmentActivity constructor, [add_collect, delete, foo] becomes just
                // [delete].
                switch (action) {
                    case "add_collect":
                    case "cancel_collect":
                        visible = this.collectEnabled;
                        break;
                    case "delete":
                    case "set_public":
                    case "mixing":
                    case "report":
                    case "copy_url":
                    case "set_private":
                    case "download":
                    case "copy_redo":
                        visible = true;
                        break;
                    case "modify_album":
                        visible = this.modifyEnabled;
                        break;
                    default:
                        visible = false;
                        break;
                }
                if (visible) {
                    BottomMenuItem item = new BottomMenuItem();
                    item.setName(popupViewBean.getName());
                    // mixing is always clickable, while every other entry copies the bean's
                    // enabled state; for mixing, the bean's state picks the icon below instead.
                    if (TextUtils.isEmpty(popupViewBean.getAction()) || !popupViewBean.getAction().equals("mixing")) {
                        item.setEnabled(popupViewBean.isEnabled());
                    } else {
                        item.setEnabled(true);
                    }
                    item.setAction(popupViewBean.getAction());
                    String itemAction = popupViewBean.getAction();
                    // Each action gets an enabled and a disabled drawable; every action that
                    // passed the visibility check has a case here.
                    switch (itemAction) {
                        case "add_collect":
                            item.setEnabledIcon(R.drawable.basic_has_collect);
                            item.setDisabledIcon(R.drawable.basic_collect_gray);
                            break;
                        case "mixing":
                            // A mixing entry disabled in the data therefore stays clickable but
                            // shows the grey icon.
                            item.setEnabledIcon(popupViewBean.isEnabled() ? R.drawable.icon_recording_entrance : R.drawable.icon_recording_entrance_grey);
                            item.setDisabledIcon(R.drawable.icon_recording_entrance_grey);
                            break;
                        case "delete":
                            item.setEnabledIcon(R.drawable.more_toolbar_delete_album_red_icon);
                            item.setDisabledIcon(R.drawable.more_toolbar_delete_album_grey_icon);
                            break;
                        case "report":
                            int reportIcon = R.drawable.bottom_report_icon;
                            item.setEnabledIcon(reportIcon);
                            // report uses one drawable for both states.
                            item.setDisabledIcon(reportIcon);
                            break;
                        case "modify_album":
                            item.setEnabledIcon(R.drawable.more_toolbar_edit_album_red_icon);
                            item.setDisabledIcon(R.drawable.more_toolbar_edit_album_grey_icon);
                            break;
                        case "set_public":
                            item.setEnabledIcon(R.drawable.more_toolbar_public_album_red_icon);
                            item.setDisabledIcon(R.drawable.more_toolbar_public_album_grey_icon);
                            break;
                        case "copy_redo":
                            item.setEnabledIcon(R.drawable.more_toolbar_copy_album_red_icon);
                            item.setDisabledIcon(R.drawable.more_toolbar_copy_album_grey_icon);
                            break;
                        case "cancel_collect":
                            item.setEnabledIcon(R.drawable.basic_un_collect);
                            item.setDisabledIcon(R.drawable.basic_collect_gray);
                            break;
                        case "copy_url":
                            item.setEnabledIcon(R.drawable.more_toolbar_link_album_red_icon);
                            item.setDisabledIcon(R.drawable.more_toolbar_link_album_grey_icon);
                            break;
                        case "set_private":
                            item.setEnabledIcon(R.drawable.more_toolbar_private_album_red_icon);
                            item.setDisabledIcon(R.drawable.more_toolbar_private_album_grey_icon);
                            break;
                        case "download":
                            item.setEnabledIcon(R.drawable.ic_download_red);
                            item.setDisabledIcon(R.drawable.ic_download_gray);
                            break;
                        default:
                            break;
                    }
                    arrayList.add(item);
                }
            }
        }
        // The dialog is shown at once; the adapter with code 0 routes its item clicks to
        // notifySelected for this sheet.
        BottomDialogWidget bottomDialogWidget = BottomDialogWidget.show(activity, arrayList);
        this.dialog = bottomDialogWidget;
        bottomDialogWidget.setItemClickListener(new CallbackAdapter(0, this));
    }

    public final void dismiss() {
        this.dialog.dismiss();
    }

    public final void setListener(AlbumMenuListener albumMenuListener) {
        this.listener = albumMenuListener;
    }

    /**
     * Both flags are off: supplied items lose collect and modify entries, and the default menu
     * never gets modify_album. The bean is stored before initDialog because the default menu reads
     * it.
     */
    public AlbumActionSheet(FragmentActivity fragmentActivity, AlbumBean.DataBean.ListBean listBean, List list) {
        this.modifyEnabled = false;
        this.collectEnabled = false;
        this.albumBean = listBean;
        this.popupItems = list;
        initDialog(fragmentActivity);
    }
}
