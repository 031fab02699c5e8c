package backend;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Properties;

import javax.imageio.ImageIO;

/**
 * Backend stand-in: starts Apache FtpServer on the settings' FTP port and account, serving a fresh
 * home folder under target/ with what the app downloads and the folders it uploads to.
 */
public final class FtpStandIn {

    /** Size of the speed tests' download file 500M.doc, kept modest. */
    public static final int DOWNLOAD_SIZE = 512 * 1024;
    /** Uploads go at most 40 MB/s, as over a fast mobile link: the 100 MB speed test takes seconds. */
    private static final int UPLOAD_RATE = 40 * 1024 * 1024;
    public static final File HOME = new File("target/ftp-home");
    private static final String[] FOLDERS = {"TK-FTP-Upload", "PLAN", "BL_RSRP", "BL_SINR", "BL_PCI", "BL_DOWNLOAD",
            "DT_AROUND", "DT_RSRP", "DT_SINR", "DT_PCI", "CQT_FtpUpdate", "CQT_FtpDownload"};

    private FtpStandIn() {
    }

    /** Lays out the home folder afresh and starts the server; the caller stops it. */
    public static FtpServer start() throws Exception {
        Properties settings = Main.settings();
        deleteAll(HOME);
        for (String folder : FOLDERS) {
            new File(HOME, folder).mkdirs();
        }
        for (String download : new String[]{"500M.doc", "TK-FTP-Download/500M.doc"}) {
            File file = new File(HOME, download);
            file.getParentFile().mkdirs();
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(DOWNLOAD_SIZE);
            }
        }
        for (String picture : new Store().pictures()) {
            writePicture(new File(HOME, picture));
        }

        BaseUser user = new BaseUser();
        user.setName(settings.getProperty("ftp.user"));
        user.setPassword(settings.getProperty("ftp.password"));
        user.setHomeDirectory(HOME.getAbsolutePath());
        user.setAuthorities(Arrays.<Authority>asList(new WritePermission(), new TransferRatePermission(0, UPLOAD_RATE)));
        FtpServerFactory factory = new FtpServerFactory();
        factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        factory.getUserManager().save(user);
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(settings.getProperty("ftp.host"));
        listener.setPort(Integer.parseInt(settings.getProperty("ftp.port")));
        factory.addListener("default", listener.createListener());
        FtpServer server = factory.createServer();
        server.start();
        return server;
    }

    /** A small grey JPEG. */
    private static void writePicture(File file) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, Color.GRAY.getRGB());
            }
        }
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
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
