/*
 * Stand-in for the Tencent IM SDK 3.x API (com.tencent.imsdk), written from the app's callers: only the
 * members they call. State is kept in memory for the run (see TIMManager); nothing is sent to a server
 * or delivered to other devices.
 */
package com.tencent.imsdk;

/** SDK settings. The stand-in has no crash report, console log or log file, so it only keeps the app id. */
public class TIMSdkConfig {
    private final int sdkAppId;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public TIMSdkConfig enableCrashReport(boolean enable) {
        return this;
    }

    public TIMSdkConfig enableLogPrint(boolean enable) {
        return this;
    }

    public TIMSdkConfig setLogLevel(TIMLogLevel level) {
        return this;
    }

    public TIMSdkConfig setLogPath(String path) {
        return this;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }
}
