/*
 * Static helpers that upload local files to an FTP server and download a remote file to local
 * storage, using the Apache Commons Net FTPClient. The methods share no state: each one creates
 * its own client, then connects, logs in and checks the reply code. It sets up binary, passive
 * transfer, moves the data, and disconnects in a finally block. Results come back as the strings
 * "1" or "0", and an IOException is printed and reported as "0" rather than thrown. The download
 * method resumes into an existing partial local file when it can.
 */
package chinamobile.gc.com.danzhan.ftp;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FileTool {
    /**
     * Description：根据传入的参数进行FTP上传
     *
     * @return 1、上传成功 0、上传失败
     */
    public static String ftpUpload(String hostName, String port, String username, String password, String remotePath, String localPath, String fileName) {
        FTPClient ftpClient = null;
        String result = null;
        try {
            ftpClient = new FTPClient();
            // 连接
            ftpClient.connect(hostName, Integer.parseInt(port));
            // 登录
            boolean flag = ftpClient.login(username, password);
            int reply = ftpClient.getReplyCode();
            // Upload proceeds only when login returned true and the last reply is a 2xx completion
            // code; a refused login falls to the else branch and yields "0".
            if (flag && FTPReply.isPositiveCompletion(reply)) {
                // The reply of makeDirectory is not checked, so a directory that already exists
                // does not stop the upload; changeWorkingDirectory then enters it.
                ftpClient.makeDirectory(remotePath);  // 创建目录结构
                ftpClient.changeWorkingDirectory(remotePath);  // 改变目录
                ftpClient.setBufferSize(1024);
                // 设置文件类型（二进制）
                ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
                // 使用GBK编码
                ftpClient.setControlEncoding("GBK");
                // Passive mode must be set before storeFile, because it governs how the data
                // connection for the next transfer is opened.
                ftpClient.enterLocalPassiveMode(); // 被动模式
                // 上传
                FileInputStream fileInputStream = new FileInputStream(localPath + fileName);
                boolean stored;
                try {
                    // The stream is closed in the finally block whether storeFile succeeds,
                    // returns false or throws, and the stored flag alone decides the result.
                    stored = ftpClient.storeFile(fileName, fileInputStream);
                } finally {
                    fileInputStream.close();
                }
                if (stored) {
                    Log.e("ftp上传", "成功");
                    result = "1";
                } else {
                    Log.e("ftp上传", "失败");
                    result = "0";
                }
            } else {
                Log.e("ftp上传", "失败");
                result = "0";
            }
        } catch (IOException e) {
            // A connection, login or file-open failure ends here, and the finally block still
            // disconnects.
            result = "0";
            e.printStackTrace();
        } finally {
            try {
                ftpClient.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Same flow as the path-based upload, but it reads from a ready File object and stores it
     * remotely under fileName.
     */
    public static String ftpFileUpload(String hostName, String port, String username, String password, String remotePath, File file, String fileName) {
        FTPClient ftpClient = null;
        // result starts as "0", so an IOException caught below leaves the failure value in place
        // without assigning it again.
        String result = "0";
        try {
            ftpClient = new FTPClient();
            // 连接
            ftpClient.connect(hostName, Integer.parseInt(port));
            // 登录
            boolean flag = ftpClient.login(username, password);
            int reply = ftpClient.getReplyCode();
            if (flag && FTPReply.isPositiveCompletion(reply)) {
                ftpClient.makeDirectory(remotePath);  // 创建目录结构
                ftpClient.changeWorkingDirectory(remotePath);  // 改变目录
                ftpClient.setBufferSize(1024);
                // 设置文件类型（二进制）
                ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
                // 使用GBK编码
                ftpClient.setControlEncoding("GBK");
                ftpClient.enterLocalPassiveMode(); // 被动模式
                // 上传
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    result = ftpClient.storeFile(fileName, fileInputStream) ? "1" : "0";
                } finally {
                    fileInputStream.close();
                }
            } else {
                result = "0";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                ftpClient.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Uploads the local file localPath + fileName under a different remote name, newFileName, in
     * remotePath.
     */
    public static String ftpUpload(String hostName, String port, String username, String password, String remotePath, String localPath, String fileName, String newFileName) {
        FTPClient ftpClient = null;
        String result = "0";
        try {
            ftpClient = new FTPClient();
            // 连接
            ftpClient.connect(hostName, Integer.parseInt(port));
            // 登录
            boolean flag = ftpClient.login(username, password);
            int reply = ftpClient.getReplyCode();
            if (flag && FTPReply.isPositiveCompletion(reply)) {
                ftpClient.makeDirectory(remotePath);  // 创建目录结构
                ftpClient.changeWorkingDirectory(remotePath);  // 改变目录
                ftpClient.setBufferSize(1024);
                // 设置文件类型（二进制）
                ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
                // 使用GBK编码
                ftpClient.setControlEncoding("GBK");
                ftpClient.enterLocalPassiveMode(); // 被动模式
                // 上传
                FileInputStream fileInputStream = new FileInputStream(localPath + fileName);
                try {
                    result = ftpClient.storeFile(newFileName, fileInputStream) ? "1" : "0";
                } finally {
                    fileInputStream.close();
                }
            } else {
                result = "0";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                ftpClient.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Uploads several files over one login, taking entry i from each of the four lists in turn.
     * The loop runs remotePathList.size() times, so each of the other lists must hold at least
     * that many entries.
     */
    public static String ftpUploadAll(String hostName, String port, String username, String password, ArrayList<String> remotePathList, ArrayList<String> localPathList, ArrayList<String> fileNameList, ArrayList<String> newFileNameList) {
        FTPClient ftpClient = null;
        String result = "0";
        try {
            ftpClient = new FTPClient();
            // 连接
            ftpClient.connect(hostName, Integer.parseInt(port));
            // 登录
            boolean flag = ftpClient.login(username, password);
            int reply = ftpClient.getReplyCode();
            if (flag && FTPReply.isPositiveCompletion(reply)) {
                for (int i = 0; i < remotePathList.size(); i++) {
                    ftpClient.makeDirectory(remotePathList.get(i));  // 创建目录结构
                    // A relative remote path is resolved against the directory entered for the
                    // previous entry, since the working directory is never reset between
                    // iterations.
                    ftpClient.changeWorkingDirectory(remotePathList.get(i));  // 改变目录
                    ftpClient.setBufferSize(1024);
                    // 设置文件类型（二进制）
                    ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
                    // 使用GBK编码
                    ftpClient.setControlEncoding("GBK");
                    ftpClient.enterLocalPassiveMode(); // 被动模式
                    // 上传
                    FileInputStream fileInputStream =
                            new FileInputStream(localPathList.get(i) + fileNameList.get(i));
                    try {
                        // The boolean from storeFile is not read. An IOException thrown on any
                        // entry jumps to the catch and skips the remaining entries.
                        ftpClient.storeFile(newFileNameList.get(i), fileInputStream);
                    } finally {
                        fileInputStream.close();
                    }
                    // "1" only records that at least one iteration ran to its end; with an empty
                    // remotePathList the method returns "0" even after a good login.
                    result = "1";
                }
            } else {
                result = "0";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                ftpClient.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 下载文件
     *
     * @param hostName      服务器ip
     * @param port          端口号码
     * @param username      用户名
     * @param password      密码
     * @param remotePath    远程服务器路径
     * @param localFilePath 本地的下载路径
     * @param fileName      本地保存的文件名
     * @return 1、下载成功 0、下载失败
     */
    public static String ftpDownload(String hostName, String port, String username, String password, String remotePath, String localFilePath,
                                     String fileName) {

        // The return value is "1" only after the whole stream has been copied and the pending
        // command completed, and "0" in every other case.
        FTPClient ftpClient = null;
        String result = "0";
        try {
            ftpClient = new FTPClient();
            // 连接
            ftpClient.connect(hostName, Integer.parseInt(port));
            // 登录
            boolean flag = ftpClient.login(username, password);
            int reply = ftpClient.getReplyCode();
            if (flag && FTPReply.isPositiveCompletion(reply)) {

                // remotePath is listed first to learn the remote size from the first entry; an
                // empty listing means nothing to fetch.
                FTPFile[] files = ftpClient.listFiles(remotePath);
                if (files.length == 0) {
                    // This early return still passes through the outer finally, so the connection
                    // is closed.
                    return "0";
                }

                //创建本地保存目录文件
                File fileDir = new File(localFilePath);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                // localFilePath is used as a directory prefix and must end with a separator for
                // the file to land inside it.
                String localPath = localFilePath + fileName;
                long remoteSize = files[0].getSize();
                File localFile = new File(localPath);
                long localSize = 0;


                if (localFile.exists()) {
                    localSize = localFile.length();
                    // A local copy at least as large as the remote one is treated as stale and
                    // deleted, so the download restarts from offset 0. For example, with local
                    // 1200 bytes and remote 1000 the file is deleted; with local 400 the transfer
                    // resumes at 400.
                    if (localSize >= remoteSize) {
                        File file = new File(localPath);
                        file.delete();
                        localSize = 0;
                    }
                }
                // 处理下载进度
                //打开本地文件夹下的文件
                OutputStream outputStream = null;
                // The stream opens in append mode, so the new bytes follow the partial data kept
                // above.
                outputStream = new FileOutputStream(localFile, true);
                InputStream inputStream = null;
                try {
                    // The restart offset must be set before retrieveFileStream, because it applies
                    // to the next transfer command; it makes the server skip the localSize bytes
                    // already held.
                    ftpClient.setRestartOffset(localSize);//设置传输文件的起始点
                    //从服务器上读取指定的文件  remotePath是指欲下载的文件的路径
                    inputStream = ftpClient.retrieveFileStream(remotePath);
                    if (inputStream == null) {
                        // Returning here also runs the inner finally, which closes the output
                        // stream; inputStream is null and is skipped.
                        return "0";
                    }
                    byte[] bytes = new byte[1024];
                    // onePercent is the byte count per percent, e.g. a 250000-byte file gives
                    // 2500, and after 10000 bytes nowProcess is 4. Files under 100 bytes give 0,
                    // which the guard below skips to avoid dividing by zero.
                    long onePercent = remoteSize / 100;
                    long percentDone = 0;
                    long bytesRead = 0L;
                    int c;
                    while ((c = inputStream.read(bytes)) != -1) {
                        outputStream.write(bytes, 0, c);
                        // bytesRead counts only the bytes of this session, not the resumed
                        // localSize.
                        bytesRead += c;
                        if (onePercent > 0) {
                            long nowProcess = bytesRead / onePercent;
                            if (nowProcess > percentDone) {
                                percentDone = nowProcess;
                            }
                        }
                    }
                    outputStream.flush();
                } finally {
                    try {
                        // The nested finally closes the output stream first and still closes the
                        // input stream if that close throws.
                        outputStream.close();
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                }

                //此句很重要，必须的。完成传输命令
                ftpClient.completePendingCommand();
                result = "1";
            } else {
                result = "0";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                ftpClient.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
