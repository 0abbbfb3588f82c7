// Stand-in for AndroidVideoCache (com.danikula.videocache.HttpProxyCacheServer): no local proxy; urls are used as they are and nothing is cached.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    /** Nothing is cached, so the listener is never called. */
    public void registerCacheListener(CacheListener cacheListener, String url) {
    }
}
