package com.next.fresh.https;

import com.next.fresh.util.Instance;

import java.util.concurrent.TimeUnit;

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

    private static HttpService httpService;
    private static String builtFor;

    public static synchronized HttpService getHttpService() {
        String baseUrl = ApplicationValues.BASE_URL;
        if (baseUrl == null || baseUrl.trim().length() == 0) {
            baseUrl = "http://127.0.0.1:8080/";
        }
        baseUrl = baseUrl.trim();
        // Retrofit needs the base url to end with "/"
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        if (httpService == null || !baseUrl.equals(builtFor)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(Instance.gson))
                    .build();
            httpService = retrofit.create(HttpService.class);
            builtFor = baseUrl;
        }
        return httpService;
    }

    /**
     * 表单文字字段（multipart 的文字部分）；null 作为 ""
     */
    public static RequestBody toRequestBodyOfText(String value) {
        return RequestBody.create(TEXT, value == null ? "" : value);
    }
}
