/*
 * Stands in for a stratify group that has no loaders. Added loaders are dropped, loading ends at
 * once, nothing can be shown or found, and a show request reports a failure with CODE_NO_LOADER.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * 占位分层组：不持有任何加载器，无可加载、无可展示。
 */
public class AdLoaderPlaceholder extends AdLoaderStratifyGroup {
    public static final int CODE_NO_LOADER = -1;

    public AdLoaderPlaceholder(StratifyGroupParams params) {
        super(params);
    }

    @Override
    public void addLoader(AdLoader loader) {
        // 占位组不持有加载器
    }

    @Override
    protected void doLoad() {
        // Clearing the inherited flag at once means no load ever appears to be running for this
        // group.
        loading = false;
    }

    @Override
    protected void onLoaderFailed(AdLoader loader) {
    }

    @Override
    protected void onLoaderFailedDirect(AdLoader loader) {
    }

    @Override
    public boolean canShow() {
        return false;
    }

    @Override
    public void showAd(Activity activity, int position) {
        notifyShowFailed(new ErrorInfo(CODE_NO_LOADER, null));
    }

    @Override
    public AdLoader findNextLoader(boolean consume) {
        return null;
    }

    @Override
    public void destroyAll() {
    }
}
