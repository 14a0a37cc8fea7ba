// Stand-in for Aliyun short-video SDK: recording quality levels.
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoQuality {
    SSD, HD, SD, LD, PD, EPD
}
