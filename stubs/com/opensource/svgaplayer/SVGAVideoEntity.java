// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, JitPack only): a decoded
// animation. The stand-in does not decode SVGA frames: a file holds one picture (the placeholders
// in assets/gift are PNG images), which the view shows while the animation plays.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

public class SVGAVideoEntity {
    final Bitmap picture;

    SVGAVideoEntity(Bitmap picture) {
        this.picture = picture;
    }
}
