/* Stand-in for the vivo ad SDK, which cannot be had here: only what this project calls. */
package com.vivo.mobilead.unified;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * One ad of any kind: a plain view that says it is an ad, with a close control. It is ready after a
 * load, failed for a blank position id, shown once its view is attached, and closed when the user
 * closes it; a reward video earns its reward then.
 */
public class VivoAdUnit {
    public static final int REWARD_VIDEO = 1, VIDEO_INTERSTITIAL = 2, IMAGE_INTERSTITIAL = 3, BANNER = 4, NATIVE = 5;
    private static final String[] NAMES = {"", "激励视频", "视频插屏", "图片插屏", "横幅", "原生"};

    public interface Listener {
        void onAdReady();

        void onAdFailed(VivoAdError error);

        void onAdShow();

        void onAdClose();

        void onRewardVerify();
    }

    private final Activity activity;
    private final int kind;
    private final AdParams params;
    private final Listener listener;
    private View view;
    private Dialog dialog;

    public VivoAdUnit(Activity activity, int kind, AdParams params, Listener listener) {
        this.activity = activity;
        this.kind = kind;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(params.getPositionId())) listener.onAdFailed(new VivoAdError(402, "position id is blank"));
            else listener.onAdReady();
        });
    }

    /** The ad's view, for an ad shown in a place of the app's. */
    public View getAdView() {
        if (view != null) return view;
        LinearLayout layout = new LinearLayout(activity);
        layout.setBackgroundColor(Color.rgb(255, 224, 130));
        TextView text = new TextView(activity);
        text.setText("广告 · " + NAMES[kind] + " " + params.getPositionId());
        text.setTextColor(Color.BLACK);
        layout.addView(text);
        Button close = new Button(activity);
        close.setText(kind == REWARD_VIDEO ? "领取奖励" : "关闭");
        close.setOnClickListener(v -> close());
        layout.addView(close);
        layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view = layout;
        return view;
    }

    /** Shows the ad full screen. */
    public void showAd() {
        dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(getAdView());
        dialog.show();
    }

    private void close() {
        if (kind == REWARD_VIDEO) listener.onRewardVerify();
        if (dialog != null) dialog.dismiss();
        else ((ViewGroup) view.getParent()).removeView(view);
        listener.onAdClose();
    }
}
