/*
 * Settings screen that shows the stored login time, the username and the installed version name,
 * and routes row taps to the feedback, bulletin, password, unbind and change-user actions. The
 * version row runs a chain: checkVersion asks the server for the newest build, updateApk offers it
 * in a dialog, downloadapk saves it under PATH (set by setpath), matchesInstalledSignature checks
 * the file, and install hands it to the system installer. initData must run before any download,
 * because the download callbacks reuse the progressDialog it creates. mContext is this activity
 * and backs the preference reads, dialogs and FileProvider lookup.
 */
package chinamobile.gc.com.datasearch.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.activity.UnBindActivity;
import chinamobile.gc.com.danzhan.config.Constance;
import chinamobile.gc.com.netinfo.bean.VersionBean;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.GsonUtil;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.URL;

import java.io.File;
import java.util.Arrays;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 系统管理
 */
public class SystemManageActivtiy extends BaseActivity implements  View.OnClickListener{
    private ImageView left_imageview;
    private TextView title_content;
    private TextView tv_current_login_time;
    private TextView tv;
    private TextView tv_version;
    private RelativeLayout rl_sys_version;
    private RelativeLayout rl_jiebang;
    private Context mContext;
    /**
     * Download folder for the APK; setpath fills it just before each download and it is passed to
     * setSaveFilePath.
     */
    private String PATH;
    /**
     * Created once in initData and reused by every download callback, so a download started before
     * initData would have no dialog to drive.
     */
    private ProgressDialog progressDialog;
    @Override
    public int getMainLayout() {
        return R.layout.activity_system_manage;
    }

    @Override
    public void initView() {
        tv = (TextView) findViewById(R.id.tv);
        mContext = this;
        title_content = (TextView) findViewById(R.id.title_content);
        tv_current_login_time = (TextView) findViewById(R.id.tv_current_login_time);
        tv_version = (TextView) findViewById(R.id.tv_version);
        rl_sys_version = (RelativeLayout) findViewById(R.id.rl_sys_version);
        rl_jiebang = (RelativeLayout) findViewById(R.id.rl_jiebang);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        feedBack = (RelativeLayout) findViewById(R.id.rl_feedback);
        bulletinInfo = (RelativeLayout) findViewById(R.id.rl_bulletin_info);
        (findViewById(R.id.rl_change_user)).setOnClickListener(this);
        (findViewById(R.id.rl_modify_pwd)).setOnClickListener(this);
        left_imageview.setVisibility(View.VISIBLE);
        left_imageview.setImageResource(R.mipmap.back_arrow);
        left_imageview.setOnClickListener(this);
        feedBack.setOnClickListener(this);
        bulletinInfo.setOnClickListener(this);
        rl_sys_version.setOnClickListener(this);
        rl_jiebang.setOnClickListener(this);
        // Runs after all views are bound, since initData writes into title_content, tv_version and
        // tv.
        initData();
    }
    private RelativeLayout feedBack;
    private RelativeLayout bulletinInfo;
    /**
     * Fills the header from SharedPreferences; missing keys fall back to "", so a fresh install
     * shows empty date and username.
     */
    private void initData() {
        title_content.setText("系统设置");
        progressDialog = new ProgressDialog(this);
        String date = SharePrefUtil.getString(mContext, "date", "");
        tv_current_login_time.setText(date);
        String username = SharePrefUtil.getString(mContext, "username", "");
        // The unbind row is made visible only for this exact role string; for any other role it
        // keeps whatever visibility the layout gives it.
        if (SharePrefUtil.getString(mContext, "roleName", "").equals("系统管理员")) {
            rl_jiebang.setVisibility(View.VISIBLE);
        }
        PackageManager mm = this.getPackageManager();
        PackageInfo packInfo = null;
        try {
            // A lookup failure is only logged, leaving tv_version with its layout text.
            packInfo = mm.getPackageInfo(this.getPackageName(), 0);
            tv_version.setText(packInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tv.setText(username);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview: {
                finish();
            }
            break;
            // Feedback, bulletin, version check and confirmed change-user pass a label to
            // updateLog before acting; modify-password and unbind do not.
            case R.id.rl_feedback:
                updateLog("问题反馈");
                Intent intent = new Intent(getApplicationContext(), ProblemFeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_bulletin_info:
                updateLog("公告信息");
                Intent intent2 = new Intent(getApplicationContext(), BulletinInfoActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_sys_version: {
                updateLog("更新版本");
                checkVersion();
            }
            break;
            case R.id.rl_modify_pwd:
                startActivity(new Intent(getApplicationContext(), ModifyPwdActivity.class));
                break;
            case R.id.rl_jiebang: {
                Intent intent1 = new Intent(getApplicationContext(), UnBindActivity.class);
                startActivity(intent1);
            }
            break;
            // The dialog is not cancelable, so the user must pick yes or no; yes returns result
            // code 100 to the caller and closes this screen.
            case R.id.rl_change_user: {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setCancelable(false);
                builder.setTitle("更换用户");
                builder.setMessage("确定更换用户吗?");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateLog("注销退出");
                        setResult(100);
                        finish();
                    }
                });
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
            break;
        }
    }


    /**
     * The loading indicator shown here is dismissed in onCancelled, onError and at the end of
     * onSuccess; onFinished does nothing, so any new exit path must dismiss it itself.
     */
    private void checkVersion() {
        String url = null;
        showLoading("网络请求中...");
        // The query part is the DES3 encoding of "0" appended straight onto the base URL.
        url = URL.checkVersionUrl + EncryptUtil.DES3Encode("0");
        RequestParams params = new RequestParams(url);
        HttpMethod method = HttpMethod.GET;
        // Both headers carry the current client id and token from AppInfo for the server to read.
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {
                Log.e("hhh", arg0 + "");
                dismissLoading();
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                dismissLoading();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String arg0) {
                // The body is decoded by getDecodeJson before Gson mapping into VersionBean.
                String json = getDecodeJson(arg0);
                System.out.print(json);
                VersionBean versionBean = GsonUtil.jsonToBean(json, VersionBean.class);
                System.out.print("checkVersion:" + json);
                try {
                    PackageManager pm = getPackageManager();
                    PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
                    // Only the first result is compared: a server code of 12 against an installed
                    // versionCode of 10 opens the update dialog. A code of 10 or less shows
                    // neither dialog nor toast; the "already latest" toast appears only when the
                    // reply is unsuccessful or has no results.
                    if (versionBean.isSuccess() && versionBean.getResults() != null && versionBean.getResults().size() > 0) {
                        if (versionBean.getResults().get(0).getCode() > packageInfo.versionCode) {
                            updateApk(versionBean.getResults().get(0).getFileName(), versionBean.getResults().get(0).getDescription());
                        }
                    } else {
                        Toast.makeText(SystemManageActivtiy.this, "已经是最新版本，无需更新", Toast.LENGTH_SHORT).show();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                dismissLoading();
            }
        });
    }

    /**
     * Returns the installed versionName, or "Unknown" when the package lookup fails.
     */
    public String getVersion(Context context) {//获取版本号

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "Unknown";
        }
    }
    /**
     * path is the download URL from the version reply and description is shown as the dialog text;
     * only "确定" starts the download.
     */
    private void updateApk(final String path, String description) {
        new android.app.AlertDialog.Builder(this).setTitle("版本更新").setMessage(description).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        downloadapk(path);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Downloads the file at video_path into PATH with xUtils, showing progress, then checks the
     * file before installing it.
     */
    public void downloadapk(String video_path) {
        // Must precede setSaveFilePath below, which reads PATH.
        setpath();
        Callback.ProgressCallback<File> callback = new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }
            @Override
            public void onStarted() {
            }
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Style, message and show are reapplied on every progress tick; values are whole
                // megabytes, so 5,242,880 of 10,485,760 bytes shows 5 of 10, and files under 1 MB
                // show 0 of 0.
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage("下载中。。。");
                progressDialog.show();
                progressDialog.setMax((int) total/1024/1024);
                progressDialog.setProgress((int) current/1024/1024);
            }
            @Override
            public void onSuccess(File result) {
                progressDialog.dismiss();
                // A file that fails the package and signature check is reported as a failed
                // download and never reaches the installer.
                if (!matchesInstalledSignature(result)) {
                    showToast("下载失败");
                    return;
                }
                install(result);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progressDialog.dismiss();
                showToast("下载失败");
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                progressDialog.dismiss();
            }
            @Override
            public void onFinished() {
            }
        };
        StringBuilder sb=new StringBuilder();
        RequestParams params = new RequestParams(video_path);
        // Auto-rename avoids overwriting an existing file of the same name, and auto-resume lets a
        // broken transfer continue from its saved part.
        params.setAutoRename(true);//自动文件重命名
        params.setAutoResume(true);//断点续传
        params.setConnectTimeout(60000);//设置连接超时
        params.setSaveFilePath(PATH);//下载路径
        Callback.ProgressCallback<File> progressCallback= callback;
        x.http().get(params, progressCallback);
    }

    /**
     * True only when the file parses as an APK, has signatures, declares this app's package name,
     * and its signature array equals the installed one element by element in order; every other
     * case, including a null file or a failed lookup, returns false.
     */
    private boolean matchesInstalledSignature(File file) {
        if (file == null) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the system installer for the downloaded APK, choosing the URI form by Android
     * version.
     */
    public void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if (android.os.Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            // From API 24 the file is shared as a content URI through the
            // "chinamobile.gc.com.provider" FileProvider with temporary read permission, since the
            // installer cannot be given a raw file path.
            intent.setDataAndType(FileProvider.getUriForFile(mContext, "chinamobile.gc.com.provider", file), "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //8.0新增安装未知应用权限弹窗
                //先获取是否有安装未知来源应用的权限
                boolean haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                //没有权限时先去设置页授权，不启动安装
                if (!haveInstallPermission) {
                    Toast.makeText(this, "设置列表—>安全与隐私—>更多安全设置—>安装未知应用,设置允许安装未知应用", Toast.LENGTH_LONG).show();
                    //请求权限
                    startInstallPermissionSettingActivity();
                    // Without the unknown-sources permission no install starts; after granting it
                    // the user has to run the version check and download again.
                    return;
                }
            }
            } else {
            intent.setDataAndType(Uri.parse("file://" + file.getPath()), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 如果在Activity中启动，则需要这个
        }
        startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        mContext.startActivity(intent);
    }

    /**
     * PATH takes whatever Constance.getpath returns for "download", null included.
     */
    public void setpath(){
        String docPath = Constance.getpath(this, "download");
        PATH = docPath;
        if (docPath == null) {
            return;
        }
    }
}
