package com.quavafen.stepaward.module.sign;

import android.app.Activity;

/**
 * 签到页面 (only named by the code: returning to it is recorded in AppEnterState).
 */
public class SignActivity extends Activity {
}
