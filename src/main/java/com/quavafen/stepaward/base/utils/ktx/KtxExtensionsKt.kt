package com.quavafen.stepaward.base.utils.ktx

import kotlin.Function0 as NoArgCallback

class KtxExtensionsKt {

    companion object {

        @JvmStatic
        fun getDurationMillis(target: KtxExtensionsKt): Long = throw NullPointerException()

        @JvmStatic
        fun getRetryCount(target: KtxExtensionsKt): Int = throw NullPointerException()

        @JvmStatic
        fun isEnabled(target: KtxExtensionsKt): Boolean = throw NullPointerException()

        @JvmStatic
        fun setLabel(target: KtxExtensionsKt, label: String) {
            throw NullPointerException()
        }

        @JvmStatic
        fun getStartTime(target: KtxExtensionsKt): Long = throw NullPointerException()

        @JvmStatic
        fun getCompletionHandler(target: KtxExtensionsKt): NoArgCallback<*> = throw NullPointerException()

        @JvmStatic
        fun getErrorHandler(target: KtxExtensionsKt): NoArgCallback<*> = throw NullPointerException()

        @JvmStatic
        fun getSuccessHandler(target: KtxExtensionsKt): NoArgCallback<*> = throw NullPointerException()
    }
}
