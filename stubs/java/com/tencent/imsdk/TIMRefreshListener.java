/*
 * Stand-in for the Tencent IM SDK 3.x API (com.tencent.imsdk), written from the app's callers: only the
 * members they call. State is kept in memory for the run (see TIMManager); nothing is sent to a server
 * or delivered to other devices.
 */
package com.tencent.imsdk;

/** Called once the conversations of the user who just logged in are available. */
public interface TIMRefreshListener {
    void onRefresh();
}
