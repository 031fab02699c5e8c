/*
 * Wraps the system ConnectivityManager, taken from the application context, to report whether and
 * how the device is connected. getTestNetworkType maps the active network to an AppConfig
 * test-network code and asks TelephoneHelper about mobile generations. getTestNetworkName turns
 * that code into a label through TestUtils. isConnectedInternet goes further than link state by
 * actually fetching a web page over HTTP.
 */
package chinamobile.gc.com.danzhan.ftp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import chinamobile.gc.com.APPApplication;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectivityHelper {
	private final static String TAG = "ConnectivityHelper";
	
	/**
	 * Holder idiom: instance is created the first time getInstance touches this class, and class
	 * initialization ensures that creation happens once.
	 */
	static class SingletonHolder {
		static ConnectivityHelper instance = new ConnectivityHelper();
	}
	
	ConnectivityManager connectivityManager = null;

	public ConnectivityHelper() {
		connectivityManager = (ConnectivityManager)APPApplication.getInstance().getSystemService(
				Context.CONNECTIVITY_SERVICE);
	}

	public static ConnectivityHelper getInstance() {
		return SingletonHolder.instance;
	}

	public NetworkInfo getActiveNetworkInfo() {
		return connectivityManager.getActiveNetworkInfo();
	}

	public boolean isNetworkConnected() {
		NetworkInfo networkInfo = getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

	/**
	 * getActiveNetworkInfo returns null when no network is active, so this getter and the three
	 * below throw NullPointerException in that case; call isNetworkConnected first.
	 */
	public int getActiveNetworkType() {
		return getActiveNetworkInfo().getType();
	}

	public String getActiveNetworkTypeName() {
		return getActiveNetworkInfo().getTypeName();
	}

	public int getActiveNetworkSubType() {
		return getActiveNetworkInfo().getSubtype();
	}

	public String getActiveNetworkSubTypeName() {
		return getActiveNetworkInfo().getSubtypeName();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void setMobileDataEnabled(boolean enabled) {
		try {
			// Looks up setMobileDataEnabled(boolean) on the manager's runtime class by reflection;
			// any failure, including a missing method or denied access, is only logged.
			Method setMobileDataEnabledMethd = connectivityManager.getClass().getDeclaredMethod("setMobileDataEnabled", new Class[] {Boolean.TYPE});
			setMobileDataEnabledMethd.invoke(connectivityManager, enabled);
			
		} catch (Exception e) {
			Log.d(TAG, "setMobileDataEnabled() " + e.getMessage());
			e.printStackTrace();
		}
	}

	public boolean isConnectedInternet() throws IOException {
		if (!isNetworkConnected()) {
			Log.d(TAG, "current network is disconnect.");
			return false;
		}

		boolean isConnected = false;
		// The timestamp query parameter makes each check request a different URL.
		String urlString = "http://www.baidu.com?t=" + System.currentTimeMillis();
		URL url = new URL(urlString);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) url.openConnection();
			// Connecting and reading each time out after 5000 ms; a timeout reaches the caller as
			// an IOException, and the finally block still disconnects.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			int statusCode = conn.getResponseCode();
			Log.d(TAG, url.toExternalForm() + " " + statusCode);
			// Only status 200 counts as connected; redirects and all other codes give false.
			if (HttpURLConnection.HTTP_OK == statusCode) {
				isConnected = true;
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return isConnected;
	}
	
	public int getTestNetworkType() {
		
		NetworkInfo networkInfo= getActiveNetworkInfo();
		if (networkInfo == null) {
			return AppConfig.TEST_NETWORK_TYPE_UNKNOWN;
			
		} else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return AppConfig.TEST_NETWORK_TYPE_WLAN;
			
		} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			// 4G is checked before 3G and 2G. A mobile network that matches none of them falls
			// through to UNKNOWN, as do network types other than Wi-Fi and mobile.
			if (TelephoneHelper.getInstance().is4G()) {
				return AppConfig.TEST_NETWORK_TYPE_4G;
			
			} else {
				if (TelephoneHelper.getInstance().is3G()) {
					return AppConfig.TEST_NETWORK_TYPE_3G;
					
				} else if (TelephoneHelper.getInstance().is2G()) {
					return AppConfig.TEST_NETWORK_TYPE_2G;
				} 
			}
		}
		
		return AppConfig.TEST_NETWORK_TYPE_UNKNOWN;
	}
	
	public String getTestNetworkName() {
		return TestUtils.getTestNetworkNameByType(getTestNetworkType());
	}
}
