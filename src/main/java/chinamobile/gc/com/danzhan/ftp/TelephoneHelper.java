/*
 * Wraps the system TelephonyManager as a lazily created singleton and reports signal, cell and
 * network details for the current SIM. The constructor registers a listener that caches the latest
 * SignalStrength, which getSignalStrength(), getSnr() and getLteRsrp() read, so those return -1
 * values until the first callback arrives. getNetworkClass groups raw network type codes into 2G,
 * 3G and 4G classes, and that class picks the signal path: in 4G, numbers are taken by position
 * from SignalStrength's text form; otherwise the GSM or CDMA getters are used. The SIM operator
 * code picks a carrier constant, and type codes map to display names.
 */
package chinamobile.gc.com.danzhan.ftp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfoLte;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import chinamobile.gc.com.APPApplication;

public class TelephoneHelper {
    private static final String TAG = TelephoneHelper.class.getSimpleName();

    public static final String PHONE_STATE_SIGNAL_STRENGTHS_CHANGED_ACTION = "PHONE_STATE_SIGNAL_STRENGTHS_CHANGED_ACTION";
    public static final String PHONE_STATE_CELL_LOCATION_CHANGED_ACTION = "PHONE_STATE_CELL_LOCATION_CHANGED_ACTION";
    public static final String PHONE_STATE_DATA_CONNECTION_STATE_CHANGED_ACTION = "PHONE_STATE_DATA_CONNECTION_STATE_CHANGED_ACTION";

    /**
     * Network class codes returned by getNetworkClass and turned into the names below by
     * getNetworkClassName.
     */
    public static final int NETWORK_CLASS_UNKNOWN = 0;
    public static final int NETWORK_CLASS_2_G = 1;
    public static final int NETWORK_CLASS_3_G = 2;
    public static final int NETWORK_CLASS_4_G = 3;

    /**
     * Carrier codes returned by getCarrierType; OTHER also covers an empty SIM operator string.
     */
    public static final int CARRIER_TYPE_OTHER = 0;
    public static final int CARRIER_TYPE_CHINAMOBILE = 1;
    public static final int CARRIER_TYPE_CHINAUNICOM = 2;
    public static final int CARRIER_TYPE_CHINATELECOM = 3;

    private static final String NETWORK_CLASS_NAME_UNKNOWN = "UNKNOWN";
    private static final String NETWORK_CLASS_NAME_2_G = "2G";
    private static final String NETWORK_CLASS_NAME_3_G = "3G";
    private static final String NETWORK_CLASS_NAME_4_G = "4G-LTE";

    /**
     * Holder idiom: the JVM creates the instance on the first access to this class, which is the
     * first getInstance() call, so construction and listener registration happen once and lazily.
     */
    static class SingletonHolder {
        static TelephoneHelper instance = new TelephoneHelper();
    }

    private TelephonyManager telephonyManager = null;
    /**
     * Null until the listener's first onSignalStrengthsChanged, then replaced on each callback.
     */
    private SignalStrength signalStrength;

    private TelephoneHelper() {
        LogUtils.d(TAG, "get telephony service.");
        // The service is fetched through APPApplication's instance, so that instance must exist
        // before getInstance() is first called.
        telephonyManager = (TelephonyManager) APPApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // Keeps the latest SignalStrength for getSignalStrength(), getSnr() and getLteRsrp().
        telephonyManager.listen(new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                TelephoneHelper.this.signalStrength = signalStrength;
            }
        }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    public static TelephoneHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns {lac, cid} for GSM, or {network id, base station id} for CDMA; any other
     * CellLocation, including null, leaves both at -1.
     */
    private int[] getlocation(CellLocation cell) {
        int lac = -1, cid = -1;
        if (cell instanceof GsmCellLocation) {
            GsmCellLocation gsm = (GsmCellLocation) cell;
            lac = gsm.getLac();
            cid = gsm.getCid();
            // Only a non-negative cid is trimmed; a negative one is kept as is, and it would
            // otherwise produce a 32-digit binary string in getCid.
            if (cid >= 0) cid = getCid(cid);
        } else if (cell instanceof CdmaCellLocation) {
            CdmaCellLocation cdma = (CdmaCellLocation) cell;
            lac = cdma.getNetworkId();
            cid = cdma.getBaseStationId();
        }
        return new int[] {
                lac, cid
        };
    }

    /**
     * Returns {TAC, PCI} for an LTE cell, where the GSM overload returns {LAC, CID}.
     */
    @SuppressLint("NewApi")
    private int[] getlocation(CellInfoLte cellInfoLte) {
        CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
        return new int[] {
                cellIdentityLte.getTac(), cellIdentityLte.getPci()
        };
    }

    // Keeps only the lowest 16 bits of the cell id
    private static int getCid(int cid) {
        // Example: 109517 is 0x1ABCD, 17 binary digits; the last 16 give 0xABCD = 43981. Values up
        // to 65535 have 16 digits or fewer and come back unchanged.
        String s = Integer.toBinaryString(cid);
        if (s.length() <= 16) {
            return cid;
        } else {
            s = s.substring(s.length() - 16);
            return Integer.valueOf(s, 2);
        }
    }

    public int[] getSignalStrength() {
        // Returns {-1, -1} until the listener has delivered a first SignalStrength.
        return signalStrength == null ? new int[] {
                -1, -1
        } : getSignalStrength(signalStrength);
    }

    /**
     * getSignalStrength
     * 
     * @return {Signal(dBm), asu}
     */
    public int[] getSignalStrength(SignalStrength ss) {
        // The result is {dBm, asu}; on 4G the asu slot stays -1, and dBm stays -99 if parsing
        // fails.
        int networkClass = getInstance().getNetworkClass();
        int signalStrengthGsm = -1;
        int signalStrengthDbm = -99;
        if (NETWORK_CLASS_4_G == networkClass) {

            try {
                // Takes the ninth space-separated token of SignalStrength.toString() and applies
                // value*2-113; for example, token 20 gives -73. A missing or non-numeric token is
                // caught and leaves -99.
                signalStrengthDbm = Integer.parseInt(ss.toString().split(" ")[8]) * 2 - 113;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            signalStrengthGsm = ss.getGsmSignalStrength(); // asu 0 to 31
            // GSM asu 31 gives -51 dBm; asu 0 gives -113. The unknown asu 99 gives -99.
            signalStrengthDbm = ss.isGsm() ?
                    (signalStrengthGsm == 99 ? -99 : signalStrengthGsm * 2 - 113) : // MI=signal*2-113
                    ss.getCdmaDbm(); // 只在CDMA网络的情况下才不为-1
        }

        return new int[] {
                signalStrengthDbm, signalStrengthGsm
        };
    }

    public int getSnr() {
        int ntwClass = getInstance().getNetworkClass();
        int snr = -1;
        String modelName = android.os.Build.MODEL;

        // Outside 4G the result is -1. In 4G, a null cached signalStrength throws inside the try
        // and is caught, so -1 is returned then too.
        if (NETWORK_CLASS_4_G == ntwClass)
            try {
                // Reads the twelfth space-separated token of SignalStrength.toString(); calcSinr
                // then scales it down by ten.
                snr = Integer.parseInt(signalStrength.toString().split(" ")[11]);
                snr = calcSinr(snr);
            } catch (Exception e) {
                LogUtils.d(TAG, "getSnr exception :" + e);
                e.printStackTrace();
            }
        return snr;
    }

    /**
     * Divides by ten and truncates toward zero while keeping the sign: 135 gives 13, -135 gives
     * -13, and -7 gives 0.
     */
    private int calcSinr(int sinr) {
        if (sinr <= 0) {
            int signalStrengthSinr = Integer.valueOf(Math.abs(sinr) / 10);
            return -signalStrengthSinr;
        } else {
            int signalStrengthSinr = Integer.valueOf(Math.abs(sinr) / 10);
            return signalStrengthSinr;
        }
    }

    public int getLteRsrp() {
        int ntwClass = getInstance().getNetworkClass();
        int rsrp = -1;
        String modelName = android.os.Build.MODEL;
        if (NETWORK_CLASS_4_G == ntwClass) {
            try {// 单位dbm
                // Uses the tenth space-separated token of SignalStrength.toString() as is, with no
                // scaling; a null cache or a bad token leaves -1.
                rsrp = Integer.parseInt(signalStrength.toString().split(" ")[9]);
            } catch (Exception e) {
                LogUtils.d(TAG, "getLteRsrp exception :" + e);
                e.printStackTrace();
            }
        }
        return rsrp;
    }

    public int getDataState() {
        return telephonyManager.getDataState();
    }

    public int getNetworkType() {
        // Raw TelephonyManager type code, read fresh on each call; getNetworkClass and
        // getNetworkName both derive from it.
        return telephonyManager.getNetworkType();
    }  

    public String getNetworkName() {
        String networkName = getNetworkNameByType(getNetworkType());
        return networkName;
    }

    public int getCarrierType() {
        // Compares the SIM's operator code with fixed codes: three codes map to CHINAMOBILE and
        // one each to CHINAUNICOM and CHINATELECOM, while an empty or unmatched code gives OTHER.
        String operator = telephonyManager.getSimOperator();
        if (operator.length() > 0) {
            if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) {
                return CARRIER_TYPE_CHINAMOBILE;
            } else if ("46001".equals(operator)) {
                return CARRIER_TYPE_CHINAUNICOM;
            } else if ("46003".equals(operator)) {
                return CARRIER_TYPE_CHINATELECOM;
            }
        }
        return CARRIER_TYPE_OTHER;
    }

    public int getNetworkClass() {
        // The class is not cached, so two calls can disagree if the network changes between them.
        int networkType = getNetworkType();
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS: // 移动／联通
            case TelephonyManager.NETWORK_TYPE_EDGE: // 移动／联通
            case TelephonyManager.NETWORK_TYPE_CDMA: // 电信
            case TelephonyManager.NETWORK_TYPE_1xRTT: // 电信
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_CLASS_2_G;
            case TelephonyManager.NETWORK_TYPE_UMTS: // 移动／联通
            case TelephonyManager.NETWORK_TYPE_EVDO_0: // 电信
            case TelephonyManager.NETWORK_TYPE_EVDO_A: // 电信
            case TelephonyManager.NETWORK_TYPE_HSDPA: // 移动／联通
            case TelephonyManager.NETWORK_TYPE_HSUPA: // 移动／联通
            case TelephonyManager.NETWORK_TYPE_HSPA: // 移动／联通
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            // TD_SCDMA counts as 3G here but has no case in getNetworkNameByType, which names it
            // UNKNOWN.
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NETWORK_CLASS_3_G;
            // Raw type codes 19 and 21 also count as 4G, although getNetworkNameByType names
            // them UNKNOWN.
            case TelephonyManager.NETWORK_TYPE_LTE:
            case 19:
            case 21:
                return NETWORK_CLASS_4_G;
            default:
                return NETWORK_CLASS_UNKNOWN;
        }
    }

    public String getNetworkClassName() {
        int networkClass = getNetworkClass();
        switch (networkClass) {
            case NETWORK_CLASS_2_G:
                return NETWORK_CLASS_NAME_2_G;
            case NETWORK_CLASS_3_G:
                return NETWORK_CLASS_NAME_3_G;
            case NETWORK_CLASS_4_G:
                return NETWORK_CLASS_NAME_4_G;
            default:
                return NETWORK_CLASS_NAME_UNKNOWN;
        }
    }

    public boolean is4G() {
        // Each of these three checks queries the network type again rather than sharing one
        // reading.
        return getNetworkClass() == NETWORK_CLASS_4_G;
    }

    public boolean is3G() {
        return getNetworkClass() == NETWORK_CLASS_3_G;
    }

    public boolean is2G() {
        return getNetworkClass() == NETWORK_CLASS_2_G;
    }
 
    /**
     * getDeviceId
     * 
     * @return 非法值:null
     */
    public String getDeviceId() {
        return telephonyManager.getDeviceId();
    }

    public String getIMSI() {
        // Passes through TelephonyManager's subscriber id for the SIM.
        return telephonyManager.getSubscriberId();
    }

    /**
     * Keep this switch in step with getNetworkClass when adding types.
     */
    public static String getNetworkNameByType(int networkType) {
        // Returns short uppercase names, and any code without a case falls to UNKNOWN;
        // getNetworkName feeds it the live type.
        String strNetworkName = "";
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
                strNetworkName = "EDGE";
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                strNetworkName = "GPRS";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                strNetworkName = "UMTS";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                strNetworkName = "CDMA";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                strNetworkName = "EVDO_0";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                strNetworkName = "EVDO_A";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                strNetworkName = "HSDPA";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                strNetworkName = "HSPA";
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                strNetworkName = "EHRPD";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                strNetworkName = "HSPAP";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                strNetworkName = "HSUPA";
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                strNetworkName = "1xRTT";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                strNetworkName = "EVDO_B";
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                strNetworkName = "IDEN";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                strNetworkName = "LTE";
                break;
            default:
                strNetworkName = "UNKNOWN";
                break;
        }
        return strNetworkName;
    }
}
