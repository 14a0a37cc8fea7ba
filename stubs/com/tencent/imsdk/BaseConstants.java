// Stand-in for the Tencent IM SDK's error codes (com.tencent.imsdk.BaseConstants); the code compares with ERR_SUCC.
package com.tencent.imsdk;

public class BaseConstants {
    public static final int ERR_SUCC = 0;
}
