/*
 * Maps resource names to fixed integer IDs, grouped into nested classes by resource kind
 * (drawables, colors, dimensions, view IDs, layouts and XML files), so callers such as
 * BaseSplashActivity can pass them straight to Android calls like findViewById. Each value is a
 * compile-time constant, so the compiler copies it into every class that reads it, and a changed
 * value only takes effect once those classes are recompiled. The values are written in as
 * literals, so they are only correct while they equal the IDs the build assigns to the same
 * resources; a stale value makes a lookup return a different resource or none.
 */
package com.ht.adsdk;

/**
 * Suppresses the unused warning for the whole class, since a constant here may be read by no code
 * at all; it has no effect at run time.
 */
@SuppressWarnings({"unused"})
public final class AdResources {

    // Drawable IDs, each of which must equal the packaged drawable of the same name.
    public static final class DrawableRes {
        public static final int border_gradient = 2131231549;
        public static final int button_rounded = 2131231550;
        public static final int button_rounded_frame = 2131231551;
        public static final int close = 2131231552;
        public static final int com_ad_adsdk_ads_close_img = 2131231553;
        public static final int com_ht_adsdk_ad_border = 2131231554;
        public static final int com_ht_adsdk_ad_button_rounded = 2131231555;
        public static final int com_ht_adsdk_app_icon_foreground = 2131231556;
        public static final int com_ht_adsdk_moregame = 2131231565;
        public static final int com_ht_adsdk_privacy = 2131231566;
        public static final int com_ht_adsdk_privacy_logo = 2131231567;
        public static final int com_ht_adsdk_service = 2131231568;
        public static final int rounded_dialog_background = 2131231687;
        public static final int splash_background = 2131231688;
    }

    public static final class ColorRes {
        public static final int action_bn_text_color = 2131100022;
        public static final int colorAccent = 2131100023;
        public static final int colorPrimary = 2131100024;
        public static final int colorPrimaryDark = 2131100025;
        public static final int title_color = 2131100071;
        public static final int desc_color = 2131100031;
        public static final int tag_font = 2131100070;
        public static final int reply_font = 2131100068;
        public static final int splash_bg_color = 2131100069;
    }

    public static final class DimenRes {
        public static final int action_bn_size = 2131165697;
        public static final int content_item_padding = 2131165698;
        public static final int desc_size = 2131165699;
        public static final int title_size = 2131165897;
    }

    // View IDs for findViewById, which only finds a view when the ID belongs to the layout
    // currently set on the activity. com_ht_adsdk_main_progressbar has the same value as
    // SdkResources.IdRes.com_ht_adsdk_main_progressbar, so the two must be changed together.
    public static final class IdRes{
        public static final int com_ht_adsdk_main_progressbar = 2131362641;
        public static final int but1 = 2131362631;
        public static final int quanping = 2131363274;
        public static final int zxr1 = 2131363328;
        public static final int cjgg = 2131362635;
        public static final int cjgg_et = 2131362636;
        public static final int jzmb = 2131362676;
        public static final int boban = 2131362625;
        public static final int zxr2 = 2131363329;
        public static final int chapin = 2131362633;
        public static final int tp = 2131363288;
        public static final int com_ht_adsdk_privacy_root = 2131362659;
        public static final int com_ht_adsdk_service_copy = 2131362660;
        public static final int com_ht_adsdk_service_email = 2131362661;
        public static final int com_ht_adsdk_splash_progressbar_container = 2131362662;
        /**
         * BaseSplashActivity.initViews looks this ID up as adFrame, the frame that receives the
         * loaded splash ad view.
         */
        public static final int com_ht_splash_framLayout = 2131362664;
        public static final int refuse_agreement = 2131363276;
        public static final int remind_agree = 2131363277;
        public static final int remind_title = 2131363278;
        public static final int privacy_logo = 2131363270;
        public static final int btn_agree = 2131362627;
        public static final int webView_title = 2131363327;
        public static final int webView_close = 2131363326;
        /**
         * Looked up as splashContainer in BaseSplashActivity.initViews; finishSplash(true) posts
         * the delayed close on that view, so the splash layout has to contain it.
         */
        public static final int oppo_splash_LinearLayout = 2131363265;
        public static final int splash_rz = 2131363285;
        public static final int banner = 2131362624;
        public static final int tv_agreement = 2131363305;
        public static final int btn_back = 2131362628;
        public static final int privacy_title = 2131363272;
        public static final int privacy_content = 2131363269;
        public static final int btn_decline = 2131362630;
        public static final int privacy_close = 2131363268;
        public static final int privacy_sltx = 2131363271;
        public static final int com_ht_adsdk_oppo_web_container = 2131362651;
        public static final int com_ht_adsdk_btn_introduce = 2131362638;
        public static final int icon_re = 2131362670;

        public static final int icon_lin = 2131362669;
    }

    // Layout IDs for setContentView or inflation; each value must match the layout file of the
    // same name.
    public static final class LayoutRes{
        public static final int com_ht_adsdk_layout_banner = 2131558619;
        public static final int com_ht_adsdk_layout_native = 2131558620;
        public static final int com_ht_adsdk_layout_privacy = 2131558622;

        public static final int com_ht_adsdk_layout_native_express = 2131558621;
        public static final int com_ht_adsdk_layout_service = 2131558623;
        public static final int com_ht_adsdk_service_dialog = 2131558625;
        public static final int com_ht_adsdk_dialog_privacy_refuse = 2131558616;
        public static final int com_ht_adsdk_gdpr = 2131558618;
        public static final int com_ht_adsdk_dialog_sltx = 2131558617;
        public static final int com_ht_adsdk_splash = 2131558626;
        public static final int com_ht_adsdk_layout_test = 2131558624;
        public static final int com_ht_adsdk_web_activity = 2131558628;
    }

    // IDs of XML resources; like every group here, a value that drifts from the build's resource
    // table points at the wrong file.
    public static final class XmlRes{
        public static final int file_paths = 2132082694;
        public static final int gdt_file_path = 2132082695;
        public static final int mimo_file_paths = 2132082697;

        public static final int network_security_config = 2132082698;
    }
}
