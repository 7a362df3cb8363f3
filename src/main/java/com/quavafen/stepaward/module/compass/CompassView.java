/*
 * updateAzimuth stores an angle in degrees and calls invalidate. onDraw then redraws the whole
 * dial, ticks and needle included, turned by that angle about the view's centre.
 */
package com.quavafen.stepaward.module.compass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 指南针表盘：一个圆形刻度盘和指北针，按 updateAzimuth 的角度旋转。
 */
public class CompassView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float azimuth;

    public CompassView(Context context) {
        this(context, null);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** 设置表盘转角（度） */
    public void updateAzimuth(float azimuth) {
        this.azimuth = azimuth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The dial fills 90% of the shorter half-side. A 200 by 300 view gives cx 100, cy 150 and
        // radius 90.
        float radius = Math.min(cx, cy) * 0.9f;
        // A view with zero width or height, as before layout, draws nothing.
        if (radius <= 0) {
            return;
        }
        canvas.save();
        // On Android's canvas a positive angle turns clockwise, and the restore at the end undoes
        // the turn.
        canvas.rotate(azimuth, cx, cy);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(radius / 40f);
        canvas.drawCircle(cx, cy, radius, paint);
        // Draws twelve ticks, one every 30 degrees. Each is drawn at the top and rotated into
        // place, reaching from the rim inward by 15% of the radius.
        for (int degree = 0; degree < 360; degree += 30) {
            canvas.save();
            canvas.rotate(degree, cx, cy);
            canvas.drawLine(cx, cy - radius, cx, cy - radius * 0.85f, paint);
            canvas.restore();
        }
        // 指北针
        paint.setColor(Color.RED);
        // The needle is twice as thick as the dial strokes (radius / 20 against radius / 40) and
        // reaches 70% of the radius from the centre.
        paint.setStrokeWidth(radius / 20f);
        canvas.drawLine(cx, cy, cx, cy - radius * 0.7f, paint);
        canvas.restore();
    }
}
