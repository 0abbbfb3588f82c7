package com.base.gaom.baselib.httputil;

/**
 * Callbacks of one request whose whole body is parsed into T. onStart before the request,
 * onSuccess then onAfter when a body was parsed, onError(HTTP status or -1, cause) otherwise.
 */
public interface INetCallBack<T> {

    void onStart();

    void onSuccess(T t);

    void onError(int responseCode, Exception e);

    void onAfter(Object o);
}
