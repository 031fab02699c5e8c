package chinamobile.gc.com;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.Properties;

/**
 * Apache FtpServer on this machine, on the port and account of src/main/assets/settings.properties,
 * serving a fresh home folder under target/ that holds the test download file.
 */
public class FtpServerRule extends ExternalResource {

    public static final int DOWNLOAD_SIZE = 512 * 1024;

    public final File home = new File("target/ftp-home");
    private FtpServer server;

    @Override
    protected void before() throws Throwable {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream("src/main/assets/settings.properties")) {
            settings.load(in);
        }
        deleteAll(home);
        new File(home, "TK-FTP-Upload").mkdirs();
        File download = new File(home, "TK-FTP-Download/500M.doc");
        download.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(download, "rw")) {
            file.setLength(DOWNLOAD_SIZE);
        }

        BaseUser user = new BaseUser();
        user.setName(settings.getProperty("ftp.user"));
        user.setPassword(settings.getProperty("ftp.password"));
        user.setHomeDirectory(home.getAbsolutePath());
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        FtpServerFactory factory = new FtpServerFactory();
        factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        factory.getUserManager().save(user);
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(settings.getProperty("ftp.host"));
        listener.setPort(Integer.parseInt(settings.getProperty("ftp.port")));
        factory.addListener("default", listener.createListener());
        server = factory.createServer();
        server.start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
