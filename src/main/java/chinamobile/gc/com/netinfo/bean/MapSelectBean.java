/*
 * Models a map query response: public count, success flag, message and result rows. Each row holds
 * three lists of cells split by network type. Every cell entry pairs a network-specific info
 * object with a cell name and a netWork string. All info fields are strings, and several are bound
 * to JSON keys through @JSONField.
 */
package chinamobile.gc.com.netinfo.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 地图查询小区信息
 */
public class MapSelectBean implements Serializable {
    public int count;
    public boolean success;
    public String message;
    public List<ResultsBean> results;

    /**
     * Every nested type is a non-static inner class, so entries built in code need their enclosing
     * instance, as in row.new LTEIOSBean().
     */
    public class ResultsBean {
        public List<GSMIOSBean> GSMIOS;
        public List<LTEIOSBean> LTEIOS;
        public List<TDIOSBean> TDIOS;

        /**
         * Each entry states its network in netWork rather than having it inferred from the list
         * that holds it; nothing here checks that the two agree.
         */
        public class GSMIOSBean {
            public GSMInfoBean GSMInfo;
            public String CellName;
            public String netWork;

            public class GSMInfoBean {
                @JSONField(name="经度")
                public String 经度;

                @JSONField(name="纬度")
                public String 纬度;
                public String CI;
                public String LAC;
                public String BCCH;
                public String Rxlevel;
                public String Rxqual;
                public String BSIC;
            }
        }

        public class LTEIOSBean implements Serializable {
            public LTEInfoBean LTEInfo;
            public String netWork;
            public String CellName;

            public class LTEInfoBean implements Serializable {
                public String ENODEB;
                public String CELLID;
                public String PCI;
                public String RSRQ;
                public String RSRP;
                public String SINR;


                @JSONField(name="纬度")
                public String 纬度;

                @JSONField(name="频点")
                public String 频点;

                @JSONField(name="经度")
                public String 经度;

                @JSONField(name="方向角")
                public String 方向角;

                @JSONField(name="覆盖类型")
                public String 覆盖类型;
            }

        }

        public class TDIOSBean implements Serializable {
            public TDInfoBean TDInfo;
            public String netWork;
            public String CellName;

            public class TDInfoBean implements Serializable {
                @JSONField(name="经度")
                public String 经度;

                @JSONField(name="纬度")
                public String 纬度;
                /**
                 * Carries CI, LAC, RSRP and RSSI instead of the LTE set of ENODEB, CELLID, PCI and
                 * quality readings, so code reading cells must branch on the list or type.
                 */
                public String CI;
                public String LAC;
                public String RSRP;
                public String RSSI;
            }
        }
    }
}
