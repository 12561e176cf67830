/* Stand-in for the vivo ad SDK, which cannot be had here: only what this project calls. */
package com.vivo.mobilead.unified.splash.pro;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A splash ad: a plain view that says it is an ad. onAdShow once it is attached, onAdClick when it
 * is tapped, onAdSkip from its skip control, onAdTimeOver when its countdown ends.
 */
public class VSplashAd {
    public static final int COUNTDOWN_SECONDS = 5;

    public interface AdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdSkip();

        void onAdFailed(VivoAdError error);

        void onAdTimeOver();
    }

    private final Activity activity;
    private final String positionId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private View view;
    private Button skip;
    private int secondsLeft = COUNTDOWN_SECONDS;

    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            skip.setText("跳过 " + --secondsLeft);
            if (secondsLeft == 0) listener.onAdTimeOver();
            else handler.postDelayed(this, 1000);
        }
    };

    VSplashAd(Activity activity, String positionId) {
        this.activity = activity;
        this.positionId = positionId;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        if (view != null) return view;
        FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(Color.rgb(255, 224, 130));
        TextView text = new TextView(activity);
        text.setText("广告 · 开屏 " + positionId);
        text.setTextColor(Color.BLACK);
        text.setTextSize(24);
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(v -> listener.onAdClick());
        frame.addView(text, new FrameLayout.LayoutParams(-1, -1));
        skip = new Button(activity);
        skip.setText("跳过 " + secondsLeft);
        skip.setOnClickListener(v -> {
            stopCountdown();
            listener.onAdSkip();
        });
        frame.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow();
                handler.postDelayed(countdown, 1000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stopCountdown();
            }
        });
        view = frame;
        return view;
    }

    void stopCountdown() {
        handler.removeCallbacks(countdown);
    }
}
