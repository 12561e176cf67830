/*
 * Builds a dialog from the SDK's privacy layout and shows one of two button sets: agree and
 * decline normally, or close alone when readOnly. Agree dismisses the dialog and then calls
 * listener.onPrivacyAgreed, decline dismisses it and finishes the activity, and close only
 * dismisses it.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.ht.adsdk.core.SdkResources;

import utils.PrivacyAgreement;

/** The privacy terms in a dialog: agree or decline, or, read only, just close. */
public final class PrivacyDialog {

    public static void show(Activity activity, PrivacyAgreement.Listener listener, boolean readOnly) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(SdkResources.LayoutRes.com_ht_adsdk_dialog_privacy);
        // Back and outside taps cannot dismiss it, so one of the visible buttons must be pressed.
        dialog.setCancelable(false);
        View agree = dialog.findViewById(SdkResources.IdRes.com_ht_adsdk_privacy_btn_agree);
        View decline = dialog.findViewById(SdkResources.IdRes.com_ht_adsdk_privacy_btn_cancel);
        View close = dialog.findViewById(SdkResources.IdRes.com_ht_adsdk_privacy_btn_close);
        agree.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        decline.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        close.setVisibility(readOnly ? View.VISIBLE : View.GONE);
        agree.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onPrivacyAgreed();
        });
        decline.setOnClickListener(v -> {
            dialog.dismiss();
            // Declining ends the host activity and records no choice.
            activity.finish();
        });
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
