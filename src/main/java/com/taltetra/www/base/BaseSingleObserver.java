/*
 * Decodes a JSON response string into a BaseData wrapper typed by the subclass's type argument. It
 * then routes it to three abstract hooks: onStart, then either onSucceed with the payload or
 * onErrorFailure with a message. Code 1 or 100 counts as success. A 401 answer, while a
 * person-info session exists, also starts a token check that either stores a refreshed token or
 * clears the session and sends the user to login.
 */
package com.taltetra.www.base;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.baping.LoginActivity;
import com.taltetra.www.data.TokenBean;
import com.taltetra.www.db.PersoninfoDao;
import com.taltetra.www.module.printer.util.ToastUtil;
import com.taltetra.www.net.HttpService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.GetRequest;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class BaseSingleObserver<T> implements SingleObserver<String> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(String s) {
        onStart();
        Log.d("ResultOnSuccess:", s);
        // The type argument is read from the concrete class's generic superclass. The subclass
        // must therefore extend BaseSingleObserver directly with a concrete type, as an anonymous
        // new BaseSingleObserver<Foo>(){} does. Otherwise this cast throws before the try block.
        final Type[] types = ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments();

        // Builds BaseData<T> by hand so Gson fills the data field as T rather than as a generic
        // map.
        ParameterizedType type = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return types;
            }

            @Override
            public Type getRawType() {
                return BaseData.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
        try {
            BaseData<T> data = new Gson().fromJson(s, type);
            // A 401 always gives the caller a login prompt; the token check runs only when a
            // session record exists and finishes later on its own.
            if (data.getCode() == 401) {
                if (RWMApplication.getInstance().getPersoninfoORM() != null) {
                    checkToken();
                }
                onErrorFailure("请登录后操作");
                return;
            }
            if (data != null && (data.getCode() == 1 || data.getCode() == 100)) {
                if (data.getCode() == 401) {
                    checkToken();
                    onErrorFailure("");
                    return;
                }
                onSucceed(data.getData());
            } else {
                onErrorFailure(data.getMsg());
            }
        } catch (Exception e) {
            // Parse errors and exceptions thrown by onSucceed end up here and reach onErrorFailure
            // as text.
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.d("ResultOnError:", e.toString());
        onErrorFailure(e.toString());
    }

    private void checkToken() {
        // The current token is sent as a header. The result is handled in convertResponse, which
        // returns null, so onSuccess has nothing to do.
        GetRequest<Object> request = OkGo.get(HttpService.getTokenCheck);
        request.headers("token", RWMApplication.getInstance().getPersoninfoORM().getToken());
        request.cacheKey(HttpService.getTokenCheck);
        request.cacheMode(CacheMode.DEFAULT);
        request.execute(new AbsCallback<Object>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<Object> response) {

            }

            @Override
            public Object convertResponse(Response response) throws Throwable {
                String data = response.body().string();
                TokenBean bean = new Gson().fromJson(data, TokenBean.class);
                // Code 1 replaces only the in-memory token. Code 401 runs on the top activity's UI
                // thread, where it shows the message, deletes stored person info, clears the
                // session, opens LoginActivity and finishes that activity. Other codes are
                // ignored.
                if (bean.getCode() == 1) {
                    RWMApplication.getInstance().getPersoninfoORM().setToken(bean.getData().getToken());
                } else if (bean.getCode() == 401) {
                    RWMApplication.getInstance().getTopActivity().runOnUiThread(() -> {
                        ToastUtil.showToast(bean.getMsg());
                        PersoninfoDao dao = new PersoninfoDao(RWMApplication.getInstance().getTopActivity());
                        dao.deleteAll();
                        RWMApplication.getInstance().setPersonInfoORM(null);
                        Intent intent = new Intent(RWMApplication.getInstance().getTopActivity(), LoginActivity.class);
                        RWMApplication.getInstance().getTopActivity().startActivity(intent);
                        RWMApplication.getInstance().getTopActivity().finish();
                    });

                }
                return null;
            }
        });
    }

    /**
     * Receives the server message, the login prompt or an exception's text.
     */
    protected abstract void onErrorFailure(String msg);

    /**
     * Called at the start of onSuccess, once a response has arrived, not at subscription.
     */
    protected abstract void onStart();

    protected abstract void onSucceed(T result);

}
