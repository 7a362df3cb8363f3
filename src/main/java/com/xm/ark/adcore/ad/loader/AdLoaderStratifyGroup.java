package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.cache.AdLoaderCacheHelper;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPool;
import com.xm.ark.adcore.ad.loader.config.StratifyConfig;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.LogReporter;

public abstract class AdLoaderStratifyGroup {
    public String logTag;
    protected final String workerId;
    protected final Context context;
    protected final String posKey;
    protected final int groupSize;
    private final int loaderLimit;
    protected final AdWorker worker;
    protected final AdWorkerParams params;
    protected AdLoader headLoader;
    protected AdLoader tailLoader;
    protected List<AdLoader> loaders;
    protected boolean loading;
    protected boolean configEnabled;
    protected StringBuffer logBuffer;
    protected boolean bidMode;
    protected long timeout;
    protected String adKey;
    @Nullable
    protected IAdListener2 listener;
    protected AdLoaderStratifyGroup parentGroup;
    protected boolean preloadEnabled;
    protected boolean hasShown;
    protected boolean fromBackup;
    public String groupLabel;
    public AdLoaderStratifyGroup(StratifyGroupParams params) {
        this.worker = params.getAdWorker();
        this.adKey = params.getAdKey();
        this.groupSize = params.getGroupSize();
        this.posKey = params.getPosKey();
        this.workerId = worker.getWorkerId();
        this.listener = params.getListener();
        this.params = params.getParams();
        this.context = params.getContext();
        this.loaderLimit = params.getLoaderLimit();
        this.loading = false;
        this.groupLabel = worker.getLabel() + StringDecryptor.decryptString("");
        this.loaders = new ArrayList<>();
        this.configEnabled = StratifyConfig.getInstance().isEnabled();
        logBuffer = new StringBuffer();
    }

    protected int indexOfLoader(AdLoader loader) {
        if (headLoader == null) {
            return -1;
        }
        int index = 0;
        AdLoader tmp = headLoader;
        while (tmp != null && tmp != loader) {
            tmp = tmp.getNextLoader();
            ++index;
        }
        return index;
    }

    protected int compareLoaders(AdLoader first, AdLoader second) {
        if (first != null && second != null) {
            if (first.getEcpm() == second.getEcpm()) {
                if (first.getPriorityS() == second.getPriorityS()) {
                    return first.getWeightL() > second.getWeightL() ? 1 : -1;
                } else {
                    return first.getPriorityS() > second.getPriorityS() ? 1 : -1;
                }
            } else {
                return first.getEcpm() > second.getEcpm() ? 1 : -1;
            }
        } else if (first != null && second == null) {
            return 1;
        } else {
            return first == null && second != null ? -1 : 0;
        }
    }

    public String getAdKey() {
        return adKey;
    }

    public String getPosKey() {
        return posKey;
    }

    public void reportLoaderEvent(String eventId, AdLoader loader) {
        worker.reportLoaderEvent(eventId, loader);
    }

    protected AdLoader nextLoaderFromWorker(boolean withPreload) {
        return worker.obtainLoader(withPreload);
    }

    protected AdLoader fetchLoader(AdLoader current, boolean withPreload) {
        return AdLoaderFactory.fetchLoader(this.posKey, this.worker, current, withPreload);
    }

    protected AdLoader[] fetchLoaderArray(AdLoader current, boolean checkTarget) {
        return AdLoaderFactory.fetchLoaders(this.posKey, this.worker, current, checkTarget, false);
    }

    protected AdLoader createLoader(String adKey, int position) {
        return this.worker.createLoader(adKey, this.adKey, position);
    }

    public boolean isAllFailed() {
        AdLoader loader = this.headLoader;
        while (loader != null) {
            if (!loader.mHasLoadResult) {
                return false;
            }
            if (loader.loadSucceed) {
                return false;
            }
            loader = loader.getNextLoader();
        }
        return true;
    }

    public void clearListener() {
        this.listener = null;
        if (this.parentGroup != null) {
            this.parentGroup.clearListener();
        }
    }

    public AdWorker getWorker() {
        return worker;
    }

    public int getGroupSize() {
        return groupSize;
    }

    public boolean isLoading() {
        return loading;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    protected boolean isEmpty() {
        return headLoader == null;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public boolean isFromBackup() {
        return fromBackup;
    }

    public AdLoaderStratifyGroup getParentGroup() {
        return parentGroup;
    }

    public void setParentGroup(AdLoaderStratifyGroup parent) {
        if (parent.getClass() != this.getClass()) {
            throw new IllegalArgumentException(StringDecryptor.decryptString(""));
        }
        this.parentGroup = parent;
    }

    public boolean isBidMode() {
        return bidMode;
    }

    protected void notifyShowFailed(ErrorInfo error) {
        if (this.listener == null) {
            return;
        }
        this.listener.onAdShowFailed(error);
    }

    protected AdLoader pickBestLoader(List<AdLoader> loaders) {
        AdLoader best = null;
        if (loaders == null || loaders.size() == 0) return null;

        for (AdLoader loader : loaders) {
            if (loader.isHasTransferShow()) continue;
            if (!loader.loadSucceed) continue;
            if (best == null) {
                best = loader;
                continue;
            }
            if (best.getEcpm() < loader.getEcpm()) {
                best = loader;
                continue;
            }
            if (best.getEcpm() == loader.getEcpm()) {
                if (best.getPriorityS() < loader.getPriorityS()) {
                    best = loader;
                    continue;
                }
                if (best.getPriorityS() == loader.getPriorityS()) {
                    if (best.getWeightL() < loader.getWeightL()) {
                        best = loader;
                    }
                }
            }
        }
        return best;
    }

    protected abstract void doLoad();

    protected void postLoadFailed(final AdLoader loader) {
        ThreadUtils.runInUIThread(() -> handleLoaderFailed(loader), false);
    }

    private void handleLoaderFailed(AdLoader loader) {
        if (loader.hasCallBackADLoadORADFailed) return;
        loader.markParentHasProcess();
        loader.hasCallBackADLoadORADFailed = true;
        this.onLoaderFailedDirect(loader);
    }

    protected void postBidLoadFailed(final AdLoader loader) {
        ThreadUtils.runInUIThread(() -> notifyLoaderFailed(loader), false);
    }

    private void notifyLoaderFailed(AdLoader loader) {
        if (loader.hasCallBackADLoadORADFailed) return;
        loader.markParentHasProcess();
        loader.hasCallBackADLoadORADFailed = true;
        this.onLoaderFailed(loader);
        if (bidMode) {
            BidRecordManager.getInstance().notifyLoaded(false, loader.getStatisticsAdBean().getSessionId(), loader.getSourceSessionId(), loader.getStatisticsAdBean().getAdPosId(), loader.getPositionId(), loader.getPositionType(), loader.getStatisticsAdBean().getTrueEcpm(), loader.getStatisticsAdBean().getSourceId(), false, System.currentTimeMillis());
        }
    }

    protected abstract void onLoaderFailed(AdLoader loader);

    protected abstract void onLoaderFailedDirect(AdLoader loader);

    public abstract boolean canShow();

    public abstract void showAd(Activity activity, int position);

    public abstract AdLoader findNextLoader(boolean consume);

    public void destroyCurrentLoader(boolean destroy) {
        if (headLoader == null) return;
        if (destroy) headLoader.destroy();
        headLoader = null;
    }

    public abstract void destroyAll();

    public boolean isChainValid() {
        AdLoader prev = null;
        AdLoader loader = headLoader;
        HashSet<AdLoader> visited = new HashSet<>();
        while (loader != null) {
            if (!loader.isParentHasProcess()) {
                return false;
            }
            if (visited.contains(loader)) {
                // 链路出现环：记录链路并在此处断开
                logBuffer.append(StringDecryptor.decryptString(""));
                appendLoaderChain(this.headLoader, loader);
                logBuffer.append(StringDecryptor.decryptString(""));
                if (prev != null) {
                    prev.setNextLoader(null);
                }
                LogReporter.report(1, this.logBuffer.toString());
                break;
            }
            visited.add(loader);
            prev = loader;
            loader = loader.getNextLoader();
        }
        return true;
    }

    private void appendLoaderChain(AdLoader start, AdLoader end) {
        AdLoader current = start;
        while (current != null) {
            logBuffer.append(current.getPositionId());
            logBuffer.append(StringDecryptor.decryptString(""));
            if (current == end) {
                current = null;
                continue;
            }
            current = current.getNextLoader();
        }
    }

    protected boolean isPrecedingFailed(AdLoader target) {
        AdLoader current = this.headLoader;
        while (current != target) {
            if (!current.mHasLoadResult) {
                return false;
            }
            if (current.loadSucceed) {
                return false;
            }
            if ((current = current.getNextLoader()) == null) {
                break;
            }
            if (current.getWeightL() > target.getWeightL()) break;
        }
        return true;
    }

    public void detachLoader(AdLoader loader) {
        this.unlinkLoader(loader, true);
    }

    public void promoteLoader(AdLoader loader) {
        logBuffer.append(StringDecryptor.decryptString("")).append(loader.getPositionId()).append(StringDecryptor.decryptString("")).append(loader.getWeightL()).append(StringDecryptor.decryptString(""));
        if (loader == this.headLoader) return;
        logBuffer.append(StringDecryptor.decryptString(""));
        this.unlinkLoader(loader, false);
        if (this.headLoader != null) {
            this.headLoader.setPreLoader(loader);
            loader.setNextLoader(this.headLoader);
            if (this.headLoader.getNextLoader() == null) {
                this.tailLoader = this.headLoader;
            }
        } else {
            loader.setPreLoader(null);
            loader.setNextLoader(null);
            this.tailLoader = loader;
        }
        this.headLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(this.indexOfLoader(loader));
    }

    public boolean isFirstLoader(AdLoader loader) {
        AdLoader next = this.findNextLoader(false);
        return next != null && next == loader;
    }

    public void setFirstLoader(AdLoader loader) {
        logBuffer.append(StringDecryptor.decryptString(""));
        headLoader = loader;
        tailLoader = loader;
        AdLoaderStratifyGroup group = loader.getParentAdLoaderStratifyGroup();
        if (group == null) {
            logBuffer.append(StringDecryptor.decryptString(""));
            this.detachLoader(loader);
            headLoader = loader;
            tailLoader = loader;
            loader.setParentAdLoaderStratifyGroup(this);
        }
    }

    public void addLoader(AdLoader loader) {
        logBuffer.append(StringDecryptor.decryptString("")).append(loader.getPositionId()).append(StringDecryptor.decryptString("")).append(loader.getWeightL()).append(StringDecryptor.decryptString(""));
        if (headLoader == null) {
            headLoader = loader;
        } else {
            tailLoader.setNextLoader(loader);
            loader.setPreLoader(tailLoader);
        }
        tailLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(this.indexOfLoader(loader));
    }

    protected void tryLoadNext() {
        if (parentGroup != null) {
            return;
        }
        if (!this.isChainValid()) {
            return;
        }
        this.doLoad();
    }

    public AdLoader getNextLoader() {
        return this.findNextLoader(true);
    }

    public int getLoaderCount() {
        AdLoader loader = headLoader;
        int count = 0;
        while (loader != null) {
            loader = loader.getNextLoader();
            ++count;
        }
        return count;
    }

    protected void resetWorkerKey(AdLoader loader) {
        this.getWorker().resetAdKey(this.adKey);
    }

    protected boolean tryLoadFromWorker(AdLoader current) {
        AdWorker adWorker = this.worker;
        if (adWorker == null) return false;
        if (!adWorker.isGlobalCacheEnabled()) {
            return false;
        }
        AdLoaderPool pool = AdLoaderPool.getInstance();
        AdLoader cached = pool.peekLoader(this.worker.getCacheType(), this.worker.getAdPositionId(), this.worker.getCacheTag());
        if (cached != null) {
            if (cached.getTargetWorker() == this.worker) {
                return false;
            }

            // 全局缓存池广告所属 TargetWorker 与当前 AdWorker 不一致
            if (current == null) {
                AdLoader replacement = pool.pollLoader(this.worker.getCacheType(), this.worker.getAdPositionId(), this.worker.getCacheTag());
                if (replacement != null) {
                    logBuffer.append(StringDecryptor.decryptString(""));
                    this.setFirstLoader(replacement);
                    this.fromBackup = true;
                    return true;
                }
            } else if (current.getEcpm() < cached.getEcpm()) {
                AdLoader cachedBackup = pool.pollLoader(this.worker.getCacheType(), this.worker.getAdPositionId(), this.worker.getCacheTag());
                if (cachedBackup != null) {
                    logBuffer.append(StringDecryptor.decryptString(""));
                    this.detachLoader(current);
                    this.reportLoaderEvent(this.workerId, current);
                    if (current.getTargetWorker() != null) {
                        current.getTargetWorker().recycleLoader(current.getSessionId(), current);
                    }
                    logBuffer.append(StringDecryptor.decryptString(""));
                    this.setFirstLoader(cachedBackup);
                    return true;
                }
            }
        } else {
            // 缓存池没有可用广告时，按缓存策略尝试取出备用广告
            StratifyPolicy policy = StratifyPolicy.getInstance();
            boolean matched = policy.isMatched(this.worker.getAdPositionId(), AdLoaderCacheHelper.getStrategy(this.worker.getAdPositionId()));
            if (current == null && matched) {
                AdLoader fallback = AdLoaderPool.getFallbackPool().pollFallbackLoader(this.worker.getFallbackKey());
                if (fallback != null) {
                    logBuffer.append(StringDecryptor.decryptString(""));
                    this.setFirstLoader(fallback);
                    this.fromBackup = true;
                    return true;
                }
            }
        }
        return false;
    }

    public void unlinkLoader(AdLoader loader, boolean removeLoader) {
        logBuffer.append(StringDecryptor.decryptString("")).append(loader.getPositionId()).append(StringDecryptor.decryptString("")).append(loader.getWeightL()).append(StringDecryptor.decryptString(""));
        this.removeLoader(loader, removeLoader);
    }

    private void removeLoader(AdLoader loader, boolean removeLoader) {
        if (loader == null) {
            return;
        }
        AdLoaderStratifyGroup parentGroup = loader.getParentAdLoaderStratifyGroup();
        if (parentGroup == this) {
            AdLoader loader2 = this.headLoader;
            if (loader != loader2) {
                loader2 = headLoader;
                while (loader2 != null && loader2 != loader) {
                    loader2 = loader2.getNextLoader();
                }
                if (loader2 == this.headLoader) {
                    loader2 = null;
                }
            }
            if (loader2 != null) {
                if (loader2 == this.headLoader) {
                    headLoader = loader2.getNextLoader();
                    if (headLoader != null) {
                        headLoader.setPreLoader(null);
                    }
                } else if (loader2 == this.tailLoader) {
                    this.tailLoader = loader2.getPreLoader();
                    if (loader2.getPreLoader() != null) {
                        loader2.getPreLoader().setNextLoader(null);
                    }
                } else {
                    if (loader2.getPreLoader() != null) {
                        loader2.getPreLoader().setNextLoader(loader2.getNextLoader());
                    }
                    if (loader2.getNextLoader() != null) {
                        loader2.getNextLoader().setPreLoader(loader2.getPreLoader());
                    }
                }
                loader2.setPreLoader(null);
                loader2.setNextLoader(null);
            }
            if (removeLoader) {
                loader.disconnect();
            }
        } else if (parentGroup != null) {
            // 由所属分层组负责移除
            parentGroup.removeLoader(loader, removeLoader);
        } else if (loader.getPreLoader() != null || loader.getNextLoader() != null) {
            logBuffer.append(StringDecryptor.decryptString(""));
            logBuffer.append(StringDecryptor.decryptString(""));
        }
    }

}
