/*
 * Turns connectivity broadcasts into a NetworkType and calls registered subscriber methods through
 * reflection. onReceive stores the new type in a field and then runs notifySubscribers.
 * notifySubscribers walks every target's NetworkSubscriber list, skips methods whose parameter
 * cannot take a NetworkType, and filters each one by the type it asked for before invokeSubscriber
 * calls it. The listener map is a public field read during dispatch, so a target only hears about
 * broadcasts that arrive after its entry is in the map.
 */
package com.ralrario.base.net.manager.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralrario.base.net.manager.model.subscriber.NetworkSubscriber;
import com.ralrario.base.net.manager.model.type.NetworkType;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NetWorkChangReceiver extends BroadcastReceiver {
    /**
     * Stays AUTO until the first broadcast that carries network info; after that it holds CMNET,
     * WIFI or NONE.
     */
    public NetworkType networkType = NetworkType.AUTO;
    public Map<Object, List<NetworkSubscriber>> listenersByTarget = new HashMap<>();

    public final void invokeSubscriber(Method method, Object target, NetworkType networkType) {
        // Exceptions from the call, including ones thrown inside the subscriber, are printed and
        // swallowed, so one failing subscriber does not stop the rest of the dispatch.
        try {
            method.invoke(target, networkType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void notifySubscribers() {
        if (listenersByTarget.isEmpty()) return;
        Set<Object> targets = listenersByTarget.keySet();
        for (Object target : targets) {
            List<NetworkSubscriber> subscribers = listenersByTarget.get(target);
            if (subscribers != null) {
                for (NetworkSubscriber methodInfo : subscribers) {
                    // The declared parameter must accept a NetworkType value, or Method.invoke
                    // would reject the argument.
                    if (methodInfo.getParameterType().isAssignableFrom(networkType.getClass())) {
                        // A subscriber tied to one type hears about that type and about loss of
                        // connection. A WIFI subscriber gets WIFI and NONE but not CMNET, while
                        // AUTO subscribers get every change.
                        switch (methodInfo.getNetworkType()) {
                            case CMNET:
                                if (this.networkType == NetworkType.CMNET || this.networkType == NetworkType.NONE) {
                                    invokeSubscriber(methodInfo.getMethod(), target, this.networkType);
                                }
                                break;
                            case CMWAP:
                                if (this.networkType == NetworkType.CMWAP || this.networkType == NetworkType.NONE) {
                                    invokeSubscriber(methodInfo.getMethod(), target, this.networkType);
                                }
                                break;
                            case WIFI:
                                if (this.networkType == NetworkType.WIFI || this.networkType == NetworkType.NONE) {
                                    invokeSubscriber(methodInfo.getMethod(), target, this.networkType);
                                }
                                break;
                            case AUTO:
                                invokeSubscriber(methodInfo.getMethod(), target, this.networkType);
                                break;
                            default:
                                break;

                        }
                    }
                }
            }
        }
    }

    @Override
    public void onReceive(Context context,Intent intent){
        NetworkInfo netinfo;
        if (intent == null || intent.getAction() == null) return;

        if (ConnectivityManager.CONNECTIVITY_ACTION.equalsIgnoreCase(intent.getAction())) {
            // If the extra is missing, the previous type is kept but subscribers are still
            // notified with it.
            netinfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (netinfo != null) {
                // Any mobile connection maps to CMNET, never CMWAP; a connected network of another
                // type, or one not connected and available, maps to NONE.
                if (NetworkInfo.State.CONNECTED == netinfo.getState() && netinfo.isAvailable()
                        && (netinfo.getType() == ConnectivityManager.TYPE_MOBILE
                        || netinfo.getType() == ConnectivityManager.TYPE_WIFI)) {
                    if (netinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        networkType = NetworkType.CMNET;
                    } else if (netinfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        networkType = NetworkType.WIFI;
                    }
                } else {
                    networkType = NetworkType.NONE;
                }
            }
            notifySubscribers();
        }
    }
}
