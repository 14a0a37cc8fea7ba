// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, JitPack only): a decoded
// animation. The stand-in does not decode SVGA frames; it keeps the file's bytes, and the
// animation has no frames to draw.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final byte[] source;

    SVGAVideoEntity(byte[] source) {
        this.source = source;
    }
}
