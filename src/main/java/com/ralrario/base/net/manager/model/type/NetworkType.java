package com.ralrario.base.net.manager.model.type;

/**
 * The connection a network subscriber listens for: AUTO hears every change, NONE means no
 * connection, CMNET and CMWAP are mobile data, WIFI is Wi-Fi.
 */
public enum NetworkType {
    AUTO,
    WIFI,
    CMNET,
    CMWAP,
    NONE
}
