package com.taltetra.www;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * Holds the one local video caching proxy of the app, made on first use.
 */
public class HttpProxyCache {
    private static HttpProxyCache instance;
    private HttpProxyCacheServer proxy;

    public static synchronized HttpProxyCache getInstance() {
        if (instance == null) {
            instance = new HttpProxyCache();
        }
        return instance;
    }

    public synchronized HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }
}
