package com.viterbi.common.api;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Stand-in for the maker's base library (not served). */
public class ApiWrapper {
    private final Gson gson = new Gson();
    private final OkHttpClient client = new OkHttpClient();

    public Observable<ResponseBody> commonRequest_base_Multipart_onHeader(String url, MultipartBody body, Interceptor interceptor) {
        return call(new Request.Builder().url(url).post(body), interceptor);
    }

    public Observable<ResponseBody> commonRequest_get_responseBody_onHeader(String url, Interceptor interceptor) {
        return call(new Request.Builder().url(url), interceptor);
    }

    public Observable<Object> commonRequest_post_object_onHeader(String url, Map<String, Object> map, Interceptor interceptor) {
        return json(call(new Request.Builder().url(url).post(RequestBody.create(gson.toJson(map), MediaType.get("application/json"))), interceptor));
    }

    public Observable<Object> commonRequest_base_Multipart_object_onHeader(String url, MultipartBody body, Interceptor interceptor) {
        return json(call(new Request.Builder().url(url).post(body), interceptor));
    }

    /** The body is read whole off the main thread; an HTTP error becomes an IOException. */
    private Observable<ResponseBody> call(Request.Builder request, Interceptor interceptor) {
        return Observable.fromCallable(() -> {
            try (Response response = client.newBuilder().addInterceptor(interceptor).build().newCall(request.build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                return ResponseBody.create(response.body().bytes(), response.body().contentType());
            }
        });
    }

    private Observable<Object> json(Observable<ResponseBody> body) {
        return body.map(b -> gson.fromJson(b.string(), Object.class));
    }
}
