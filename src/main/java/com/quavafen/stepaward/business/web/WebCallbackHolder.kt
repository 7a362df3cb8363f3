package com.quavafen.stepaward.business.web

import kotlin.Function0 as NoArgCallback

/**
 * 保存一个待执行的回调，可随后调用或清除。
 */
object WebCallbackHolder {

    private var pendingCallback: NoArgCallback<Unit>? = null

    fun setCallback(callback: NoArgCallback<Unit>) {
        pendingCallback = callback
    }

    fun invokePendingCallback() {
        pendingCallback?.invoke()
    }

    fun clearCallback() {
        pendingCallback = null
    }
}
