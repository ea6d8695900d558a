// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAVideoEntity (not served): an animation with no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
