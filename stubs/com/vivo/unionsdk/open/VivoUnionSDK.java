/* Stand-in for vivo's game and account SDK, which cannot be had here: only what this project calls. */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Records consent; a login, only after it, answers the registered callback with a new guest
 * account; the real-name check answers for that account; exit asks the user to confirm.
 */
public final class VivoUnionSDK {
    private static boolean privacyAgreed;
    private static VivoAccountCallback accountCallback;
    private static String openId;

    public static void onPrivacyAgreed(Context context) {
        privacyAgreed = true;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        if (!privacyAgreed || accountCallback == null) return;
        VivoAccountCallback callback = accountCallback;
        openId = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(() -> callback.onVivoAccountLogin("guest", openId, UUID.randomUUID().toString()));
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (openId == null) callback.onGetRealNameInfoFailed();
            else callback.onGetRealNameInfoSucc(true, 18);
        });
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
