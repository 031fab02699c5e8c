/*
 * Buffers an output stream and, when a listener is supplied, reports the running total of bytes
 * passed to each bulk write. The count reflects bytes accepted by this stream's write call, not
 * bytes known to have reached the underlying stream.
 */
package chinamobile.gc.com.danzhan.ftp;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Title:ProgressBufferedOutputStream
 * Description:
 *      带进度条的BufferedOutputStream
 */
public class ProgressBufferedOutputStream extends BufferedOutputStream {
    private static final int TEN_KILOBYTES = 1024 * 10;

    private IProgressListener listener;
    private long progress;
    private long lastUpdate;

    public interface IProgressListener{
        void onProgress(long value);
    }

    public ProgressBufferedOutputStream(OutputStream os) {
        super(os);
    }

    public ProgressBufferedOutputStream(OutputStream os,IProgressListener listener) {
        super(os);
        this.progress = 0L;
        this.lastUpdate = 0L;
        this.listener = listener;
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int length) throws IOException{
        super.write(buffer, offset, length);
        if(listener != null){
            if(length > 0){
                progress = progress + length;
            }
            // Fires on every call, including zero-length writes, with the total unchanged.
            listener.onProgress(progress);
        }
    }
}
