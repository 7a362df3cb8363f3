package com.quavafen.stepaward.business.ab

import com.quavafen.stepaward.base.utils.ktx.runWithRetry
import com.obraren.step_obraren.StringDecryptor

import unnamed.FlagSource

import kotlinx.coroutines.CoroutineScope

object AbConfigGate {

    @JvmField
    val AB_CONFIG_KEY: String = StringDecryptor.decryptString("")

    @JvmField
    val AB_PREF_NAME: String = StringDecryptor.decryptString("")

    /**
     * AB 闸门：标记值与固定值不一致时，先执行 [onPrimary]，再以 5 次重试启动加载。
     *
     * @param onPrimary  同步执行的回调
     * @param onFailure  失败回调
     * @param onFallback 兜底回调
     * @param ioScope    传给加载过程的协程参数
     */
    @JvmStatic
    fun loadWithFallback(
        onPrimary: () -> Unit,
        onFailure: (Int) -> Unit,
        onFallback: () -> Unit,
        ioScope: CoroutineScope
    ) {
        val name = StringDecryptor.decryptString("")
        val tag = FlagSource.readFlag()
        if (name != tag) {
            onPrimary.invoke()
            runWithRetry(
                5,
                onFailure,
                onFallback,
                ioScope
            )
        }
    }
}
