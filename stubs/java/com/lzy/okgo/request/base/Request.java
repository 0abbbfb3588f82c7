// Stand-in for OkGo 3 (com.lzy.okgo.request.base.Request): request builder; execute() enqueues a real OkHttp call.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    /**
     * cacheKey and cacheMode are stored, but execute never reads them, whereas OkGo looks up and
     * stores cached responses by key according to the mode.
     */
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** Adds a parameter; it replaces earlier values of the key unless isReplace is false. */
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            List<String> values = urlParamsMap.get(key);
            if (values == null || isReplace.length == 0 || isReplace[0]) {
                values = new ArrayList<>();
                urlParamsMap.put(key, values);
            }
            values.add(value);
        }
        return (R) this;
    }

    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder requestBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
        return builder;
    }

    public void execute(final AbsCallback<T> callback) {
        final Handler main = OkGo.getInstance().getDelivery();
        main.post(() -> callback.onStart(Request.this));
        final okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (IllegalArgumentException e) {
            main.post(() -> {
                callback.onError(Response.<T>error(e));
                callback.onFinish();
            });
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                deliver(call, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                if (call.isCanceled()) {
                    raw.close();
                    return;
                }
                Response<T> result;
                if (raw.code() == 404 || raw.code() >= 500) {
                    result = Response.error(new IOException("HTTP " + raw.code() + " " + raw.message()));
                } else {
                    try {
                        result = Response.success(callback.convertResponse(raw));
                    } catch (Throwable t) {
                        result = Response.error(t);
                    }
                }
                raw.close();
                deliver(call, result);
            }

            private void deliver(Call call, Response<T> result) {
                main.post(() -> {
                    if (call.isCanceled()) return;
                    if (result.isSuccessful()) callback.onSuccess(result);
                    else callback.onError(result);
                    callback.onFinish();
                });
            }
        });
    }
}
