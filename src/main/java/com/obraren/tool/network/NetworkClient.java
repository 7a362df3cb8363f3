/*
 * send wraps a Request in a Call. Call.enqueue runs one connection with the default GET method on
 * a shared pool of daemon threads, then posts the outcome to the main looper. Before the task
 * starts, enqueue asks responseType for the callback's declared type argument, which decides
 * whether the body is passed on as text or parsed with fastjson. read drains the response stream
 * into a string.
 */
package com.obraren.tool.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.obraren.tool.network.response.IResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络客户端：请求在后台线程执行，结果在主线程回调。
 * 应答按回调声明的 IResponse&lt;T&gt; 处理：T 为 String 时给原始应答，否则用 fastjson 解析成 T。
 * HTTP 错误、连接失败或解析失败都回调 onFailure(code, msg)。
 */
public final class NetworkClient {

    /**
     * A cached pool creates a new thread when a request finds none idle. The threads are daemons,
     * so they do not keep the JVM alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "NetworkClient");
        t.setDaemon(true);
        return t;
    });

    private NetworkClient() {
    }

    public static Call send(RequestBuilder.Request request) {
        return new Call(request);
    }

    public static final class Call {
        private final RequestBuilder.Request request;

        Call(RequestBuilder.Request request) {
            this.request = request;
        }

        public <T> void enqueue(IResponse<T> callback) {
            Handler main = new Handler(Looper.getMainLooper());
            // The type is resolved once, on the calling thread, before the background task starts.
            Type type = responseType(callback.getClass());
            EXECUTOR.execute(() -> {
                String code;
                String msg;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
                    conn.setConnectTimeout(10_000);
                    conn.setReadTimeout(10_000);
                    try {
                        // getResponseCode sends the request. A connection failure or a timeout
                        // after 10 seconds throws IOException and ends in the catch below with
                        // code -1.
                        int status = conn.getResponseCode();
                        // Only 2xx statuses read the body. A 404, for example, reports code "404"
                        // with the server's reason phrase and never touches the body.
                        if (status >= 200 && status < 300) {
                            String body = read(conn.getInputStream());
                            // The check is on String.class identity, so only IResponse<String>
                            // gets the raw text. Every other type goes through fastjson, whose
                            // parse errors are RuntimeExceptions and are caught below.
                            Object data = type == String.class ? body : JSON.parseObject(body, type);
                            main.post(() -> callback.onSuccess(data));
                            // return skips the failure post, and the finally block still
                            // disconnects.
                            return;
                        }
                        code = String.valueOf(status);
                        msg = conn.getResponseMessage();
                    } finally {
                        conn.disconnect();
                    }
                } catch (IOException | RuntimeException e) {
                    code = "-1";
                    // String.valueOf turns a null exception message into the text "null".
                    msg = String.valueOf(e.getMessage());
                }
                // code and msg are assigned on more than one path, so they are copied into locals
                // that the lambda can capture.
                String failCode = code;
                String failMsg = msg;
                main.post(() -> callback.onFailure(failCode, failMsg));
            });
        }
    }

    /** 回调类（或其父类）所实现的 IResponse&lt;T&gt; 中的 T；未声明时为 String */
    static Type responseType(Class<?> cls) {
        // Walks the class and then its superclasses, checking only the interfaces each one
        // declares directly. An anonymous object : IResponse<String> matches on the first class,
        // but an interface that only extends IResponse is not searched.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType
                        && ((ParameterizedType) t).getRawType() == IResponse.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        // A raw IResponse, or a class where no IResponse<T> is found, falls back to String, so the
        // body arrives as text.
        return String.class;
    }

    private static String read(InputStream in) throws IOException {
        // try-with-resources closes the stream even when a read throws.
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decodes the bytes as UTF-8, whatever charset the response declares.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
