/*
 * Appends log lines to a file on a lazily created background thread pool, so callers never block
 * on disk I/O. Each call queues one task that resolves the file, creates missing parent folders
 * and appends the line with a newline. The File is kept in a static field, so the path from the
 * first task that finds it unset is used for all later lines.
 */
package chinamobile.gc.com.danzhan.ftp;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class Log2File {
    /**
     * volatile makes a pool created by one thread visible to other threads in the double-checked
     * creation below.
     */
    private static volatile ExecutorService executor;
    private static File logFile;

    static public void log2file(final String path, final String log) {
        if (executor == null) {
            synchronized (Log2File.class) {
                if (executor == null) {
                    // A cached pool may run several tasks at once, so lines from separate calls
                    // can be written in a different order than they were queued.
                    executor = Executors.newCachedThreadPool();
                }
            }
        }
        if (executor != null) {
            executor.execute(new Runnable() {

                @Override
                public void run() {
                    if (logFile == null && !TextUtils.isEmpty(path)) {
                        logFile = new File(path);
                    }
                    if (logFile == null) {
                        // With no stored file and an empty path, the line is dropped and an error
                        // is logged.
                        LogUtils.e("Error", "The Log file can not be found!");
                        return;
                    }
                    if (!logFile.getParentFile().exists()) {
                        logFile.getParentFile().mkdirs();
                    }
                    PrintWriter pw = null;
                    try {
                        // FileWriter in append mode keeps earlier content. Closing in finally
                        // flushes the buffered text, and IOExceptions are only printed.
                        pw = new PrintWriter(new BufferedWriter(new FileWriter(logFile, true)));
                        pw.write(log + "\n");
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (pw != null) {
                            pw.close();
                        }
                    }
                }

            });
        }
    }
}
