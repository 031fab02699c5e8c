/*
 * Samples signal strength and cell location once per second and reports each sample to an
 * RSSITestListener. start runs a loop capped at testTotal samples and keeps them in allResults,
 * while exec runs until stop is called. Both loops run on the calling thread and block it. Each
 * iteration calls updateState, which refreshes the shared m-fields from WifiManager or
 * TelephoneHelper, then copies them into a new RSSITestResult. setListener must be called before
 * start or exec, since both send messages through the listener straight away.
 */
package chinamobile.gc.com.danzhan.rssi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import chinamobile.gc.com.APPApplication;
import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.helper.ConnectivityHelper;
import chinamobile.gc.com.danzhan.helper.TelephoneHelper;
import chinamobile.gc.com.danzhan.ftp.TestUtils;

import java.util.ArrayList;
import java.util.List;

public class RSSITest implements Test {
    private static final String TAG = "RSSITest";
    private RSSITestListener listener;

    /**
     * Number of one-second samples that start takes, so a full run lasts about 20 seconds and ends
     * with getProgress at 100.
     */
    private int testTotal = 20;
    private TelephoneHelper telHelper = TelephoneHelper.getInstance();

    /**
     * Latest readings, written by updateState and getMsg and read by the loops; they keep these
     * starting values until updateState first runs.
     */
    private int mDbm = -99;
    private int mAsu = 0;
    private int mLac = -1;
    private int mCid = -1;
    private int mSnr = -1;
    private int mRsrp = -1;
    private int mRsrq = -1;
    private int mState;
    private int mNetworkType = -1;
    private int mci = -1;

    /**
     * Volatile so that a stop call from another thread is seen by the running loop at its next
     * check; true means no loop is running.
     */
    private volatile boolean isStop = true;
    /**
     * Only start appends here, and this same list is passed to sendFinishMessage by both start and
     * exec.
     */
    private List<RSSITestResult> allResults = new ArrayList<>();
    private int status = TEST_STATUS_WAITING;
    /**
     * Counts samples taken by start and drives getProgress; exec leaves it unchanged, and nothing
     * resets it between runs.
     */
    private int testedTotal = 0;

    @Override
    public String getName() {
        return APPApplication.getInstance().getResources().getString(R.string.common_test_name_rssi);
    }

    @Override
    public void start() {
        Log.d(TAG, "start");

        isStop = false;
        status = TEST_STATUS_RUNNING;

        listener.sendStartMessage();

        // isStop is checked before each sample, so stop takes effect after at most the current
        // one-second sleep.
        while (testedTotal < testTotal && !isStop) {
            testedTotal++;
            updateState();
            RSSITestResult result = new RSSITestResult();

            result.setSignalStrength(mDbm);

            result.setLac(mLac);
            result.setCid(mCid);
            result.setCi(mci);
            result.setNetworkType(mNetworkType);
            allResults.add(result);
            listener.sendReceiveMessage(result);//发送消息

            try {
                // Paces sampling at about one per second; an interrupt is only printed and the
                // loop carries on, so only stop or the sample limit ends it.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        isStop = true;
        status = TEST_STATUS_STOPPED;
        listener.sendFinishMessage(allResults);
        Log.d(TAG, "finish");
    }

    @Override
    public void pause() {
        throw new UnsupportedOperationException("Unsupported Operation.");
    }

    @Override
    public void stop() {
        if (!isStop) {
            Log.d(TAG, "stopping.");
            isStop = true;
        } else {
            Log.d(TAG, "stopped.");
        }
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public int getProgress() {
        // Multiplying by 1.0f forces float division, so the result is not truncated to 0; e.g. 5
        // of 20 gives 5 / 20 * 100 = 25.
        return (int)(testedTotal * 1.0f / testTotal * 100);
    }

    /**
     * Like start but with no sample limit: it runs until stop, also fills SNR, RSRP and RSRQ, and
     * does not add to allResults or count testedTotal.
     */
    public void exec() {
        Log.d(TAG, "start");

        isStop = false;
        status = TEST_STATUS_RUNNING;

        listener.sendStartMessage();

        while (!isStop) {
            updateState();
            RSSITestResult result = new RSSITestResult();
            result.setSignalStrength(mDbm);
            result.setLac(mLac);
            result.setCid(mCid);
            result.setCi(mci);

            result.setSnr(mSnr);
            result.setRsrp(mRsrp);
            result.setRsrq(mRsrq);
            result.setNetworkType(mNetworkType);

            listener.sendReceiveMessage(result);//发送消息

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        isStop = true;
        status = TEST_STATUS_STOPPED;
        listener.sendFinishMessage(allResults);
        Log.d(TAG, "finish");
    }

    public void setListener(RSSITestListener listener) {
        this.listener = listener;
    }

    /**
     * On a WLAN test network the dBm value comes from the current Wi-Fi connection, otherwise from
     * index 0 (dBm) and index 1 (ASU) of TelephoneHelper's signal array; location, LTE values,
     * data state and network type always come from TelephoneHelper.
     */
    private void updateState() {
        // WLAN 测试网络读取 WiFi RSSI，否则读取蜂窝信号强度
        if (TestUtils.isWlanTestNetwork(ConnectivityHelper.getInstance().getTestNetworkType())) {
            WifiManager wm = (WifiManager) APPApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wi = wm.getConnectionInfo();
            mDbm = wi.getRssi();
        } else {
            int[] signalStrengthInfo = telHelper.getSignalStrength();
            mDbm = signalStrengthInfo[0];
            mAsu = signalStrengthInfo[1];
        }

        int[] locationInfo = telHelper.getlocation();
        mLac = locationInfo[0];
        mCid = locationInfo[1];
        TelephoneHelper.getInstance();
        mSnr = TelephoneHelper.getInstance().getSnr();
        mRsrp = TelephoneHelper.getInstance().getLteRsrp();
        mRsrq = TelephoneHelper.getInstance().getLteRsrq();
        mState = telHelper.getDataState();
        mNetworkType = telHelper.getNetworkType();
    }

    /**
     * Reads mDbm the same way updateState does, then returns either RSRP and SINR (cellular and
     * 4G) or RSSI, each followed by the unit string.
     */
    @Override
    public String getMsg() {
        //信号强度值处理
        if (TestUtils.isWlanTestNetwork(ConnectivityHelper.getInstance().getTestNetworkType())) {
            WifiManager wm = (WifiManager) APPApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wi = wm.getConnectionInfo();
            mDbm = wi.getRssi();
        } else {
            int[] signalStrengthInfo = telHelper.getSignalStrength();
            mDbm = signalStrengthInfo[0];
        }

        StringBuffer result = new StringBuffer();
        // RSRP and SINR are shown only when the test network is not WLAN and LTE is attached.
        if (!TestUtils.isWlanTestNetwork(ConnectivityHelper.getInstance().getTestNetworkType())
                && TelephoneHelper.getInstance().is4G()) {
            TelephoneHelper.getInstance();
            mRsrp = TelephoneHelper.getInstance().getLteRsrp();
            mRsrq = TelephoneHelper.getInstance().getLteRsrq();
            mSnr = TelephoneHelper.getInstance().getSnr();
            result.append("\tRSRP : ");
            result.append(mRsrp);
            result.append(APPApplication.getInstance().getResources().getString(R.string.common_unit_rssi));
            result.append("\t\t");

            result.append("\tSINR : ");
            result.append(mSnr);
        } else {
            result.append("RSSI:");
            result.append(mDbm);
            result.append(APPApplication.getInstance().getResources().getString(R.string.common_unit_rssi));
        }

        return result.toString();
    }

    @Override
    public int getId() {
        return ID_RSSI;
    }
}
