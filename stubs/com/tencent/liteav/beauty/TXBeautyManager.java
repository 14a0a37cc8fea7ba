// Stand-in for Tencent TRTC's beauty filter (com.tencent.liteav.beauty.TXBeautyManager). No video is made here,
// so it does nothing.
package com.tencent.liteav.beauty;

public class TXBeautyManager {
    public void setBeautyStyle(int beautyStyle) {
    }

    public void setBeautyLevel(float beautyLevel) {
    }
}
