package com.alibaba.security.biometrics.logic.view.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 识别时的遮罩：半透明背景，中间留出圆形取景区域
 */
public class MaskView extends View {

    public Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path mPath = new Path();

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    public interface Listener {
        void onDismiss();

        void onRetry();
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 0xCC alpha makes a mostly opaque white veil over the preview.
        mPaint.setColor(0xCCFFFFFF);
    }

    /**
     * 从 from 缩放到 to，结束时回调 listener
     */
    public void startScaleAnimation(float from, float to, long duration, final AnimationListener listener) {
        setVisibility(VISIBLE);
        setScaleX(from);
        setScaleY(from);
        animate().scaleX(to).scaleY(to).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the listener so a later animate() on this view does not call this one
                // again.
                animate().setListener(null);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        mPath.reset();
        // EVEN_ODD turns the circle inside the rectangle into a hole, so the preview shows through
        // it.
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, w, h, Path.Direction.CW);
        // The center sits at 40% of the height, and the radius is 40% of the shorter side.
        // Example: 1000x1500 gives center (500, 600) and radius 400.
        mPath.addCircle(w / 2f, h / 2.5f, Math.min(w, h) * 0.4f, Path.Direction.CW);
        canvas.drawPath(mPath, mPaint);
    }
}
