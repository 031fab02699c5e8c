package backend;

import com.android.apksig.ApkSigner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Collections;

/**
 * Backend stand-in: the maker's signing key, here a test key, made with the JDK's keytool at the
 * first use and kept in target/test-key.p12. The APK the version answer offers is served signed
 * with it (apksig, v1 and v2 schemes), as the installed app on the simulated device is.
 */
public final class TestKey {

    private static final Path STORE = Paths.get("target/test-key.p12");
    private static final char[] PASSWORD = "android".toCharArray();

    private TestKey() {
    }

    /** The test key's certificate, encoded: the one the installed app carries. */
    public static byte[] certificate() {
        try {
            return load().getCertificate("test").getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A signed copy of the APK in target/signed, made again when the APK is newer. */
    public static synchronized Path signed(Path apk) {
        Path out = Paths.get("target/signed", apk.getFileName() + ".apk");
        try {
            if (!Files.exists(out) || Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(apk)) < 0) {
                Files.createDirectories(out.getParent());
                KeyStore store = load();
                ApkSigner.SignerConfig signer = new ApkSigner.SignerConfig.Builder("test", (PrivateKey) store.getKey("test", PASSWORD),
                        Collections.singletonList((X509Certificate) store.getCertificate("test"))).build();
                new ApkSigner.Builder(Collections.singletonList(signer)).setInputApk(apk.toFile()).setOutputApk(out.toFile())
                        .build().sign();
            }
            return out;
        } catch (Exception e) {
            throw new IllegalStateException("signing " + apk, e);
        }
    }

    private static synchronized KeyStore load() {
        try {
            if (!Files.exists(STORE)) {
                Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-keystore", STORE.toString(), "-storetype", "PKCS12", "-storepass", new String(PASSWORD),
                        "-alias", "test", "-keyalg", "RSA", "-keysize", "2048", "-validity", "10000", "-dname", "CN=Test Key")
                        .inheritIO().start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(STORE)) {
                store.load(in, PASSWORD);
            }
            return store;
        } catch (IOException | GeneralSecurityException | InterruptedException e) {
            throw new IllegalStateException("the test key " + STORE, e);
        }
    }
}
