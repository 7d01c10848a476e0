/*
 * Singleton that builds a Retrofit instance for the base URL taken from a system property, and
 * rebuilds it when that property changes. createService reads the current instance on each call,
 * so a service created earlier keeps the URL it was made with. subscribeApi runs an API observable
 * on the io scheduler and delivers results on the main thread.
 */
package com.base.network.retrofit;

import com.base.base.TokenSp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend services and runs their calls off the main thread.
 * The base URL is the system property "zhiuser.baseUrl"; every request carries the saved login token
 * in the "token" header.
 */
public class HttpUtil {

    public static final String BASE_URL_PROPERTY = "zhiuser.baseUrl";
    private static final String DEFAULT_BASE_URL = "http://localhost:8090/";

    private static HttpUtil instance;
    private Retrofit retrofit;
    private String baseUrl;

    private HttpUtil() {
    }

    /**
     * The method is synchronized so two threads cannot each create an instance.
     */
    public static synchronized HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    public <T> T createService(Class<T> service) {
        return getRetrofit().create(service);
    }

    /** Returns the observer, so that a caller can dispose of the call when its screen goes. */
    public <T> Disposable subscribeApi(Observable<T> observable, DisposableObserver<T> observer) {
        // Upstream work, including the network call, runs on the io scheduler, and the observer's
        // callbacks run on the main thread, where they may update views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return observer;
    }

    private synchronized Retrofit getRetrofit() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        // The URL is compared with the one last built, so a new property value takes effect at the
        // next createService call.
        if (retrofit == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // The token is read on every request, so a token saved after login is used
                        // without rebuilding the client. A null token is sent as an empty header.
                        String token = TokenSp.getSpToken();
                        Request request = chain.request().newBuilder()
                                .header("token", token == null ? "" : token)
                                .build();
                        return chain.proceed(request);
                    })
                    .build();
            // Retrofit rejects a base URL that is malformed or does not end in a slash. When that
            // happens the fields below stay unchanged and the exception reaches createService.
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // The URL is recorded only after a successful build, which keeps it matched with the
            // instance it describes.
            baseUrl = url;
        }
        return retrofit;
    }
}
