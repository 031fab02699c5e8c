/*
 * Stand-in for the Baidu location SDK's LocationClient (the SDK is not served by any registry
 * here): takes fixes from the platform's LocationManager (network, and GPS when the options open
 * it) and hands each registered listener a BDLocation on the main thread, once, or every scan
 * span from 1000 ms on. Coordinates are converted from WGS-84 to the options' type (bd09ll or
 * gcj02); address and city come from android.location.Geocoder where it answers.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import chinamobile.gc.com.utils.CoordinateTransformUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class LocationClient {

    /** Geocoding blocks, so fixes are dressed off the main thread, one at a time. */
    private static final ExecutorService GEOCODING = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "location-geocoding");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private Location fix;
    private boolean started;
    private boolean delivered;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            fix = location;
            if (started && !delivered && option.scanSpan < 1000) {
                tick.run();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            // With no fix from any provider, nothing reaches the listeners; the Baidu SDK instead
            // calls back with a location whose type code reports the failure.
            if (fix != null) {
                deliver(fix, option);
                delivered = true;
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            } else if (delivered) {
                manager.removeUpdates(updates);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        delivered = false;
        List<String> providers = new ArrayList<>();
        providers.add(LocationManager.NETWORK_PROVIDER);
        if (option.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        for (String provider : providers) {
            try {
                manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 1000), 0, updates, Looper.getMainLooper());
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                    fix = last;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission, or no such provider on this device: the other provider may answer.
            }
        }
        handler.post(tick);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
        manager.removeUpdates(updates);
    }

    private void deliver(final Location location, final LocationClientOption option) {
        GEOCODING.execute(new Runnable() {
            @Override
            public void run() {
                final BDLocation result = toBDLocation(location, option);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (started) {
                            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                                listener.onReceiveLocation(result);
                            }
                        }
                    }
                });
            }
        });
    }

    private BDLocation toBDLocation(Location location, LocationClientOption option) {
        double[] lonLat = CoordinateTransformUtil.wgs84togcj02(location.getLongitude(), location.getLatitude());
        // Any type other than bd09ll, including the SDK's bd09 metric type, comes back as gcj02
        // here.
        if ("bd09ll".equals(option.coorType)) {
            lonLat = CoordinateTransformUtil.gcj02tobd09(lonLat[0], lonLat[1]);
        }
        String addrStr = null;
        String city = null;
        // Without a platform Geocoder, or when it finds nothing, addrStr and city stay null though
        // the address was asked for; the Baidu SDK takes the address from its own service.
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    addrStr = addresses.get(0).getAddressLine(0);
                    city = addresses.get(0).getLocality();
                }
            } catch (Exception e) {
                // No geocoding service or no network: the fix goes out without an address.
            }
        }
        return new BDLocation(lonLat[1], lonLat[0], location.getAccuracy(), addrStr, city);
    }
}
