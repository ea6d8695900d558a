// Stand-in for SVGAPlayer's SVGACallback under the short name one build gave it (not served):
// a() finished, a(frame, percentage) step, b() paused.
package com.opensource.svgaplayer;

public interface b {
    void a();

    void a(int frame, double percentage);

    void b();
}
