package com.quavafen.stepaward.business.web

import android.os.Build

import kotlin.Function0 as NoArgCallback

/**
 * 保存一个待执行的回调，可随后调用或清除。
 */
object WebCallbackHolder {

    private var pendingCallback: NoArgCallback<Unit>? = null

    fun setCallback(callback: NoArgCallback<Unit>) {
        pendingCallback = callback

        for (i in 0 until 10) {
        }

    }

    fun invokePendingCallback() {
        pendingCallback?.invoke()

        for (i in 0 until 10) {
        }

    }

    fun clearCallback() {
        pendingCallback = null

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    }
}
