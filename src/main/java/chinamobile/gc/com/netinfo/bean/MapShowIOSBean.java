/*
 * Models a JSON response whose ResultsBean entries hold three lists of cell records, TDIOS, GSMIOS
 * and LTEIOS, each record pairing CellName and netWork with a nested info object of readings for
 * that network kind. Every member is a public field with no accessors, so a JSON binder fills the
 * fields directly. The nested types are inner rather than static classes, so each instance holds a
 * reference to its enclosing object and can only be created through one.
 */
package chinamobile.gc.com.netinfo.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MapShowIOSBean implements Serializable {

public boolean success;
public String message;
public int count;
/**
 * count is stored apart from results; nothing here keeps it equal to the list size.
 */
public List<ResultsBean> results;

public class ResultsBean implements Serializable {
    public List<TDIOSBean> TDIOS;
    public List<GSMIOSBean> GSMIOS;
    public List<LTEIOSBean> LTEIOS;

    public class TDIOSBean implements Serializable {
        public String CellName;
        public TDInfoBean TDInfo;
        public String netWork;

        public class TDInfoBean {
            /**
             * The annotated key equals the field name, so the annotation only states the mapping
             * explicitly; the same holds for the other Chinese-named fields below.
             */
            @JSONField(name="纬度")
            public String 纬度;
            @JSONField(name="经度")
            public String 经度;
            public String LAC;
            public String CI;
            /**
             * Readings are kept as strings, so callers parse them before doing arithmetic and must
             * allow for null when a key is absent.
             */
            public String RSRP;
            public String RSSI;
        }
    }

    public class GSMIOSBean implements Serializable {
        public String CellName;
        public GSMInfoBean GSMInfo;
        public String netWork;

        public class GSMInfoBean implements Serializable{
            @JSONField(name="纬度")
            public String 纬度;
            @JSONField(name="经度")
            public String 经度;
            public String BCCH;
            public String CI;
            public String LAC;
            public String BSIC;
            public String Rxlevel;
            public String Rxqual;
        }
    }

    public class LTEIOSBean {
        public String CellName;
        public LTEInfoBean LTEInfo;
        public String netWork;

        public class LTEInfoBean {
            @JSONField(name="纬度")
            public String 纬度;
            @JSONField(name="经度")
            public String 经度;
            public String PCI;
            public String ENODEB;
            public String CELLID;
            public String RSRQ;
            public String RSRP;
            public String SINR;
            @JSONField(name="方向角")
            public String 方向角;
            @JSONField(name="覆盖类型")
            public String 覆盖类型;
            @JSONField(name="频点")
            public String 频点;
        }
    }
}
}
