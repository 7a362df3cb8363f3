/*
 * Service for showing the win dialog, either from an amount string or from a title and content
 * bean, along with a scene path.
 */
package com.xm.ark.base.services;

import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;

/**
 * 通用弹窗服务
 */
public interface ISupportService {

    void showGeneralWinningDialog(String rewardAmount, SceneAdPath sceneAdPath);

    void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath sceneAdPath);
}
