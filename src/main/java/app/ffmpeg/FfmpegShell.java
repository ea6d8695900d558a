/*
 * Runs an ffmpeg executable stored in the app's files directory as a child process and returns the
 * text it writes to standard error. getInstance lazily builds one shared instance around an
 * EventDispatcher that holds the application, and the constructor turns on FfmpegLogger only for
 * debuggable apps. execute puts the binary path in front of the caller's arguments, starts the
 * process, then loops. Each pass returns the collected text once the process has exited, and
 * otherwise drains the error stream line by line into a buffer.
 */
package app.ffmpeg;

import android.content.Context;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.lanvabex.album.EventDispatcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * @Description: ffmpeg操作
 */
public final class FfmpegShell {

    private final ShellLock lock = new ShellLock();
    private final EventDispatcher holder;
    private static FfmpegShell instance;

    private FfmpegShell(EventDispatcher holder) {
        this.holder = holder;
        // Flag 2 is ApplicationInfo.FLAG_DEBUGGABLE, so FfmpegLogger output appears only in debuggable
        // builds.
        FfmpegLogger.setDebug((((Context) holder.target).getApplicationContext().getApplicationInfo().flags & 2) != 0);
    }

    public static FfmpegShell getInstance(BaseApplication application) {
        if (instance == null) {
            // Both the constructor and execute cast holder.target to Context.
            instance = new FfmpegShell(new EventDispatcher(6, application));
        }
        return instance;
    }

    /**
     * Blocks the calling thread until the process exits. It throws IllegalArgumentException for an
     * empty array and returns "" when the process cannot be started.
     */
    public String execute(String[] command) {
        StringBuilder out = new StringBuilder();
        if (command.length == 0) {
            throw new IllegalArgumentException("shell command cannot be empty");
        } else {
            // prepend the ffmpeg binary path to the arguments
            String[] prefix = new String[]{new File(((Context) holder.target).getFilesDir(), "ffmpeg").getAbsolutePath()};
            // Example: {"-i","a.mp4"} becomes a length-3 array {filesDir/ffmpeg, "-i", "a.mp4"}.
            Object[] joined = (Object[]) Array.newInstance(prefix.getClass().getComponentType(), command.length + 1);
            System.arraycopy(prefix, 0, joined, 0, 1);
            System.arraycopy(command, 0, joined, 1, command.length);
            command = (String[]) joined;
            FfmpegLogger.verbose(">>>>executeSync.command=" + Arrays.toString(command));
            Process shell = null;

            try {
                shell = (new ProcessBuilder(command)).start();
            } catch (Throwable e) {
                // A start failure is only logged, so shell stays null and execution falls through
                // to return "".
                FfmpegLogger.error("Exception while trying to run: " + Arrays.toString(command), e);
            }
            if (shell != null) {
                while (true) {
                    boolean abort = false;
                    boolean complete = false;
                    try {
                        // exitValue throws IllegalThreadStateException while the process is still
                        // running, so reaching the next line means it has exited.
                        shell.exitValue();
                        complete = true;
                    } catch (IllegalThreadStateException e) {
                    }
                    if (complete) {
                        shell.destroy();
                        return out.toString();
                    }

                    // A process that exits between the two checks also returns the collected
                    // text.
                    try {
                        abort = false;
                        shell.exitValue();
                        abort = true;
                    } catch (IllegalThreadStateException e) {
                    }
                    if (abort) {
                        shell.destroy();
                        return out.toString();
                    }

                    try {
                        // Only stderr is read, which is where ffmpeg writes its log output.
                        // readLine blocks until a full line or end of stream arrives, and after
                        // end of stream the outer loop checks for exit again.
                        BufferedReader stdout = new BufferedReader(new InputStreamReader(shell.getErrorStream()));
                        String line;
                        while ((line = stdout.readLine()) != null) {
                            out.append(line);
                            out.append("\n");
                            FfmpegLogger.verbose(">>>>line:" + line);
                        }
                    } catch (IOException e) {
                        // On a read error the partial text is dropped and the loop tries again.
                        out.setLength(0);
                        e.printStackTrace();
                    }
                }
            }

            return "";
        }
    }
}
