package backend;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Backend stand-in: starts the stand-in for the app's backend server and the FTP server on this
 * machine, where src/main/assets/settings.properties says, and runs until stopped.
 */
public final class Main {

    static final String SETTINGS = "src/main/assets/settings.properties";

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        BackendServer.start();
        FtpStandIn.start();
        Properties settings = settings();
        System.out.println("Backend stand-in listening at " + settings.getProperty("server.url"));
        System.out.println("FTP server listening at ftp://" + settings.getProperty("ftp.host") + ":" + settings.getProperty("ftp.port")
                + "/ (user " + settings.getProperty("ftp.user") + ", home " + FtpStandIn.HOME.getAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    /** The app's settings file, read from the project root. */
    static Properties settings() throws IOException {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(SETTINGS)) {
            settings.load(in);
        }
        return settings;
    }
}
