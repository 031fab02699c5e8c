/*
 * Stand-in for Aria's entry point (com.arialyy.aria core, the 3.3-era API; no registry here serves
 * a version that fits): hands out the download and upload receivers of an object.
 */
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.core.upload.UploadReceiver;

public class Aria {

    private Aria() {
    }

    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }

    public static UploadReceiver upload(Object obj) {
        return new UploadReceiver(obj);
    }
}
