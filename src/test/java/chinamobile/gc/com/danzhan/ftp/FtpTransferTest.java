/*
 * Exercises the app's FTP code against a local server that FtpServerRule runs around each test. It
 * covers a direct upload through FileTool, upload and download speed tests through FTPTest, and a
 * refused login through Ftp4ApacheClient. The speed tests call FTPTest.start on a worker thread
 * while the test thread keeps draining the Robolectric main looper, so callbacks posted to the
 * main thread reach the Recorder. The Recorder's lists are read only after run returns. Results
 * are checked against the rule's home directory and its DOWNLOAD_SIZE.
 */
package chinamobile.gc.com.danzhan.ftp;

import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import chinamobile.gc.com.APPApplication;
import chinamobile.gc.com.Device;
import chinamobile.gc.com.FtpServerRule;
import chinamobile.gc.com.danzhan.helper.ConnectivityHelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * FTP uploads and downloads against Apache FtpServer on this machine, through the app's clients.
 */
@RunWith(RobolectricTestRunner.class)
public class FtpTransferTest {

    @Rule
    public final FtpServerRule ftp = new FtpServerRule();

    @Test
    public void aPictureIsUploadedIntoItsFolder() throws Exception {
        File dir = APPApplication.getInstance().getCacheDir();
        // A few bytes framed by the JPEG start and end markers; the test only checks that the
        // server's copy matches byte for byte, so nothing decodes them.
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        try (FileOutputStream out = new FileOutputStream(new File(dir, "rsrp.jpg"))) {
            out.write(picture);
        }

        // The port is passed as a string, and both the remote folder and the local directory end
        // in a slash.
        String result = FileTool.ftpUpload(AppConfig.FTP_TEST_SERVER_URL, "" + AppConfig.FTP_TEST_SERVER_PORT,
                AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD, "/BL_RSRP/", dir + "/", "rsrp.jpg");

        // FileTool reports success as the string "1", and the file must then sit under BL_RSRP in
        // the server's home.
        assertEquals("1", result);
        assertArrayEquals(picture, Files.readAllBytes(new File(ftp.home, "BL_RSRP/rsrp.jpg").toPath()));
    }

    @Test
    public void theUploadSpeedTestSendsTheTestFileOnceOnLteAndCleansUp() throws Exception {
        // The upload count given to FTPTest comes from the test network type, so putting the
        // device on LTE decides how many uploads run.
        Device.mobile(TelephonyManager.NETWORK_TYPE_LTE);
        int testCount = TestUtils.getFtpTestCountByTestNetworkType(ConnectivityHelper.getInstance().getTestNetworkType());
        Recorder recorder = new Recorder();
        final List<String> megabytes = new ArrayList<>();
        FTPTest ftpTest = new FTPTest(testCount, true);
        ftpTest.setListener(recorder);
        ftpTest.setFtpInfoLis(new FTPTest.FtpCallBack() {
            @Override
            public void getFtpInfo(String totalTransferredM) {
                megabytes.add(totalTransferredM);
            }
        });
        // localFile is private, so reflection reads the path of the test file FTPTest prepares
        // when it is built; that file must exist before the run and be gone after it.
        Field local = FTPTest.class.getDeclaredField("localFile");
        local.setAccessible(true);
        File testFile = new File((String) local.get(ftpTest));
        assertTrue(testFile.exists());

        run(ftpTest);

        assertEquals(1, ftpTest.getUploadSuccessTotal());
        // Index 1 assumes the listener first gets onConnect and then onConnectSuccess.
        assertEquals("连接成功", recorder.events.get(1));
        FTPTestResult result = recorder.finished.get(0);
        assertEquals(0, result.getResult());
        assertEquals(FTPTest.TRANSFER_TYPE_UPLOAD, result.getType());
        // 100L * 1024 * 1024 is 104857600 bytes, and the last progress callback must report "100"
        // megabytes.
        assertEquals(100L * 1024 * 1024, result.getContentLength());
        assertEquals("100", megabytes.get(megabytes.size() - 1));
        // The server's upload folder must be empty after the run, so the uploaded file is removed
        // on the server as well.
        assertEquals(0, new File(ftp.home, "TK-FTP-Upload").list().length);
        // other screens' tests share the result directory: this test's own file must be gone
        assertFalse(testFile.exists());
    }

    @Test
    public void theDownloadSpeedTestReadsTheWholeServerFile() throws Exception {
        Recorder recorder = new Recorder();
        FTPTest ftpTest = new FTPTest(1, false);
        ftpTest.setListener(recorder);

        run(ftpTest);
        // getMsg is read after finish; its text must start with the download count, the success
        // count and a rate of 100.
        ftpTest.finish();

        assertEquals(1, ftpTest.getDownloadSuccessTotal());
        FTPTestResult result = recorder.finished.get(0);
        assertEquals(FTPTest.TRANSFER_TYPE_DOWNLOAD, result.getType());
        assertEquals(FtpServerRule.DOWNLOAD_SIZE, result.getContentLength());
        assertTrue(ftpTest.getMsg().startsWith("下载1次,成功1次,成功率100"));
    }

    @Test
    public void aRefusedLoginFailsTheConnection() throws Exception {
        Ftp4ApacheClient client = new Ftp4ApacheClient();
        // connect must succeed; only login with the wrong password throws FTPSecurityException,
        // and its message starts with FTP reply code 530.
        client.connect(AppConfig.FTP_TEST_SERVER_URL, AppConfig.FTP_TEST_SERVER_PORT);
        try {
            client.login(AppConfig.FTP_TEST_SERVER_NAME, "wrong");
            fail();
        } catch (FTPSecurityException expected) {
            assertTrue(expected.getMessage().startsWith("530"));
        } finally {
            // disconnect runs whether or not login threw, so no session stays open on the server.
            client.disconnect();
        }
    }

    /** Runs the test on a worker thread, as the screen does, while the main looper delivers its messages. */
    private static void run(final FTPTest ftpTest) throws InterruptedException {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                ftpTest.start();
            }
        });
        worker.start();
        // Alternates draining the main looper with a 10 ms join, so the worker is never left
        // waiting on a message the test thread hasn't delivered; the loop ends when the worker
        // ends.
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(10);
        }
        // A last idle delivers messages the worker posted just before it finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records listener callbacks in arrival order: events holds the connect stages, and finished
     * holds each transfer result.
     */
    private static class Recorder extends FTPTestListener {
        final List<String> events = new ArrayList<>();
        final List<FTPTestResult> finished = new ArrayList<>();

        @Override
        public void onConnect() {
            events.add("连接");
        }

        @Override
        public void onConnectSuccess() {
            events.add("连接成功");
        }

        @Override
        public void onConnectFailed(Throwable e) {
            events.add("连接失败");
        }

        @Override
        public void onTransferCompleted(FTPTestResult result) {
            finished.add(result);
        }
    }
}
