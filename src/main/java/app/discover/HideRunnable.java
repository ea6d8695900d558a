/*
 * Runs one deferred action on a single target, chosen by kind.
 */
package app.discover;

public final class HideRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public HideRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object value = this.target;
        switch (kind) {
            // Kind 0 recomputes heights through adjustHeights and then hides storeLayout as GONE
            // (8); a null holder or layout makes it do nothing.
            case 0:
                PlayerListDetailAdapter.PlayerDetailViewHolder playerDetailViewHolder = (PlayerListDetailAdapter.PlayerDetailViewHolder) value;
                if (playerDetailViewHolder != null && playerDetailViewHolder.storeLayout != null) {
                    playerDetailViewHolder.adjustHeights();
                    playerDetailViewHolder.storeLayout.setVisibility(8);
                    return;
                }
                return;
            // Any other kind casts the target to the push SDK type and passes it to that type's
            // static call.
            default:
                com.hihonor.push.sdk.c.b((com.hihonor.push.sdk.c) value);
                return;
        }
    }
}
