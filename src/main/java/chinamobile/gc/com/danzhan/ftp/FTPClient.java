package chinamobile.gc.com.danzhan.ftp;

import java.io.File;

/**
 * DownloadFtpTest calls changeDirectory before fileSize and downloadSpeed, passing a bare file
 * name. Names therefore resolve against the current remote directory.
 */
public interface FTPClient {
	
	/**
	 * These are the selectors for FTPClientFactory.getInstance(int).
	 */
	int FTP4J = 0;
	
	int APACHE = 1;

	/**
	 * DownloadFtpTest connects, then logs in, before making any directory or transfer call.
	 */
	void connect(String host, int port) throws FTPConnectionException;
	
	void connect(String host) throws FTPConnectionException;
	
	void login(String username, String password) throws FTPSecurityException;
	
	/**
	 * 改变目录
	 * 
	 * @param pathname
	 *            目录名称
	 * @throws FTPChangeDirectoryException
	 */
	void changeDirectory(String pathname) throws FTPChangeDirectoryException;

	/**
	 * 上传
	 * 
	 * @param localFile
	 *            本地文件
	 */
	void upload(File localFile) throws FTPUploadException;

	void upload(File localFile, FTPDataTransferListener listener) throws FTPUploadException;
	

	/**
	 * 下载
	 * 
	 * @param remoteFile
	 *            远程文件
	 * @param localFile
	 *            本地文件
	 * @throws FTPDownloadException
	 */
	void download(String remoteFile, File localFile) throws FTPDownloadException;
	
	/**
	 * restartAt is the position the transfer resumes from.
	 */
	void download(String remoteFile, File localFile, long restartAt) throws FTPDownloadException;
	
	/**
	 * Takes no local File, so progress and outcome arrive only through the listener.
	 */
	void downloadSpeed(String remoteFile, FTPDataTransferListener listener) throws FTPDownloadException;
	
	/**
	 * 下载
	 * 
	 * @param remoteFile 远程文件
	 * @param localFile 本地文件
	 * @param listener 回调监听
	 * @throws FTPDownloadException
	 */
	void download(String remoteFile, File localFile, FTPDataTransferListener listener)
			throws FTPDownloadException;
	
	/**
	 * 下载
	 * 
	 * @param remoteFile 远程文件
	 * @param localFile 本地文件
	 * @param listener 回调监听
	 * @param restartAt 重新请求位置
	 * @throws FTPDownloadException
	 */
	void download(String remoteFile, File localFile, long restartAt, FTPDataTransferListener listener)
			throws FTPDownloadException;
	
	/**
	 * 获取文件大小
	 * 
	 * @param remoteFile
	 *            文件名称
	 */
	long fileSize(String remoteFile) throws FTPException;

	
	/**
	 * 删除文件或文件夹
	 * 
	 * @param path
	 *            远程地址
	 * @throws FTPDeleteException
	 */
	void deleteFile(String path) throws FTPDeleteException;
	
	
	/**
	 * 关闭数据传输
	 * 
	 * @throws FTPAbortedException
	 */
	void abortCurrentDataTransfer(boolean aborted) throws FTPAbortedException;
	
	
	/**
	 * 断开
	 */
	void disconnect() throws FTPConnectionException;
	
	
	/**
	 * 注销
	 */
	void logout() throws FTPSecurityException;
	
	/**
	 * 获取当前线程发送远端服务器的ftp执行指令
	 */
	void printCommand();
}
