// Stand-in for AMap search SDK: result codes. The stand-in searches have no AMap server to ask and
// answer with CODE_AMAP_CLIENT_UNKNOWHOST_EXCEPTION, as the SDK does offline.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_UNKNOWHOST_EXCEPTION = 1802;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
