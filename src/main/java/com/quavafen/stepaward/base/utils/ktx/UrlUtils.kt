package com.quavafen.stepaward.base.utils.ktx

import android.text.TextUtils

import com.obraren.step_obraren.StringDecryptor

import java.net.URI

/**
 * URL 工具类，提供 URL 参数拼接功能。
 */
object UrlUtils {

    /**
     * 在 URL 末尾追加查询参数。
     * 会自动判断当前 URL 是否已有查询参数并正确拼接。
     *
     * @param url 原始 URL
     * @param param 要追加的查询参数
     * @return 追加参数后的完整 URL；url 为空时返回空字符串
     */
    @JvmStatic
    fun appendQueryParam(url: String?, param: String): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        val uri = URI(url)
        val query = uri.query
        val newQuery = if (query != null) {
            query + StringDecryptor.decryptString("") + param
        } else {
            param
        }
        return URI(uri.scheme, uri.authority, uri.path, newQuery, uri.fragment).toString()
    }
}
