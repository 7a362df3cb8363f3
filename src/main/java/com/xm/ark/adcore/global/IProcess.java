/*
 * Names the processes where the SDK is not started. The set is copy-on-write, so readers can
 * iterate it while other threads add or remove names.
 */
package com.xm.ark.adcore.global;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * SDK 不在其中启动的进程名（AdCoreFacade 去掉前缀后的进程名）：FileDownloader 的独立下载进程
 */
public interface IProcess {

    Set<String> IGNORED_PROCESSES = new CopyOnWriteArraySet<>(Collections.singletonList(":filedownloader"));
}
