/*
 * File name filter that accepts only names ending in .xlog, case sensitive; the directory argument
 * is ignored.
 */
package zenvario;

import cn.garbevel.lanvabex.me.activity.DebugConfigActivity;

import java.io.File;
import java.io.FilenameFilter;

/**
 *日志过滤器
 */
public final class XlogFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        int value = DebugConfigActivity.DEFAULT_VALUE;
        return name.endsWith(".xlog");
    }
}
