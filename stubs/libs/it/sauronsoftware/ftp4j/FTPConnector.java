/*
 * Stand-in for ftp4j (not served by any registry here): the connection timeouts, in
 * milliseconds, that FTPClient applies to its sockets.
 */
package it.sauronsoftware.ftp4j;

public class FTPConnector {

    int connectionTimeout;
    int readTimeout;
    int closeTimeout;
    boolean useSuggestedAddressForDataConnections;

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setCloseTimeout(int closeTimeout) {
        this.closeTimeout = closeTimeout;
    }

    public void setUseSuggestedAddressForDataConnections(boolean value) {
        this.useSuggestedAddressForDataConnections = value;
    }
}
