/*
 * Reads assets/ad_config.json once into static flags and strings, plus a Config wrapper that
 * answers the other keys from the same JSONObject on request. Every key is optional, and the opt
 * getters turn a missing key into false, an empty string or 0. config is assigned last, so a
 * non-null config means the whole file parsed; on a read or parse error load only logs, and config
 * keeps its previous value. prepare and setPrivacyAgreed pass state kept outside the file to and
 * from PrefsUtil.
 */
package com.ht.adsdk.core.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import util.AdLogger;
import utils.PrefsUtil;

/**
 * The SDK's settings, bundled as one JSON file in assets and loaded once by BaseAdActivity into
 * the static fields below and into {@link #config}.
 */
public class AdConfig {
    public static final String FILE = "ad_config.json";
    /**
     * A shared instance for the instance method getSplashPosId; the settings themselves live in
     * static fields.
     */
    public static final AdConfig INSTANCE = new AdConfig();

    public static Config config;
    public static boolean reviewing, loginDisabled, debug;
    public static String copyrightOwner, copyrightCode, gameActivity, reportUrl;
    /** 0: no game data to unpack; 1 and 4: unpacked into shared external storage; else app files. */
    public static int resourceType;
    /** Set by the launcher once phone state access is granted. */
    public static String deviceId;
    /** Whether the game data is unpacked, as of the last prepare. */
    public static boolean initialized;

    public static void load(Context context) {
        try (InputStream in = context.getAssets().open(FILE)) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // file as one token; with an empty asset, next() throws NoSuchElementException out of
            // load.
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            reviewing = json.optBoolean("reviewing");
            loginDisabled = json.optBoolean("loginDisabled");
            debug = json.optBoolean("debug");
            copyrightOwner = json.optString("copyrightOwner");
            copyrightCode = json.optString("copyrightCode");
            gameActivity = json.optString("gameActivity");
            reportUrl = json.optString("reportUrl");
            // A missing resourceType gives 0, the value meaning there is no game data to unpack.
            resourceType = json.optInt("resourceType");
            config = new Config(json);
        } catch (IOException | JSONException e) {
            AdLogger.log("HT_AD_AdConfig", "settings not loaded: " + e);
        }
    }

    public static boolean isReviewing() {
        return reviewing;
    }

    /** Records whether the user agreed to the privacy terms, where PrefsUtil reads it. */
    public static void setPrivacyAgreed(Context context, boolean agreed) {
        PrefsUtil.putBoolean(context, "KEY_PRIVACY", agreed);
    }

    /** Reads whether the game data is unpacked, then runs callback on the main thread. */
    public static void prepare(Context context, Runnable callback) {
        // The flag is read on the calling thread; callback is posted, so it runs on a later pass
        // of the main loop even when prepare is called on the main thread.
        initialized = PrefsUtil.isDataUnzipped(context);
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public String getSplashPosId() {
        // Requires a successful load, because config is used without a null check.
        return config.json.optString("splashPosId");
    }

    /** Getters over the settings file; ids are ad position ids, times are in seconds. */
    public static class Config {
        /**
         * The object is kept whole, so each getter reads its key on every call and unknown keys
         * are ignored.
         */
        public final JSONObject json;

        public Config(JSONObject json) {
            this.json = json;
        }

        public String getMediaId() { return json.optString("mediaId"); }
        public String getRewardAdId() { return json.optString("rewardAdId"); }
        public String getFullVideoAdId() { return json.optString("fullVideoAdId"); }
        public String getInsertAdId() { return json.optString("insertAdId"); }
        public String getInterstitialAdId() { return json.optString("interstitialAdId"); }
        public String getBannerAdId() { return json.optString("bannerAdId"); }
        public String getBannerRetryAdId() { return json.optString("bannerRetryAdId"); }
        public String getNativeAdId() { return json.optString("nativeAdId"); }
        /**
         * optInt also accepts numeric strings and truncates fractions, so 12.7 reads as 12.
         */
        public int getRandomChancePercent() { return json.optInt("randomChancePercent"); }
        public int getRandomPercent() { return json.optInt("randomPercent"); }
        public int getRandomSecondaryPercent() { return json.optInt("randomSecondaryPercent"); }
        public int getBannerIntervalSec() { return json.optInt("bannerIntervalSec"); }
        public int getNativeIntervalSec() { return json.optInt("nativeIntervalSec"); }
        /** Maps the game's scene names to ad scene codes. */
        public JSONObject getSceneConfig() { return json.optJSONObject("sceneConfig"); }
        public int getRewardTimingInsert() { return json.optInt("rewardTimingInsert"); }
        public String getRewardPrimaryAdId() { return json.optString("rewardPrimaryAdId"); }
        public String getRewardBackupAdId() { return json.optString("rewardBackupAdId"); }
        /** The kind of ad shown after a reward video closes: 0 none, else as message 27 reads it. */
        public int getRewardTimingAdType() { return json.optInt("rewardTimingAdType"); }
        /**
         * Returned boxed so that a missing key gives null rather than 0; a present but non-numeric
         * value gives NaN.
         */
        public Double getRewardWaitSec() { return json.has("rewardWaitSec") ? json.optDouble("rewardWaitSec") : null; }
        public int getRewardTimingFlag() { return json.optInt("rewardTimingFlag"); }
        /**
         * In seconds: HTMonitor.shouldShowRewardTiming multiplies it by 1000 and compares it with
         * the elapsed ticks.
         */
        public int getRewardTimingDelay() { return json.optInt("rewardTimingDelay"); }
    }
}
