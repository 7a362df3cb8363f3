/*
 * Activity showing one centred line of text from R.string.xm_logout_hint. The view is built in
 * code, with no layout file.
 */
package com.xm.ark.adcore.logout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.quavafen.stepaward.R;

/**
 * 撤回隐私授权后的退出提示页
 */
public class LogoutHintActivity extends Activity {

    public static void start(Activity activity) {
        // Starts from an Activity context, so the new page joins the caller's task and no NEW_TASK
        // flag is needed.
        activity.startActivity(new Intent(activity, LogoutHintActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText(R.string.xm_logout_hint);
        setContentView(hint);
    }
}
