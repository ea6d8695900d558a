/*
 * Empty marker type; FfmpegShell holds one instance as a private field.
 */
package app.ffmpeg;

final class ShellLock {
    ShellLock() {
    }
}
