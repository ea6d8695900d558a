/*
 * One consumer class whose behaviour is picked by the type code. Codes 0 and 1 treat the value as
 * a Throwable and write an error log line. Any other code hands the value to
 * ReportCollectDataService.acceptResult.
 */
package app.template.settings;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.view.music.MusicPlayingView;
import cn.lanvabex.lib.collect.service.ReportCollectDataService;

public final class ErrorLogConsumer implements io.reactivex.functions.Consumer {
    public final int type;

    public ErrorLogConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object value) {
        switch (type) {
            // TemplateSettingDialog uses type 0 as the error handler of its async draft save; this
            // case logs only a fixed text, not the Throwable.
            case 0:
                {
                    Throwable error = (Throwable) value;
                    xLog.e("d", "模板保存失败");
                    return;
                }
            case 1:
                {
                    Throwable error = (Throwable) value;
                    int state = MusicPlayingView.STATE_IDLE;
                    xLog.e("MusicPlayingView", "musicplaying widget error:" + error);
                    return;
                }
            default:
                ReportCollectDataService.acceptResult(value);
                return;
        }
    }
}
