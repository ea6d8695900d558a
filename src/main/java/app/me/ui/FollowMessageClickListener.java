/*
 * On click, opens the stored user's profile through UserRouter, passing the strings
 * followMessagePage and authorProfile.
 */
package app.me.ui;

import android.view.View;

import app.user.UserRouter;

public final class FollowMessageClickListener implements View.OnClickListener {

    public final long userId;

    public FollowMessageClickListener(long userId) {
        this.userId = userId;
    }

    @Override
    public final void onClick(View v) {

        UserRouter.navigateToPersonMainFrom(userId,"followMessagePage", "authorProfile");
    }
}
