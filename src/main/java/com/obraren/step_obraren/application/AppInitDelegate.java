/*
 * Sets up the app process on top of BaseAppDelegate and supplies the ad SDK's configuration.
 * onCreate runs the base setup and registers a LoginEventHandler on the default EventBus, then
 * runs process setup unless skipSetup is true. buildSceneAdParams builds the SDK parameters from
 * environment flags, the channel, AppConfig and string resources. onPostCreate and initWebService
 * start notifications and the web service when their conditions hold. LoginEventHandler keeps the
 * SDK's user identity in step with login and logout events posted on the bus.
 */
package com.obraren.step_obraren.application;

import android.app.Application;

import com.noah.tool.launch.BaseAppDelegate;
import com.qq.e.R;
import com.quavafen.stepaward.business.event.LoginEvent;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.utils.AppExitHelper;
import com.quavafen.stepaward.module.logout.BeforeLogoutHandler;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.notify.NotificationHelper;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.AppEnvUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfig;
import unnamed.ChannelUtils;
import unnamed.FullModeHelper;
import unnamed.WebService;

public class AppInitDelegate extends BaseAppDelegate {

    @Override
    public void onCreate(Application application, boolean skipSetup) {
        super.onCreate(application, skipSetup);

        // Registration happens before the skipSetup check, so login and logout syncing works even
        // when process setup is skipped; each onCreate call registers a fresh handler instance.
        EventBus.getDefault().register(new LoginEventHandler());
        if (!skipSetup) {
            initProcessSetup(application);
        }
    }

    /**
     * Has an empty body, so skipSetup only decides whether this call is made and changes no state.
     */
    private void initProcessSetup(Application context) {
    }

    @Override
    public SceneAdParams buildSceneAdParams(Application context) {
        // Every value is fixed when build runs except the two lambdas, which read context only
        // when invoked. Some flags are derived. productType is 1 outside test mode and 0 in test
        // mode. Notifications are enabled only when AppEnvUtils reports debug. imsiUploadEnabled
        // is 1 only when the channel string equals "1", e.g. channel "1" gives 1 and channel "2"
        // gives 0.
        return SceneAdParams.builder()
                .isDebug(AppEnvUtils.isDebug())
                .mainActivityClass(MainActivity.class)
                .beforeLogoutHandlerClass(BeforeLogoutHandler.class)
                .productType(!AppEnvUtils.isTestMode() ? 1 : 0)
                .buglyAppId("")
                .buglyAppKey("")
                .channel(ChannelUtils.getChannel(context))
                .versionName("2.0.4")
                .versionCode(204)
                .productId(AppConfig.getProductId())
                .appName(context.getResources().getString(R.string.app_name))
                .channelExtra("")
                .enableNotification(AppEnvUtils.isDebug())
                .fullMode(FullModeHelper.isFullMode())
                .wxAppId("YOUR_WECHAT_APP_ID")
                .qqAppId("YOUR_QQ_APP_ID")
                .toutiaoAppId("YOUR_TOUTIAO_APP_ID")
                .kuaiShouAppId("")
                .enablePersonalRecommend(BucketManager.getInstance().isPersonalRecommendEnabled())
                .extraConfig("")
                .beforeExitCallback(() -> {
                    // app 退出前的回调
                    AppExitHelper.onExit("_", context);
                })
                .networkParamsProvider(() -> {
                    // 补充网络公共参数
                    return RequestBuilder.buildCommonParams(context);
                })
                .userLoggedIn(false)
                .chinaMobileId("YOUR_CMCC_APP_ID")
                .chinaTelecomId("")
                .chinaUnicomId("")
                .fusionId("")
                .templateFeedAdId("")
                .nativeFeedAdId("")
                .videoFeedAdId("")
                .goodsFeedAdId("")
                .cardFeedAdId("")
                .customFeedAdId("")
                .bannerAdId("")
                .rewardVideoAdId("")
                .customTab(true)
                .withdrawText("点击领取提现红包")
                .customText(true)
                .enablePayKey(true)
                .rsaPublicKey("MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALyxMfPpNma9/uJRo0vWI1wrKIa7Gb5pTwqt5A9DPKGPGHP67iD4Vhde1Vx7ltuiBpjdj/ZT79bU5ut1lSGnSj0CAwEAAQ==")
                .wxPayParam("")
                .aliPayParam("")
                .wxPayServerParam("")
                .extraSwitch(true)
                .mainActivityClass(MainActivity.class)
                .imsiUploadEnabled(ChannelUtils.getChannel(context).equals("1") ? 1 : 0)
                .build();
    }

    @Override
    public void onPostCreate(Application context) {
        super.onPostCreate(context);
        // Either review mode or lite mode stops notifications from starting, so both must be off,
        // e.g. review off with lite on still skips it.
        if (!AppConfig.isReviewMode() && !AppConfig.isLiteMode()) {
            NotificationHelper.INSTANCE.startNotification(context);
        }
    }

    @Override
    public void initWebService(Application context) {
        // A null context, or a router that returns no web service, leaves the web service
        // uninitialized without any error.
        if (context != null) {
            WebService iWebService = ServiceRouter.getInstance()
                    .getWebService();
            if (iWebService != null) {
                iWebService.initialize(context);
            }
        }
    }

    /**
     * Every message is ignored.
     */
    @Override
    public void onMessage(String message) {
    }

    /**
     * 登录登出事件处理，同步用户标识到广告 SDK（public：EventBus 从另一个包反射调用订阅方法）
     */
    public static final class LoginEventHandler {

        /**
         * Runs on the main thread. A null event is dropped. Type 4 clears the SDK user identity by
         * passing an empty string, and type 3 passes the login token. Any other type falls through
         * the switch with no effect.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleLogInOut(LoginEvent loginEvent) {
            if (loginEvent == null) {
                return;
            }
            switch (loginEvent.getType()) {
                case 4:
                    // 登出
                    AdCoreFacade.changeUserIdentify("");
                    break;
                case 3:
                    // 登录
                    if (loginEvent.getData() instanceof LoginResultBean) {
                        // The payload is cast only after the instanceof check, so a type 3 event
                        // carrying other data leaves the identity unchanged instead of throwing.
                        LoginResultBean data = (LoginResultBean) loginEvent.getData();
                        if (data != null) {
                            AdCoreFacade.changeUserIdentify(data.getToken());
                        }
                    }
                    break;
            }
        }
    }
}
