/*
 * Static helpers that classify the AppConfig test network type codes and derive per-type FTP test
 * settings. The WLAN check accepts four codes, three of them CMCC variants, and
 * validateTestNetworkType accepts any WLAN, 2G, 3G or 4G code. The FTP helpers give every valid
 * type the same file name, count and size.
 */
package chinamobile.gc.com.danzhan.ftp;

public class TestUtils {

    // ///////////////测试网络方式相关////////////////////////////////
    public static boolean isWlanTestNetwork(int testNetworkType) {
        return testNetworkType == AppConfig.TEST_NETWORK_TYPE_WLAN || testNetworkType == AppConfig.TEST_NETWORK_TYPE_WLAN_CMCC || testNetworkType == AppConfig.TEST_NETWORK_TYPE_WLAN_CMCC_AUTO
                || testNetworkType == AppConfig.TEST_NETWORK_TYPE_WLAN_CMCC_EDU;
    }

    /**
     * Only the three CMCC codes count here; plain WLAN is excluded.
     */
    public static boolean isWlanCMCCTestNetwork(int testNetworkType) {
        return testNetworkType == AppConfig.TEST_NETWORK_TYPE_WLAN_CMCC || testNetworkType == AppConfig.TEST_NETWORK_TYPE_WLAN_CMCC_AUTO || testNetworkType == AppConfig.TEST_NETWORK_TYPE_WLAN_CMCC_EDU;
    }

    public static boolean is3GTestNetwork(int testNetworkType) {
        return testNetworkType == AppConfig.TEST_NETWORK_TYPE_3G;
    }

    public static boolean is4GTestNetwork(int testNetworkType) {
        return testNetworkType == AppConfig.TEST_NETWORK_TYPE_4G;
    }

    public static boolean is2GTestNetwork(int testNetworkType) {
        return testNetworkType == AppConfig.TEST_NETWORK_TYPE_2G;
    }

    public static boolean validateTestNetworkType(int testNetworkType) {
        // Any code outside the seven AppConfig codes tested by the helpers above returns false.
        return isWlanTestNetwork(testNetworkType) || is3GTestNetwork(testNetworkType) || is2GTestNetwork(testNetworkType)
                || is4GTestNetwork(testNetworkType);
    }

    public static String getTestNetworkNameByType(int testNetworkType) {
        // All four WLAN codes give WLAN and the 4G code gives LTE; any unrecognised code gives
        // UNKNOWN.
        if (testNetworkType == AppConfig.TEST_NETWORK_TYPE_WLAN) {
            return "WLAN";
        } else if (testNetworkType == AppConfig.TEST_NETWORK_TYPE_3G) {
            return "3G";
        } else if (testNetworkType == AppConfig.TEST_NETWORK_TYPE_2G) {
            return "2G";
        } else if (testNetworkType == AppConfig.TEST_NETWORK_TYPE_WLAN_CMCC) {
            return "WLAN";
        } else if (testNetworkType == AppConfig.TEST_NETWORK_TYPE_WLAN_CMCC_AUTO) {
            return "WLAN";
        } else if (testNetworkType == AppConfig.TEST_NETWORK_TYPE_WLAN_CMCC_EDU) {
            return "WLAN";
        } else if (testNetworkType == AppConfig.TEST_NETWORK_TYPE_4G) {
            return "LTE";
        }
        return "UNKNOWN";
    }

    // //////////////ftp测试相关///////////////////////////////////////////
    public static String getFtpTestFileAddressByTestNetworkType(int testNetworkType) {
        // The argument is not consulted; every type gets the same file name.
        return "500M.doc";
    }

    public static int getFtpTestCountByTestNetworkType(int testNetworkType) {

        // Every valid test network type gives 1, and a code outside them keeps 0.
        int ftpTestCount = 0;
        if (TestUtils.isWlanTestNetwork(testNetworkType)) {
            ftpTestCount = 1;
        } else if (TestUtils.is3GTestNetwork(testNetworkType)) {
            ftpTestCount = 1;
        } else if (TestUtils.is2GTestNetwork(testNetworkType)) {
            ftpTestCount = 1;
        } else if (TestUtils.is4GTestNetwork(testNetworkType)) {
            ftpTestCount = 1;
        }
        return ftpTestCount;
    }

    // The same size is used for every test network type
    public static long getFtpTestFileSizeByTestNetworkType(int testNetworkType) {
        // 100 * 1024 * 1024 gives 104857600 bytes.
        long sizeM = 1024 * 1024;
        return 100 * sizeM;
    }
}
