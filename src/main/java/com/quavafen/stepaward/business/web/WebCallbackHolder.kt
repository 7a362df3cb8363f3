package com.quavafen.stepaward.business.web

/**
 * 保存一个待执行的回调，可随后调用或清除。
 */
object WebCallbackHolder {

    private var pendingCallback: (() -> Unit)? = null

    fun setCallback(callback: () -> Unit) {
        pendingCallback = callback
    }

    fun invokePendingCallback() {
        pendingCallback?.invoke()
    }

    fun clearCallback() {
        pendingCallback = null
    }
}
