/*
 * Initializes the GDT ad SDK at most once per process, applying privacy settings first and then
 * starting it asynchronously with a listener that only logs the result.
 */
package com.example.module_ad.advertisement;

import android.content.Context;
import android.util.Log;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;

public class GDTInit {
    private static boolean isInit = false;

    public static void init(Context context,String appId) {
        if(isInit) {
            return;
        }
        HashMap<String, Boolean> hashMap = new HashMap<>();
        hashMap.put("wipaddr", false);
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        GlobalSetting.setAgreeReadPrivacyInfo(hashMap);

        GDTAdSdk.initWithoutStart(context,appId);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                Log.i("myLog","广点通初始化成功");
            }

            @Override
            public void onStartFailed(Exception e) {
                Log.i("myLog","广点通初始化失败");
            }
        });
        // The flag is set as soon as start is requested, not on success, so a failed start is not
        // retried by later calls.
        isInit = true;
    }
}
