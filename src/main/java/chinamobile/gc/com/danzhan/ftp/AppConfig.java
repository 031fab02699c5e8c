/*
 * Holds the constants for the FTP speed test: network-type codes, server settings read from the
 * application settings, upload sizes and run counts for each network, preference keys, and local
 * and remote directory names. Every value is fixed the first time the class is loaded. Static
 * initializers run in source order, so that first access also creates the local storage directory
 * and then its ftp subdirectory.
 */
package chinamobile.gc.com.danzhan.ftp;

import android.os.Environment;

import chinamobile.gc.com.APPApplication;

import java.io.File;

public final class AppConfig {
	
	private AppConfig() {
		
	}
	
	/**
	 * ConnectivityHelper.getTestNetworkType returns UNKNOWN, WLAN, 4G, 3G or 2G from this set.
	 */
	public static final int TEST_NETWORK_TYPE_UNKNOWN = 0;
	public static final int TEST_NETWORK_TYPE_WLAN = 1;
	public static final int TEST_NETWORK_TYPE_3G = 2;
	public static final int TEST_NETWORK_TYPE_2G = 3;
	public static final int TEST_NETWORK_TYPE_WLAN_CMCC = 4;
	public static final int TEST_NETWORK_TYPE_WLAN_CMCC_AUTO = 5;
	public static final int TEST_NETWORK_TYPE_WLAN_CMCC_EDU = 6;
	public static final int TEST_NETWORK_TYPE_4G = 7;
	
	/**
	 * This is the number of FTP clients, and so of parallel download threads, that DownloadFtpTest
	 * uses when built with its no-argument constructor.
	 */
	public static final int THREAD_POOL_SIZE_DEFAULT = 1;
	
	public static final String FTP_TEST_SERVER_URL = APPApplication.getSetting("ftp.host");
	/**
	 * The port is parsed with Integer.parseInt, so a setting that is not a decimal integer makes
	 * class initialization fail.
	 */
	public static final int FTP_TEST_SERVER_PORT = Integer.parseInt(APPApplication.getSetting("ftp.port"));
	public static final String FTP_TEST_SERVER_NAME = APPApplication.getSetting("ftp.user");
	public static final String FTP_TEST_SERVER_PWD = APPApplication.getSetting("ftp.password");
	
	public static final int FTP_REMOTE_TEST_TOTAL_DOWNLOAD = 1;
	/**
	 * 100 * 1024 * 1024 = 104,857,600 bytes; the product is computed in int, fits below
	 * Integer.MAX_VALUE, and is then widened to long.
	 */
	public static final long FTP_UPLOAD_FILE_SIZE_WLAN = 100 * 1024 * 1024;
	public static final int FTP_REMOTE_TEST_TOTAL_WLAN = 1;
	public static final long FTP_UPLOAD_FILE_SIZE_4G = 100 * 1024 * 1024;
	public static final int FTP_REMOTE_TEST_TOTAL_4G = 1;
	public static final long FTP_UPLOAD_FILE_SIZE_3G = 100 * 1024 * 1024;
	public static final int FTP_REMOTE_TEST_TOTAL_3G = 1;
	public static final long FTP_UPLOAD_FILE_SIZE_2G = 100 * 1024 * 1024;
	public static final int FTP_REMOTE_TEST_TOTAL_2G = 1;
	
	public static final String NETMONITOR_PROPERTIES = "netmonitor_properties";
	public static final String NETMONITOR_PROPERTIES_SETTING_POOL_SIZE_KEY = "setting_pool_key";
	 
	/**
	 * Uses external storage when its state is MEDIA_MOUNTED and the data directory otherwise, then
	 * appends a netmonitor folder.
	 */
	public static final String STORAGE_DIRECTORY = (Environment.getExternalStorageState()
			.equals(android.os.Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory()
			.getAbsolutePath() : Environment.getDataDirectory().getAbsolutePath())
			+ File.separator + "netmonitor";
	
	 static {
		// This runs right after STORAGE_DIRECTORY is assigned, because static initializers execute
		// in source order.
		FileUtils.mkdirs(STORAGE_DIRECTORY);
	 }

	 public static final String FTP_RESULT_DIR = STORAGE_DIRECTORY + File.separator + "ftp";
	 
	 static {
	    // This block must stay below the FTP_RESULT_DIR declaration, since above it the field
	    // would still be null here.
	    FileUtils.mkdirs(FTP_RESULT_DIR);
	 }
	
	 public static final String FTP_REMOTE_DOWNLOAD_DIR = "/TK-FTP-Download";
	 public static final String FTP_REMOTE_UPLOAD_DIR = "/TK-FTP-Upload";
	 public static final String FTP_REMOTE_BIG_FILE = "500M.doc";
	 public static final String FTP_REMOTE_FILE_4G = "500M.doc";
}
