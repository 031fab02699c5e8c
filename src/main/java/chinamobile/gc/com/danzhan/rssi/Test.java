/*
 * Declares the common contract for the test types: lifecycle calls, progress, status and a display
 * message, plus shared status codes, result codes, login action codes and numeric test ids
 * returned by getId.
 */
package chinamobile.gc.com.danzhan.rssi;

public interface Test {
    /** wifi登录,认证动作类型：登录 */
    int ACTION_TYPE_LOGIN = 0;
    /** wifi登录,认证动作类型：注销 */
    int ACTION_TYPE_LOGOUT = 1;

    int SUCCESS = 0;
    int FAILED = 1;

    /**
     * RSSITest starts as WAITING, becomes RUNNING on start or exec and STOPPED when its loop ends.
     */
    int TEST_STATUS_WAITING = 0;
    int TEST_STATUS_RUNNING = 1;
    int TEST_STATUS_STOPPED = 2;

    int ID_HTTP = 1;
    int ID_FTP = 2;
    int ID_FTP_DOWNLOAD = 3;
    int ID_PING = 4;
    int ID_RELEVANCE_AP = 5;
    int ID_WEB_AUTH = 6;
    int ID_PEAP_AUTH = 7;
    int ID_ISOLATION_AP = 8;
    int ID_ROAMING_AP = 9;
    int ID_RSSI = 10;
    int ID_RSSI_AP = 11;
    int ID_HTTP_DOWNLOAD = 12;

    String getName();
    void start();
    void pause();
    void stop();
    int getProgress();
    int getStatus();
    String getMsg();
    int getId();
}
