// Stand-in for Tencent's GDT ad SDK, which no registry serves: it collects nothing, so the
// privacy settings have nothing to govern.
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {
    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
    }
}
