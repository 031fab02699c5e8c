/*
 * Keeps the running Application in a static field and initialises xUtils in onCreate. getSetting
 * reads assets/settings.properties lazily, the first time any key is asked for, and caches the
 * result for later calls.
 */
package chinamobile.gc.com;

import android.app.Application;

import org.xutils.x;

import java.io.InputStream;
import java.util.Properties;

/**
 * 应用入口：保存全局实例，初始化 xUtils，读取 assets/settings.properties（服务器地址、FTP 账号、3DES 密钥）
 */
public class APPApplication extends Application {

    /**
     * Set in onCreate. getSetting reads assets through it, so getSetting needs onCreate to have
     * run first.
     */
    private static APPApplication instance;
    private static Properties settings;

    public static APPApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
    }

    /**
     * 读取 settings.properties 中的一项，文件在第一次使用时载入
     */
    public static synchronized String getSetting(String name) {
        // The check runs under the class lock, so two threads asking at the same time still load
        // the file only once.
        if (settings == null) {
            Properties properties = new Properties();
            try (InputStream in = instance.getAssets().open("settings.properties")) {
                properties.load(in);
            } catch (Exception e) {
                // On a read failure settings stays null, so the next call tries the file again.
                throw new IllegalStateException("settings.properties", e);
            }
            settings = properties;
        }
        // A key that is not in the file gives an empty string, not null.
        return settings.getProperty(name, "");
    }
}
