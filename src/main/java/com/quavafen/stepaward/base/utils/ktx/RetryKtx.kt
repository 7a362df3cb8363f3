/*
 * runWithRetry launches one coroutine that calls loadAbConfig once per attempt, one after another
 * with no delay. loadAbConfig turns NetworkClient's callback into a suspending call. Declaring
 * IResponse<String> makes NetworkClient hand back the raw text, and any failure resumes with null.
 */
package com.quavafen.stepaward.base.utils.ktx

import com.obraren.step_obraren.StringDecryptor
import com.obraren.tool.network.NetworkClient
import com.obraren.tool.network.RequestBuilder
import com.obraren.tool.network.response.IResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import unnamed.FlagSource

import kotlin.coroutines.resume

/**
 * 在 [scope] 中加载 AB 配置，最多尝试 [times] 次；成功的结果保存到 [FlagSource]，随即停止。
 * 每次失败以尝试序号（从 1 开始）调用 [onFailure]，全部失败后调用 [onFallback]。
 */
fun runWithRetry(
    times: Int,
    onFailure: (Int) -> Unit,
    onFallback: () -> Unit,
    scope: CoroutineScope
) {
    scope.launch {
        // With times at 0 or below the range is empty, so onFallback runs at once and no request
        // is made.
        for (attempt in 1..times) {
            val answer = loadAbConfig()
            if (answer != null) {
                FlagSource.saveFlag(answer)
                return@launch
            }
            onFailure(attempt)
        }
        onFallback()
    }
}

/** 一次 AB 配置请求：成功时为原始应答，失败时为 null */
private suspend fun loadAbConfig(): String? = suspendCancellableCoroutine { cont ->
    NetworkClient.send(RequestBuilder.build(StringDecryptor.decryptString("")))
        .enqueue(object : IResponse<String> {
            override fun onSuccess(data: Any?) {
                // isActive keeps a cancelled or already resumed continuation from being resumed
                // again.
                if (cont.isActive) cont.resume(data?.toString() ?: "")
            }

            override fun onFailure(code: String?, msg: String?) {
                if (cont.isActive) cont.resume(null)
            }
        })
}
