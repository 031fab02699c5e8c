/*
 * Models a JSON response of project-parameter rows, one per cell, each holding identifiers,
 * locations, antenna settings, co-site band information, scene tags and dates. The outer class
 * adds a success flag, an untyped message and a count, all private with getter and setter pairs.
 * Fields whose JSON values are always text are typed String. Fields whose JSON values vary in
 * type, or can be null, are typed Object, so the binder stores whatever value type it produces and
 * callers must check the runtime type before casting.
 */
package chinamobile.gc.com.netinfo.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectParamsBean implements Serializable {

    private boolean success;
    /**
     * Object lets the message key be text, a number, a nested object or null without failing the
     * bind.
     */
    private Object message;
    /**
     * Stored independently of results; nothing here keeps it equal to results.size().
     */
    private int count;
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

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * Static nested and Serializable, so rows can be created without an outer instance and
     * serialized with the list. No field carries a JSON annotation, so each Chinese field and
     * accessor name must match its JSON key exactly, and renaming one silently stops that key from
     * binding.
     */
    public static class ResultsBean implements Serializable{
        /**
         * 基站号, 小区号, CELLNAME and CI_ECI are typed String, so identifiers with leading zeros or
         * long digit runs keep their exact text.
         */
        private String 基站号;
        private String 小区号;
        private String CELLNAME;
        /**
         * Unlike CI_ECI beside it, LAC_TAC is an Object, so it may arrive as a number or as text;
         * compare it by value only after checking which type it is.
         */
        private Object LAC_TAC;
        private String CI_ECI;
        private String 小区中文名;
        private Object LTE基站设备分类;
        private String 城市;
        /**
         * The two coordinate pairs, 基站 and 天面, are separate strings with no parsing or range
         * check; callers parse them before plotting and must allow for null or blank text.
         */
        private String 基站经度;
        private String 基站纬度;
        private String 天面经度;
        private String 天面纬度;
        /**
         * 方向角 is a String while 俯仰角, 电子倾角 and 机械倾角 are Objects, so the angle fields do not share
         * one type and need separate handling.
         */
        private String 方向角;
        private Object 俯仰角;
        private Object 电子倾角;
        private Object 机械倾角;
        private Object 天线挂高;
        private Object 天线信息;
        private Object 共天馈信息;
        /**
         * One co-site field per band label, each an Object that may be null, text or a nested
         * structure, exactly as the JSON value arrives.
         */
        private Object 共址GSM900信息;
        private Object 共址DCS1800信息;
        private Object 共址BAND40_E_信息;
        private Object 共址BAND34_A_信息;
        private Object 共址BAND38_D_信息;
        private Object 共址BAND8信息;
        private Object 共址BAND39_F_信息;
        private Object 是否下挂直放站;
        private Object 建筑物名称;
        private Object 边界小区;
        private Object 频段;
        private Object 设备厂家;

        private Object 集中开站流水号;
        private Object 是否卫星基站;
        private Object 相邻边界归属;
        /**
         * All date-like fields here are kept as text; no parsing or time-zone handling happens in
         * this class.
         */
        private String 最后修改时间;
        private String 小区入网时间;
        private String 交维时间;
        private String 覆盖类型;
        private String 网络制式;
        private String BSC_RNC;

        /**
         * The site geography, road and scene tags and area groupings that follow are all untyped,
         * so a flag may come through as text, a number or a boolean depending on the source.
         */
        private Object 地面海拔高度;
        private Object 塔身高度;
        private Object 铁塔类型;
        private Object 国道标识;
        private Object 省道标识;
        private Object 旅游景区标识;
        private Object 高校标识;
        private Object 高速标识;
        private Object 铁路标识;
        private Object 主覆盖场景;
        private Object 子覆盖场景;
        private Object 营业区;
        private Object 所属县市;
        private Object 所属区域;
        private Object 负责人网格;
        private Object 自动路测网格;

        /**
         * Accessors do not follow field declaration order; binding matches by name, so order has
         * no effect.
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

        public Object get频段() {
            return 频段;
        }

        public void set频段(Object 频段) {
            this.频段 = 频段;
        }

        public Object get设备厂家() {
            return 设备厂家;
        }

        public void set设备厂家(Object 设备厂家) {
            this.设备厂家 = 设备厂家;
        }

        public String getCELLNAME() {
            return CELLNAME;
        }

        public void setCELLNAME(String CELLNAME) {
            this.CELLNAME = CELLNAME;
        }

        /**
         * Reads and writes 基站名, which is declared only after this pair; Java lets methods use a
         * field declared later in the class.
         */
        public Object get基站名() {
            return 基站名;
        }

        public void set基站名(Object 基站名) {
            this.基站名 = 基站名;
        }

        /**
         * Declared among the accessors rather than with the other fields; its position has no
         * effect on binding.
         */
        private Object 基站名;

        /**
         * Returns the raw Object; callers must check whether it holds a number or a string before
         * using it.
         */
        public Object getLAC_TAC() {
            return LAC_TAC;
        }

        public void setLAC_TAC(Object LAC_TAC) {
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

        public Object get俯仰角() {
            return 俯仰角;
        }

        public void set俯仰角(Object 俯仰角) {
            this.俯仰角 = 俯仰角;
        }

        public Object get电子倾角() {
            return 电子倾角;
        }

        public void set电子倾角(Object 电子倾角) {
            this.电子倾角 = 电子倾角;
        }

        public Object get机械倾角() {
            return 机械倾角;
        }

        public void set机械倾角(Object 机械倾角) {
            this.机械倾角 = 机械倾角;
        }

        public Object get天线挂高() {
            return 天线挂高;
        }

        public void set天线挂高(Object 天线挂高) {
            this.天线挂高 = 天线挂高;
        }

        public Object get天线信息() {
            return 天线信息;
        }

        public void set天线信息(Object 天线信息) {
            this.天线信息 = 天线信息;
        }

        public Object get共天馈信息() {
            return 共天馈信息;
        }

        public void set共天馈信息(Object 共天馈信息) {
            this.共天馈信息 = 共天馈信息;
        }

        /**
         * The co-site getters return each band's raw value unchanged, so a null here means the key
         * was absent or null in the JSON.
         */
        public Object get共址GSM900信息() {
            return 共址GSM900信息;
        }

        public void set共址GSM900信息(Object 共址GSM900信息) {
            this.共址GSM900信息 = 共址GSM900信息;
        }

        public Object get共址DCS1800信息() {
            return 共址DCS1800信息;
        }

        public void set共址DCS1800信息(Object 共址DCS1800信息) {
            this.共址DCS1800信息 = 共址DCS1800信息;
        }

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

        public Object get共址BAND8信息() {
            return 共址BAND8信息;
        }

        public void set共址BAND8信息(Object 共址BAND8信息) {
            this.共址BAND8信息 = 共址BAND8信息;
        }

        /**
         * The area and grid accessors pass Objects through untouched, with no lookup or
         * normalization.
         */
        public Object get所属区域() {
            return 所属区域;
        }

        public void set所属区域(Object 所属区域) {
            this.所属区域 = 所属区域;
        }

        public Object get自动路测网格() {
            return 自动路测网格;
        }

        public void set自动路测网格(Object 自动路测网格) {
            this.自动路测网格 = 自动路测网格;
        }

        public Object get负责人网格() {
            return 负责人网格;
        }

        public void set负责人网格(Object 负责人网格) {
            this.负责人网格 = 负责人网格;
        }

        public Object get所属县市() {
            return 所属县市;
        }

        public void set所属县市(Object 所属县市) {
            this.所属县市 = 所属县市;
        }

        public Object get营业区() {
            return 营业区;
        }

        public void set营业区(Object 营业区) {
            this.营业区 = 营业区;
        }

        public Object get主覆盖场景() {
            return 主覆盖场景;
        }

        public void set主覆盖场景(Object 主覆盖场景) {
            this.主覆盖场景 = 主覆盖场景;
        }

        public Object get子覆盖场景() {
            return 子覆盖场景;
        }

        public void set子覆盖场景(Object 子覆盖场景) {
            this.子覆盖场景 = 子覆盖场景;
        }

        /**
         * Although named as flags, these tag fields are Objects, not booleans; nothing converts
         * the JSON value, so callers decide how to read true or false from text or numbers.
         */
        public Object get高校标识() {
            return 高校标识;
        }

        public void set高校标识(Object 高校标识) {
            this.高校标识 = 高校标识;
        }

        public Object get高速标识() {
            return 高速标识;
        }

        public void set高速标识(Object 高速标识) {
            this.高速标识 = 高速标识;
        }

        public Object get铁路标识() {
            return 铁路标识;
        }

        public void set铁路标识(Object 铁路标识) {
            this.铁路标识 = 铁路标识;
        }

        public Object get国道标识() {
            return 国道标识;
        }

        public void set国道标识(Object 国道标识) {
            this.国道标识 = 国道标识;
        }

        public Object get省道标识() {
            return 省道标识;
        }

        public void set省道标识(Object 省道标识) {
            this.省道标识 = 省道标识;
        }

        public Object get旅游景区标识() {
            return 旅游景区标识;
        }

        public void set旅游景区标识(Object 旅游景区标识) {
            this.旅游景区标识 = 旅游景区标识;
        }

        /**
         * 覆盖类型 is one of the few descriptive fields typed String, so it can be compared directly
         * with equals after a null check.
         */
        public String get覆盖类型() {
            return 覆盖类型;
        }

        public void set覆盖类型(String 覆盖类型) {
            this.覆盖类型 = 覆盖类型;
        }

        public Object getLTE基站设备分类() {
            return LTE基站设备分类;
        }

        public void setLTE基站设备分类(Object LTE基站设备分类) {
            this.LTE基站设备分类 = LTE基站设备分类;
        }

        /**
         * The tower and altitude values are Objects, so numeric heights must be converted by the
         * caller before any arithmetic.
         */
        public Object get铁塔类型() {
            return 铁塔类型;
        }

        public void set铁塔类型(Object 铁塔类型) {
            this.铁塔类型 = 铁塔类型;
        }

        public Object get塔身高度() {
            return 塔身高度;
        }

        public void set塔身高度(Object 塔身高度) {
            this.塔身高度 = 塔身高度;
        }

        public Object get地面海拔高度() {
            return 地面海拔高度;
        }

        public void set地面海拔高度(Object 地面海拔高度) {
            this.地面海拔高度 = 地面海拔高度;
        }

        public Object get建筑物名称() {
            return 建筑物名称;
        }

        public void set建筑物名称(Object 建筑物名称) {
            this.建筑物名称 = 建筑物名称;
        }

        public Object get是否下挂直放站() {
            return 是否下挂直放站;
        }

        public void set是否下挂直放站(Object 是否下挂直放站) {
            this.是否下挂直放站 = 是否下挂直放站;
        }

        public Object get是否卫星基站() {
            return 是否卫星基站;
        }

        public void set是否卫星基站(Object 是否卫星基站) {
            this.是否卫星基站 = 是否卫星基站;
        }

        public Object get边界小区() {
            return 边界小区;
        }

        public void set边界小区(Object 边界小区) {
            this.边界小区 = 边界小区;
        }

        public Object get相邻边界归属() {
            return 相邻边界归属;
        }

        public void set相邻边界归属(Object 相邻边界归属) {
            this.相邻边界归属 = 相邻边界归属;
        }

        /**
         * Both dates are raw strings; comparing them as text orders them correctly only if every
         * value uses the same fixed-width format.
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

        public Object get集中开站流水号() {
            return 集中开站流水号;
        }

        public void set集中开站流水号(Object 集中开站流水号) {
            this.集中开站流水号 = 集中开站流水号;
        }

        /**
         * The last-modified value is returned as the same string the binder stored, with no
         * parsing.
         */
        public String get最后修改时间() {
        return 最后修改时间;
    }

        public void set最后修改时间(String 最后修改时间) {
            this.最后修改时间 = 最后修改时间;
    }
    }
}
