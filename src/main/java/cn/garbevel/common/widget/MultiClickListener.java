/*
 * Dispatches a click to one of five coded actions or a default, chosen by the integer code and
 * receiver fixed at construction. The receiver is cast to the class that its branch expects, so a
 * mismatched pair throws ClassCastException when the view is clicked. InputDialog uses code 0 for
 * its submit button.
 */
package cn.garbevel.common.widget;

import android.view.View;

import album.MusicEditorDialog;
import album.RecycleSureDialog;
import cn.garbevel.lanvabex.me.activity.MessageActivity;
import cn.garbevel.lanvabex.me.bean.SharePraiseMsgListBean;
import cn.garbevel.lanvabex.widget.ProductDraftTabWidget;
import app.user.UserRouter;

public final class MultiClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MultiClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // Routes the click to the handler of the target selected by type.
    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        // Any code outside 0 to 4 reaches the default, which treats the receiver as a
        // ProductDraftTabWidget and passes it the clicked view.
        switch (type) {

            case 0: {
                final InputDialog inputDialog = (InputDialog)target;
                InputDialog.submit(inputDialog);
                break;
            }

            case 1: {
                final MusicEditorDialog musicEditorDialog = (MusicEditorDialog)target;
                int no = MusicEditorDialog.NO_FLAG;
                musicEditorDialog.dismiss();
                break;
            }

            case 2: {
                final RecycleSureDialog recycleSureDialog = (RecycleSureDialog)target;
                int def = RecycleSureDialog.DEFAULT_MODE;
                recycleSureDialog.dismiss();
                break;
            }

            case 3: {
                final MessageActivity messageActivity = (MessageActivity)target;
                messageActivity.onViewClicked(view);
                break;
            }

            case 4: {
                final SharePraiseMsgListBean.DataBean.PraiseShareBean.UsersBean usersBean = (SharePraiseMsgListBean.DataBean.PraiseShareBean.UsersBean)target;
                // Opens the profile of the user held by the receiver, passing that user's mid and
                // two fixed strings naming the source page and the element.
                UserRouter.navigateToPersonMainFrom(usersBean.getMid(), "favorSharePage", "authorProfile");
                break;
            }

            default: {
                final ProductDraftTabWidget productDraftTabWidget = (ProductDraftTabWidget)target;
                ProductDraftTabWidget.onTabClicked(productDraftTabWidget, view);
                break;
            }
        }
    }
}
