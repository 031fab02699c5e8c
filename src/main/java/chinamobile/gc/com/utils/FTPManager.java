/*
 * Deletes a file on the configured FTP server from a new thread per call, so the caller is never
 * blocked and learns nothing of the outcome; connect, login, delete and logout run in order, and
 * disconnect is attempted in every case.
 */
package chinamobile.gc.com.utils;

import android.util.Log;

import org.apache.commons.net.ftp.FTPClient;

import chinamobile.gc.com.APPApplication;

/**
 * 测试用 FTP 服务器上的文件管理（服务器和账号取自 settings.properties），在后台线程执行
 */
public class FTPManager {

    private static final String TAG = "FTPManager";
    private static FTPManager ftpManager;

    public static FTPManager getInstance() {
        if (ftpManager == null) {
            ftpManager = new FTPManager();
        }
        return ftpManager;
    }

    /**
     * 删除服务器上的文件，path 为服务器上的路径，如 /123.doc
     */
    public void ftpDeleteFile(final String path) {
        new Thread() {
            @Override
            public void run() {
                FTPClient client = new FTPClient();
                try {
                    // Host, port, user and password are read on every call; a non-numeric port
                    // throws into the catch.
                    client.connect(APPApplication.getSetting("ftp.host"), Integer.parseInt(APPApplication.getSetting("ftp.port")));
                    client.login(APPApplication.getSetting("ftp.user"), APPApplication.getSetting("ftp.password"));
                    // deleteFile's true or false result only reaches the log.
                    Log.d(TAG, "delete " + path + ": " + client.deleteFile(path));
                    client.logout();
                } catch (Exception e) {
                    Log.e(TAG, "delete " + path, e);
                } finally {
                    try {
                        client.disconnect();
                    } catch (Exception e) {
                        Log.e(TAG, "disconnect", e);
                    }
                }
            }
        }.start();
    }
}
