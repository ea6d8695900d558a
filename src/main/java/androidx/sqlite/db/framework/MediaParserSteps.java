/*
 * Forwards one MediaParser advance step to the platform parser, which reads input through the
 * given ExoPlayer adapter; an IOException propagates to the caller.
 */
package androidx.sqlite.db.framework;

import android.media.MediaParser;

import com.google.android.exoplayer2.source.mediaparser.InputReaderAdapterV30;

import java.io.IOException;

public final class MediaParserSteps {

    public static void advance(MediaParser mediaParser, InputReaderAdapterV30 inputReaderAdapterV30) throws IOException {
        mediaParser.advance(inputReaderAdapterV30);
    }
}
