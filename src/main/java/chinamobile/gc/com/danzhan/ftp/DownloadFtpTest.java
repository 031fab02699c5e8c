/*
 * Runs an FTP download speed test. exec creates threadPoolSize clients, then connects and logs in
 * each one on the calling thread. It then starts one thread per client, each fetching remoteFile
 * from the remote download directory. All threads feed the single synchronized
 * dataTransferListener, which adds bytes to shared counters and sends progress and speeds to the
 * DownloadFTPTestListener at most every two seconds. It ends the test once every client has
 * completed, failed or aborted. setListener must be called before start, because exec sends
 * messages to the listener immediately.
 */
package chinamobile.gc.com.danzhan.ftp;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DownloadFtpTest implements Test {
	
	private static final String TAG = "DownloadFtpTest";
	
	private List<FTPClient> ftpClientList = new ArrayList<FTPClient>();
	
	/**
	 * Bytes received by all clients together since exec; feeds getProgress and the average speed.
	 */
	private long downloadedFileLength = 0L;
	private long remoteFileLength = 0L;
	/**
	 * Bytes received since the last speed report; reset to 0 after each report to give the current
	 * speed.
	 */
	private long currentDownloadFileLength = 0L;
	
	private float maxSpeed = (float)0.00;
	private float minSpeed = (float)0.00;
	private long startTime = 0L;
	/**
	 * Set by stop and read by transferred on the worker threads, hence volatile.
	 */
	private volatile boolean isStop = false;
	/**
	 * 0 before the first run, 1 while running, 2 once stopped.
	 */
	private int status = 0;
	private int threadPoolSize = AppConfig.THREAD_POOL_SIZE_DEFAULT;
	private String remoteFile = "";
	private int completedCount = 0;
	private int failedCount = 0;
	
	public DownloadFtpTest() {}
	
	public DownloadFtpTest(int threadPoolSize, String fileName) {
		this.threadPoolSize = threadPoolSize;
		this.remoteFile = fileName;
	}

	@Override
	public int getId() {
		return 3;
	}

	@Override
	public String getName() {
		return "FTP测试";
	}

	@Override
	public void start() {
		exec();
	}
	
	@Override
	public void stop() {
		if (!isStop) {
			isStop = true ;
			status = 2;
			logout();
			LogUtils.d(TAG, "stop.");
		}
	}

	@Override
	public void pause() {
		
	}
	
	public int getStatus() {
		return status;
	}
	
	@Override
	public String getMsg() {
		return "";
	}
	
	@Override
	public int getProgress() {
		// Divides total bytes by the combined size. For example, 50 MB of 2 × 100 MB gives 25.
		// Before any size is known both values are 0, and the int cast turns the resulting NaN
		// into 0.
		return (int) (((float) downloadedFileLength / remoteFileLength) * 100f);
	}

	public void exec() {
		LogUtils.d(TAG, "start.");
		
		isStop = false;
		status = 1;
		// A fresh list for each run, because logout from the previous run may still be clearing
		// the old list on its own thread.
		ftpClientList = new ArrayList<FTPClient>();
		completedCount = 0;
		failedCount = 0;
		downloadedFileLength = 0L;
		currentDownloadFileLength = 0L;
		maxSpeed = (float)0.00;
		
		listener.sendStartMessage();
		init();
		// Connecting and logging in block on the caller's thread; only the transfers move to new
		// threads.
		login();
		download();
	}
	
	private void init() {
		LogUtils.d(TAG, "init() start :");
		for (int i = 0; i < threadPoolSize; i++) {
			final FTPClient instance = FTPClientFactory.getInstance();
			try {
				ftpClientList.add(instance);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		LogUtils.d(TAG, "init() end FTPClient instance size :" + ftpClientList.size());
	}
	
	private void login() {
		// A client that fails to connect or log in is reported to the listener. It stays in the
		// list and still gets a download thread, whose failure counts as its completion.
		for (FTPClient instance : ftpClientList) {
			try {
				instance.connect(AppConfig.FTP_TEST_SERVER_URL, AppConfig.FTP_TEST_SERVER_PORT);
				instance.login(AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD);
			} catch (Exception e) {
				e.printStackTrace();
				listener.sendConnectFailedMessage(e);
			}
		}
	}
	
	private void logout() {
		// Nothing to close if init never ran or the list has already been emptied.
		if (ftpClientList == null || ftpClientList.size() == 0) {
			return;
		}
		
		// Captures the current list so that a later exec replacing ftpClientList is not affected.
		// logout and disconnect are tried separately so that one failing does not skip the other.
		final List<FTPClient> clients = ftpClientList;
		new Thread() {
			@Override
			public void run() {
				for (FTPClient instance : clients) {
					try {
						instance.logout();
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						instance.disconnect();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				clients.clear();
			};
		}.start();
	}
	
	private void download() {
		for (final FTPClient instance : ftpClientList) {
			new Thread() {
				public void run() {
					try {
						// Exceptions here are only logged; _download already reports its own
						// failures through dataTransferListener.
						_download(instance);
					} catch (Exception e) {
						e.printStackTrace();
					}
				};
			}.start();
		}
	}
	
	private DownloadFTPTestListener listener ;
	
	public void setListener(DownloadFTPTestListener listener) {
		this.listener = listener;
	}
	
	private void _download(FTPClient instance) {
		
		LogUtils.d(TAG, "download starting.");
		File localDownloadFile = null;
		
		try {
			LogUtils.d(TAG, "change directory -> " + AppConfig.FTP_REMOTE_DOWNLOAD_DIR);
			instance.changeDirectory(AppConfig.FTP_REMOTE_DOWNLOAD_DIR);

			// every client downloads the same file, so the total is size times client count
			remoteFileLength = instance.fileSize(remoteFile) * threadPoolSize;
			// Hands the shared dataTransferListener to the client, which is how the bytes of this
			// transfer reach the counters.
			instance.downloadSpeed(remoteFile, dataTransferListener);
		} catch (Exception e) {
			LogUtils.w(TAG, "download failure.", e);
			// Any failure, including one in changeDirectory or fileSize, counts as this client's
			// ending through failed and then completed.
			dataTransferListener.failed();
		} finally {
			_clear(localDownloadFile);
		}
		
		LogUtils.d(TAG, "download finish.");
	}

	private void _clear(File file) {
		LogUtils.d(TAG, "clear resources.");
		FileUtils.delete(file);
	}
	
	/**
	 * One listener instance is shared by all client threads. Its synchronized methods lock on it,
	 * so the outer counters are updated by one thread at a time.
	 */
	private FTPDataTransferListener dataTransferListener = new FTPDataTransferListener() {
		
		// Time of the last speed report. Because it starts at 0, the first transferred call takes
		// the report branch. It belongs to this instance, so exec does not reset it.
		private long swapTime = 0L;
		
		@Override
		public synchronized void transferred(int length) {
			if (isStop) return;
			
			downloadedFileLength += length;
			currentDownloadFileLength += length;
			
			long endTime = System.currentTimeMillis();
			
			// report speeds at most every two seconds
			if (endTime - swapTime > 2 * 1000) {
				// Bytes per millisecond times 8 over 1000 gives megabits per second, and the /
				// 1000f * 1000f pair cancels out. For example, 25,000,000 bytes in 10,000 ms is
				// 2500 bytes/ms, which gives 20.0.
				float avgSpeed = RoundUtils.round(1f * downloadedFileLength / (endTime - startTime) / 1000f * 1000f * 8 / 1000f, 2, BigDecimal.ROUND_HALF_UP);
				
				// remoteFileLength covers all clients, so this is overall progress. For example,
				// 30 MB of 2 × 100 MB gives 15.
				int progres = (int) ((downloadedFileLength / (remoteFileLength * 1.0f)) * 100f);
				
				// The same conversion, applied to the bytes and the elapsed time since the last
				// report.
				float currentSpeed = RoundUtils.round(1f * currentDownloadFileLength / (endTime - swapTime) / 1000f * 1000f * 8 / 1000f, 2, BigDecimal.ROUND_HALF_UP);
				
				// Keeps the highest current speed seen in this run; exec resets it to 0.
				maxSpeed = RoundUtils.round(RoundUtils.maxValue(maxSpeed, currentSpeed), 2, BigDecimal.ROUND_HALF_UP);
				
				// A current speed of zero is not reported, but the counters below are still reset.
				if (currentSpeed != 0) {
					listener.sendTransferredMessage(progres, avgSpeed, currentSpeed, maxSpeed);
				}
				currentDownloadFileLength = 0; 
				swapTime = endTime;
			}
		}
		
		@Override
		public synchronized void started() {
			LogUtils.d(TAG, "start.11");
			// startTime is shared, so each client's start overwrites it, and the average speed is
			// measured from the last client to start.
			startTime = System.currentTimeMillis();
		}

		@Override
		public synchronized void failed() {
			// failedCount counts only failures; completed() below counts every outcome.
			failedCount ++;
			completed();
		}

		@Override
		public synchronized void completed() {
			completedCount ++;
			// failed() and aborted() also land here, so every outcome counts. Once all clients
			// have reported, stop() sets isStop and later bytes are ignored; when every client
			// failed, the test reports a failure.
			if (ftpClientList != null && completedCount == ftpClientList.size()) {
				stop();
				if (failedCount == completedCount) {
					listener.sendTransferFailedMessage();
				} else {
					listener.sendTransferCompletedMessage();
				}
			}
		}

		@Override
		public synchronized void aborted() {
			// An abort counts as a completion but not as a failure, so one abort keeps the result
			// from being reported as a failure.
			completed();
		}
	};
	
}
