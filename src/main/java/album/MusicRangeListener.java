/*
 * Connects the editor's two-thumb range bar to MusicEditorDialog: each drag updates the start and
 * end milliseconds. Releasing a thumb enforces a 10-second minimum by widening the range and keeps
 * playback inside it.
 */
package album;

import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.widget.RangeSeekBar.RangeSeekBar1;

import app.album.seekbar.RangeChangeListener;

final class MusicRangeListener implements RangeChangeListener {
    final MusicEditorDialog owner;

    MusicRangeListener(MusicEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRangeChanged(float start, float end) {
        MusicEditorDialog.setStartPosition(owner, (int) start);
        MusicEditorDialog.setEndPosition(owner, (int) end);
    }

    /**
     * A range shorter than 10000 ms is widened by the shortfall on the thumb that moved: start
     * 20000 and end 26000 give a shortfall of 4000, so a left drag moves the start to 16000. If
     * the start would drop to 0 or below, the end grows instead, capped at the bar maximum, and
     * the start becomes 0. A right drag past the maximum clips the end and moves the start back by
     * the overflow, so a maximum of 60000 and a range of 55000 to 58000 give 50000 to 60000.
     */
    @Override
    public void onTouchStateChanged(RangeSeekBar1 view, boolean isLeft) {
        if (owner.endPos - owner.startPos >= 10000) {
            if (isLeft) {
                MusicEditorDialog.seekAndSync(owner, owner.startPos);
            } else if (owner.endPos != MusicEditorDialog.NO_FLAG && owner.player.getCurrentPosition() > owner.endPos ||
                    owner.startPos != MusicEditorDialog.NO_FLAG && owner.player.getCurrentPosition() < owner.startPos) {
                MusicEditorDialog.seekAndSync(owner, owner.startPos);
            }
            MusicEditorDialog.updateDurationText(owner);
            return;
        }
        ToastUtils2.showShortToast("截取音乐长度不能小于10秒哦！");
        float diff = 1000 * 10 - (owner.endPos - owner.startPos);
        diff = diff == 0 ? 10000f : diff;
        if (isLeft) {
            owner.startPos -= diff;
            if (owner.startPos <= 0) {
                owner.endPos += diff;
                if (owner.endPos > view.getMaxValue())
                    owner.endPos = (int) view.getMaxValue();
                owner.startPos = 0;
            }
            MusicEditorDialog.seekAndSync(owner, owner.startPos);
            MusicEditorDialog.setStartPosition(owner, owner.startPos);
        } else {
            owner.endPos += diff;
            if (owner.endPos > view.getMaxValue()) {
                diff = owner.endPos - view.getMaxValue();
                owner.endPos = (int) view.getMaxValue();
                owner.startPos -= diff;
                owner.player.seekTo(owner.startPos);
            }
            MusicEditorDialog.setEndPosition(owner, owner.endPos);
        }

        try {
            owner.seekBar.setValue(owner.startPos, owner.endPos);
        } catch (Exception e) {
            xLog.e("MusicEditorDialog", e.toString());
        }

        MusicEditorDialog.updateDurationText(owner);
    }
}
