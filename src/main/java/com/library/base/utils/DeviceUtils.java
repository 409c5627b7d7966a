package com.library.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.UUID;

/**
 * 设备信息工具类
 */
public class DeviceUtils {

    private static final String PREFERENCES = "device_utils";
    private static final String KEY_DEVICE_ID = "device_id";
    /**
     * Some early devices share this Android ID, so it does not tell devices apart.
     */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    /**
     * The id the server keys reading history and recommendations by. Worked out once, when the
     * class is first used, which is after the application has started; Kotlin callers read it as
     * a field and Java callers through {@link #getDeviceId()}.
     */
    public static final String deviceId = readDeviceId();

    public static String getDeviceId() {
        return deviceId;
    }

    /**
     * The Android ID when the device has a usable one; otherwise a random id, stored so that it
     * stays the same across launches until the app data is cleared.
     */
    @SuppressLint("HardwareIds")
    private static String readDeviceId() {
        Context context = Utils.getApp();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId) && !BROKEN_ANDROID_ID.equals(androidId)) {
            return androidId;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String stored = preferences.getString(KEY_DEVICE_ID, null);
        if (stored == null) {
            stored = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_DEVICE_ID, stored).apply();
        }
        return stored;
    }
}
