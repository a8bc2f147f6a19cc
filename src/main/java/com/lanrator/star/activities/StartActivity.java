/*
 * Splash screen that prepares the session before opening MainActivity. It derives a device id,
 * registers the device through user/register on first start or else loads the saved uid, and
 * always requests base/data. Both answers come back through onStringResult or
 * onStringRequestError, told apart by path. The base/data answer, success or failure, schedules
 * the move to MainActivity 3000 ms later on the shared handler, which onDestroy clears.
 */
package com.lanrator.star.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.lanrator.star.R;
import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.callback.ParamsCallback;
import com.lanrator.star.callback.StringCallback;
import com.lanrator.star.model.BaseData;
import com.lanrator.star.model.UserInfo;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.util.ApiRequest;
import com.lanrator.star.util.AppPrefs;
import com.lanrator.star.util.MyLog;

import java.util.HashMap;
import java.util.UUID;

public class StartActivity extends FragmentActivity implements StringCallback {

    // 设备唯一标识
    private String deviceId;

    /**
     * Holds the most recent request. The register request, if any, is replaced by the base/data
     * one right after it is sent.
     */
    private ParamsCallback requestSender;

    /**
     * Posts the delayed move to MainActivity. It is kept in a field so onDestroy can remove
     * pending posts.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // 获取设备ID
        deviceId = generateDeviceId();
        // 判断是否已经注册过
        if (!AppPrefs.isRegistered(this)) {
            requestSender = new ApiRequest(this, this);
            requestSender.setPath("user/register");
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("device_id", deviceId);
            requestSender.setParams(params);
            requestSender.send();
        }else {
            ApiConfig.userId=AppPrefs.getUserInfo(this).getUid();
        }
        // 将设备ID保存到ApiConfig
        ApiConfig.deviceId = deviceId;
        // 拉取系统基础数据
        requestSender = new ApiRequest(this, this);
        requestSender.setPath("base/data");
        requestSender.setParams(new HashMap<String, Object>());
        requestSender.send();
    }

    @Override
    public void onStringResult(String s, String url) {
        // Paths are compared with the strings passed to setPath.
        if (url.equals("user/register")) {
            Gson gson = new Gson();
            // On success the uid, login type and whole UserInfo are saved, and the registered flag
            // turns off registration for later starts.
            UserInfo userInfo = gson.fromJson(s, UserInfo.class);
            // The uid goes into ApiConfig.userId, the same field set from prefs on later
            // starts.
            ApiConfig.userId = userInfo.getUid();
            AppPrefs.setRegistered(this, true);
            AppPrefs.setLoginType(this,userInfo.getType());
            AppPrefs.saveUserInfo(this, userInfo);
        } else if (url.equals("base/data")) {
            MyLog.e("获取到的JSON字符串:"+s);
            Gson gson = new Gson();
            BaseData baseData = gson.fromJson(s, BaseData.class);
            AppPrefs.saveBaseData(this, baseData);
            // Only this success path uses StartToMainRunnable. The error path posts
            // StartFallbackRunnable, which makes the same move.
            handler.postDelayed(new StartToMainRunnable(this), 3000l);
        }
    }

    @Override
    public void onStringRequestError(String path, ApiResponse requestError, int errorCode) {
        if (path.equals("user/register")) {
            // A failed registration only sets ApiConfig.deviceId again. The registered flag stays
            // unset, and the base/data answer still decides when Main opens.
            ApiConfig.deviceId = deviceId;
        } else {
            // A failed base/data still opens Main after 3000 ms, so startup never stops at the
            // splash. base/data is always sent, so its answer alone schedules the move.
            handler.postDelayed(new StartFallbackRunnable(this), 3000l);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before its delay ends opens nothing.
        handler.removeCallbacksAndMessages(null);
    }

    /***
     * 生成设备唯一标识
     */
    public String generateDeviceId() {
        final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(
                Context.TELEPHONY_SERVICE);
        final String tmDevice, tmSerial, androidId;
        // Prefixing with an empty string turns a null into the text null, so hashCode never runs
        // on null.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = ""
                + Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The Android ID hash fills the high 64 bits. The device id hash, shifted up 32 bits, is
        // OR-ed with the SIM serial hash for the low 64 bits. The same three values give the same
        // id on every start.
        UUID deviceUuid = new UUID(androidId.hashCode(),
                ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        return deviceUuid.toString();
    }
}
