package com.taltetra.www.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.base.gaom.baselib.baseutil.ActivityCollector;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.lzy.okgo.OkGo;
import com.taltetra.www.data.PersonInfoORM;
import com.taltetra.www.data.UserORM;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RWMApplication extends Application {

    /** The backend's hosts, which the system property baping.server redirects. */
    private static final Set<String> BACKEND_HOSTS = new HashSet<>(Arrays.asList(
            "app.clinic-backend.example", "app.example", "merchant.example", "www.pay-host.example",
            "restapi.amap.example"));

    private static RWMApplication instance;

    /** The signed-in person (health app). */
    private PersonInfoORM personInfoORM;
    /** The signed-in merchant user. */
    private UserORM userORM;

    public static RWMApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkGo.getInstance().init(this).setOkHttpClient(createOkHttpClient());
        // Pictures come through the same client, so baping.server reaches them too.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(OkGo.getInstance().getOkHttpClient()));
    }

    /**
     * The app's one HTTP client. With -Dbaping.server=http://host:port, requests for the backend's
     * hosts go to that server instead (path and query kept).
     */
    private static OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Every request carries the signed-in person's token in the "token" header, as the token check does.
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            PersonInfoORM person = getInstance().getPersoninfoORM();
            if (person != null && person.getToken() != null && request.header("token") == null) {
                request = request.newBuilder().header("token", person.getToken()).build();
            }
            return chain.proceed(request);
        });
        String server = System.getProperty("baping.server");
        if (server != null && !server.isEmpty()) {
            HttpUrl target = HttpUrl.get(server);
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                if (BACKEND_HOSTS.contains(request.url().host())) {
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme())
                            .host(target.host())
                            .port(target.port())
                            .build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            });
        }
        return builder.build();
    }

    public PersonInfoORM getPersoninfoORM() {
        return personInfoORM;
    }

    public void setPersonInfoORM(PersonInfoORM personInfoORM) {
        this.personInfoORM = personInfoORM;
    }

    public UserORM getUserORM() {
        return userORM;
    }

    public void setUserORM(UserORM userORM) {
        this.userORM = userORM;
    }

    /** The newest open screen. */
    public Activity getTopActivity() {
        return ActivityCollector.getTopActivity();
    }

    /** Push alias of this device; "" clears it. Push is not part of this build, so it is only logged. */
    public void setAlias(String alias) {
        Log.d("RWMApplication", "push alias: " + alias);
    }

    public void setAlias(String alias, Context context) {
        setAlias(alias);
    }
}
