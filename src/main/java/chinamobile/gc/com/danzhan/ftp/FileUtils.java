/*
 * Static helpers for local file handling: the external storage root, file names, creating and
 * deleting files and directories, existence and size checks, and generated file names.
 * createFileBySize combines the existence, delete and mkdirs helpers to produce a zero-filled file
 * of an exact length.
 */
package chinamobile.gc.com.danzhan.ftp;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileUtils {
    /**
     * 获得SD卡的根目录
     */
    public static String getSDPath() {
        // A trailing separator is appended so callers can concatenate a relative name directly.
        return Environment.getExternalStorageDirectory().getPath() + File.separator;
    }

    /**
     * 通过路径获得文件名称
     */
    public static String getName(String pathString) {
        return getName(new File(pathString));
    }

    /**
     * 获得文件名称
     */
    public static String getName(File file) {
        return file.getName();
    }

    /**
     * 如果文件夹不存在，对文件夹进行创建
     */
    public static boolean mkdirs(String pathString) {
        File file = new File(pathString);

        if (!file.exists()) {
            return file.mkdirs();
        }

        // false also comes back when the directory already exists, so it does not by itself mean
        // the path is missing.
        return false;
    }

    /**
     * 如果文件不存在，创建文件
     */
    public static File createNewFile(String pathString) throws IOException {
        File file = new File(pathString);
        // An existing file is returned unchanged, without a check that it is a regular file rather
        // than a directory.
        if (file.exists()) {
            return file;
        }

        if (file.createNewFile()) {

        } else {
            // createNewFile returned false, which turns into an IOException with no message.
            throw new IOException();
        }

        return file;

    }

    /**
     * 如果文件存在，删除文件
     */
    public static boolean delete(File file) {
        if (file != null && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 如果文件存在，删除文件
     */
    public static boolean delete(String pString) {
        return delete(new File(pString));
    }

    /**
     * 文件长度，未计算目录
     */
    public static long length(String pString) {
        File file = new File(pString);
        if (file.exists()) {
            return file.length();
        }
        // -1 marks a missing path, which keeps it apart from an existing empty file of length 0.
        return -1;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean isExist(String pString) {
        if (TextUtils.isEmpty(pString)) {
            return false;
        }
        return isExist(new File(pString));
    }

    /**
     * 判断文件是否存在
     */
    public static boolean isExist(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return true;
        }

        return false;
    }


    /**
     * 创建文件名称
     */
    public static String createtFileName(String pSuffix) {
        // Produces the current time in milliseconds from DateUtils followed directly by pSuffix,
        // e.g. a suffix of ".jpg" gives the millisecond count plus ".jpg".
        return String.valueOf(DateUtils.getCurrentTimeMillis() + pSuffix);
    }

    public static long getFileSize(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            // Unlike length(String), a missing file also gives 0 here, since File.length returns 0
            // for a path that does not exist.
            return 0;
        } else {
            return new File(filePath).length();
        }
    }


    public static String genRandomString() {
        int first = (int) (Math.random() * 100000);
        // The random part lies in 0..99999 and is not zero-padded, so the length of the string
        // varies from call to call.
        return "" + System.currentTimeMillis() + first;
    }

    public static boolean createFileBySize(String path, long size) {
        if (TextUtils.isEmpty(path) || size <= 0) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            if (isExist(path)) {
                // A file already of the requested length is kept as is; any other length is
                // deleted and rebuilt.
                if (new File(path).length() == size) {
                    return true;
                } else {
                    delete(path);
                }
            }
            if (path.contains(File.separator))
                mkdirs(path.substring(0, path.lastIndexOf(File.separator) + 1));

            fos = new FileOutputStream(path);
            // 8 << 10 is 8192 bytes. For a size of 20000 the loop writes 2 full blocks and then a
            // residue of 3616 bytes.
            long block = 8 << 10;//8k缓冲
            long block_count = size / block;
            int residue = (int) (size % block);
            FileChannel channel = fos.getChannel();
            for (int i = 0; i < block_count; i++) {
                // A freshly allocated ByteBuffer is zero-filled, so the file consists entirely of
                // zero bytes.
                channel.write(ByteBuffer.allocate(8192));
            }
            channel.write(ByteBuffer.allocate(residue));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
