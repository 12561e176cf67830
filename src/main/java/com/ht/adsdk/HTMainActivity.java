/*
 * Runs the launcher splash flow on the main thread. onCreate shows the privacy dialog, or, when
 * consent is already stored, goes straight to agreePrivacy, which starts the ad SDK through
 * initVivo. After SDK init succeeds, the AdConfig.prepare callback looks at where consent came
 * from, AdConfig.initialized, AdConfig.resourceType and granted permissions. From these it either
 * shows the splash ad at once, requests runtime permissions, or loads resources on a worker
 * thread. Permission results and the worker's completion return through onRequestPermissionsResult
 * and the main-looper handler, whose LOAD_AD_INIT and LOAD_AD_START messages end in loadSplashAd.
 */
package com.ht.adsdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.ads.vivo.AdController;

import com.ht.adsdk.core.SdkResources;
import com.ht.adsdk.core.api.HTApiClient;
import com.ht.adsdk.core.config.AdConfig;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Objects;

import dialog.PrivacyDialog;

import util.AdLogger;
import utils.AdLoader;
import utils.IdProvider;
import utils.PrivacyAgreement;
import utils.PrefsUtil;

/**
 * Launcher splash. It waits for privacy consent, initializes the ad SDK, requests runtime
 * permissions and loads resources on a worker thread if needed, then shows the splash ad through
 * loadSplashAd.
 */
public class HTMainActivity extends BaseSplashActivity implements PrivacyAgreement.Listener {
    /**
     * Made visible in agreePrivacy; its click handler reopens the privacy dialog with no listener.
     */
    public ImageView privacyImage;
    /**
     * Shown by startLoadingAds while the worker thread loads resources, and hidden again on
     * LOAD_AD_START.
     */
    public ViewGroup progressContainer;
    /**
     * Copied from AdConfig.initialized inside the prepare callback; onRequestPermissionsResult
     * reads it to decide whether a storage denial gets the explanation dialog.
     */
    public boolean initialized;

    /**
     * Requested together, with request code 100, when consent was just given and AdConfig is not
     * initialized.
     */
    public static final String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Created in initViews, so it must exist before initVivo or any permission code sends to it.
     */
    public Handler handler;
    /**
     * Codes dispatched by handleMessage: LOAD_AD_INIT starts the worker-thread load, and
     * LOAD_AD_START follows its success.
     */
    private static final int LOAD_AD_INIT = 21;
    private static final int LOAD_AD_START = 11;
    /**
     * handleMessage maps these two codes to the storage dialog and to a failure toast.
     */
    private static final int REQ_PERMIT_NEED_WRITESTORAGE = 22;
    private static final int REQ_PERMIT_NEED_READPHONE = 13;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-root instance finishes at once, so the consent and init flow runs only in the
        // task's root activity.
        if (!isTaskRoot()) {
            this.finish();
            return;
        }
        setContentView(AdResources.LayoutRes.com_ht_adsdk_splash);
        initViews();
        HTApiClient.getInstance().init();

        // Without stored consent, AdConfig records false and the dialog is shown with this
        // activity as listener, so onPrivacyAgreed continues the flow; with stored consent the
        // dialog is skipped and isAgree is false.
        if (!PrefsUtil.isPrivacyAccepted(getApplicationContext())) {
            AdConfig.setPrivacyAgreed(getApplicationContext(), false);
            PrivacyDialog.show(this, this, false);
        } else {
            AdConfig.setPrivacyAgreed(getApplicationContext(), true);
            agreePrivacy(false);
        }
    }

    /**
     * Empty callback for the AdConfig.prepare call in LOAD_AD_START, where nothing waits for
     * prepare to finish.
     */
    public static void noOp(){}

    @Override
    public void initViews() {
        super.initViews();
        // Bound to the main looper so results posted from the loadAds worker thread reach
        // handleMessage on the UI thread.
        handler = new Handler(Looper.getMainLooper(), msg -> handleMessage(msg));
        progressContainer = findViewById(AdResources.IdRes.com_ht_adsdk_splash_progressbar_container);
        privacyImage = findViewById(AdResources.IdRes.privacy_sltx);
        TextView text = findViewById(AdResources.IdRes.splash_rz);
        text.setText("健康游戏忠告\n" +
                "抵制不良游戏，拒绝盗版游戏。注意自我保护，谨防受骗上当\n" +
                "适度游戏益脑，沉迷游戏伤身。合理安排时间，享受健康生活。\n" +
                "著作权人:" + AdConfig.copyrightOwner + ":" + AdConfig.copyrightCode);

        privacyImage.setOnClickListener(v -> onPrivacyImageClick(v));

    }

    @Override
    public void onPrivacyAgreed() {
        // Persists consent under KEY_PRIVACY, then continues with isAgree true, meaning consent
        // was given during this launch.
        PrefsUtil.putBoolean(getApplicationContext(), "KEY_PRIVACY", true);
        agreePrivacy(true);
    }

    public final void agreePrivacy(boolean isAgree) {
        // Both SDKs learn of consent before AdController pre-init and init run.
        VivoUnionSDK.onPrivacyAgreed(getApplicationContext());
        // 隐私政策图标显示
        privacyImage.setVisibility(View.VISIBLE);
        AdController.getInstance().preInit(getApplicationContext());
        initVivo(isAgree);
    }

    /**
     * android 6.0 以上需要动态申请权限
     */
    public final boolean requestMissingPermissions(final Activity activity, final String[] permissions) {
        // Returns true only when a request was actually started, which needs API 23 or later and
        // at least one missing permission; the caller then waits for onRequestPermissionsResult.
        // Below API 23 it returns false. Code 100 is the only request code
        // onRequestPermissionsResult handles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkAllPermissions(activity, permissions)) {
                handler.sendEmptyMessage(20);
                activity.requestPermissions(permissions, 100);
                return true;
            }
        }
        return false;
    }

    public final boolean handleMessage(Message msg) {
        // Always returns true, so the Handler treats every message as consumed, including codes
        // with no case.
        switch (msg.what) {
            case LOAD_AD_INIT:
                startLoadingAds();
                break;

            case LOAD_AD_START:
                progressContainer.setVisibility(View.GONE);
                // Runs after a successful worker load: it stores KEY_UNZIP_DATA as true,
                // re-prepares AdConfig without waiting, and shows the splash.
                PrefsUtil.putBoolean(getApplicationContext(), "KEY_UNZIP_DATA", true);
                AdConfig.prepare(getApplicationContext(), HTMainActivity::noOp);
                loadSplashAd();
                break;

            case REQ_PERMIT_NEED_WRITESTORAGE:
                // 异常情况提示
                showStorageDialog(this);
                break;

            case REQ_PERMIT_NEED_READPHONE:
                Toast.makeText(this, "初始化失败，请重新打开游戏", Toast.LENGTH_SHORT).show();
                break;
        }
        return true;
    }

    /**
     * Every early return in the success path must end in LOAD_AD_INIT or in a pending permission
     * request; otherwise loadSplashAd is never reached.
     */
    public final void initVivo(boolean isAgree) {
        AdLogger.log(TAG, "vivo initVivo");
        AdController.getInstance().initVivoSdk(getApplication(), new VInitCallback() {
            @Override
            public void suceess() {
                AdLogger.log(TAG, "vivo ad init success.");
                // initialized is read inside the prepare callback, so it reflects AdConfig after
                // prepare has run.
                AdConfig.prepare(getApplicationContext(), () -> {
                    initialized = AdConfig.initialized;
                    // Example: isAgree true, not initialized, resourceType 1, both permissions
                    // already granted. No request is started, so LOAD_AD_INIT is sent, the worker
                    // loads, LOAD_AD_START follows, and the splash shows.
                    if(isAgree){
                        if (!initialized) {
                            // 权限申请
                            boolean requested = requestMissingPermissions(HTMainActivity.this,
                                    requiredPermissions);
                            if (requested) {
                                // 等待回调 onRequestPermissionsResult
                                return;
                            } else {
                                // 不用权限申请 走到下面
                                if (AdConfig.resourceType != 0) {
                                    handler.sendEmptyMessage(LOAD_AD_INIT);
                                    return;
                                }
                            }
                        } else {
                            // If the config is already initialized and resourceType is nonzero, a
                            // missing write-storage grant sends the flow to resource loading
                            // without asking. If the grant is present, control falls through to
                            // the splash.
                            if (AdConfig.resourceType != 0) {
                                if(!checkAllPermissions(HTMainActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})){
                                    handler.sendEmptyMessage(LOAD_AD_INIT);
                                    return;
                                }
                            }
                        }
                    } else {
                        // With stored consent, resources load only when resourceType is nonzero
                        // and the data is not marked unzipped; otherwise control falls through to
                        // the splash.
                        if(AdConfig.resourceType != 0) {
                            // This branch always returns, so loadSplashAd comes later from
                            // LOAD_AD_START. Loading starts at once when no request was started.
                            if (!PrefsUtil.isDataUnzipped(getApplicationContext())) {// 需要解压 读写权限检测
                                boolean requested = false;
                                // Write storage is asked for here only while AdConfig is not
                                // initialized.
                                if (!initialized) {
                                    requested = requestMissingPermissions(HTMainActivity.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                                }
                                if(!requested){
                                    handler.sendEmptyMessage(LOAD_AD_INIT);
                                }
                                return;
                            }
                        }
                    }
                    // Reached when resourceType is 0, or when no branch above returned; the splash
                    // then shows without any resource loading.
                    loadSplashAd();
                });
            }

            @Override
            public void failed(VivoAdError adError) {
                AdLogger.log(TAG, "Vivo ad init fail=" + adError.toString());
                // Each failure schedules a fresh initVivo with the same isAgree after 10 s on the
                // main looper; this method sets no retry limit.
                new Handler(Looper.getMainLooper()).postDelayed(() -> initVivo(isAgree), 10000);
            }
        });
    }

    public final boolean checkAllPermissions(Activity activity, String[] permissions) {
        // Stops at the first missing permission; an empty array yields true.
        boolean allGranted = true;
        for(String per : permissions){
            if(!hasPermission(activity, per)){
                allGranted = false; break;
            }
        }
        return allGranted;
    }

    public final boolean hasPermission(Context context, String str) {
        // On API 23+, a null context counts as not granted; below 23, every permission counts as
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context != null && context.checkSelfPermission(str) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    // 同意授权
    private void requestStoragePermission(Activity activity, DialogInterface dialog, int which) {
        // Positive button of the storage dialog; its result again arrives with code 100.
        requestMissingPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The count is stored before handling. reqTimes+1 is the total including this result. For
        // example, the first result ever stores 0→1, and since 1 ≤ 1 the dialog is allowed; the
        // next stores 1→2 and skips it.
        long reqTimes = PrefsUtil.getLong(getApplicationContext(), "KEY_REQ_PERMIT_TIMES", 0);
        PrefsUtil.putLong(getApplicationContext(), "KEY_REQ_PERMIT_TIMES", reqTimes+1);
        switch (requestCode) {
            case 100:
                for (int i = 0; i < permissions.length; i++) {
                    // Only a READ_PHONE_STATE entry granted in this result fills
                    // AdConfig.deviceId.
                    if (Objects.equals(permissions[i], Manifest.permission.READ_PHONE_STATE)) {
                        // The device id is read only after phone state access is granted.
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            AdConfig.deviceId = IdProvider.getDeviceId(getApplicationContext());
                        }
                    }
                }
                // With resourceType 0, the splash shows after any result, granted or denied.
                if(AdConfig.resourceType == 0){
                    loadSplashAd();
                } else {
                    // Only types 1 and 4 check for a storage denial; other nonzero types load
                    // resources whatever the result.
                    if(AdConfig.resourceType == 1 || AdConfig.resourceType == 4){
                        for (int i = 0; i < permissions.length; i++) {
                            // 首次拒绝存储权限时弹窗说明
                            if (Objects.equals(permissions[i], Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    && grantResults[i] != PackageManager.PERMISSION_GRANTED && !this.initialized && reqTimes+1 <= 1) {
                                showPermissionDialog(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                                return;
                            }
                        }
                    }
                    handler.sendEmptyMessage(LOAD_AD_INIT);
                }
                break;
        }
    }

    /**
     * Refusing in the explanation dialog closes the activity.
     */
    public static void onDenyPermission(Activity activity, DialogInterface dialog, int which) {
        activity.finish();
    }

    /**
     * Asks again. Since that result is the second one recorded, a repeated denial for types 1 and
     * 4 goes on to LOAD_AD_INIT instead of another dialog.
     */
    private void onAcceptPermission(Activity activity, String[] permissions, DialogInterface dialog, int which) {
        requestMissingPermissions(activity, permissions);
    }

    /**
     * The dialog is non-cancelable, so the user must choose a button. The positive button is
     * recolored after show because AlertDialog's getButton is read after the dialog is shown.
     */
    public void showPermissionDialog(Activity activity, String[] permissions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        TextView message = new TextView(activity);
        message.setText("很抱歉，您需要同意权限申请才能进入应用哦～");
        message.setTextColor(activity.getResources().getColor(SdkResources.ColorRes.com_ht_adsdk_black));
        message.setPadding(40, 10, 40, 30);
        message.setGravity(Gravity.CENTER_HORIZONTAL);
        message.setTextSize(16);

        TextView title = new TextView(activity);
        title.setText("温馨提示");
        title.setPadding(10, 30, 10, 10);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setTextSize(22);
        title.setTextColor(activity.getResources().getColor(SdkResources.ColorRes.com_ht_adsdk_black));
        builder.setCustomTitle(title).setView(message);
        builder.setNegativeButton("拒绝", (dialog, which) -> onDenyPermission(activity, dialog, which));
        builder.setPositiveButton("同意", (dialog, which) -> onAcceptPermission(activity, permissions, dialog, which));
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(SdkResources.ColorRes.com_ht_adsdk_blue));
    }

    public final void startLoadingAds() {
        // Only the loader's suc callback posts back, via LOAD_AD_START; progress updates are
        // ignored.
        progressContainer.setVisibility(View.VISIBLE);
        new Thread(() -> {
            loadAds();
        }).start();
    }

    private void loadAds() {
        AdLoader.load(HTMainActivity.this, AdConfig.resourceType, new AdLoader.Callback() {
            @Override
            public void suc(int type){
                // Runs in the loader's callback after a load started off the main thread, so the
                // UI work is handed to handler.
                handler.sendEmptyMessage(LOAD_AD_START);
            }

            @Override
            public void progress(int type, int perNum) {
            }
        });
    }

    /**
     * Handles REQ_PERMIT_NEED_WRITESTORAGE. It is non-cancelable, and its only button asks for
     * write storage again.
     */
    public void showStorageDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        TextView message = new TextView(activity);
        message.setText("需要申请读写外置存储器权限用于保存游戏进度");
        message.setTextColor(activity.getResources().getColor(SdkResources.ColorRes.com_ht_adsdk_black));
        message.setPadding(40, 10, 40, 30);
        message.setGravity(Gravity.CENTER_HORIZONTAL);
        message.setTextSize(16);

        TextView title = new TextView(activity);
        title.setText("温馨提示");
        title.setPadding(10, 30, 10, 10);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setTextSize(22);
        title.setTextColor(activity.getResources().getColor(SdkResources.ColorRes.com_ht_adsdk_black));
        builder.setCustomTitle(title).setView(message);
        builder.setPositiveButton("好的", (dialog, which) -> requestStoragePermission(activity, dialog, which));
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(SdkResources.ColorRes.com_ht_adsdk_blue));
    }

    public static void onPrivacyImageClick(View v) {
        // The view's context is cast to Activity, since this click handler is set on an image in
        // the activity's layout.
        PrivacyDialog.show((Activity) v.getContext(), null, true);
    }
}
