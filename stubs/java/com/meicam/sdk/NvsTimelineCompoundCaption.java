// Stand-in for the Meishe video-editing SDK (com.meicam.sdk, not served): a renderer that keeps what the
// app gives it and reports it back; it renders no frames and exports nothing.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsTimelineCompoundCaption extends NvsFx {
    final List<String> texts = new ArrayList<>();

    NvsTimelineCompoundCaption() {
    }

}
