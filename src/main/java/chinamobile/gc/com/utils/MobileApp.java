/*
 * Application subclass whose static get() returns the instance held in the app field.
 */
package chinamobile.gc.com.utils;

import android.app.Application;

public class MobileApp extends Application {
    private static MobileApp app;

    public static MobileApp get() {
        return app;
    }
}
