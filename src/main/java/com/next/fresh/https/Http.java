package com.next.fresh.https;

import com.next.fresh.util.Instance;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The server calls: getHttpService() gives the Retrofit service on ApplicationValues.BASE_URL,
 * built once and built again when BASE_URL changed. Replies are read with Gson into the beans and
 * handed to the callbacks on the main thread.
 */
public class Http {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    /** Retrofit picks the main thread by itself only on Dalvik; said here so it holds on any VM. */
    private static final Executor MAIN = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private static HttpService httpService;
    private static String builtFor;

    public static synchronized HttpService getHttpService() {
        String baseUrl = ApplicationValues.BASE_URL;
        if (httpService == null || !baseUrl.equals(builtFor)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(Instance.gson))
                    .callbackExecutor(MAIN)
                    .build();
            httpService = retrofit.create(HttpService.class);
            builtFor = baseUrl;
        }
        return httpService;
    }

    /**
     * 表单文字字段（multipart 的文字部分）
     */
    public static RequestBody toRequestBodyOfText(String value) {
        return RequestBody.create(TEXT, value);
    }
}
