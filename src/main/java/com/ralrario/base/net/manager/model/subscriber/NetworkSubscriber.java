package com.ralrario.base.net.manager.model.subscriber;

import com.ralrario.base.net.manager.model.type.NetworkType;

import java.lang.reflect.Method;

/**
 * One subscriber method of a registered object: the method, the parameter type it takes and the
 * network type it listens for.
 */
public class NetworkSubscriber {
    private final Class<?> parameterType;
    private final NetworkType networkType;
    private final Method method;

    public NetworkSubscriber(Class<?> parameterType, NetworkType networkType, Method method) {
        this.parameterType = parameterType;
        this.networkType = networkType;
        this.method = method;
    }

    public Class<?> getParameterType() {
        return parameterType;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public Method getMethod() {
        return method;
    }
}
