/*
 * Creates an FTPClient implementation from a code: FTP4J gives Ftp4jFTPClient, APACHE gives
 * Ftp4ApacheClient, and any other value gives null. The no-argument form picks APACHE, and
 * DownloadFtpTest uses that form.
 */
package chinamobile.gc.com.danzhan.ftp;

public final class FTPClientFactory {
	
	private FTPClientFactory() {}
	
	public static FTPClient getInstance(int client) {
		FTPClient ftpClient = null ;
		switch (client) {
		case FTPClient.FTP4J:
			ftpClient = new Ftp4jFTPClient();
			break;
			
		case FTPClient.APACHE:
			ftpClient = new Ftp4ApacheClient();
			break;
		}
		return ftpClient;
	}
	
	public static FTPClient getInstance() {
		return getInstance(FTPClient.APACHE);
	}
}
