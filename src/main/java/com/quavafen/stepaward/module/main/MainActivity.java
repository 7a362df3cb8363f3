package com.quavafen.stepaward.module.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.quavafen.stepaward.R;

/**
 * The launcher: a plain screen showing the app name (the compass page is not added at start).
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(R.string.app_name);
        // The content is one TextView built in code; no layout resource is inflated.
        setContentView(name);
    }
}
