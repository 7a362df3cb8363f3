package com.xm.ark.deviceActivate;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.operation.OperationCheckListener;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.privacyAgreement.BackPrivacyAgreementAuthorizeDialog;
import com.xm.ark.privacyAgreement.PrivacyAgreementCallback;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;
import com.obraren.step_obraren.StringDecryptor;

/**
 * 隐私管理器 - 单例模式
 *
 * 管理隐私协议同意状态及隐私弹窗
 */
public class PrivacyManager {

    private static volatile PrivacyManager instance;

    private SharePrefenceUtils prefs;
    private boolean privacyEnabled = false;
    private boolean privacyAgreed;
    private NatureJudger natureJudger;

    private String activateToken;
    private String sessionId;

    private PrivacyManager() {
        natureJudger = NatureJudger.getInstance();
        Application app = AdCoreFacade.getApplication();
        prefs = new SharePrefenceUtils(app, StringDecryptor.decryptString(""));
        privacyAgreed = prefs.getBoolean(StringDecryptor.decryptString(""), false);
        activateToken = prefs.getString(StringDecryptor.decryptString(""));
    }

    public static PrivacyManager getInstance() {
        if (instance == null) {
            synchronized (PrivacyManager.class) {
                if (instance == null) {
                    instance = new PrivacyManager();
                }
            }
        }
        return instance;
    }

    // region State Access

    public boolean getPrivacyEnabled() {
        return privacyEnabled;
    }

    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public String getSessionId() {
        sessionId = prefs.getString(StringDecryptor.decryptString(""));
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = SceneUtil.newSessionId();
            prefs.putString(StringDecryptor.decryptString(""), sessionId);
        }
        return sessionId;
    }

    public int getPrivacyDialogStyle2(){
        if(AdCoreFacade.getSceneAdParams() != null ){
            return AdCoreFacade.getSceneAdParams().getPrivacyDialogStyle();
        }
        return 0;
    }

    // endregion

    // region Privacy Judgment

    /**
     * 是否需要弹出隐私协议弹窗
     */
    public boolean shouldPrompt(PrejudgeNatureBean natureBean) {
        if (privacyAgreed) {
            return false;
        }
        if (isPrivacyCheckRequired()) {
            return natureBean.isNature();
        } else {
            return true;
        }
    }

    /**
     * 统一判定是否需要检查隐私自然量
     */
    public boolean isPrivacyCheckRequired() {
        boolean result;
        SceneAdParams sceneAdParams = AdCoreFacade.getSceneAdParams();
        if (sceneAdParams != null) {
            boolean inPrivacyActivityChannel = false;
            if (sceneAdParams.getPrivacyActivityChannel() != null && !TextUtils.isEmpty(natureJudger.getActivityChannel())) {
                for (String activityChannel : sceneAdParams.getPrivacyActivityChannel()) {
                    if (natureJudger.getActivityChannel().equals(activityChannel)) {
                        inPrivacyActivityChannel = true;
                        break;
                    }
                }
            }
            result = sceneAdParams.getPrivacyMode() == 0;
            if (inPrivacyActivityChannel) {
                result = false;
            }
        } else {
            result = true;
        }
        return result;
    }

    // endregion

    // region Actions

    /**
     * 显示隐私弹窗并绑定操作
     */
    private void showPrivacyDialog(Activity activity, PrivacyAgreementCallback operation) {
        OperationManager.getInstance()
                .checkOperation(new OperationCheckListener() {
                    @Override
                    public void onCheckResult(boolean isAdTimePage) {
                        if (isAdTimePage) {
                            OperationManager.getInstance().showOperation(activity, operation);
                        } else {
                            PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(activity);
                            operation.onDialogStatus(0);
                            dialog.showDialog(new Runnable() {
                                @Override
                                public void run() {
                                    setPrivacyAgreed();
                                    setPrivacyEnabled(false, true);
                                    operation.onDialogStatus(1);
                                    operation.onAgreed();
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    operation.onDialogStatus(2);
                                }
                            });
                        }
                    }

                    @Override
                    public void onCheckFailed() {
                        // 运营检查失败：按普通隐私弹窗处理
                        onCheckResult(false);
                    }
                });
    }

    /**
     * 设置已同意隐私协议
     */
    private void setPrivacyAgreed() {
        privacyAgreed = true;
        prefs.putBoolean(StringDecryptor.decryptString(""), true);

    }

    /**
     * 清除隐私状态，关闭所有页面并在 100 毫秒后退出应用。
     */
    private void logout(Activity activity) {
        prefs.putBoolean(StringDecryptor.decryptString(""), false);
        prefs.putString(StringDecryptor.decryptString(""), null);

        LogoutHintActivity.start(activity);
        OperationManager.getInstance().setOperationEnabled(false);
        OperationManager.getInstance().setOperationAgreed(false);
        ActivityUtils.finishAllActivities();
        ThreadUtils.runInUIThreadDelayed(() -> System.exit(0), 100);

    }

    public void showBackPrivacyDialog(Activity activity) {
        BackPrivacyAgreementAuthorizeDialog.show(activity, () -> {
            // 点击取消
        }, new Runnable() {
            @Override
            public void run() {
                //点击退出应用

                SceneAdParams sceneAdParams = AdCoreFacade.getSceneAdParams();
                if (sceneAdParams != null && sceneAdParams.getPrivacyPolicyListener() != null) {
                    sceneAdParams.getPrivacyPolicyListener().onExitApp();
                }

                logout(activity);

            }
        });
    }

    // endregion

    // region Privacy Enabled

    public void setPrivacyEnabled(boolean curPrivacyEnabled, boolean typeIsRequest) {
        boolean preEnable = privacyEnabled;
        privacyEnabled = curPrivacyEnabled;

        if (preEnable && !privacyEnabled) {
            com.xm.ark.sensorsdata.SensorsDataManager.getInstance().onPrivacyModeChanged(curPrivacyEnabled);
            com.xm.ark.statistics.StatisticsManager.getInstance(AdCoreFacade.getApplication()).setPrivacyMode(curPrivacyEnabled);
            if (typeIsRequest) {
                if (!NatureJudger.getInstance().isPrejudgeDone()) {
                    NatureJudger.getInstance().prejudgeNature(
                            new PrejudgeNatureCallback() {
                                @Override
                                public void onNatureResult(PrejudgeNatureBean natureBean) {

                                }
                            }, true);
                }
            }
        }
    }

    // endregion

    // region Privacy Agreement

    /**
     * 确保已同意隐私协议，如果未同意则弹窗
     */
    public void ensurePrivacyAgreed(Activity activity, PrivacyAgreementCallback operation) {
        if (OperationManager.getInstance().isOperationMode()) {
            OperationManager.getInstance().showOperation(activity, operation);
            return;
        }
        if (privacyAgreed) {
            operation.onAgreed();
            return;
        }

        if (!TextUtils.isEmpty(natureJudger.getActivityChannel())) {
            if (isPrivacyCheckRequired()) {
                if (!natureJudger.isNature()) {
                    setPrivacyAgreed();
                    operation.onAgreed();
                    return;
                }
                // 如果是自然量的话需要展示隐私弹框
                showPrivacyDialog(activity, operation);
            } else {
                showPrivacyDialog(activity, operation);
            }
        } else {
            // 先获取下自然量
            natureJudger.prejudgeNature(new PrejudgeNatureCallback() {
                @Override
                public void onNatureResult(PrejudgeNatureBean natureBean) {
                    if (isPrivacyCheckRequired()) {
                        if (natureBean.isNature()) {
                            // 如果是自然量的话需要展示隐私弹框
                            showPrivacyDialog(activity, operation);
                        } else {
                            setPrivacyAgreed();
                            operation.onAgreed();
                        }
                    } else {
                        showPrivacyDialog(activity, operation);
                    }
                }
            }, false);
        }
    }

    // endregion
}
