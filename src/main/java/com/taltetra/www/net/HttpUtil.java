package com.taltetra.www.net;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.data.PersonInfoORM;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's requests: GET with query parameters, POST form-encoded, on OkGo's OkHttpClient (the
 * one RWMApplication sets up). Each request is tagged with its activity, so
 * OkGo.getInstance().cancelTag(activity) cancels it; a cancelled request calls back nothing.
 * Parameters with a null value are left out. The signed-in person's token goes along as header
 * "token" (the backend's session; most calls also send it as a parameter, some do not).
 */
public class HttpUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The body is delivered to observer on the main thread; a failure or non-2xx status goes to onError. */
    public static void get(Activity activity, String url, Map<String, String> params, SingleObserver<String> observer) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        body(signedIn(new Request.Builder()).url(builder.build()).tag(activity).build()).subscribe(observer);
    }

    /** The body is delivered to observer on the main thread; a failure or non-2xx status goes to onError. */
    public static void post(Activity activity, String url, Map<String, String> params, SingleObserver<String> observer) {
        body(postRequest(activity, url, params)).subscribe(observer);
    }

    /**
     * The whole body is parsed into cls. All callbacks run on the main thread: onStart first, then
     * onSuccess and onAfter, or onError(HTTP status, or -1 when no answer came).
     * The progress dialog is the callers' (BaseActivity / BaseFragment), so showDialog is not read
     * here.
     */
    public static <T> void post(Activity activity, String url, Map<String, String> params, Class<T> cls,
                                boolean showDialog, INetCallBack<T> callBack) {
        onMain(callBack::onStart);
        Call call = OkGo.getInstance().getOkHttpClient().newCall(postRequest(activity, url, params));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    onMain(() -> callBack.onError(-1, e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + code + " " + url);
                    }
                    T bean = new Gson().fromJson(response.body().string(), cls);
                    onMain(() -> {
                        callBack.onSuccess(bean);
                        callBack.onAfter(null);
                    });
                } catch (Exception e) {
                    if (!call.isCanceled()) {
                        onMain(() -> callBack.onError(code, e));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private static Request postRequest(Activity activity, String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        return signedIn(new Request.Builder()).url(url).post(form.build()).tag(activity).build();
    }

    private static Request.Builder signedIn(Request.Builder builder) {
        PersonInfoORM person = RWMApplication.getInstance().getPersoninfoORM();
        if (person != null && person.getToken() != null) {
            builder.header("token", person.getToken());
        }
        return builder;
    }

    /** Runs request on Schedulers.io() and answers with its body on the main thread. */
    private static Single<String> body(Request request) {
        return Single.<String>create(emitter -> {
            Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + request.url());
                }
                emitter.onSuccess(response.body().string());
            } catch (IOException e) {
                if (!call.isCanceled()) {
                    emitter.tryOnError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
