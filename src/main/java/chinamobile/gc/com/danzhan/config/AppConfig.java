/*
 * Holds compile-time settings for the network tests: network type codes, signal reference values,
 * test counts, file names and sizes, test addresses, FTP server parameters, upload and test status
 * codes, and string keys for passed data and stored properties. Loading the class also prepares
 * storage. STORAGE_DIRECTORY is chosen once from the external-storage state, and static blocks
 * call mkdirs for it and then for the http and ftp subdirectories, in declaration order. The
 * private constructor keeps the class from being instantiated.
 */
package chinamobile.gc.com.danzhan.config;

import android.os.Environment;

import chinamobile.gc.com.danzhan.ftp.FileUtils;

import java.io.File;

/**
 * 应用程序配置类：
 *
 */
public final class AppConfig {

    /**
     * 线程池线程数量
     */
    public final static int THREAD_POOL_SIZE_DEFAULT = 10;

    /**
     * 网络测试类型
     */
    public final static int TEST_NETWORK_TYPE_UNKNOWN = 0;
    /**
     * Type codes are not ordered by generation (3G is 2, 2G is 3, 4G is 7), so compare them by
     * equality, never by size; 0 means unknown.
     */
    public final static int TEST_NETWORK_TYPE_WLAN = 1;
    public final static int TEST_NETWORK_TYPE_3G = 2;
    public final static int TEST_NETWORK_TYPE_2G = 3;
    public final static int TEST_NETWORK_TYPE_WLAN_CMCC = 4;
    public final static int TEST_NETWORK_TYPE_WLAN_CMCC_AUTO = 5;
    public final static int TEST_NETWORK_TYPE_WLAN_CMCC_EDU= 6;
    public final static int TEST_NETWORK_TYPE_4G = 7;

    /**
     * 使用网络参考值
     */
    public final static int SIGNALSTRENGTH_CHINAMOBILE_REFERENCE_VALUE = -80;
    /**
     * The three operator reference values are separate constants that happen to share -80, so
     * changing one leaves the others unchanged.
     */
    public final static int SIGNALSTRENGTH_CHINAUNICOM_REFERENCE_VALUE = -80;
    public final static int SIGNALSTRENGTH_CHINATELECOM_REFERENCE_VALUE = -80;

    /**
     * 任务状态
     */
    /**
     * 未测试
     */
    public final static int TASK_STATUS_UN_TESTED = 1;

    /**
     * 已测试
     */
    public final static int TASK_STATUS_TESTED = 2;

    /**
     * 测试完毕
     */
    public final static int TASK_STATUS_TEST_COMPLETE = 3;

    /**
     * 当前会话用户选择的采集方式:现场还是远程
     */
    public final static int TASK_STATUS_TYPE_XJ = 1;
    /**
     * These collection-mode values 1 and 2 equal TASK_STATUS_UN_TESTED and TASK_STATUS_TESTED, so
     * a bare int cannot tell the two groups apart.
     */
    public final static int TASK_STATUS_TYPE_YS = 2;

    /**
     * SSID
     */
    public final static String[] AP_SCAN_SSID_LIST = {

            "TK_OFFICE_SC",
    };

    /**
     * ping测试域名
     */
    public final static String PING_TEST_URL = "www.baidu.com";

    /**
     * 网页浏览测试地址
     */
    public final static String[] HTTP_WEBPAGE_TEST_ADDRESSES = {"http://www.baidu.com",
            "http://www.sohu.com", "http://xw.qq.com"};

    /**
     * Camera请求/响应码
     */
    public final static int MESSAGE_CAMERA_OPEN_REQUEST_CODE = 10010;
    /**
     * Each response code is its request code plus one, and each camera mode gets its own pair:
     * 10010/10011, 10020/10021, 10030/10031.
     */
    public final static int MESSAGE_CAMERA_OPEN_RESPONSE_CODE = 10011;

    public final static int MESSAGE_CAMERA_SYSTEM_REQUEST_CODE = 10020;
    public final static int MESSAGE_CAMERA_SYSTEM_RESPONSE_CODE = 10021;

    public final static int MESSAGE_CAMERA_PREVIEW_REQUEST_CODE = 10030;
    public final static int MESSAGE_CAMERA_PREVIEW_RESPONSE_CODE = 10031;

    /**
     * 是否开启照相功能
     */
    public final static boolean TASK_TEST_CAMERA_SWITCH = true;

    /**
     * 存储根目录
     * 有SDCARD时使用SDCARD，
     * 没有SDCARD使用ROM
     */
    public final static String STORAGE_DIRECTORY = (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
            ? Environment.getExternalStorageDirectory().getAbsolutePath() :
            Environment.getDataDirectory().getAbsolutePath())
            + File.separator + "netmonitor";

    static {
        // Static initializers run in textual order, so STORAGE_DIRECTORY is already assigned here.
        // The path is fixed at class load, so storage mounted later does not change it.
        FileUtils.mkdirs(STORAGE_DIRECTORY);
    }

    /**
     * 照片存储地址
     */
    public final static String PHOTO_ORIG_SAVE_PATH = "netmonitor/image/orig/";

    public final static String APP_REGION_CODE = "";

    /**
     * Both operands are constants, so the concatenation is folded at compile time; code compiled
     * against it keeps the old string until recompiled if APP_REGION_CODE changes.
     */
    public final static String CMCC_LOGIN_INFO = APP_REGION_CODE + "cmcc_login_info";

    /**
     * Ping测试频次总次数(DEFAULT VALUE)
     */
    public final static int PING_TEST_FREQUENCY_TOTAL = 5;

    /**
     * Ping频次测试数据大小
     */
    public final static int PING_TEST_BYTE_SIZE = 32;

    /**
     * Ping测试场景使用的次数(DEFAULT VALUE)
     */
    public final static int PING_SCENE_TEST_COUNT = 2;

    /**
     * Ping测试工具场景使用的次数(DEFAULT VALUE)
     */
    public final static int PING_UTIL_TEST_COUNT = 1;

    /**
     * HTTP网页测试次数(DEFAULT VALUE)
     */
    public final static int HTTP_WEBPAGE_TEST_TOTAL = 2;

    /**
     * HTTP下载文件时间总时长
     */
    public final static int HTTP_DOWNLOAD_EXEC_TIME = 10000;

    /**
     * 测试文件的《外网》地址
     */
    public final static String HTTP_FILE_TEST_ADDRESS_WLAN =
            "http://www.files.example/media/2M.doc";
    /**
     * The 3G and 4G addresses name the same file; only WLAN and 2G use different files.
     */
    public final static String HTTP_FILE_TEST_ADDRESS_3G =
            "http://www.files.example/media/1M.doc";
    public final static String HTTP_FILE_TEST_ADDRESS_4G =
            "http://www.files.example/media/1M.doc";

    /**
     * The download runs for HTTP_DOWNLOAD_EXEC_TIME, so a smaller file on 2G keeps the test within
     * that window.
     */
    public final static String HTTP_FILE_TEST_ADDRESS_2G =
            "http://www.files.example/media/300k.doc";
    /**
     * HTTP测试结果存放地址
     */
    public final static String HTTP_RESULT_DIR = STORAGE_DIRECTORY + File.separator + "http";

    static {
        // HTTP_RESULT_DIR is built from STORAGE_DIRECTORY, which was assigned earlier in textual
        // order, so this directory sits inside the root created above.
        FileUtils.mkdirs(HTTP_RESULT_DIR);
    }

    /**
     * HTTP测试全文下载次数
     */
    public final static int HTTP_FILE_TEST_TOTAL = 1;

    /**
     * 测试服务器参数
     */
    public final static String FTP_TEST_SERVER_URL = "";

    /**
     * Port 21 is the standard FTP control port.
     */
    public final static int FTP_TEST_SERVER_PORT = 21;

    public final static String FTP_TEST_SERVER_NAME = "YOUR_FTP_USERNAME";

    public final static String FTP_TEST_SERVER_PWD = "YOUR_FTP_PASSWORD";

    /**
     * FTP测试存放文件夹
     */
    public final static String FTP_REMOTE_DOWNLOAD_DIR = "/TK-FTP-Download";

    public final static String FTP_REMOTE_UPLOAD_DIR = "/TK-FTP-Upload";

    /**
     * WLAN, 3G and 2G share one remote file name, and only 4G differs, so changing one network's
     * file needs only its own constant.
     */
    public final static String FTP_REMOTE_FILE_WLAN = "100k.doc";

    public final static String FTP_REMOTE_FILE_3G = "100k.doc";

    public final static String FTP_REMOTE_FILE_4G = "1M.doc";

    public final static String FTP_REMOTE_FILE_2G = "100k.doc";

    /**
     * FTP测试次数/频次
     */

    public final static int FTP_REMOTE_TEST_TOTAL_WLAN = 2;

    /**
     * Each network type repeats the FTP test twice.
     */
    public final static int FTP_REMOTE_TEST_TOTAL_2G = 2;

    public final static int FTP_REMOTE_TEST_TOTAL_3G = 2;

    public final static int FTP_REMOTE_TEST_TOTAL_4G = 2;

    /**
     * FTP上传文件大小
     */
    public final static long FTP_UPLOAD_FILE_SIZE_WLAN = 100 * 1024;
    public final static long FTP_UPLOAD_FILE_SIZE_3G = 100 * 1024;
    /**
     * Sizes are in bytes: 100 * 1024 is 102400 and 1024 * 1024 * 2 is 2097152. The int products
     * fit in int before widening to long.
     */
    public final static long FTP_UPLOAD_FILE_SIZE_4G = 1024 * 1024 * 2;
    public final static long FTP_UPLOAD_FILE_SIZE_2G = 100 * 1024;

    /**
     * FTP下载文件
     */
    public final static String FTP_REMOTE_BIG_FILE = "1M.doc";
    /**
     * The 4G download uses its own larger file; other networks share FTP_REMOTE_BIG_FILE.
     */
    public final static String FTP_REMOTE_4G_BIG_FILE = "10M.doc";

    /**
     * 保存路径
     */
    public final static String FTP_RESULT_DIR = STORAGE_DIRECTORY + File.separator + "ftp";

    static {
        // Runs after FTP_RESULT_DIR is assigned, so the ftp subdirectory is created beside the
        // http one.
        FileUtils.mkdirs(FTP_RESULT_DIR);
    }

    /**
     * 采集点场景测试RSSI采集执行次数,即平均次数
     */
    public final static int RSSI_TEST_TOTAL = 20;

    /**
     * Web认证：场景测试认证次数
     */
    public final static int WEB_AUTH_TEST_TOTAL = 5;

    /**
     * PEAP认证:场景测试认证次数
     */
    public final static int PEAP_AUTH_TEST_TOTAL = 5;

    /**
     * AP有效性测试次数/频次
     */
    public final static int AP_RELEVANCE_TEST_TOTAL = 5;

    /**
     * 场景测试结果入库sid
     */
    public final static String TEST_SCENE_RESULT_ID_KEY = "test_scene_result_id_key";


    /**
     * These key strings are all distinct, so values stored under them do not overwrite each other.
     */
    public final static String NEW_STATION_RESULT_ID_KEY = "new_station_result_id_key";

    public final static String NEW_STATION_RRU_DATA_KEY = "rru_data_key";

    public final static String PHOTO_TASK_ID_KEY = "photo_task_id_key";
    public final static String PHOTO_UPLOAD_RESULT_KEY = "photo_upload_result_key";


    public final static String PHOTO_FILE_KEY = "photo_file_key";

    public final static String SCENE_TEST_DATA_KEY = "scene_test_data_key";
    public final static String TASK_DETAIL_DATA_KEY = "task_detail_data_key";


    /**
     * 场景测试结果上传状态：
     * <p/>
     * 0：未上传
     * 1：已上传
     * 2：上传中
     * 3：上传失败
     */
    public final static int TEST_SCENE_RESULT_STATUS_UNUPLOADED = 0;
    /**
     * These values follow the 0 to 3 meanings listed above: not uploaded, uploaded, uploading,
     * failed.
     */
    public final static int TEST_SCENE_RESULT_STATUS_UPLOADED = 1;
    public final static int TEST_SCENE_RESULT_STATUS_UPLOADEDING = 2;
    public final static int TEST_SCENE_RESULT_STATUS_UPLOADED_FAILURE = 3;

    /**
     * 新建基站上传状态
     */
    public final static int NEW_STATION_RESULT_STATUS_UNUPLOADED = 0;
    /**
     * New-station uploads reuse the same 0 to 3 meanings as scene results, so the two sets can be
     * compared but not mixed up by value.
     */
    public final static int NEW_STATION_RESULT_STATUS_UPLOADED = 1;
    public final static int NEW_STATION_RESULT_STATUS_UPLOADEDING = 2;
    public final static int NEW_STATION_RESULT_STATUS_UPLOADED_FAILURE = 3;

    /**
     * RRU test state is binary: 0 untested, 1 tested.
     */
    public final static int NEW_STATION_TASK_RRU_STATUS_UNTEST = 0;
    public final static int NEW_STATION_TASK_RRU_STATUS_TESTED = 1;

    /**
     * 新建基站任务测试状态
     */
    public final static int NEW_STATION_TASK_STATUS_UNTEST = 0;
    /**
     * Same 0/1 scheme as the RRU status, applied to the whole new-station task.
     */
    public final static int NEW_STATION_TASK_STATUS_TESTED = 1;


    /**
     * Number of tasks requested or shown per page of the task list.
     */
    public final static int TASK_LIST_PAGE_SIZE = 10;


    /**
     * Name of the properties store, followed by its distinct key strings for operator account,
     * pool size and login account.
     */
    public final static String NETMONITOR_PROPERTIES = "netmonitor_properties";
    public final static String NETMONITOR_PROPERTIES_SETTING_CHINAMOBILE_KEY_ACCOUNT = "setting_chinamobile_key_account";
    public final static String NETMONITOR_PROPERTIES_SETTING_CHINAMOBILE_KEY_PASSWORD = "setting_chinamobile_key_password";
    public final static String NETMONITOR_PROPERTIES_SETTING_POOL_SIZE_KEY = "setting_pool_key";
    public final static String NETMONITOR_PROPERTIES_ACCOUNT_USERNAME = "netmonitor_properties_account_username";
    public final static String NETMONITOR_PROPERTIES_ACCOUNT_PASSWORD = "netmonitor_properties_account_password";

    /**
     * Private so the constants are only reached statically.
     */
    private AppConfig() {
    }

}
