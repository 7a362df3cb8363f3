package com.xm.ark.adcore.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderPlaceholder;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdLoaderWrapper;
import com.xm.ark.adcore.ad.statistics.bean.AdRequestStat;
import com.xm.ark.adcore.ad.statistics.bean.AdStatBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.SceneUtil;
import com.obraren.step_obraren.StringDecryptor;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatReporter;

/**
 * @说明 一次广告请求的全生命周期会话（对外描述：一次广告请求）：申请起点 -> 加载 -> 回调。
 */
class AdTrackSession {
    public static final String TAG = StringDecryptor.decryptString("");

    private final AtomicBoolean started;

    private final String sceneName;

    private final AdStatBean statBean;
    private final AtomicBoolean loaded;
    private Long firstStartMillis;

    AdTrackSession(String sceneName) {
        this.sceneName = sceneName;
        statBean = new AdStatBean();
        statBean.setSceneName(sceneName);
        started = new AtomicBoolean(false);
        loaded = new AtomicBoolean(false);
    }

    // 广告返回
    private void dispatchAdResult(AdWorker adWorker) {
        // 状态为 500 且该请求尚未标记时，只做标记，不重置会话
        boolean shouldReset = true;
        if (statBean.getStatus() == 500) {
            String workerKey = statBean.getWorkerKey();
            if (!TextUtils.isEmpty(workerKey)) {
                AdRequestStat requestStat = adWorker.getRequestStat(workerKey);
                if (!requestStat.isMarked()) {
                    requestStat.setMarked(true);
                    shouldReset = false;
                }
            }
        }
        statBean.setFillPriority(resolvePriority(adWorker.getLoaderGroup()));
        if (shouldReset) {
            loaded.set(false);
            started.set(false);
            applyLoader(adWorker.getLoaderGroup());
        }
    }

    private void applyLoader(AdLoaderStratifyGroup loaderStratifyGroup) {
        statBean.setPriority(resolveFillPriority(loaderStratifyGroup));
        AdStatReporter.reportPriority(statBean);
    }

    private void startLoad(AdLoader adLoader, AdWorkerParams workerParams) {
        recordLoadResult(adLoader, workerParams);
    }

    private int resolvePriority(AdLoaderStratifyGroup adLoaderStratifyGroup) {
        if (adLoaderStratifyGroup == null) {
            return -1;
        }
        AdLoaderStratifyGroup finalCurrentLoader = unwrapLoader(adLoaderStratifyGroup);

        if (finalCurrentLoader == null) {
            return -2;
        }
        do {
            if (finalCurrentLoader.isFromBackup()) {
                return -1;
            }

            if (finalCurrentLoader.isBidMode()) {
                finalCurrentLoader = finalCurrentLoader.getParentGroup();
            } else {
                if (finalCurrentLoader.isChainValid()) {
                    finalCurrentLoader = finalCurrentLoader.getParentGroup();
                    continue;
                }
                return finalCurrentLoader.getGroupSize();
            }
        } while (finalCurrentLoader != null);

        return -1;
    }

    private AdLoaderStratifyGroup unwrapLoader(AdLoaderStratifyGroup adLoaderStratifyGroup) {
        if (adLoaderStratifyGroup.getGroupSize() == 0
                && adLoaderStratifyGroup instanceof AdLoaderWrapper) {
            return ((AdLoaderWrapper) adLoaderStratifyGroup).getWrappedLoader();
        }

        return adLoaderStratifyGroup;
    }

    private void startNewSession() {
        statBean.setSessionId(SceneUtil.newSessionId());

        started.set(true);
    }

    private void ensureStarted(AdWorker adWorker) {
        boolean isStarted = started.get();
        boolean isLoaded = loaded.get();
        if (isStarted && isLoaded) {
            return;
        }
        if (!isStarted) {
            startNewSession();
        }
        startLoad(adWorker.getLoader(), adWorker.getParams());
    }

    private String sceneOf(AdWorkerParams adWorkerParams) {
        if (adWorkerParams != null) {
            return adWorkerParams.getAdScene();
        }
        return null;
    }

    private void enableTrack(int track, String scene) {
        SceneAdParams sceneAdParams = AdCoreFacade.getSceneAdParams();
        if (sceneAdParams == null || !AdCoreFacade.isInitialized()) {
            return;
        }
        sceneAdParams.setEnableMTrack(true);
        if (track == 1 && TextUtils.isEmpty(statBean.getSessionId())) {
            finishTrack(scene);
        }
    }

    void onLoaded(AdLoaderStratifyGroup adLoaderStratifyGroup) {
        applyLoader(adLoaderStratifyGroup);
    }

    String getSessionId() {
        return statBean.getSessionId();
    }

    long getStartTime() {
        // 若起点未记录，使用当前时间
        long start;
        Long firstStart = firstStartMillis;
        if (firstStart != null) {
            start = firstStart;
        } else {
            start = SystemClock.uptimeMillis();
        }
        return start;
    }

    void recordLoadResult(AdLoader adLoader, AdWorkerParams workerParams) {
        enableTrack(1, sceneOf(workerParams));
        if (statBean.getSessionId() == null) {
            return;
        }
        loaded.set(true);
        long now = SystemClock.uptimeMillis();
        statBean.setLastMillis(now);
        if (statBean.getEndMillis() == null) {
            statBean.setEndMillis(now);
        }
        if (adLoader != null) {
            statBean.setLoaderAvailable(true);
            statBean.setEcpm(adLoader.getStatisticsAdBean().getAdEcpm());
            statBean.setEcpmReveal(adLoader.getStatisticsAdBean().getAdEcpmReveal());
        } else {
            statBean.setLoaderAvailable(false);
        }

        if (statBean.getTrackKey() == null) {
            statBean.setTrackKey(statBean.newTrackKey());
        }
        if (started.compareAndSet(false, true)) {
            startNewSession();
        }
        AdStatReporter.reportLoadResult(statBean);
    }

    int resolveFillPriority(AdLoaderStratifyGroup adLoaderStratifyGroup) {
        if (adLoaderStratifyGroup == null) {
            return -1;
        }
        AdLoaderStratifyGroup finalCurrentLoader = unwrapLoader(adLoaderStratifyGroup);
        if (finalCurrentLoader == null) {
            return -2;
        }
        if (finalCurrentLoader instanceof AdLoaderPlaceholder) {
            return -1;
        }

        do {
            if (finalCurrentLoader.isPreloadEnabled()) {
                return finalCurrentLoader.getGroupSize();
            }

            boolean isRoot = finalCurrentLoader.getParentGroup() == null;
            boolean isLoading = finalCurrentLoader.isLoading();
            if (isRoot && isLoading) {
                return -1;
            }


            if (finalCurrentLoader.isFromBackup()) {
                return finalCurrentLoader.getGroupSize();
            }

            finalCurrentLoader = finalCurrentLoader.getParentGroup();
        } while (finalCurrentLoader != null);

        return -1;
    }

    void reset() {
        statBean.setStartMillis(0);
        firstStartMillis = null;
    }

    void fillPositionInfo(PositionConfigBean positionConfigBean, String sourceType) {
        statBean.setSceneName(sceneName);
        statBean.setPosName(positionConfigBean.getAdPosName());
        statBean.setPositionType(positionConfigBean.getAdPositionType());
        statBean.setPositionTypeName(positionConfigBean.getAdPositionTypeName());
        statBean.setVAdPosId(positionConfigBean.getVAdPosId());
        statBean.setVadPosName(positionConfigBean.getVadPosName());
        statBean.setStgId(positionConfigBean.getStgId());
        statBean.setStgName(positionConfigBean.getStgName());
        statBean.setCrowdId(positionConfigBean.getCrowdId());
        statBean.setSourceType(sourceType);

        PositionConfigBean.PositionConfigItem lastAdPlan = null;
        if (positionConfigBean.getAdConfig() != null && positionConfigBean.getAdConfig().size() > 0) {
            lastAdPlan = positionConfigBean.getAdConfig().get(positionConfigBean.getAdConfig().size() - 1);
        }
        int adPriority = 0;
        if (lastAdPlan != null) {
            adPriority = lastAdPlan.getPriorityS();
        }
        statBean.setAdPriority(adPriority);
    }

    void trackRequest(AdWorker adWorker, String api, String loaderClass) {
        if (!AdCoreFacade.getSceneAdParams().isEnableMTrack()) {
            return;
        }
        ensureStarted(adWorker);
        if (firstStartMillis == null) {
            firstStartMillis = SystemClock.uptimeMillis();
        }
    }

    AdStatBean getStatBean() {
        return statBean;
    }

    void reportSuccess(AdWorker adWorker, AdLoader winnerLoader) {
        if (statBean.getSessionId() != null && AdCoreFacade.getSceneAdParams().isEnableMTrack()) {
            if (winnerLoader != null) {
                statBean.setEcpm(winnerLoader.getStatisticsAdBean().getAdEcpm());
                statBean.setEcpmReveal(winnerLoader.getStatisticsAdBean().getAdEcpmReveal());
            }
            statBean.setSuccess(true);
            statBean.setResultCode(0);
            statBean.setResponseCode(200);
            statBean.setMessage("");

            dispatchAdResult(adWorker);
        }
    }

    void setStartTime(long currentTimeMillis) {
        statBean.setStartMillis(currentTimeMillis);
    }

    void markPending() {
        statBean.setStatus(1);
    }

    void startTrack(String sceneName) {
        enableTrack(0, sceneName);
    }

    void finishTrack(String sceneName) {
        if (!AdCoreFacade.getSceneAdParams().isEnableMTrack()) {
            return;
        }
        statBean.setTrackStart(SystemClock.uptimeMillis());
        if (!TextUtils.isEmpty(sceneName)) {
            statBean.setPlacementName(sceneName);
        }
        statBean.setStatus(-1);
        statBean.setTrackKey(null);
        statBean.setEndMillis(null);

        startNewSession();
        AdStatReporter.reportTrackStart(statBean);
    }

    void reportFailure(AdWorker adWorker, AdLoader winnerLoader, ErrorInfo errorInfo) {
        if (statBean.getSessionId() != null && AdCoreFacade.getSceneAdParams().isEnableMTrack()) {
            if (winnerLoader != null) {
                statBean.setEcpm(winnerLoader.getStatisticsAdBean().getAdEcpm());
                statBean.setEcpmReveal(winnerLoader.getStatisticsAdBean().getAdEcpmReveal());
            }

            statBean.setSuccess(false);
            statBean.setErrorCode(errorInfo.getCode());
            statBean.setMessage(errorInfo.getMessage());
            dispatchAdResult(adWorker);
        }
    }
}
