package chinamobile.gc.com.danzhan.ftp;

public class TestUtils {

    // ///////////////测试网络方式相关////////////////////////////////
    public static boolean isWlanTestNetwork(int testNetworkType) {
        return testNetworkType == 1 || testNetworkType == 4 || testNetworkType == 5
                || testNetworkType == 6;
    }

    /**
     * Only 4, 5 and 6 count here; plain WLAN code 1 is excluded.
     */
    public static boolean isWlanCMCCTestNetwork(int testNetworkType) {
        return testNetworkType == 4 || testNetworkType == 5 || testNetworkType == 6;
    }

    public static boolean is3GTestNetwork(int testNetworkType) {
        return testNetworkType == 2;
    }

    public static boolean is4GTestNetwork(int testNetworkType) {
        return testNetworkType == 7;
    }

    public static boolean is2GTestNetwork(int testNetworkType) {
        return testNetworkType == 3;
    }

    /**
     * Accepts exactly codes 1 to 7.
     */
    public static boolean validateTestNetworkType(int testNetworkType) {
        return isWlanTestNetwork(testNetworkType) || is3GTestNetwork(testNetworkType) || is2GTestNetwork(testNetworkType)
                || is4GTestNetwork(testNetworkType);
    }

    /**
     * Several codes share one display name, so the name cannot be mapped back to a code.
     */
    public static String getTestNetworkNameByType(int testNetworkType) {
        if (testNetworkType == 1) {
            return "WLAN";
        } else if (testNetworkType == 2) {
            return "3G";
        } else if (testNetworkType == 3) {
            return "2G";
        } else if (testNetworkType == 4) {
            return "WLAN";
        } else if (testNetworkType == 5) {
            return "WLAN";
        } else if (testNetworkType == 6) {
            return "WLAN";
        } else if (testNetworkType == 7) {
            return "LTE";
        }
        return "UNKNOWN";
    }

    // //////////////ftp测试相关///////////////////////////////////////////
    public static String getFtpTestFileAddressByTestNetworkType(int testNetworkType) {
        // The same file name is returned for every test network type.
        String urlAddress_100M = "500M.doc";

         return urlAddress_100M;
    }

    /**
     * Returns 1 for every valid code and 0 for anything validateTestNetworkType rejects.
     */
    public static int getFtpTestCountByTestNetworkType(int testNetworkType) {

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
        long sizeM = 1024 * 1024;
        // 1024 * 1024 fits in int, and the product with the long is 104,857,600 bytes.
        return 100 * sizeM;
    }
}
