/*
 * A horizontal LinearLayout that centres its children vertically. It creates one wrap-content
 * ImageView as its first child and keeps it in leftView, so setBarLeftView can change the image
 * later.
 */
package com.obraren.tool.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 通用标题栏，左侧一张图片。
 */
public class CommonTitleBar extends LinearLayout {

    private final ImageView leftView;

    public CommonTitleBar(Context context) {
        // Delegates with null attrs, so both constructors build the same child.
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = new ImageView(context);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** 设置左侧图片，resId 为 0 时清空 */
    public void setBarLeftView(int resId) {
        leftView.setImageResource(resId);
    }
}
