package com.obraren.tool.network.response;

/**
 * 网络请求回调，结果在主线程回调。
 * T 为应答的类型：NetworkClient 从回调类所实现的 IResponse&lt;T&gt; 得到它，
 * T 为 String 时 data 为原始应答，否则为把应答解析成的 T。
 */
public interface IResponse<T> {

    /**
     * data is typed Object, not T, so callers cast it to the T they declared.
     */
    void onSuccess(Object data);

    /**
     * code is the HTTP status as text, or "-1" when the connection, read or parse failed.
     */
    void onFailure(String code, String msg);
}
