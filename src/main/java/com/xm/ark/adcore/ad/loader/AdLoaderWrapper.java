/*
 * Forwards every load, failure, show, lookup and destroy call to the wrapped group, while copying
 * its context, worker, keys and listener into its own parameters. Its own group size and loader
 * limit are 0. Any state the base class keeps itself, rather than reaching it through these
 * overridden methods, belongs to the wrapper and is not shared with the wrapped group.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

/**
 * 包装分层组：自身 groupSize 为 0，加载与展示都交给被包装的分层组。
 */
public class AdLoaderWrapper extends AdLoaderStratifyGroup {
    private final AdLoaderStratifyGroup wrapped;

    public AdLoaderWrapper(AdLoaderStratifyGroup wrapped) {
        // Reads the wrapped group's fields directly, so passing a null group throws
        // NullPointerException.
        super(new StratifyGroupParams(wrapped.context, wrapped.worker, wrapped.adKey, wrapped.posKey,
                0, 0, wrapped.listener));
        this.wrapped = wrapped;
    }

    public AdLoaderStratifyGroup getWrappedLoader() {
        return wrapped;
    }

    @Override
    protected void doLoad() {
        wrapped.doLoad();
    }

    @Override
    protected void onLoaderFailed(AdLoader loader) {
        wrapped.onLoaderFailed(loader);
    }

    @Override
    protected void onLoaderFailedDirect(AdLoader loader) {
        wrapped.onLoaderFailedDirect(loader);
    }

    @Override
    public boolean canShow() {
        return wrapped.canShow();
    }

    @Override
    public void showAd(Activity activity, int position) {
        wrapped.showAd(activity, position);
    }

    @Override
    public AdLoader findNextLoader(boolean consume) {
        return wrapped.findNextLoader(consume);
    }

    @Override
    public void destroyAll() {
        wrapped.destroyAll();
    }
}
