/*
 * Builds one JSON report for each ad show or click and sends it through HTApiClient. Both public
 * methods go through report, which returns without sending while PrefsUtil says privacy was not
 * accepted.
 */
package adreport;

import android.app.Activity;

import com.ht.adsdk.core.api.HTApiClient;
import com.ht.adsdk.core.config.AdConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import adconst.AdConstants;
import utils.PrefsUtil;

/** Reports ad events, one JSON object each, once the user has agreed to the privacy terms. */
public final class AdReporter {
    private static final AdReporter INSTANCE = new AdReporter();

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    public void reportShow(Activity activity, AdConstants.AdType type, String posId, String extra) {
        report(activity, type, "show", posId, extra);
    }

    public void reportClick(Activity activity, AdConstants.AdType type, String posId, String extra) {
        report(activity, type, "click", posId, extra);
    }

    /**
     * Fields come from the call plus AdConfig.deviceId and the current epoch milliseconds; a null
     * posId, extra or deviceId leaves that key out, because JSONObject drops null values.
     */
    private void report(Activity activity, AdConstants.AdType type, String event, String posId, String extra) {
        // Events before consent are dropped, not queued for later.
        if (!PrefsUtil.isPrivacyAccepted(activity)) return;
        Map<String, Object> fields = new HashMap<>();
        fields.put("adType", type.name());
        fields.put("event", event);
        fields.put("posId", posId);
        fields.put("deviceId", AdConfig.deviceId);
        fields.put("time", System.currentTimeMillis());
        fields.put("extra", extra);
        // HTApiClient.init must have run first; post returns at once and the request goes out on
        // its worker thread.
        HTApiClient.getInstance().post(new JSONObject(fields).toString());
    }
}
