package com.quavafen.stepaward.module.dialog.sign;

import android.app.Activity;

/**
 * 签到弹窗页面 (only named by the code: returning to it is recorded in AppEnterState).
 */
public class SignInDialogActivity extends Activity {
}
