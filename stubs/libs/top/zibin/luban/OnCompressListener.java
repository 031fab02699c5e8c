/*
 * Stand-in for Luban's OnCompressListener (top.zibin.luban 1.0.x API, not served by any registry
 * here): told on the main thread when a compression starts, succeeds with the new file, or fails.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
