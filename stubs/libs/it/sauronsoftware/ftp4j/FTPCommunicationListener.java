/*
 * Stand-in for ftp4j (not served by any registry here): receives each command sent and each
 * reply line received on the control connection.
 */
package it.sauronsoftware.ftp4j;

public interface FTPCommunicationListener {

    void sent(String statement);

    void received(String statement);
}
