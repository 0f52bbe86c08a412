/*
 * Builds the OkHttp client used for network calls: a 10 MiB response cache on external storage,
 * fixed timeouts, retry on connection failure, plus an optional interceptor and optional SSL
 * socket factory from helper classes. Each call returns a newly built client.
 */
package com.vellefen.jianxunapp.common.net.okhttp;

import android.os.Environment;

import com.vellefen.jianxunapp.common.utils.LogUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkHttpClientUtils {
    public static OkHttpClient getOkHttpClient() {
        Cache cache = null;
        try {
            // Creating the cache can throw, for example when external storage is unavailable; in
            // that case cache stays null and the client is built with no response cache.
            File fileDir = new File(Environment.getExternalStorageDirectory() + "/jxhl/", "responses");
            cache = new Cache(fileDir, 10 * 1024 * 1024);
        } catch (Exception e) {
            LogUtils.e("OKHttp", "Could not create http cache" + e.getMessage());
        }

        Interceptor interceptor = InterceptorUtils.getInterceptor();

        SSLContext sslContext = SSLUtils.getSSLContext();
        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder okBuilder = client.newBuilder();
        okBuilder.retryOnConnectionFailure(true)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .cache(cache);
        // The interceptor and the SSL socket factory are each added only when their helper returns
        // a non-null value; otherwise OkHttp's defaults stay in place.
        if (interceptor != null) {
            okBuilder.addInterceptor(interceptor);
        }

        SSLSocketFactory socketFactory = null;
        //设置证书
        if (sslContext != null) {
            socketFactory = sslContext.getSocketFactory();
            okBuilder.sslSocketFactory(socketFactory);
        }
        return okBuilder.build();
    }


}
