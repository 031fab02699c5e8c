/*
 * Buffers an input stream and, when a listener is supplied, reports the running total of bytes
 * returned by each bulk read. The total is kept in progress from construction onward. With the
 * one-argument constructor the listener is null and nothing is tracked.
 */
package chinamobile.gc.com.danzhan.ftp;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Title:ProgressBufferedInputStream
 * Description:
 *      带进度条的BufferedInputStream
 */
public class ProgressBufferedInputStream extends BufferedInputStream {

    private IProgressListener listener;
    private long progress;
    private  long lastUpdate;

    public interface IProgressListener{
        void onProgress(long value);
    }

    public ProgressBufferedInputStream(InputStream in) {
        super(in);
    }

    public ProgressBufferedInputStream(InputStream in,IProgressListener listener) {
        super(in);
        this.progress = 0L;
        this.lastUpdate = 0L;
        this.listener = listener;
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException{
        int count = super.read(buffer,byteOffset,byteCount);
        Log.e("count",""+count);
        if(listener != null){
             // 流结束时 read 返回 -1，不计入进度
             if(count > 0){
                 progress +=  count;
             }
             // Called even when nothing was read, so at end of stream the listener receives the
             // unchanged final total again.
             listener.onProgress(progress);
        }
        return count;
    }
}
