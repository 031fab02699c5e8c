/*
 * Stand-in for the Baidu map SDK's UiSettings (the SDK is not served by any registry here): the
 * stand-in map takes no gestures, so the switch is only kept.
 */
package com.baidu.mapapi.map;

public class UiSettings {

    boolean gesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        this.gesturesEnabled = enabled;
    }
}
