package chinamobile.gc.com;

import org.apache.ftpserver.FtpServer;
import org.junit.rules.ExternalResource;

import java.io.File;

import backend.FtpStandIn;

/**
 * The FTP server of stubs/server (Apache FtpServer on this machine, on the port and account of
 * src/main/assets/settings.properties), started afresh around each test.
 */
public class FtpServerRule extends ExternalResource {

    public static final int DOWNLOAD_SIZE = FtpStandIn.DOWNLOAD_SIZE;

    public final File home = FtpStandIn.HOME;
    private FtpServer server;

    @Override
    protected void before() throws Throwable {
        server = FtpStandIn.start();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
