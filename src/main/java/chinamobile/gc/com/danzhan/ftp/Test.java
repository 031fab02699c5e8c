/*
 * Defines the contract for a runnable network test, which reports a name, id, status, progress and
 * message and is driven by start, stop and pause, together with shared codes for test ids, status
 * values, results and login actions.
 */
package chinamobile.gc.com.danzhan.ftp;

public interface Test {
    int TEST_STATUS_WAITING = 0;
    int TEST_STATUS_RUNNING = 1;
    int TEST_STATUS_STOPPED = 2;

    int ID_HTTP = 1;
    int ID_FTP = 2;
    int ID_PING = 4;
    int ID_RELEVANCE_AP = 5;
    int ID_WEB_AUTH = 6;
    int ID_PEAP_AUTH = 7;
    int ID_ISOLATION_AP = 8;
    int ID_ROAMING_AP = 9;
    int ID_RSSI = 10;
    int ID_RSSI_AP = 11;
    int ID_HTTP_DOWNLOAD = 12;
    
    int SUCCESS  = 0;
    int FAILED = 1;
    
    
    int ACTION_TYPE_LOGIN = 0 ;
    int ACTION_TYPE_LOGOUT = 1 ;
    
    int ID_FTP_DOWNLOAD = 3;
    
    String getName();

    int getId();

    int getStatus();

    int getProgress();

    String getMsg();

    void start();

    void stop();

    void pause();
}
