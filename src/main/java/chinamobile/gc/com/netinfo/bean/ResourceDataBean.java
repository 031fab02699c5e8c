/*
 * Holds one response envelope: a success flag, a free-form message, an int count and a list of
 * nested ResultsBean records. Each record is a flat set of text and untyped fields with a get/set
 * pair per field. Nothing here fills or checks the values: whoever builds the object calls the
 * setters, or a reflective binder does, and readers then use the getters. The count is stored
 * apart from results, so nothing keeps it equal to the list size. Both classes are Serializable
 * with no declared serialVersionUID, so adding, removing or retyping a field changes the
 * JVM-computed id, and streams written with the older class then fail to deserialize.
 */
package chinamobile.gc.com.netinfo.bean;

import java.io.Serializable;
import java.util.List;

public class ResourceDataBean implements Serializable {

    private boolean success;
    /**
     * Typed as Object, so whatever value was supplied is kept as is, including null or a non-text
     * value; callers must check its runtime type before casting.
     */
    private Object message;
    /**
     * Plain int that defaults to 0 when never set; it is not derived from results, so a list of 3
     * records can sit beside a count of 0 or 100.
     */
    private int count;
    /**
     * Null until setResults is called; an empty list and an unset list are different states, and
     * callers must handle both.
     */
    private List<ResultsBean> results;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list are
     * seen by every other holder of this bean.
     */
    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * Stores the caller's reference without copying, so later edits the caller makes to that list
     * show up here too; null is accepted.
     */
    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * Static nested, so it can be created without an enclosing ResourceDataBean, which no-arg
     * reflective construction of list elements needs. Under JavaBeans naming the property name is
     * the text after get or set, so each Chinese-named pair exposes a property spelled exactly
     * like its field. Renaming a method renames the property seen by any bean-based binder.
     */
    public static class ResultsBean implements Serializable {

        private String 基站号;
        private String 小区号;
        private String CELLNAME;
        private String 基站纬度;
        private String 塔身高度;
        private String 天线信息;
        private String 地面海拔高度;
        private String 天面纬度;
        private String 天面经度;
        private String 铁塔类型;
        private String 小区入网时间;
        private String 主覆盖场景;
        private String 城市;
        private String 网络制式;
        private String 频段;
        private String 共天馈信息;
        private String 共址GSM900信息;
        private String 共址DCS1800信息;
        private String 共址BAND8信息;
        private String 所属区域;
        private String 营业区;
        private String 所属县市;
        private String BSC_RNC;
        private String 负责人网格;
        private String 自动路测网格;
        private String LAC_TAC;
        private String CI_ECI;
        private String 小区中文名;
        private String 基站经度;
        private String 基站名;
        private String 方向角;
        private String 俯仰角;
        private String 电子倾角;
        /**
         * One of five Object-typed fields, with the last four fields of the class. These keep
         * whatever runtime type was supplied, so readers must test with instanceof before using
         * them as text.
         */
        private Object 机械倾角;
        private String 天线挂高;
        private String 旅游景区标识;
        private String 子覆盖场景;
        private String 高校标识;
        private String 高速标识;
        private String 铁路标识;
        private String 国道标识;
        private String 省道标识;
        private String 覆盖类型;
        private String LTE基站设备分类;
        private String 建筑物名称;
        private String 是否下挂直放站;
        private String 是否卫星基站;
        private String 边界小区;
        private String 相邻边界归属;
        private String 交维时间;
        private String 集中开站流水号;
        private String 最后修改时间;
        private String 设备厂家;
        private Object 共址BAND34_A_信息;
        private Object 共址BAND38_D_信息;
        private Object 共址BAND39_F_信息;
        private Object 共址BAND40_E_信息;

        /**
         * Under the JavaBeans rule a name whose first two letters are upper case is not
         * lowercased, so this pair exposes property BSC_RNC, not bSC_RNC; the same holds for
         * CELLNAME, LAC_TAC, CI_ECI and LTE基站设备分类.
         */
        public String getBSC_RNC() {
            return BSC_RNC;
        }

        public void setBSC_RNC(String BSC_RNC) {
            this.BSC_RNC = BSC_RNC;
        }

        public String get基站号() {
            return 基站号;
        }

        public void set基站号(String 基站号) {
            this.基站号 = 基站号;
        }

        public String get小区号() {
            return 小区号;
        }

        public void set小区号(String 小区号) {
            this.小区号 = 小区号;
        }

        public String get城市() {
            return 城市;
        }

        public void set城市(String 城市) {
            this.城市 = 城市;
        }

        public String get网络制式() {
            return 网络制式;
        }

        public void set网络制式(String 网络制式) {
            this.网络制式 = 网络制式;
        }

        public String get频段() {
            return 频段;
        }

        public void set频段(String 频段) {
            this.频段 = 频段;
        }

        public String get设备厂家() {
            return 设备厂家;
        }

        public void set设备厂家(String 设备厂家) {
            this.设备厂家 = 设备厂家;
        }

        public String getCELLNAME() {
            return CELLNAME;
        }

        public void setCELLNAME(String CELLNAME) {
            this.CELLNAME = CELLNAME;
        }

        public String get基站名() {
            return 基站名;
        }

        public void set基站名(String 基站名) {
            this.基站名 = 基站名;
        }

        public String getLAC_TAC() {
            return LAC_TAC;
        }

        public void setLAC_TAC(String LAC_TAC) {
            this.LAC_TAC = LAC_TAC;
        }

        public String getCI_ECI() {
            return CI_ECI;
        }

        public void setCI_ECI(String CI_ECI) {
            this.CI_ECI = CI_ECI;
        }

        public String get小区中文名() {
            return 小区中文名;
        }

        public void set小区中文名(String 小区中文名) {
            this.小区中文名 = 小区中文名;
        }

        /**
         * Held as text with no parsing or range check, so an empty or non-numeric value passes
         * through unchanged; any caller doing arithmetic must parse it and handle
         * NumberFormatException itself.
         */
        public String get基站经度() {
            return 基站经度;
        }

        public void set基站经度(String 基站经度) {
            this.基站经度 = 基站经度;
        }

        public String get基站纬度() {
            return 基站纬度;
        }

        public void set基站纬度(String 基站纬度) {
            this.基站纬度 = 基站纬度;
        }

        public String get天面经度() {
            return 天面经度;
        }

        public void set天面经度(String 天面经度) {
            this.天面经度 = 天面经度;
        }

        public String get天面纬度() {
            return 天面纬度;
        }

        public void set天面纬度(String 天面纬度) {
            this.天面纬度 = 天面纬度;
        }

        public String get方向角() {
            return 方向角;
        }

        public void set方向角(String 方向角) {
            this.方向角 = 方向角;
        }

        public String get俯仰角() {
            return 俯仰角;
        }

        public void set俯仰角(String 俯仰角) {
            this.俯仰角 = 俯仰角;
        }

        public String get电子倾角() {
            return 电子倾角;
        }

        public void set电子倾角(String 电子倾角) {
            this.电子倾角 = 电子倾角;
        }

        /**
         * Returns Object rather than String, unlike the neighbouring accessors; a value stored as
         * Integer 5 would throw ClassCastException if a caller cast it to String.
         */
        public Object get机械倾角() {
            return 机械倾角;
        }

        public void set机械倾角(Object 机械倾角) {
            this.机械倾角 = 机械倾角;
        }

        public String get天线挂高() {
            return 天线挂高;
        }

        public void set天线挂高(String 天线挂高) {
            this.天线挂高 = 天线挂高;
        }

        public String get天线信息() {
            return 天线信息;
        }

        public void set天线信息(String 天线信息) {
            this.天线信息 = 天线信息;
        }

        public String get共天馈信息() {
            return 共天馈信息;
        }

        public void set共天馈信息(String 共天馈信息) {
            this.共天馈信息 = 共天馈信息;
        }

        public String get共址GSM900信息() {
            return 共址GSM900信息;
        }

        public void set共址GSM900信息(String 共址GSM900信息) {
            this.共址GSM900信息 = 共址GSM900信息;
        }

        public String get共址DCS1800信息() {
            return 共址DCS1800信息;
        }

        public void set共址DCS1800信息(String 共址DCS1800信息) {
            this.共址DCS1800信息 = 共址DCS1800信息;
        }

        /**
         * These four accessors take and return Object, so a String, a number or null is accepted
         * alike; changing one to String would stop callers that store other types from compiling.
         */
        public Object get共址BAND34_A_信息() {
            return 共址BAND34_A_信息;
        }

        public void set共址BAND34_A_信息(Object 共址BAND34_A_信息) {
            this.共址BAND34_A_信息 = 共址BAND34_A_信息;
        }

        public Object get共址BAND38_D_信息() {
            return 共址BAND38_D_信息;
        }

        public void set共址BAND38_D_信息(Object 共址BAND38_D_信息) {
            this.共址BAND38_D_信息 = 共址BAND38_D_信息;
        }

        public Object get共址BAND39_F_信息() {
            return 共址BAND39_F_信息;
        }

        public void set共址BAND39_F_信息(Object 共址BAND39_F_信息) {
            this.共址BAND39_F_信息 = 共址BAND39_F_信息;
        }

        public Object get共址BAND40_E_信息() {
            return 共址BAND40_E_信息;
        }

        public void set共址BAND40_E_信息(Object 共址BAND40_E_信息) {
            this.共址BAND40_E_信息 = 共址BAND40_E_信息;
        }

        /**
         * Unlike the four similarly named Object-typed fields above, this one is String, so code
         * that handles all of that group together cannot assume one type.
         */
        public String get共址BAND8信息() {
            return 共址BAND8信息;
        }

        public void set共址BAND8信息(String 共址BAND8信息) {
            this.共址BAND8信息 = 共址BAND8信息;
        }

        public String get所属区域() {
            return 所属区域;
        }

        public void set所属区域(String 所属区域) {
            this.所属区域 = 所属区域;
        }

        public String get自动路测网格() {
            return 自动路测网格;
        }

        public void set自动路测网格(String 自动路测网格) {
            this.自动路测网格 = 自动路测网格;
        }

        public String get负责人网格() {
            return 负责人网格;
        }

        public void set负责人网格(String 负责人网格) {
            this.负责人网格 = 负责人网格;
        }

        public String get所属县市() {
            return 所属县市;
        }

        public void set所属县市(String 所属县市) {
            this.所属县市 = 所属县市;
        }

        public String get营业区() {
            return 营业区;
        }

        public void set营业区(String 营业区) {
            this.营业区 = 营业区;
        }

        public String get主覆盖场景() {
            return 主覆盖场景;
        }

        public void set主覆盖场景(String 主覆盖场景) {
            this.主覆盖场景 = 主覆盖场景;
        }

        public String get子覆盖场景() {
            return 子覆盖场景;
        }

        public void set子覆盖场景(String 子覆盖场景) {
            this.子覆盖场景 = 子覆盖场景;
        }


        /**
         * This field and the ones after it are plain Strings too; none is converted to boolean or
         * number. Tests on them must use equals against the exact stored text, and null means the
         * setter was never called or was given null.
         */
        public String get高校标识() {
            return 高校标识;
        }

        public void set高校标识(String 高校标识) {
            this.高校标识 = 高校标识;
        }

        public String get高速标识() {
            return 高速标识;
        }

        public void set高速标识(String 高速标识) {
            this.高速标识 = 高速标识;
        }

        public String get铁路标识() {
            return 铁路标识;
        }

        public void set铁路标识(String 铁路标识) {
            this.铁路标识 = 铁路标识;
        }

        public String get国道标识() {
            return 国道标识;
        }

        public void set国道标识(String 国道标识) {
            this.国道标识 = 国道标识;
        }

        public String get省道标识() {
            return 省道标识;
        }

        public void set省道标识(String 省道标识) {
            this.省道标识 = 省道标识;
        }

        public String get旅游景区标识() {
            return 旅游景区标识;
        }

        public void set旅游景区标识(String 旅游景区标识) {
            this.旅游景区标识 = 旅游景区标识;
        }

        public String get覆盖类型() {
            return 覆盖类型;
        }

        public void set覆盖类型(String 覆盖类型) {
            this.覆盖类型 = 覆盖类型;
        }

        public String getLTE基站设备分类() {
            return LTE基站设备分类;
        }

        public void setLTE基站设备分类(String LTE基站设备分类) {
            this.LTE基站设备分类 = LTE基站设备分类;
        }

        public String get铁塔类型() {
            return 铁塔类型;
        }

        public void set铁塔类型(String 铁塔类型) {
            this.铁塔类型 = 铁塔类型;
        }

        public String get塔身高度() {
            return 塔身高度;
        }

        public void set塔身高度(String 塔身高度) {
            this.塔身高度 = 塔身高度;
        }

        public String get地面海拔高度() {
            return 地面海拔高度;
        }

        public void set地面海拔高度(String 地面海拔高度) {
            this.地面海拔高度 = 地面海拔高度;
        }

        public String get建筑物名称() {
            return 建筑物名称;
        }

        public void set建筑物名称(String 建筑物名称) {
            this.建筑物名称 = 建筑物名称;
        }

        public String get是否下挂直放站() {
            return 是否下挂直放站;
        }

        public void set是否下挂直放站(String 是否下挂直放站) {
            this.是否下挂直放站 = 是否下挂直放站;
        }

        public String get是否卫星基站() {
            return 是否卫星基站;
        }

        public void set是否卫星基站(String 是否卫星基站) {
            this.是否卫星基站 = 是否卫星基站;
        }

        public String get边界小区() {
            return 边界小区;
        }

        public void set边界小区(String 边界小区) {
            this.边界小区 = 边界小区;
        }

        public String get相邻边界归属() {
            return 相邻边界归属;
        }

        public void set相邻边界归属(String 相邻边界归属) {
            this.相邻边界归属 = 相邻边界归属;
        }

        /**
         * Stored as raw text with no format check, so ordering by String.compareTo goes character
         * by character: "9" sorts after "10", and only fixed-width values of one layout sort the
         * same way as their numbers.
         */
        public String get小区入网时间() {
            return 小区入网时间;
        }

        public void set小区入网时间(String 小区入网时间) {
            this.小区入网时间 = 小区入网时间;
        }

        public String get交维时间() {
            return 交维时间;
        }

        public void set交维时间(String 交维时间) {
            this.交维时间 = 交维时间;
        }

        public String get集中开站流水号() {
            return 集中开站流水号;
        }

        public void set集中开站流水号(String 集中开站流水号) {
            this.集中开站流水号 = 集中开站流水号;
        }

        public String get最后修改时间() {
            return 最后修改时间;
        }

        /**
         * Last setter of the record; a field added after it needs its own get/set pair to appear
         * as a bean property, and it changes the computed serialization id of ResultsBean.
         */
        public void set最后修改时间(String 最后修改时间) {
            this.最后修改时间 = 最后修改时间;
        }
    }
}
