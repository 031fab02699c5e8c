/*
 * Stand-in for the Baidu location SDK's BDLocationListener (the SDK is not served by any registry
 * here): receives each location fix on the main thread.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
