/*
 * Stand-in for ftp4j (not served by any registry here): progress of one data transfer.
 */
package it.sauronsoftware.ftp4j;

public interface FTPDataTransferListener {

    void started();

    void transferred(int length);

    void completed();

    void aborted();

    void failed();
}
