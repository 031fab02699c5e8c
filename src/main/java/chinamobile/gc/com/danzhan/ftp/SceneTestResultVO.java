/*
 * Carries the list of FTP test results for one test scene; the list stays null until
 * setFtpTestResult is called.
 */
package chinamobile.gc.com.danzhan.ftp;

import java.util.List;

/**
 * 一个测试场景的 FTP 测试结果
 */
public class SceneTestResultVO {
    private List<FTPTestResult> ftpTestResult;

    public List<FTPTestResult> getFtpTestResult() {
        return ftpTestResult;
    }

    public void setFtpTestResult(List<FTPTestResult> ftpTestResult) {
        this.ftpTestResult = ftpTestResult;
    }
}
