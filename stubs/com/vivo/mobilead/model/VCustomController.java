/* Stand-in for the vivo ad SDK, which cannot be had here: only what this project calls. */
package com.vivo.mobilead.model;

public interface VCustomController {
    boolean isCanUsePhoneState();

    String getImei();

    boolean isCanUseLocation();

    VLocation getLocation();

    boolean isCanUseWriteExternal();

    boolean isCanUseAndroidId();

    boolean isCanUseMac();

    boolean isCanUseImsi();

    boolean isCanPersonalRecommend();

    boolean isCanUseApplist();

    boolean isCanUseIp();
}
