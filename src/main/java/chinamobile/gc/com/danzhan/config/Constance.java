/*
 * Keeps app-wide state in mutable static fields: device connection flags, the latest LTE readings,
 * FTP size and timing, and traversal info, plus a helper that builds a storage directory. The
 * fields are non-final and unsynchronized, so readers see whatever was last written. Numbers start
 * at zero, tempLte and bianliInfo start null.
 */
package chinamobile.gc.com.danzhan.config;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import chinamobile.gc.com.danzhan.bean.BianLiInfoBean;
import chinamobile.gc.com.danzhan.bean.LTEBean;

import java.io.File;
import java.util.ArrayList;

/**
 * 公有的属性
 */

public class Constance {

    /**
     * Both flags start true, so they report success before any connection attempt updates them.
     */
    public static  boolean angleSuccess = true;//顶部设备 链接是否成功
    public static  boolean xiaqingAngleSuccess = true;//顶部设备 链接是否成功

    public static  int LTERsrp;
    public static  int LTERsrq;
    public static  int LTESinr;

    public static int masSinr;
    public static  int testPci; //测试用
    public static  ArrayList<LTEBean> tempLte  ;
    public static  int astSignal ; // 设备的信号强度
    public static  long FILESIZE;
    public static  long STARTFTPTIME;
    public static  long ENDFTPTIME;
    public static BianLiInfoBean bianliInfo;
    public static ArrayList<BianLiInfoBean> rePlayBianliInfo = new ArrayList<>();

    //获取录画存储路径
    public static String getpath(Context context , String path) {

        // Only mounted external storage yields a path, such as path "video" giving
        // root/ZSWY/video/ with a trailing separator. The directory is created if absent and the
        // mkdirs result is not checked. Otherwise a toast is shown and null is returned, so
        // callers must handle null.
        boolean se = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        String pathStr = null;
        if (se) {
            pathStr = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZSWY" + File.separator + path + File.separator;
            File f = new File(pathStr);
            if (!f.exists()) {
                f.mkdirs();
            }
        } else {
            Toast.makeText(context, "没有SD卡", Toast.LENGTH_SHORT).show();
        }
        return pathStr;

    }

}
