package com.xm.ark.adcore.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.xm.ark.adcore.ad.controller.ChannelController;
import com.xm.ark.adcore.ad.loader.AdLoaderCenter;
import com.xm.ark.adcore.ad.loader.config.StratifyConfig;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.adcore.core.managers.CoreManagersLoader;
import com.xm.ark.adcore.core.managers.ProcessLifecycleObserver;
import com.xm.ark.adcore.global.IProcess;
import com.xm.ark.adcore.oaid.OaidHelper;
import com.xm.ark.adcore.utils.ap.ApInitializer;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.debug.ADLogPageDebug;
import com.xm.ark.debug.DebugPageLauncher;
import com.xm.ark.debug.DebugPreferences;
import com.xm.ark.debug.check.DebugChecker;
import com.xm.ark.deviceActivate.DeviceActivateCallback;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;
import com.xm.ark.deviceActivate.PrejudgeNatureCallback;
import com.xm.ark.deviceActivate.PrivacyManager;
import com.xm.ark.deviceActivate.operation.ActivateOperationCallback;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.privacyAgreement.PrivacyAgreementCallback;
import com.xm.ark.privacyAgreement.PrivacyAgreementGate;
import com.xm.ark.privacyAgreement.PrivacyCategoryConfig;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.sensorsdata.StatisticsDataManager;
import com.xm.ark.sensorsdata.TrackActivityLifecycleCallbacks;
import com.xm.ark.standard.ImeiRequester;
import com.xm.ark.standard.StandardStatus;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecryptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdCacheConfig;
import unnamed.AsyncInitializer;
import unnamed.ChannelUtils;
import unnamed.DataEvent;
import unnamed.DebugState;
import unnamed.EventPayload;
import unnamed.GameInitAccess;
import unnamed.LaunchInitializer;
import unnamed.MainProcessInitializer;
import unnamed.PostInitTask;
import unnamed.SdkInitRecorder;
import unnamed.UserIdentifyEvent;
import unnamed.ValueEncoder;

public class AdCoreFacade {

    private static MdidInfo mdidInfo = new MdidInfo();

    private static String overrideString;

    private static String currentProcessName;

    private static boolean sdkInitialized;

    private static boolean coreStarted;

    private static boolean secondaryInitDone;

    /**
     * 调用根据渠道获取的广告渠道
     */
    private static String pendingChannel = null;

    private static IWxCallback wxCallback;

    private static IWxLoginCallback wxLoginCallback;

    private static SdkGuard guard;

    private static SceneAdParams sceneAdParams;
    private static Application application;

    public interface GotoLoginHandler {
        void handle();
    }

    public static void requestPrivacyAgreement(Activity activity, PrivacyAgreementCallback callback) {
        PrivacyManager.getInstance().ensurePrivacyAgreed(activity, callback);
    }

    public static String getWxAppId() {
        return sceneAdParams.getWxAppId();
    }

    /**
     * 微信登录
     *
     * @param context
     * @param callback
     */
    public static void loginWithWeChat(Context context, IWxCallback callback) {
        ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(context, 1, callback);
    }

    public static void loginWithAli(Activity activity, IAliCallback callback) {
        ModuleService.getService(IAliSdkService.class).callAliLoginAuthorize(activity, true, callback);
    }

    public static void showWinningDialog(String rewardAmount, @NonNull SceneAdPath sceneAdPath) {
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(rewardAmount, sceneAdPath);
    }

    public static void showGeneralDialog(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath sceneAdPath) {
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(generalWinningDialogBean, sceneAdPath);
    }

    /**
     * 获取渠道名
     *
     * @return
     */
    public static String getChannel() {
        return getChannelName(AdCoreFacade.application);
    }

    public static String getUserIdentify() {
        return sceneAdParams.getUserIdentify();
    }

    /**
     * 调用根据渠道获取的广告渠道
     *
     * @param adChannel
     */
    public static void setActivityChannel(String adChannel) {

        if (!sdkInitialized) {
            pendingChannel = adChannel;
            return;
        }

        checkInitialized();
        if (TextUtils.isEmpty(adChannel)) {
            return;
        }
        if (sceneAdParams != null) {
            sceneAdParams.setActivityChannel(adChannel);
        }
        ChannelController.getInstance(application).setActivityChannel(adChannel);
    }

    private static void checkInitialized() {
        if (!sdkInitialized) {
            throw new RuntimeException(StringDecryptor.decryptString(""));
        }
    }

    /**
     * 获取初始化参数
     *
     * @return
     */
    public static SceneAdParams getSceneAdParams() {
        return sceneAdParams;
    }


    /**
     * 初始化Oaid
     */
    public static void initOaid() {
        if (!sceneAdParams.isNeedInitOaid()) {
            throw new IllegalStateException(StringDecryptor.decryptString(""));
        }
        OaidHelper.getInstance(application).init(application, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 初始化Imei
     */
    public static void initImei() {
        if (!sceneAdParams.isNeedRequestIMEI()) {
            throw new IllegalStateException(StringDecryptor.decryptString(""));
        }
        ImeiRequester.getInstance().request(application);
    }

    /**
     * 检测是否能切换网络
     *
     * @return
     */
    public static boolean isNetModeEnabled() {
        return getNetMode() != 1;
    }


    /**
     * 智能开关模式
     *
     * @return
     */
    public static int getNetMode() {
        return sceneAdParams == null ? 1 : sceneAdParams.getNetMode();
    }

    public static String buildAdHead(Context context) {
        JSONObject jsonObject = NetSeverUtils.getPheadJson(context);
        try {
            long currentTime = System.currentTimeMillis();
            jsonObject.put(StringDecryptor.decryptString(""), currentTime);
            String signMD5 = EncodeUtils.sign(jsonObject);
            jsonObject.put(StringDecryptor.decryptString(""), signMD5);
            SecureVerifier.SecureVerifyAdHead(jsonObject);

        } catch (JSONException e) {
        }
        return jsonObject.toString();
    }

    private static void loginByAdHead() {
        if (PrivacyManager.getInstance().getPrivacyEnabled()) {
            return;
        }
        IUserService userService = ModuleService.getService(IUserService.class);
        userService.loginByAdHead(new Response.Listener<WxUserLoginResult>() {
            @Override
            public void onResponse(WxUserLoginResult wxLoginAdHead) {
                if (wxCallback != null) {
                    wxCallback.loginCallback(wxLoginAdHead);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (wxCallback != null) {
                    wxCallback.loginCallback(null);
                }
            }
        });
    }

    /**
     * 设置当前OAID
     *
     * @param oaid
     */
    public static MdidInfo setOaid(String oaid) {
        mdidInfo.setOaid(oaid);
        return mdidInfo;
    }

    /**
     * 设置设备号
     *
     * @param deviceid
     */
    public static MdidInfo setDeviceId(String deviceid) {
        getMdidInfo().setDeviceid(deviceid);
        return mdidInfo;
    }

    /**
     * 获取 Oaid 信息
     *
     * @return
     */
    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    public static String getDeviceId(Context context) {
        String deviceId = getMdidInfo().getDeviceid();
        if (TextUtils.isEmpty(deviceId)) {
            return Machine.getAndroidId(context);
        }
        return deviceId;
    }

    /**
     * 设置cdid
     *
     * @param cdid
     */
    public static MdidInfo setCdid(String cdid) {
        mdidInfo.setCdid(cdid);
        return mdidInfo;
    }

    public static boolean hasUserIdentify() {
        return !TextUtils.isEmpty(sceneAdParams.getUserIdentify());
    }

    @Deprecated
    public static void deprecatedNoOp() {
    }

    public static void postEvent(String key, String data) {
        EventBus.getDefault().post(new DataEvent(0, new EventPayload(key, data)));
    }

    public static String signRequest(@NonNull String param) {
        return EncodeUtils.signRequestBody(param);
    }

    public static String encodeValue(String value) {
        return ValueEncoder.encode(value);
    }

    public static void setCachedValue(String value) {
        overrideString = value;
    }

    public static String getCachedValue() {
        return overrideString;
    }

    public static void setLogEnabled(boolean enabled) {
        FlagManager.getInstance().setEnabled(enabled);
    }

    public static void gotoLogin() {
        checkInitialized();
        sceneAdParams.getGotoLoginHandler().handle();
    }

    public static boolean isMainProcess(Context context) {
        return TextUtils.equals(getCurrentProcessName(), context.getPackageName());
    }

    private static boolean isAllowedProcess(Application application) {
        try {
            String processName = getCurrentProcessName();

            if (processName != null) {
                processName = processName.replaceAll(StringDecryptor.decryptString(""), StringDecryptor.decryptString(""));

                if (IProcess.IGNORED_PROCESSES.contains(processName)) {
                    return false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static void reportErrorCode(int code, String msg) {
        if (code != 5 && code != 6 && code != 7 && code != 10 && code != 10029 && code != 10030) {
            DeviceActivateManager.getInstance().reportError(code, msg);
        }
    }

    @MainThread
    public static void initSdk(Application app, SceneAdParams sceneAdParams) {
        application = app;

        if (!isAllowedProcess(application)) {
            return;
        }

        AdCoreFacade.sceneAdParams = sceneAdParams;
        LogUtils.setDebug(sceneAdParams.isDebug());
        BaseApplicationProxy.init(application);
        DeviceActivateManager.getInstance().init();

        if (!PrivacyAgreementGate.INSTANCE.isUserAgentRestricted()) {
            Machine.initUserAgent(application);
        }

        if (!sdkInitialized) {
            coreStarted = true;
            initModules();
        }

        if (isMainProcess(application)) {
            if (sceneAdParams.isNeedInitOaid() && !PrivacyAgreementGate.INSTANCE.isOaidRestricted()) {
                initOaid();
            }
            loginByAdHead();
        }
    }

    private static void runDeferredInit(Application app) {
        ThreadUtils.runInGlobalWorkThread(() -> {
            if (sceneAdParams != null && sceneAdParams.isNeedInitOaid()) {
                initOaid();
            }
            if (sceneAdParams != null && sceneAdParams.isNeedRequestIMEI()) {
                initImei();
            }
            if (sceneAdParams != null) {
                loginByAdHead();
            }
            AsyncInitializer.start();
        });
    }

    private static void applyPendingChannel() {
        if (!TextUtils.isEmpty(pendingChannel)) {
            setActivityChannel(pendingChannel);
            pendingChannel = null;
        }
    }

    private static void initCsjGame() {
        String packageName = application.getPackageName();
        final String gameProcessPrefix = packageName + StringDecryptor.decryptString("");
        String processName = getCurrentProcessName();
        boolean canInitGame = processName.equals(packageName) || processName.startsWith(gameProcessPrefix);
        if (!canInitGame) {
            return;
        }

        GameInitAccess gameInitAccess = null;
        try {
            Class<?> initOutAccess = Class.forName(StringDecryptor.decryptString(""));
            gameInitAccess = (GameInitAccess) initOutAccess.newInstance();
        } catch (Exception ignore) {
        }
        if (gameInitAccess != null) {
            gameInitAccess.init(application);
        }
    }

    /**
     * 获取应用Context
     *
     * @return
     */
    public static Application getApplication() {
        return application != null
                ? application
                : Utils.getApp();
    }

    private static void initModules() {
        Utils.init(application);
        MMKV.initialize(application);
        if (isDebug()) {
            MMKV.setLogLevel(MMKVLogLevel.LevelDebug);
        }
        ModuleService.init(application);

        LogConfigE[] logConfigs = sceneAdParams.getLogConfig();
        if (logConfigs == null) {
            logConfigs = ADLogPageDebug.getDefaultLogConfig();
            LogManagement.getInstance().initEnableLog(logConfigs);
        } else {
            LogManagement.getInstance().initEnableLog(logConfigs);
        }

        boolean isMainProcess = isMainProcess(application);
        if (isMainProcess) {
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(sceneAdParams));
            application.registerActivityLifecycleCallbacks(AdActionControl.getInstance());
        }

        StatisticsManager.getInstance(application).init();
        if (isMainProcess && sceneAdParams != null && sceneAdParams.isEnableInnerTrack()) {
            application.registerActivityLifecycleCallbacks(new TrackActivityLifecycleCallbacks());
            StatisticsDataAUtils.init();
            StatisticsDataAUtils.start();
        }
        if (sceneAdParams != null) {
            DebugState.debug = sceneAdParams.isDebug();
            FlagManager.getInstance().setFlags(sceneAdParams.getFlags());
        }
        FileDownloader.setup(application);

        new CoreManagersLoader().load();

        StratifyConfig.getInstance().initialize();

        PrivacyCategoryConfig.init(sceneAdParams.getPrivacyCategory());
    }

    public static boolean isActivated() {
        return PrivacyManager.getInstance().getPrivacyEnabled();
    }

    public static void activateDevice(Activity activity, ActivateOperationCallback callback) {
        StandardStatus.update(0);
        ActivateOperationManager.getInstance().start(callback);
    }

    public static void addActivateListener(PrejudgeNatureCallback callback) {
        DeviceActivateManager.getInstance().addActivateCallback(callback, false);
    }

    public static boolean checkPrejudgeNature(PrejudgeNatureBean dialog) {
        return PrivacyManager.getInstance().shouldPrompt(dialog);
    }

    public static void startActivateFlow(Activity activity) {
        PrivacyManager.getInstance().showBackPrivacyDialog(activity);
    }

    public static void registerCallback(int eventType, DeviceActivateCallback activateCallback) {
        DeviceActivateManager.getInstance().registerCallback(eventType, activateCallback);
    }

    public static String getChannelName(Context context) {
        String channel = null;
        if (sceneAdParams != null) {
            channel = sceneAdParams.getChannel();
        }
        if (context != null) {
            if (AdCoreFacade.isDebug()) {
                String debugChannel = DebugPreferences.getInstance().getString(StringDecryptor.decryptString(""), null);
                if (debugChannel != null) {
                    channel = debugChannel;
                }
            }
            if (TextUtils.isEmpty(channel)) {
                channel = ChannelUtils.getChannel(context);
            }
        }

        return TextUtils.isEmpty(channel) ? StringDecryptor.decryptString("") : channel;
    }

    public static boolean isDebug() {
        if (sceneAdParams == null) {
            return false;
        }
        return sceneAdParams.isDebug();
    }

    public static Activity getCurrentActivity() {
        return ActivityLifecycleTracker.getTopActivity();
    }

    public static String getCurrentProcessName() {
        return getProcessName(application);
    }

    public static String getProcessName(Context context) {
        if (TextUtils.isEmpty(currentProcessName)) {
            currentProcessName = AppUtils.getCurProcessName(context);
        }
        return currentProcessName;
    }

    public static boolean isInitialized() {
        return sdkInitialized;
    }

    public static boolean isCoreStarted() {
        return coreStarted;
    }

    public static boolean isSecondaryInitDone() {
        return secondaryInitDone;
    }

    public static SdkGuard getGuard() {
        return guard;
    }

    public static void setupApplication(Application application, boolean isActivated, boolean showPrivacyOnColdStart) {
        AdCoreFacade.application = application;
        PrivacyManager.getInstance().setPrivacyEnabled(isActivated, showPrivacyOnColdStart);
    }

    public static void initApplication(Application application, boolean showPrivacyOnColdStart) {
        setupApplication(application, showPrivacyOnColdStart, true);
    }

    public static void changeUserIdentify(String userIdentify) {
        checkInitialized();
        String oldUser = sceneAdParams.getUserIdentify();
        sceneAdParams.setUserIdentify(userIdentify);
        if (!TextUtils.equals(oldUser, userIdentify)) {
            EventBus.getDefault().post(new UserIdentifyEvent(1, userIdentify));
        }
    }

    public static void trackEvent(String eventId, JSONObject jsonObject) {
        if (!isCoreStarted() && !isInitialized()) {
            return;
        }
        StatisticsDataManager.getInstance().track(eventId, jsonObject);
    }

    public static LogoutUiStyle getLogoutUiStyle() {
        if (sceneAdParams != null && !sceneAdParams.isExistsLoginModule()) {
            return LogoutUiStyle.InfoClear;
        }
        return LogoutUiStyle.Default;
    }

    @SuppressLint("PrivateApi")
    @SuppressWarnings({"rawtypes"})
    private static void enableHiddenApi() {
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        try {
            Class clazz = Class.forName(StringDecryptor.decryptString(""));
            Constructor constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> runtimeClass = Class.forName(StringDecryptor.decryptString(""));
            Method getRuntime = runtimeClass.getDeclaredMethod(StringDecryptor.decryptString(""));
            getRuntime.setAccessible(true);
            Object vmRuntime = getRuntime.invoke(null);
            Field disabled = runtimeClass.getDeclaredField(StringDecryptor.decryptString(""));
            disabled.setAccessible(true);
            disabled.setBoolean(vmRuntime, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startDebugCheck() {
        if (!isInitialized()) {
            return;
        }
        AdLoaderCenter.getInstance().start();
    }

    public static JSONObject getRequestHeader() {
        if (sceneAdParams != null && sceneAdParams.getRequestHeaderHandler() != null) {
            JSONObject requestHeader = sceneAdParams.getRequestHeaderHandler().getRequestHeader();
            String androidId = Machine.getAndroidId(application);
            try {
                if (!requestHeader.has(StringDecryptor.decryptString(""))) {
                    String encodedId = !TextUtils.isEmpty(androidId) ? EncodeUtils.encode(androidId) : "";
                    requestHeader.put(StringDecryptor.decryptString(""), encodedId);
                }
                if (!requestHeader.has(StringDecryptor.decryptString(""))) {
                    String encryptedId = !TextUtils.isEmpty(androidId) ? AESUtils.encrypt(androidId) : "";
                    requestHeader.put(StringDecryptor.decryptString(""), encryptedId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return requestHeader;
        }
        JSONObject header = new JSONObject();
        String androidId;
        try {
            androidId = Machine.getAndroidId(application);
            header.put(StringDecryptor.decryptString(""), getPrdid());
            header.put(StringDecryptor.decryptString(""), StringDecryptor.decryptString(""));
        } catch (JSONException e) {
            e.printStackTrace();
            return header;
        }
        try {
            String encryptedId = !TextUtils.isEmpty(androidId) ? AESUtils.encrypt(androidId) : "";
            header.put(StringDecryptor.decryptString(""), encryptedId);
            String encodedId = !TextUtils.isEmpty(androidId) ? EncodeUtils.encode(androidId) : "";
            header.put(StringDecryptor.decryptString(""), encodedId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return header;
    }

    /**
     * 获取user num
     *
     * @return
     */
    public static int getMustangUserNum() {
        IUserService wxUserService = ModuleService.getService(IUserService.class);
        if (wxUserService != null) {
            WxUserLoginResult wxLoginInfo = wxUserService.getWxUserInfo();
            if (wxLoginInfo != null) {
                return wxLoginInfo.getMustangUserNum();
            }
        }
        return 0;
    }

    public static String getPrdid() {
        if (sceneAdParams != null) {
            return sceneAdParams.getPrdid();
        }
        return "";
    }

    public static String getActivityChannel() {
        if (sceneAdParams != null) {
            return sceneAdParams.getActivityChannel();
        }
        return "";
    }

    public static boolean checkGuard() {
        // the guard is never assigned in this class
        if (guard != null) {
            throw null;
        }
        return false;
    }

    public static void openDebugPage(Activity activity) {
        if (!isCoreStarted() && !isInitialized()) {
            return;
        }
        new DebugPageLauncher(activity).show();
    }

    public static void openLaunchPage(Context context, String jsonStr) {
        LaunchRouter.launch(context, jsonStr);
    }

    public static void openAgreementPage(Activity activity) {
        if (!isInitialized()) {
            return;
        }
        try {
            JSONObject uiStyle = new JSONObject();
            uiStyle.put(StringDecryptor.decryptString(""), StringDecryptor.decryptString(""));

            JSONObject sample = new JSONObject();
            sample.put(StringDecryptor.decryptString(""), NetSeverUtils.getHost2() + StringDecryptor.decryptString("") + com.blankj.utilcode.util.AppUtils.getAppName());
            sample.put(StringDecryptor.decryptString(""), true);

            uiStyle.put(StringDecryptor.decryptString(""), sample);
            openLaunchPage(activity, uiStyle.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static FunctionInnerBuy getInnerBuyService() {
        if (sdkInitialized) {
            IInnerBuyService innerBuyService = ModuleService.getService(IInnerBuyService.class);
            if (innerBuyService != null) {
                return innerBuyService;
            }
        }
        return new IInnerBuyService.EmptyService();
    }

    public static IWxLoginCallback getWxLoginCallback() {
        return wxLoginCallback;
    }

    @MainThread
    public static void initWithParams(Application application, SceneAdParams sceneAdParams) {
        if (sdkInitialized) {
            return;
        }

        if (sceneAdParams.isDebug()) {
            String channelFromParam = sceneAdParams.getChannel();
            if (!TextUtils.isEmpty(channelFromParam)) {
                Integer.parseInt(channelFromParam);
            }
        }

        Utils.init(application);
        AdCoreFacade.application = application;
        LogUtils.setDebug(sceneAdParams.isDebug());
        AdCoreFacade.sceneAdParams = sceneAdParams;
        BaseApplicationProxy.init(application);
        ApInitializer.init(application);

        SdkInitRecorder.getInstance().record(AdCoreFacade.application, sceneAdParams);

        if (!isAllowedProcess(application)) {
            return;
        }

        enableHiddenApi();

        DeviceActivateManager.getInstance().init();

        Machine.initUserAgent(application);
        if (!coreStarted) {
            initModules();
        }

        StratifyConfig.getInstance().refresh();

        if (!TextUtils.isEmpty(sceneAdParams.getCsjAppId())) {
            sceneAdParams.setAppKeysByAdSource(StringDecryptor.decryptString(""), sceneAdParams.getCsjAppId());
        }
        if (!TextUtils.isEmpty(sceneAdParams.getGdtAppId())) {
            sceneAdParams.setAppKeysByAdSource(StringDecryptor.decryptString(""), sceneAdParams.getGdtAppId());
        }
        if (!TextUtils.isEmpty(sceneAdParams.getKuaiShouAppId())) {
            sceneAdParams.setAppKeysByAdSource(StringDecryptor.decryptString(""), sceneAdParams.getKuaiShouAppId());
        }
        if (!TextUtils.isEmpty(sceneAdParams.getMobvistaAppId()) || !TextUtils.isEmpty(sceneAdParams.getMobvistaAppKey())) {
            sceneAdParams.setAppKeysByAdSource(StringDecryptor.decryptString(""), sceneAdParams.getMobvistaAppId(), sceneAdParams.getMobvistaAppKey());
        }
        ImageOptionUtils.initImageLoaderConfig(application);
        ParamsInitializer.init(sceneAdParams);
        sdkInitialized = true;
        coreStarted = false;
        if (isMainProcess(application)) {
            StatisticsManager.getInstance(application).start();
            ProcessLifecycleObserver.startObserving();

            runDeferredInit(application);

            MainProcessInitializer.init(application);
        }

        int maxMinute = sceneAdParams.getMaxAdCacheMinute();
        if (maxMinute >= 0) {
            AdCacheConfig.getInstance().setMaxCacheMinute(maxMinute);
        }

        if (!TextUtils.isEmpty(sceneAdParams.getCsjGameAppId())) {
            initCsjGame();
        }
        applyPendingChannel();
        PostInitTask.getInstance().run();

        if (isDebug()) {
            DebugChecker.getInstance().check(application);
        }
        new LaunchInitializer().init(application);
    }

}
