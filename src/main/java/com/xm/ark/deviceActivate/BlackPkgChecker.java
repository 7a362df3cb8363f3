package com.xm.ark.deviceActivate;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.BlackPkgNetController;
import com.obraren.step_obraren.StringDecryptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.BlackPkgCache;

/**
 * 黑名单包名检测单例
 */
/*包信息获取*/

public class BlackPkgChecker {

    public static final String TAG = StringDecryptor.decryptString("");

    /**
     * 检测结果回调
     */
    public interface ResultCallback {
        /**
         * @param pkgName 黑名单包名，null 表示不在黑名单
         */
        void onResult(String pkgName);
    }

    private final AtomicBoolean checking = new AtomicBoolean(false);
    private final AtomicBoolean resultReady = new AtomicBoolean(false);
    private final List<ResultCallback> pendingCallbacks = new ArrayList<>();

    private String pkgName = null;

    private void resolveInstalledPkg(Context context, BlackPkgBean blackPkgBean, BlackPkgNetController existingController) {
        for (String pkg : blackPkgBean.pkgNames) {
            boolean isAppInstall = AppUtils.isAppInstall(AdCoreFacade.getApplication(), pkg);
            if (isAppInstall) {
                pkgName = pkg;
                break;
            }
        }

        if (AdCoreFacade.isActivated()) {
            notifyResults(pkgName);
        } else {
            if (TextUtils.isEmpty(pkgName)) {
                onPkgResolved(null, context, blackPkgBean, existingController);
            } else {
                requestBlackPkgs(context, null, existingController,
                        response -> onPkgResponse(context, blackPkgBean, existingController, response),
                        err -> onRequestError(context, blackPkgBean, existingController, err));
            }
        }
    }

    private void onRequestError(Context context, BlackPkgBean blackPkgBean, BlackPkgNetController existingController, VolleyError err) {
        onPkgResolved(pkgName, context, blackPkgBean, existingController);
    }

    private void checkInBackground(Context context, BlackPkgBean blackPkgBean, BlackPkgNetController existingController) {
        ThreadUtils.runInGlobalWorkThread(() -> queryTestPkgs(blackPkgBean, context, existingController));
    }

    private BlackPkgBean parseBlackPkgBean(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return JSON.parseObject(json, BlackPkgBean.class);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }


    private List<String> filterInstalledTestPkgs(BlackPkgBean blackPkgBean) {
        List<String> tempPkgList = null;
        if (blackPkgBean.pkgNamesTest != null && blackPkgBean.pkgNamesTest.size() > 0) {
            tempPkgList = new ArrayList<>();
            List<String> pkgNamesTest = blackPkgBean.pkgNamesTest;
            for (String pkg : pkgNamesTest) {
                boolean isAppInstall = AppUtils.isAppInstall(AdCoreFacade.getApplication(), pkg);
                if (isAppInstall) {
                    tempPkgList.add(pkg);
                }
            }
        }
        return tempPkgList;
    }

    private void onFetchError(VolleyError err) {
        resultReady.set(true);
        notifyResults(null);
        BlackPkgCache.saveCache(StringDecryptor.decryptString(""));
    }

    private void onPkgResolved(String resolvedPkg, Context context, BlackPkgBean blackPkgBean, BlackPkgNetController existingController) {
        resultReady.set(true);
        notifyResults(resolvedPkg);
        checkInBackground(context, blackPkgBean, existingController);
    }

    private void queryTestPkgs(BlackPkgBean blackPkgBean, Context context, BlackPkgNetController existingController) {
        List<String> installedTestPkgList = filterInstalledTestPkgs(blackPkgBean);
        if (installedTestPkgList != null && installedTestPkgList.size() > 0) {
            requestBlackPkgs(context, installedTestPkgList, existingController,
                    null, null);
        }
    }

    private void requestBlackPkgs(Context context, List<String> testPkgNames,
                                  BlackPkgNetController existingController,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errListener) {
        BlackPkgNetController blackPkgNetController = (existingController != null)
                ? existingController : new BlackPkgNetController(context);
        blackPkgNetController.reportPkgInfo(pkgName, testPkgNames, listener, errListener);
    }

    private void onRemoteConfig(Context context, BlackPkgNetController existingController, String response) {
        BlackPkgBean blackPkgBean = parseBlackPkgBean(response);
        // 检测本地已安装包并更新黑名单缓存
        if (blackPkgBean != null && blackPkgBean.pkgNames != null && blackPkgBean.pkgNames.size() > 0) {
            resolveInstalledPkg(context, blackPkgBean, existingController);
            BlackPkgCache.saveCache(response);
        } else {
            resultReady.set(true);
            notifyResults(null);
            BlackPkgCache.saveCache(StringDecryptor.decryptString(""));
        }
    }

    private void onPkgResponse(Context context, BlackPkgBean blackPkgBean,
                               BlackPkgNetController existingController,
                               JSONObject response) {
        onPkgResolved(pkgName, context, blackPkgBean, existingController);
    }

    private void notifyResults(String resolvedPkg) {
        for (ResultCallback callback : pendingCallbacks) {
            callback.onResult(resolvedPkg);
        }
        pendingCallbacks.clear();
    }



    public static BlackPkgChecker getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final BlackPkgChecker INSTANCE = new BlackPkgChecker();
    }

    private BlackPkgChecker() {
    }

    public String getPkgName() {
        return pkgName;
    }


    // ==================== 入口 ========================

    /**
     * 黑名单检测
     *
     * @param context  上下文
     * @param callback 结果回调
     */
    public void fetchPkgName(Context context, ResultCallback callback) {
        if (resultReady.get()) {
            callback.onResult(pkgName);
            return;
        }
        pendingCallbacks.add(callback);

        if (checking.get()) {
            return; // 已有检测在进行，回调排队等结果
        }
        boolean activated = AdCoreFacade.isActivated();
        if (!activated) {
            checking.set(true);
        }
            // 优先使用缓存的黑名单配置（本地有数据时复用，无需重复请求远端）
            BlackPkgBean cachedBlackPkg = parseBlackPkgBean(BlackPkgCache.getCache());
            if (cachedBlackPkg != null) {
                if (cachedBlackPkg.pkgNames != null && cachedBlackPkg.pkgNames.size() > 0) {
                    resolveInstalledPkg(context, cachedBlackPkg, null);
                } else {
                    resultReady.set(true);
                    notifyResults(null);
                }
            } else {
                // 本地无缓存，网络获取远端黑名单配置
                BlackPkgNetController blackPkgNetController = new BlackPkgNetController(context);
                blackPkgNetController.fetchBlackPkgConfig(
                        resp -> onRemoteConfig(context, blackPkgNetController, resp),
                        err -> onFetchError(err));
            }
    }


}
