/*
 * Stand-in for the Tencent IM SDK 3.x API (com.tencent.imsdk), written from the app's callers: only the
 * members they call. State is kept in memory for the run (see TIMManager); nothing is sent to a server
 * or delivered to other devices.
 */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C,
    Group,
    System
}
