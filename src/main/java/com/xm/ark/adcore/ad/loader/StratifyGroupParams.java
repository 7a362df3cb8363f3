/*
 * An immutable set of the values a stratify group is built from: context, owning worker, ad and
 * position keys, group size, loader limit and listener.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;

/**
 * 创建分层组（AdLoaderStratifyGroup）所需的参数
 */
public class StratifyGroupParams {
    private final Context context;
    private final AdWorker adWorker;
    private final String adKey;
    private final String posKey;
    /**
     * AdLoaderWrapper passes 0 for this and for the loader limit.
     */
    private final int groupSize;
    private final int loaderLimit;
    private final IAdListener2 listener;

    public StratifyGroupParams(Context context, AdWorker adWorker, String adKey, String posKey,
                               int groupSize, int loaderLimit, IAdListener2 listener) {
        this.context = context;
        this.adWorker = adWorker;
        this.adKey = adKey;
        this.posKey = posKey;
        this.groupSize = groupSize;
        this.loaderLimit = loaderLimit;
        this.listener = listener;
    }

    public Context getContext() { return context; }
    public AdWorker getAdWorker() { return adWorker; }
    public String getAdKey() { return adKey; }
    public String getPosKey() { return posKey; }
    public int getGroupSize() { return groupSize; }
    public int getLoaderLimit() { return loaderLimit; }
    public IAdListener2 getListener() { return listener; }

    /**
     * The params are not stored here but fetched from the worker, so a parameter set built with a
     * null worker throws NullPointerException on this call.
     */
    public AdWorkerParams getParams() {
        return adWorker.getParams();
    }
}
