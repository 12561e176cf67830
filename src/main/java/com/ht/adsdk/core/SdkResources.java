/*
 * Fixed integer resource IDs for the core package, in nested classes per resource kind: strings,
 * drawables, colors, view IDs, layouts, styles, animations, attributes and one styleable. As
 * compile-time constants they are copied into each class that reads them, so a changed value only
 * takes effect once those classes are recompiled. Each value is right only while it equals the ID
 * the build assigns to that resource. StyleableRes and AttrRes describe the same four attributes
 * and have to stay consistent with each other.
 */
package com.ht.adsdk.core;

/**
 * SDK 资源 ID 常量.
 */
@SuppressWarnings("unused")
public final class SdkResources {

    /**
     * String IDs; app_name must match the packaged string of the same name.
     */
    public static final class StringRes {
        public static final int app_name = 2131886173;
    }

    public static final class DrawableRes {
        public static final int com_ht_adsdk_btn_aggreement = 2131231557;
        public static final int com_ht_adsdk_btn_privacy = 2131231558;

        public static final int com_ht_adsdk_dialog_game_reward_bg = 2131231560;
        public static final int com_ht_adsdk_dialog_game_rewar_claim = 2131231559;
        public static final int com_ht_adsdk_icon_check = 2131231561;
        public static final int com_ht_adsdk_icon_privacy_choice = 2131231562;
        public static final int com_ht_adsdk_icon_uncheck = 2131231564;
        public static final int com_ht_adsdk_icon_shiling = 2131231563;
        public static final int com_ht_adsdk_toast_bg = 2131231570;
        public static final int com_ht_adsdk_shadow = 2131231569;
    }

    public static final class ColorRes {
        public static final int com_ht_adsdk_black = 2131100026;
        public static final int com_ht_adsdk_blue= 2131100027;
        public static final int com_ht_adsdk_line = 2131100028;
        public static final int com_ht_adsdk_white = 2131100030;
        public static final int com_ht_adsdk_transparent = 2131100029;
    }

    /**
     * View IDs for findViewById; com_ht_adsdk_main_progressbar repeats the value of
     * AdResources.IdRes.com_ht_adsdk_main_progressbar, so a change to one must be made in the
     * other too.
     */
    public static final class IdRes {
        public static final int com_ht_adsdk_main_progressbar_container = 2131362642;
        public static final int com_ht_adsdk_main_progressbar = 2131362641;
        public static final int com_ht_adsdk_main_splash_container = 2131362643;
        public static final int com_ht_adsdk_main_splash_logo_wrapper = 2131362646;
        public static final int com_ht_adsdk_main_splash_logo_img = 2131362645;
        public static final int com_ht_adsdk_main_splash_logo = 2131362644;
        public static final int com_ht_adsdk_main_permission_intro = 2131362640;
        public static final int com_ht_adsdk_main_advice = 2131362639;
        public static final int com_ht_adsdk_aggree_choice_text = 2131362637;

        public static final int com_ht_adsdk_web_container = 2131362663;

        public static final int com_ht_adsdk_privacy_choice = 2131362655;
        public static final int com_ht_adsdk_privacy_content = 2131362656;

        public static final int btn_claim = 2131362629;

        public static final int com_ht_adsdk_privacy_btn_agree = 2131362652;
        public static final int com_ht_adsdk_privacy_btn_cancel = 2131362653;
        public static final int com_ht_adsdk_privacy_btn_close = 2131362654;
        public static final int tv_message = 2131363314;
        public static final int tv_title = 2131363317;

        public static final int com_ht_adsdk_network_btn_retry = 2131362647;
        public static final int com_ht_adsdk_network_content = 2131362648;
        public static final int com_ht_adsdk_network_line1 = 2131362649;
        public static final int com_ht_adsdk_network_line2 = 2131362650;
        public static final int com_ht_adsdk_privacy_line1 = 2131362657;
        public static final int com_ht_adsdk_privacy_line2 = 2131362658;

    }

    /**
     * Layout IDs, each matching the layout file of the same name.
     */
    public static final class LayoutRes {
        public static final int com_ht_adsdk_activity_main = 2131558611;
        public static final int com_ht_adsdk_activity_web = 2131558612;
        public static final int com_ht_adsdk_dialog_game_reward = 2131558613;
        public static final int com_ht_adsdk_dialog_privacy = 2131558615;
        public static final int com_ht_adsdk_dialog_network = 2131558614;
        public static final int com_ht_adsdk_toast_countdown = 2131558627;

    }

    /**
     * A styleable: an array of attribute IDs plus one index constant per attribute, the form
     * Android's obtainStyledAttributes takes, with values read back from the resulting TypedArray
     * by these indices.
     */
    public static final class StyleableRes {
        /**
         * Position i must hold the attribute whose index constant is i: index 2 (civ_border_width)
         * selects 2130969087, which equals AttrRes.civ_border_width, and the other three line up
         * the same way. final fixes only the array reference, so an element written at run time
         * would change every later lookup by index.
         */
        public static final int[] com_ht_adsdk_circle_image_view = new int[]{2130969085, 2130969086, 2130969087, 2130969088};
        public static final int com_ht_adsdk_circle_image_view_civ_border_color = 0;
        public static final int com_ht_adsdk_circle_image_view_civ_border_overlay = 1;
        public static final int com_ht_adsdk_circle_image_view_civ_border_width = 2;
        public static final int com_ht_adsdk_circle_image_view_civ_fill_color = 3;
    }

    /**
     * Style IDs; each must match the packaged style of the same name.
     */
    public static final class StyleRes {
        public static final int com_ht_adsdk_anim_privacy = 2131952197;
        public static final int com_ht_adsdk_base_theme = 2131952198;
        public static final int com_ht_adsdk_dialog_common_theme = 2131952199;
        public static final int com_ht_adsdk_privacy_theme = 2131952200;
        public static final int com_ht_adsdk_splash_theme = 2131952201;
    }

    public static final class AnimRes {
        public static final int com_ht_adsdk_anim_privacy_in = 2130772008;
        public static final int com_ht_adsdk_anim_privacy_out = 2130772009;
    }

    /**
     * The same four attribute IDs as the styleable array; a value changed here has to be changed
     * at the matching array position too.
     */
    public static final class AttrRes {
        public static final int civ_border_width = 2130969087;
        public static final int civ_border_color = 2130969085;
        public static final int civ_border_overlay = 2130969086;
        public static final int civ_fill_color = 2130969088;
    }
}
