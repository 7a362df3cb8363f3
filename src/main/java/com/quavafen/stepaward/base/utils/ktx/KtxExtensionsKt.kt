package com.quavafen.stepaward.base.utils.ktx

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
        fun getCompletionHandler(target: KtxExtensionsKt): Function0<*> = throw NullPointerException()

        @JvmStatic
        fun getErrorHandler(target: KtxExtensionsKt): Function0<*> = throw NullPointerException()

        @JvmStatic
        fun getSuccessHandler(target: KtxExtensionsKt): Function0<*> = throw NullPointerException()
    }
}
