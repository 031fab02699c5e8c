/*
 * Holds the result of a parameter query read from JSON with fastjson. The result has a count, a
 * success flag, a message and a list of records, and each record is a flat set of named network
 * cell parameters. @JSONField names bind each JSON key to a field, so a Java field name may differ
 * from its key while the key itself stays exact. Every record value is kept as a String, so any
 * numeric or unit conversion is left to the code that reads the record. Both classes implement
 * Serializable so a whole result can be passed on as one object.
 */
package chinamobile.gc.com.netinfo.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * The fields are public and have no accessors, so fastjson fills them directly and callers read
 * them without getters.
 */
public class WireParamsBean  implements Serializable{

    /**
     * The response supplies this number, and nothing here computes it from results, so it can
     * differ from results.size() if the server sends a different value.
     */
    public int count;
    /**
     * A primitive boolean defaults to false when the key is absent, so a missing flag reads the
     * same as an explicit failure.
     */
    public boolean success;
    /**
     * Free text sent alongside the flag; it stays null when the key is absent.
     */
    public String message;
    /**
     * Stays null rather than empty when the JSON has no results key, so check for null before
     * iterating.
     */
    public List<ResultsBean> results;

    /**
     * ResultsBean is a non-static inner class, so each record holds a reference to an enclosing
     * WireParamsBean, and serializing a record also writes that enclosing bean. Every field starts
     * as null and stays null when its key is missing from the JSON.
     */
    public class ResultsBean implements Serializable {
        /**
         * Here the annotation repeats the field name, but it still pins the binding to the exact
         * JSON key, so renaming the field does not break the mapping.
         */
        @JSONField(name = "QCI1业务优先级")
        public String QCI1业务优先级;
        @JSONField(name = "QCI2业务优先级")
        public String QCI2业务优先级;
        @JSONField(name = "前导码最大传输次数")
        public String 前导码最大传输次数;
        @JSONField(name = "B2本系统判决门限")
        public String B2本系统判决门限;
        @JSONField(name = "B2异系统判决门限")
        public String B2异系统判决门限;
        @JSONField(name = "B2触发时间")
        public String B2触发时间;
        @JSONField(name = "下行RLC层SN长度")
        public String 下行RLC层SN长度;
        @JSONField(name = "T310定时器")
        public String T310定时器;
        @JSONField(name = "DRX持续时间定时器")
        public String DRX持续时间定时器;
        @JSONField(name = "参考信号功率")
        public String 参考信号功率;
        @JSONField(name = "GSM异系统A2门限")
        public String GSM异系统A2门限;
        @JSONField(name = "小区覆盖范围")
        public String 小区覆盖范围;
        @JSONField(name = "T320定时器")
        public String T320定时器;
        @JSONField(name = "T320定时器负载")
        public String T320定时器负载;
        @JSONField(name = "上行PUCCH闭环功控开关")
        public String 上行PUCCH闭环功控开关;
        /**
         * The key contains underscores that the field name drops: "同频_A3_offset" maps to
         * 同频A3Offset. Only the annotation ties the two together, so keep it when editing the
         * field.
         */
        @JSONField(name = "同频_A3_offset")
        public String 同频A3Offset;
        @JSONField(name = "标识符")
        public String 标识符;
        @JSONField(name = "常量N310")
        public String 常量N310;
        @JSONField(name = "同频_Hysteresis")
        public String 同频Hysteresis;
        @JSONField(name = "TD异系统A2门限")
        public String TD异系统A2门限;
        @JSONField(name = "上行PUSCH闭环功控开关")
        public String 上行PUSCH闭环功控开关;
        @JSONField(name = "T320定时器非负载")
        public String T320定时器非负载;
        @JSONField(name = "A2本系统判决门限")
        public String A2本系统判决门限;
        @JSONField(name = "T304定时器EUTRAN")
        public String T304定时器EUTRAN;
        @JSONField(name = "Enodeb")
        public String Enodeb;
        @JSONField(name = "ECI")
        public String ECI;
        @JSONField(name = "EutranCellTdd")
        public String EutranCellTdd;
        @JSONField(name = "CSFB开关")
        public String CSFB开关;
        @JSONField(name = "SRVCC功能开关")
        public String SRVCC功能开关;
        @JSONField(name = "同频测量启动门限")
        public String 同频测量启动门限;
        @JSONField(name = "T304定时器GERAN")
        public String T304定时器GERAN;
        /**
         * Same pattern: the key "V_T300" is read into VT300, and each other V_ key below maps the
         * same way to a field without the underscore.
         */
        @JSONField(name = "V_T300")
        public String VT300;
        @JSONField(name = "部分路损补偿系数")
        public String 部分路损补偿系数;
        @JSONField(name = "厂家")
        public String 厂家;
        @JSONField(name = "B2门限迟滞值")
        public String B2门限迟滞值;
        @JSONField(name = "常量N311")
        public String 常量N311;
        @JSONField(name = "RLC模式_QCI1")
        public String RLC模式QCI1;
        @JSONField(name = "DRX特性开关")
        public String DRX特性开关;
        @JSONField(name = "DRX等待重传数据的定时器")
        public String DRX等待重传数据的定时器;
        @JSONField(name = "DRX非激活定时器")
        public String DRX非激活定时器;
        @JSONField(name = "初始接收目标功率")
        public String 初始接收目标功率;
        @JSONField(name = "功率爬坡步长")
        public String 功率爬坡步长;
        @JSONField(name = "同频_A3_Time_to_trigger")
        public String 同频A3TimeToTrigger;
        @JSONField(name = "V_T301")
        public String VT301;
        @JSONField(name = "RLC重排序等待时间_QCI1")
        public String RLC重排序等待时间QCI1;
        @JSONField(name = "下行半静态调度开关")
        public String 下行半静态调度开关;
        @JSONField(name = "RLC模式_QCI5")
        public String RLC模式QCI5;
        @JSONField(name = "跟踪区码")
        public String 跟踪区码;
        @JSONField(name = "PLMN列表")
        public String PLMN列表;
        @JSONField(name = "小区选择最小接入电平偏置")
        public String 小区选择最小接入电平偏置;
        @JSONField(name = "最大发射功率")
        public String 最大发射功率;
        @JSONField(name = "DRX短周期定时器")
        public String DRX短周期定时器;
        @JSONField(name = "物理小区识别码")
        public String 物理小区识别码;
        @JSONField(name = "上行RLC层SN长度")
        public String 上行RLC层SN长度;
        @JSONField(name = "VoIP功能开关")
        public String VoIP功能开关;
        @JSONField(name = "最大重传门限")
        public String 最大重传门限;
        @JSONField(name = "QCI5业务优先级")
        public String QCI5业务优先级;
        @JSONField(name = "QCI9业务优先级")
        public String QCI9业务优先级;
        @JSONField(name = "SDU的丢弃时间_QCI1")
        public String SDU的丢弃时间QCI1;
        @JSONField(name = "DRX短周期的长度")
        public String DRX短周期的长度;
        @JSONField(name = "小区重选迟滞值")
        public String 小区重选迟滞值;
        @JSONField(name = "中心载频的信道号")
        public String 中心载频的信道号;
        @JSONField(name = "SDU的丢弃时间_QCI5")
        public String SDU的丢弃时间QCI5;
        @JSONField(name = "小区选择最小接入电平")
        public String 小区选择最小接入电平;
        /**
         * Kept as raw text; no date or time parsing happens in this class.
         */
        @JSONField(name = "时间")
        public String 时间;
        @JSONField(name = "小区选择UE最大功率")
        public String 小区选择UE最大功率;
        @JSONField(name = "特殊子帧模式")
        public String 特殊子帧模式;
        @JSONField(name = "上下行子帧配置")
        public String 上下行子帧配置;
        @JSONField(name = "UE不活动定时器")
        public String UE不活动定时器;
        @JSONField(name = "RLC重排序等待时间_QCI5")
        public String RLC重排序等待时间QCI5;
        @JSONField(name = "物理小区识别码列表")
        public String 物理小区识别码列表;
        @JSONField(name = "PDCP层SN号长度")
        public String PDCP层SN号长度;
        @JSONField(name = "头压缩开关")
        public String 头压缩开关;
        @JSONField(name = "TTI_Bundling")
        public String TTIBundling;
        @JSONField(name = "默认寻呼周期")
        public String 默认寻呼周期;
        @JSONField(name = "异系统A2门限_盲重定向")
        public String 异系统A2门限盲重定向;
        @JSONField(name = "用户友好名")
        public String 用户友好名;
        @JSONField(name = "V_DRX短周期的长度")
        public String VDRX短周期的长度;
        @JSONField(name = "V_DRX长周期的长度")
        public String VDRX长周期的长度;
        @JSONField(name = "频段指示")
        public String 频段指示;
        @JSONField(name = "T301定时器")
        public String T301定时器;
        @JSONField(name = "T302定时器")
        public String T302定时器;
        @JSONField(name = "T311定时器")
        public String T311定时器;
        @JSONField(name = "V_T311")
        public String VT311;
        @JSONField(name = "DRX长周期的长度")
        public String DRX长周期的长度;
        @JSONField(name = "V_T304")
        public String VT304;
        /**
         * Coordinates arrive as strings, as 经度 does below, so parse them before any arithmetic or
         * distance calculation.
         */
        @JSONField(name = "纬度")
        public String 纬度;
        @JSONField(name = "T300定时器")
        public String T300定时器;
        @JSONField(name = "持续调度期望接收功率")
        public String 持续调度期望接收功率;
        @JSONField(name = "PB")
        public String PB;
        @JSONField(name = "PA")
        public String PA;
        @JSONField(name = "经度")
        public String 经度;
        @JSONField(name = "城市")
        public String 城市;
        @JSONField(name = "触发时间")
        public String 触发时间;
        @JSONField(name = "门限迟滞值")
        public String 门限迟滞值;
        @JSONField(name = "异频A2门限")
        public String 异频A2门限;
        /**
         * JSON keys with no matching field are not stored anywhere in this record, so a new
         * parameter from the server needs a new annotated field here before callers can read it.
         */
        @JSONField(name = "PUCCH期望功率")
        public String PUCCH期望功率;
    }
}
