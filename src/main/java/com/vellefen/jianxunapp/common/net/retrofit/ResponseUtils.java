/*
 * Helpers used around OkHttp requests and responses. setRequest logs request details and forces
 * cache-only requests when there is no network. getResponseBody reads the response body without
 * consuming it, logs it, and opens the logout screen when the server's error code is 1002.
 */
package com.vellefen.jianxunapp.common.net.retrofit;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.IOUtils;
import com.vellefen.jianxunapp.common.bean.BaseBean;
import com.vellefen.jianxunapp.common.net.APIEncrypt;
import com.vellefen.jianxunapp.common.net.NetStateUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.module.JxhlApplication;
import com.vellefen.jianxunapp.module.main.LoginOutActivity;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

public class ResponseUtils {
    private static final String TAG = "ResponseUtils";

    public static Request setRequest(Request request) {
        String url = request.url().toString();
        String keyValue = APIEncrypt.getKeyValue(request);
        String metod = APIEncrypt.getMetod(request.url().pathSegments(), false);
        System.out.println(TAG + "--url--" + url);
        System.out.println(TAG + "--request--" + request.toString());
        System.out.println(TAG + "--keys--" + keyValue);
        System.out.println(TAG + "--metod--" + metod);
        System.out.println(TAG + "--systemVersion--" + Build.VERSION.RELEASE);
        System.out.println(TAG + "--mobileModel--" + Build.MODEL);
        // With no network, FORCE_CACHE makes OkHttp answer only from the response cache set up in
        // OkHttpClientUtils. Otherwise the request goes out as an unchanged copy.
        request = !NetStateUtils.hasNetwork() ?
                request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build() : request.newBuilder()
                .build();
        return request;
    }

    public static void getResponseBody(Response response) {
        try {
            ResponseBody body = response.body();
            long contentLength = body.contentLength();
            // Bodies with any Content-Encoding other than identity, such as gzip, are skipped
            // because their bytes would not decode as text.
            if (HttpHeaders.hasBody(response) && !bodyEncoded(response.headers())) {       //解析数据
                BufferedSource source = body.source();
                // This buffers the whole body inside the source, and the clone below reads a copy.
                // The original bytes stay unread, so the caller can still consume the body.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                Charset charset = IOUtils.UTF8;
                MediaType contentType = body.contentType();
                if (contentType != null) {
                    try {
                        // The charset named in Content-Type is used; if it is absent or
                        // unsupported, UTF-8 stays in place.
                        charset = contentType.charset(IOUtils.UTF8);
                    } catch (UnsupportedCharsetException e) {
                    }
                }
                // A length of -1 means unknown, as with chunked responses, and still passes this
                // check. Only a declared zero length is skipped.
                if (contentLength != 0) {
                    String result = buffer.clone().readString(charset);
                    System.out.println(TAG + "--url--" + response.request().url() + "\n  --result.body--" + result);
                    if (!StringUtils.isEmpty(result)) {
                        try {
                            BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                            // Error code 1002 from any parsed response triggers the logout screen.
                            // Bodies that are not JSON objects only print the parse exception.
                            if (baseBean != null && baseBean.getErrorCode() == 1002) {
                                LoginOutActivity.showOut(JxhlApplication.getContext(), true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies at most the first 64 bytes, so a 10-byte buffer copies 10. It then checks up to 16
     * UTF-8 code points. Any control character other than whitespace marks the data as binary.
     */
    private static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }

            }
        } catch (EOFException e) {
            e.printStackTrace();
            return false; // Truncated UTF-8 sequence.
        }
        return true;
    }

    private static boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
