/*
 * Wraps the system TelephonyManager to report carrier, network class, cell location and signal
 * data, and rebroadcasts phone-state changes to the rest of the app. The singleton constructor
 * registers a PhoneStateListener whose signal callback stores the latest SignalStrength in a
 * field. getSignalStrength(), getSnr, getLteRsrp and getLteRsrq read that field, so they give
 * fallback values until the first callback arrives. Most other queries, including getNetworkClass
 * and the is2G/is3G/is4G checks built on it, ask TelephonyManager again on every call.
 * Cell-location, signal and data-connection events are each turned into an Intent carrying one of
 * the three action strings below and sent with sendBroadcast.
 */
package chinamobile.gc.com.danzhan.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import chinamobile.gc.com.APPApplication;
import chinamobile.gc.com.R;

import java.lang.reflect.Method;
import java.util.List;

/** 
* @Description: 电话助手
*/
public class TelephoneHelper {
    
    /**
     * Action strings of the broadcasts sent from the listener; receivers must register for these
     * exact values.
     */
    public final static String PHONE_STATE_DATA_CONNECTION_STATE_CHANGED_ACTION="PHONE_STATE_DATA_CONNECTION_STATE_CHANGED_ACTION";//电话网络状态发生改变
    public final static String PHONE_STATE_CELL_LOCATION_CHANGED_ACTION="PHONE_STATE_CELL_LOCATION_CHANGED_ACTION";//基站发生改变
    public final static String PHONE_STATE_SIGNAL_STRENGTHS_CHANGED_ACTION="PHONE_STATE_SIGNAL_STRENGTHS_CHANGED_ACTION";//信号强度发生改变
    
    /**
     * Values returned by getCarrierType and accepted by the two name lookups; an unrecognised
     * operator maps to CARRIER_TYPE_OTHER.
     */
    public final static int CARRIER_TYPE_CHINAMOBILE = 1;//中国移动
    public final static int CARRIER_TYPE_CHINAUNICOM = 2;//中国联通
    public final static int CARRIER_TYPE_CHINATELECOM = 3;//中国电信
    public final static int CARRIER_TYPE_OTHER = 0;//其他
    
    /**
     * Result codes of getNetworkClass; the name strings below are what getNetworkClassName returns
     * for each code.
     */
    public final static int NETWORK_CLASS_UNKNOWN = 0;
    public final static int NETWORK_CLASS_2_G = 1;
    public final static int NETWORK_CLASS_3_G = 2;
    public final static int NETWORK_CLASS_4_G = 3;
    private static final String NETWORK_CLASS_NAME_UNKNOWN = "UNKNOWN";
    private static final String NETWORK_CLASS_NAME_2_G = "2G";
    private static final String NETWORK_CLASS_NAME_3_G = "3G";
    private static final String NETWORK_CLASS_NAME_4_G = "4G-LTE";
    private static final String TAG = "TelephoneHelper";

    /**
     * The listener is registered once, when the singleton is first created, and nothing in this
     * class unregisters it.
     */
    private TelephoneHelper(){
        telephonyManager = (TelephonyManager) APPApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        listening();
    }
    
    /**
     * Holder idiom: the instance, and with it the listener registration, is created on the first
     * getInstance call.
     */
    static class SingletonHolder {
        static TelephoneHelper instance=new TelephoneHelper();
     }
    
    /** 
     * 单例
     * @return
     */
    public static TelephoneHelper getInstance(){
        return SingletonHolder.instance;
    }
    
    /**
     * Its null initializer runs before the constructor body, so the assignment in the constructor
     * is the value every method sees.
     */
    private TelephonyManager telephonyManager=null;
    
    
    /** 
     * 获取基站位置信息
     * @return 三个参数：非4G时为lac、cid、-1；4G时为tac、pci、ci
     */
    public int[] getlocation(){
        int[] location={-1,-1,-1};
        AppHelper.getInstance().getMobileInfo().getVersion();
        // The legacy cell location gives {lac, cid, -1}, or {-1, -1, -1} when it is neither GSM
        // nor CDMA; on 4G this result may be replaced below.
        location=getlocation(telephonyManager.getCellLocation());
        try {
            // On 4G only the first entry of getAllCellInfo is used. An LTE entry replaces the
            // whole triple with {tac, pci, ci}. A non-LTE entry or a null or empty list keeps lac
            // and sets the second slot to 0. Exceptions here are swallowed, and the triple built
            // so far is returned.
            if (is4G()) {
                List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();
                if (cellInfos != null && cellInfos.size() > 0) {
                    CellInfo cellinfo = cellInfos.get(0);
                    if (cellinfo != null && cellinfo instanceof CellInfoLte) { //4G网络小区信息
                        location = getlocation((CellInfoLte) cellinfo);
                    } else {
                        location[1]=0;
                    }
                }else {
                    location[1]=0;
                }
            }
        } catch (Exception e) {
        	
        }
        return location;
    }
    
    /**
     * GSM gives lac and cid, with cid trimmed to 16 bits when non-negative. CDMA gives the network
     * ID and the base-station ID. Any other location, including null, leaves both at -1. The third
     * slot is always -1.
     */
    private int[] getlocation (CellLocation cellLocation){
        int cid=-1;
        int lac=-1;
        if (cellLocation instanceof GsmCellLocation) {
            GsmCellLocation gsmCellLocation=(GsmCellLocation) cellLocation;
            lac=gsmCellLocation.getLac();
            cid=gsmCellLocation.getCid();
            if (cid>=0) cid=getCid(cid);
        }else if (cellLocation instanceof CdmaCellLocation) {
            CdmaCellLocation cdmaCellLocation=(CdmaCellLocation) cellLocation;
            lac=cdmaCellLocation.getNetworkId();
            cid=cdmaCellLocation.getBaseStationId();
        }
        return new int[]{lac,cid,-1};
    }
    
    
    /**
     * Reads tac, pci and ci from the LTE cell identity; the annotation silences the lint check on
     * the API level these calls need.
     */
    @SuppressLint("NewApi")
    private int[] getlocation(CellInfoLte cellInfoLte){
        int tac = cellInfoLte.getCellIdentity().getTac();
        int pci= cellInfoLte.getCellIdentity().getPci();
        int ci= cellInfoLte.getCellIdentity().getCi();
        return new int[]{tac,pci,ci};
    }
    /**
     * 原始cid的二进制超过16位时，只取低16位
     * @param cid 原始cid
     * @return 处理后的cid
     */
    private static int getCid(int cid){
        // Example: cid 107187 (0x1A2B3) has 17 binary digits; keeping the low 16 gives 41651
        // (0xA2B3). Values up to 65535 come back unchanged.
        String binaryCid=Integer.toBinaryString(cid);
        if (binaryCid.length()<=16) {
            return cid;
        }
        String lastBinaryCid=binaryCid.substring(binaryCid.length()-16);
        cid=Integer.valueOf(lastBinaryCid,2);
        return cid;
    }
    
    /**
     * Last GSM-based dBm computed in the signal callback: asu*2-113, or -99 when asu is 99. It is
     * 0 until the first callback.
     */
    private int astSignal;
    
    public int getSign(){
    	return astSignal;
    }
    
    
    /**
     * Latest SignalStrength from the listener; null until the first onSignalStrengthsChanged.
     */
    private SignalStrength signalStrength;
    
    /** 
     * 获取信号强度
     * @return
     * [0] dbm
     * [1] asu
     */
    public int[] getSignalStrength(){
        // Before any signal callback, the result is {-1, -1}.
        if (signalStrength==null) {
            return new int[]{-1,-1};
        }
        return  getSignalStrength(signalStrength);
    }
    
    /** 
     * 获取信号强度
     * @param signalStrength
     * @return [0] dbm
     * 		   [1] asu
     */
    public int[] getSignalStrength(SignalStrength signalStrength){
    	// The defaults mark an unknown reading: dbm stays -99 and asu stays -1 unless a branch
    	// below sets them; on 4G asu is always left at -1.
    	int dbm=-99;
    	int asu=-1;
    	if (NETWORK_CLASS_4_G==getInstance().getNetworkClass()) {
			try {
				// On 4G the dBm comes from the ninth space-separated token of
				// SignalStrength.toString(), converted with the same *2-113 formula; for example,
				// a token of 20 gives -73. A short or non-numeric string is caught and leaves dbm
				// at -99.
				String[] params=signalStrength.toString().split(" ");
				dbm=Integer.parseInt(params[8])*2-113;
			} catch (Exception e) {
				e.printStackTrace();
			}        	
        }else {
        	//GSM信号强度 [0,31]，99为未知
        	asu=signalStrength.getGsmSignalStrength();
        	//对应的 dbm
        	if (signalStrength.isGsm()) {
				// Example: asu 31 → -51. The unknown value 99 leaves dbm at -99.
				if (asu!=99) dbm=asu*2-113;
			}else {
				//cdma dbm
				dbm=signalStrength.getCdmaDbm();
			}
		}
    	return new int[]{dbm,asu};
    }
    
    /**
     * Reads the LTE RSSNR by reflection from the stored SignalStrength and scales it with
     * calcSinr. It returns -1 when not on 4G or when the call fails, including before the first
     * signal callback, when the stored value is null.
     */
    public int getSnr(){
    	int snr=-1;
    	if (NETWORK_CLASS_4_G==TelephoneHelper.getInstance().getNetworkClass()) {
    		String model=android.os.Build.MODEL;
			try {
				Class<?> clz=signalStrength.getClass();
				Method method = clz.getMethod("getLteRssnr");
				snr=(int) method.invoke(signalStrength);
				snr=calcSinr(snr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    	return snr;
    }


	/**
     * 计算信噪比
     * @param snrInput
     * @return snr
     */
    private int calcSinr(int snrInput) {//绝对值大于30时视为放大了10倍，需要除以10
        //负数
        if (snrInput <= 0) {
            // Integer division truncates, so -45 becomes -4 while -25 stays -25; zero takes this
            // branch and returns 0.
            if (Integer.valueOf(Math.abs(snrInput)) > 30){
                return -Integer.valueOf(Math.abs(snrInput)/10);
            }
            return -Integer.valueOf(Math.abs(snrInput));
        }else {
            // Positive input follows the same rule: 135 becomes 13 and 25 stays 25.
            if (Integer.valueOf(Math.abs(snrInput)) > 30){
                return Integer.valueOf(Math.abs(snrInput)/10);
            }
            return Integer.valueOf(Math.abs(snrInput));
        }

    }
    
    /**
     * Raw, unscaled LTE RSRP read by reflection from the stored SignalStrength; -1 when not on 4G
     * or when the call fails, including before the first callback.
     */
    public int getLteRsrp(){
    	int rsrp=-1;
    	if (NETWORK_CLASS_4_G==getInstance().getNetworkClass()) {
    		String model=android.os.Build.MODEL;
			try {
				Class<?> clz=signalStrength.getClass();
				Method method=clz.getMethod("getLteRsrp");
				rsrp=(int) method.invoke(signalStrength);					
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    	return rsrp;
    }
    
    /**
     * Same pattern for RSRQ, with the same -1 fallback.
     */
    public int getLteRsrq(){
    	int rsrq=-1;
    	if (NETWORK_CLASS_4_G==getInstance().getNetworkClass()) {
    		String model=android.os.Build.MODEL;
			try {
				Class<?> clz=signalStrength.getClass();
				Method method=clz.getMethod("getLteRsrq");
				rsrq=(int) method.invoke(signalStrength);					
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    	return rsrq;
    }
    
    
    /** 
     * 获取电话网络连接状态
     * @return
     */
    public int getDataState(){
       // Returns TelephonyManager's DATA_* state constant unchanged.
       return telephonyManager.getDataState();
    }
    
    /** 
     * 获取当前设备的网络类型
     * @return
     */
    public int getNetworkType(){
        return telephonyManager.getNetworkType();
    }

    /** 
     * 获取当前设备的网络类型名称
     * @return
     */
    public String getNetworkName(){
        // Looks up the label for the live network type on each call.
        return getNetworkNameByType(getNetworkType());
    }
    
    
    /** 
     * 获取运营商
     * @return
     */
    public String getCarrier(){
        return getCarrierNameByType(getCarrierType());
    }
    
    /** 
     * 获取运营商类型
     * @return
     */
    public int getCarrierType(){
        // Matches the SIM operator code against fixed values; an empty code, or one not listed,
        // gives CARRIER_TYPE_OTHER.
        String operator=telephonyManager.getSimOperator();
        if (operator.length() > 0) {
            if (operator.equals("46000") || operator.equals("46002")||operator.equals("46007")) {
                //中国移动
                return CARRIER_TYPE_CHINAMOBILE;
            }else if (operator.equals("46001")) {
                //中国联通
                return CARRIER_TYPE_CHINAUNICOM;
            }else if (operator.equals("46003")) {
                //中国电信
                return CARRIER_TYPE_CHINATELECOM;
            }
        }
        return CARRIER_TYPE_OTHER;
    }
    
    /**
     * 获取运营商类型名称(简写)
     * @param carrierType
     * @return
     */
    public static String getCarrierLetterNameByType(int carrierType){
    	// Uses the short-name string resources, while getCarrierNameByType below uses the
    	// carrier_* resources. Both fall back to a default string for unknown types and read
    	// resources through the application instance.
    	if (carrierType==CARRIER_TYPE_CHINAMOBILE) {
            return APPApplication.getInstance().getResources().getString(R.string.chinamobile);
        }else if (carrierType==CARRIER_TYPE_CHINAUNICOM) {
            return APPApplication.getInstance().getResources().getString(R.string.chinaunicom);
        }else if (carrierType==CARRIER_TYPE_CHINATELECOM) {
            return  APPApplication.getInstance().getResources().getString(R.string.chinatelecom);
        }
        return  APPApplication.getInstance().getResources().getString(R.string.unknown);
    }
    
    public static String getCarrierNameByType(int carrierType){
        if (carrierType==CARRIER_TYPE_CHINAMOBILE) {
            return APPApplication.getInstance().getResources().getString(R.string.carrier_chinamobile);
        }else if (carrierType==CARRIER_TYPE_CHINAUNICOM) {
            return APPApplication.getInstance().getResources().getString(R.string.carrier_chinaunicom);
        }else if (carrierType==CARRIER_TYPE_CHINATELECOM) {
            return  APPApplication.getInstance().getResources().getString(R.string.carrier_chinatelecom);
        }
        return  APPApplication.getInstance().getResources().getString(R.string.carrier_other);
    }
    

    
    
    /**
     * Each listed type maps to a fixed label. Anything else returns "UNKNOWN", including TD_SCDMA,
     * IWLAN and the raw values 19 and 21, which getNetworkClass does classify.
     */
    public static String getNetworkNameByType(int networkType){
        String networkTypeName= "UNKNOWN";
        switch (networkType) {
        case TelephonyManager.NETWORK_TYPE_1xRTT:
            networkTypeName= "1xRTT" ;
            break;
        case TelephonyManager.NETWORK_TYPE_CDMA:
            networkTypeName= "CDMA" ;
            break;
        case TelephonyManager.NETWORK_TYPE_EDGE:
            networkTypeName= "EDGE" ;
            break;
        case TelephonyManager.NETWORK_TYPE_EHRPD:
            networkTypeName= "EHRPD" ;
            break;
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
            networkTypeName= "EVDO_0" ;
            break;
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
            networkTypeName= "EVDO_A" ;
            break;
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
            networkTypeName= "EVDO_B" ;
            break;
        case TelephonyManager.NETWORK_TYPE_GPRS:
            networkTypeName= "GPRS" ;
            break;
        case TelephonyManager.NETWORK_TYPE_HSDPA:
            networkTypeName= "HSDPA" ;
            break;
        case TelephonyManager.NETWORK_TYPE_HSPA:
            networkTypeName= "HSPA" ;
            break;
        case TelephonyManager.NETWORK_TYPE_HSPAP:
            networkTypeName= "HSPAP" ;
            break;
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        	networkTypeName= "HSUPA" ;
			break;
        case TelephonyManager.NETWORK_TYPE_UMTS:
        	networkTypeName= "UMTS" ;
			break;
        case TelephonyManager.NETWORK_TYPE_IDEN:
        	networkTypeName= "IDEN" ;
			break;
        case TelephonyManager.NETWORK_TYPE_LTE:
        	networkTypeName= "LTE" ;
			break;
        default:
            break;
        }
        return networkTypeName;
    }
    
    
    public int getNetworkClass(){
        // Types not listed here give NETWORK_CLASS_UNKNOWN, so
        // is2G(), is3G() and is4G() are all false for them. IWLAN counts as 4G.
        final int networkType=getNetworkType();
        switch (networkType) {
        case TelephonyManager.NETWORK_TYPE_1xRTT:
            return NETWORK_CLASS_2_G ;
        case TelephonyManager.NETWORK_TYPE_CDMA:
            return NETWORK_CLASS_2_G ;
        case TelephonyManager.NETWORK_TYPE_EDGE:
            return NETWORK_CLASS_2_G ;
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
            return NETWORK_CLASS_3_G ;
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
            return NETWORK_CLASS_3_G ;
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
        case TelephonyManager.NETWORK_TYPE_EHRPD:
        case TelephonyManager.NETWORK_TYPE_HSPAP:
            return NETWORK_CLASS_3_G ;
        case TelephonyManager.NETWORK_TYPE_GPRS:
            return NETWORK_CLASS_2_G ;
        case TelephonyManager.NETWORK_TYPE_HSDPA:
            return NETWORK_CLASS_3_G ;
        case TelephonyManager.NETWORK_TYPE_HSPA:
            return NETWORK_CLASS_3_G;
        case TelephonyManager.NETWORK_TYPE_HSUPA:
            return NETWORK_CLASS_3_G ;
        case TelephonyManager.NETWORK_TYPE_UMTS:
            return NETWORK_CLASS_3_G ;
        case TelephonyManager.NETWORK_TYPE_IDEN:
            return NETWORK_CLASS_2_G ;
        case TelephonyManager.NETWORK_TYPE_LTE:
            return NETWORK_CLASS_4_G;
        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
        	return NETWORK_CLASS_3_G;
        case TelephonyManager.NETWORK_TYPE_IWLAN:
        	return NETWORK_CLASS_4_G;
        case 19://LTE_CA
        	return NETWORK_CLASS_4_G;
        case 21:
        	return NETWORK_CLASS_4_G;
        default:
            break;
        }
        return NETWORK_CLASS_UNKNOWN;
    }
    
    public String getNetworkClassName(){
    	// Any code other than the three classes, including NETWORK_CLASS_UNKNOWN, gives "UNKNOWN".
    	switch (getNetworkClass()) {
		case NETWORK_CLASS_2_G:
			return NETWORK_CLASS_NAME_2_G;
		case NETWORK_CLASS_3_G:
			return NETWORK_CLASS_NAME_3_G;
		case NETWORK_CLASS_4_G:
			return NETWORK_CLASS_NAME_4_G;			
		default:
			break;
		}
    	return NETWORK_CLASS_NAME_UNKNOWN;
    }
    
    
    /**
     * Each check queries the network type again, so code that tests several in turn, as
     * getTestNetworkType does, makes one TelephonyManager call per check.
     */
    public boolean is4G(){
        return NETWORK_CLASS_4_G==getNetworkClass();
    }
    
    public boolean is3G(){
        return NETWORK_CLASS_3_G==getNetworkClass();
    }
    
    public boolean is2G(){
        return NETWORK_CLASS_2_G==getNetworkClass();
    }
    
    /**
     * Returns the TelephonyManager value as-is on every call, without caching;
     * AppHelper.getMobileInfo caches the same value separately.
     */
    public String getDeviceId(){
    	return telephonyManager.getDeviceId();
    }

    public String getIMSI(){
    	return telephonyManager.getSubscriberId();
    }
    
    /**
     * Registers one anonymous listener for data-connection, cell-location and signal-strength
     * events; each callback forwards its data as an app-wide broadcast.
     */
    private void listening(){
        //电话状态监听
       PhoneStateListener phoneStateListener = new PhoneStateListener(){

		@Override
		public void onCellLocationChanged(CellLocation location) {
			super.onCellLocationChanged(location);

				// The passed location is ignored and a fresh getlocation() is used instead. On 4G,
				// the "lac" and "cid" extras therefore carry tac and pci. The listener may be called
				// from listen() inside the constructor, before getInstance() has an instance, so it
				// uses the outer instance directly.
				int[] locationInfo=TelephoneHelper.this.getlocation();
				int lac=locationInfo[0];
				int cid=locationInfo[1];
				Intent intent=new Intent(PHONE_STATE_CELL_LOCATION_CHANGED_ACTION);
				intent.putExtra("lac", lac);
				intent.putExtra("cid", cid);
				APPApplication.getInstance().sendBroadcast(intent);
		}

		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			super.onSignalStrengthsChanged(signalStrength);
			// Stored first, so that getSignalStrength(), getSnr, getLteRsrp and getLteRsrq see
			// this reading.
			TelephoneHelper.this.signalStrength=signalStrength;
			int gsmAsu=signalStrength.getGsmSignalStrength();
			// Example: asu 20 is stored as -73, and the unknown value 99 is stored as -99.
			TelephoneHelper.this.astSignal= gsmAsu==99 ? -99 : gsmAsu*2-113;
			try {
				Class<?> clz=signalStrength.getClass();
				int lteRsrp=(Integer) clz.getMethod("getLteRsrp").invoke(signalStrength);
				int lteRsrq=(Integer) clz.getMethod("getLteRsrq").invoke(signalStrength);
				int lteRssnr=(Integer) clz.getMethod("getLteRssnr").invoke(signalStrength);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// In the broadcast, the "signalStrength" extra carries the dBm and the "asu" extra
			// carries the asu from getSignalStrength(SignalStrength); on 4G "asu" is always -1.
			int[] signalStrengthInfo=TelephoneHelper.this.getSignalStrength(signalStrength);
			int signalStrength_=signalStrengthInfo[0];
			int astSignal_=signalStrengthInfo[1];
			// On 2G, a failing reflective call is only logged; the signal update is still
			// broadcast.
			if (is2G()) {
				try {
					int signalStrength1=signalStrength.getGsmSignalStrength();
					Class<?> clz=signalStrength.getClass();
					int gsmDbm=(Integer) clz.getMethod("getGsmDbm").invoke(signalStrength);
					int asuLevel=(Integer) clz.getMethod("getAsuLevel").invoke(signalStrength);
					Log.e("XX", signalStrength1+","+gsmDbm+","+asuLevel+",");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}			
			Intent intent=new Intent(PHONE_STATE_SIGNAL_STRENGTHS_CHANGED_ACTION);
			intent.putExtra("asu", astSignal_);
			intent.putExtra("signalStrength", signalStrength_);
			APPApplication.getInstance().sendBroadcast(intent);
		}

		@Override
		public void onDataConnectionStateChanged(int state, int networkType) {
			super.onDataConnectionStateChanged(state, networkType);
			// No case performs any work, so every state, including unlisted ones, reaches the
			// broadcast below.
			switch (state) {
			case TelephonyManager.DATA_DISCONNECTED:// 网络断开
				
				break;
			case TelephonyManager.DATA_CONNECTING:// 网络正在连接
				break;
			case TelephonyManager.DATA_CONNECTED:// 网络连接上
				break;
			case TelephonyManager.DATA_SUSPENDED:// 网络挂起
				break;
			default:
				break;
			}
			// Forwards the raw state and network-type integers passed to the callback.
			Intent intent=new Intent(PHONE_STATE_DATA_CONNECTION_STATE_CHANGED_ACTION);
			intent.putExtra("state", state);
			intent.putExtra("networkType", networkType);
			APPApplication.getInstance().sendBroadcast(intent);
		}
      };
      telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE|
              PhoneStateListener.LISTEN_CELL_LOCATION|
              PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }
    
    /** 
     * 获取4G网络的小区ID（CI）
     * @return CI值，如果获取失败，则返回-1
     */
    public int getCI(){
        try {
			// Returns -1 when not on 4G, when the cell list is null or empty, when its first entry
			// is not LTE, or on any exception; only the first entry is examined.
			if (!is4G()) {
				return -1;
			}
			int cid=-1;
			List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();
			if (cellInfos==null||cellInfos.size()==0) {
                return -1;
			}			
			CellInfo cellinfo = cellInfos.get(0);
			if (cellinfo != null && cellinfo instanceof CellInfoLte) { //4G网络小区信息
				CellInfoLte cellInfoLte=(CellInfoLte) cellinfo;
				cid=cellInfoLte.getCellIdentity().getCi();
			} else {
				  cid=-1;
			}				        
			
	       return cid;
		} catch (Exception e) {
			e.printStackTrace();
		} 
	      return -1;
    }
    
    /** 
     * 获取ENodeB，仅限4G网络时使用，2,3G无效
     * @return 注意：如果无法获取到EnodeB则返回-1
     */
    public int getENodeB(){
    	try {
    		int ci=getCI();
    		int enodeB=-1;
    		if (ci<=0) return -1;
    		// Drops the last eight binary digits of the CI; for example, ci 1715004 (0x1A2B3C)
    		// gives 6699 (0x1A2B). A CI from 1 to 255 has at most eight digits, so the substring
    		// is empty or out of range, parsing throws, and -1 is returned.
    		String b=Integer.toBinaryString(ci);
    		String head=b.substring(0, b.length()-8);
    		enodeB=Integer.parseInt(head, 2);
    		return enodeB;
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return -1;
    }
    
    /** 
     * 获取cellid，仅限4G网络使用，2,3G无效
     * @return
     */
    public int getCellId(){
    	try {
    		int ci=getCI();
    		int cellid=-1;
    		if (ci<=0) return -1;
    		String b=Integer.toBinaryString(ci);
    		// Keeps the last eight binary digits; for example, ci 1715004 (0x1A2B3C) gives 60
    		// (0x3C). A CI from 1 to 127 has fewer than eight digits, so substring throws and -1
    		// is returned, while 128 to 255 come back unchanged.
    		String tail=b.substring(b.length()-8);
    		cellid=Integer.parseInt(tail, 2);
    		return cellid;
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return -1;
    }
    
    
}
