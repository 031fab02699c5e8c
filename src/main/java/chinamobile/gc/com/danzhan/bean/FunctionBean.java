/*
 * Holds one record of about sixty values per cell, in two parallel groups: fields prefixed plan
 * and fields prefixed real, each with its own getter and setter. A few unprefixed identifiers, a
 * picture URL and a cell name sit alongside them. An instance is filled either all at once through
 * the long positional constructor or field by field through setters after the empty constructor.
 * Nothing is computed, validated or compared here, since each accessor only reads or writes its
 * own field, so any pairing of a plan value with its real counterpart happens in code that reads
 * the bean.
 */
package chinamobile.gc.com.danzhan.bean;

/**
 * Mutable, and it overrides neither equals nor hashCode, so two beans with identical contents are
 * still different keys in a HashMap or HashSet and compare unequal with equals.
 */
public class FunctionBean{
    /**
     * Primitive int, so a bean built with the empty constructor reports 0 here until setId is
     * called; an unset id cannot be told apart from a real id of 0.
     */
    private int id;
    /**
     * These unprefixed identifiers are separate from planEnbId and planCellId below; setting one
     * pair never updates the other, so callers that need them to agree must set both.
     */
    private String enbId;
    private String cellId;

    /**
     * The coordinates are the only plan values held as double rather than String; they default to
     * 0.0, and the setters accept any double, including NaN or values outside the usual latitude
     * and longitude ranges.
     */
    private double planLongitude;
    private double planLatitude;
    /**
     * Every other plan value is stored as raw text with no parsing, trimming or unit handling, so
     * an empty string, null or a non-numeric value is kept exactly as given.
     */
    private String planTAC;
    private String planCarrierConfiguration;
    /**
     * Only the plan group carries its own EnbId and CellId fields; the real group has no matching
     * fields, so its first block has two fewer members than this one.
     */
    private String planEnbId;
    private String planCellId;
    private String planPCI;
    private String planBand;
    private String planFrequency;
    private String planBandwidth;
    private String planSequence;
    private String planRatio;
    private String planSpecialRatio;
    private String planRsPower;
    private String planPDCCH;
    private String planPA;
    private String planPB;
    private String planVOLTE;
    private String planSRVCC;
    private String planA2;
    private String planB2;

    /**
     * Second plan block, nine String fields that the real group repeats in the same order from
     * realHeight to realModel.
     */
    private String planHeight;
    private String planAzimuth;
    private String planDowntilt;
    private String planEDowntilt;
    private String planMDowntilt;
    private String planVHalfPower;
    private String planHHalfPower;
    /**
     * The accessor names keep this exact spelling, getPlanComplany and setPlanComplany, so any
     * code that finds properties by name must use it too.
     */
    private String planComplany;
    private String planModel;



    /**
     * Same rules as the plan coordinates: doubles that default to 0.0, with no range check.
     */
    private double realLongitude;
    private double realLatitude;
    /**
     * The real group begins with PCI and then TAC, whereas the plan group runs TAC,
     * CarrierConfiguration, EnbId, CellId, PCI; the full constructor follows declaration order, so
     * its real parameters do not copy the plan parameter order.
     */
    private String realPCI;
    private String realTAC;
    private String realCarrierConfiguration;
    private String realBand;
    private String realFrequency;
    private String realBandwidth;
    private String realSequence;
    private String realRatio;
    private String realSpecialRatio;
    private String realRsPower;
    private String realPDCCH;
    private String realPA;
    private String realPB;
    private String realVOLTE;
    private String realSRVCC;
    private String realA2;
    private String realB2;

    /**
     * Nine String fields matching planHeight through planModel one for one.
     */
    private String realHeight;
    private String realAzimuth;
    private String realDowntilt;
    private String realEDowntilt;
    private String realMDowntilt;
    private String realVHalfPower;
    private String realHHalfPower;
    private String realComplany;
    private String realModel;
    /**
     * Stored as given; nothing here checks that it is a well-formed URL or that it points
     * anywhere.
     */
    private String picUrl;

    /**
     * Declared last and given accessors after setPicUrl, but treated like every other field: null
     * until set.
     */
    private String cellName;

    /**
     * Each getter returns its field directly; the String fields hold immutable objects, so a
     * caller cannot change the bean's state through a returned value, only through the setters.
     */
    public int getId() {
        return id;
    }

    public String getEnbId() {
        return enbId;
    }

    public String getCellId() {
        return cellId;
    }

    /**
     * Returns 0.0 for a bean made with the empty constructor whose setPlanLongitude was never
     * called.
     */
    public double getPlanLongitude() {
        return planLongitude;
    }

    public double getPlanLatitude() {
        return planLatitude;
    }

    public String getPlanTAC() {
        return planTAC;
    }

    public String getPlanCarrierConfiguration() {
        return planCarrierConfiguration;
    }

    public String getPlanEnbId() {
        return planEnbId;
    }

    public String getPlanCellId() {
        return planCellId;
    }

    public String getPlanPCI() {
        return planPCI;
    }

    public String getPlanBand() {
        return planBand;
    }

    public String getPlanFrequency() {
        return planFrequency;
    }

    public String getPlanBandwidth() {
        return planBandwidth;
    }

    public String getPlanSequence() {
        return planSequence;
    }

    public String getPlanRatio() {
        return planRatio;
    }

    public String getPlanSpecialRatio() {
        return planSpecialRatio;
    }

    public String getPlanRsPower() {
        return planRsPower;
    }

    public String getPlanPDCCH() {
        return planPDCCH;
    }

    public String getPlanPA() {
        return planPA;
    }

    public String getPlanPB() {
        return planPB;
    }

    public String getPlanVOLTE() {
        return planVOLTE;
    }

    public String getPlanSRVCC() {
        return planSRVCC;
    }

    public String getPlanA2() {
        return planA2;
    }

    public String getPlanB2() {
        return planB2;
    }

    /**
     * Plan and real getters return the text exactly as it was set, so comparing a plan value with
     * its real counterpart is left to callers and depends on both being in the same format.
     */
    public String getPlanHeight() {
        return planHeight;
    }

    public String getPlanAzimuth() {
        return planAzimuth;
    }

    public String getPlanDowntilt() {
        return planDowntilt;
    }

    public String getPlanEDowntilt() {
        return planEDowntilt;
    }

    public String getPlanMDowntilt() {
        return planMDowntilt;
    }

    public String getPlanVHalfPower() {
        return planVHalfPower;
    }

    public String getPlanHHalfPower() {
        return planHHalfPower;
    }

    public String getPlanComplany() {
        return planComplany;
    }

    public String getPlanModel() {
        return planModel;
    }

    /**
     * As with the plan coordinate getters, 0.0 here may mean either an unset field or a value that
     * really was zero.
     */
    public double getRealLongitude() {
        return realLongitude;
    }

    public double getRealLatitude() {
        return realLatitude;
    }

    public String getRealPCI() {
        return realPCI;
    }

    public String getRealTAC() {
        return realTAC;
    }

    public String getRealCarrierConfiguration() {
        return realCarrierConfiguration;
    }

    public String getRealBand() {
        return realBand;
    }

    public String getRealFrequency() {
        return realFrequency;
    }

    public String getRealBandwidth() {
        return realBandwidth;
    }

    public String getRealSequence() {
        return realSequence;
    }

    public String getRealRatio() {
        return realRatio;
    }

    public String getRealSpecialRatio() {
        return realSpecialRatio;
    }

    public String getRealRsPower() {
        return realRsPower;
    }

    public String getRealPDCCH() {
        return realPDCCH;
    }

    public String getRealPA() {
        return realPA;
    }

    public String getRealPB() {
        return realPB;
    }

    public String getRealVOLTE() {
        return realVOLTE;
    }

    public String getRealSRVCC() {
        return realSRVCC;
    }

    public String getRealA2() {
        return realA2;
    }

    public String getRealB2() {
        return realB2;
    }

    public String getRealHeight() {
        return realHeight;
    }

    public String getRealAzimuth() {
        return realAzimuth;
    }

    public String getRealDowntilt() {
        return realDowntilt;
    }

    public String getRealEDowntilt() {
        return realEDowntilt;
    }

    public String getRealMDowntilt() {
        return realMDowntilt;
    }

    public String getRealVHalfPower() {
        return realVHalfPower;
    }

    public String getRealHHalfPower() {
        return realHHalfPower;
    }

    public String getRealComplany() {
        return realComplany;
    }

    public String getRealModel() {
        return realModel;
    }

    /**
     * May be null; the bean does not load or resolve the address it holds.
     */
    public String getPicUrl() {
        return picUrl;
    }

    /**
     * Leaves every String field null and id and both coordinate pairs at zero; the bean is then
     * filled only through the setters, and any getter called before its setter returns that
     * default.
     */
    public FunctionBean() {

    }

    /**
     * Setters assign without validation or side effects; calling one twice keeps only the last
     * value, and no other field is touched.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setEnbId(String enbId) {
        this.enbId = enbId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    /**
     * Writes only the plan coordinate; realLongitude is independent and keeps its own value.
     */
    public void setPlanLongitude(double planLongitude) {
        this.planLongitude = planLongitude;
    }

    public void setPlanLatitude(double planLatitude) {
        this.planLatitude = planLatitude;
    }

    public void setPlanTAC(String planTAC) {
        this.planTAC = planTAC;
    }

    public void setPlanCarrierConfiguration(String planCarrierConfiguration) {
        this.planCarrierConfiguration = planCarrierConfiguration;
    }

    public void setPlanEnbId(String planEnbId) {
        this.planEnbId = planEnbId;
    }

    public void setPlanCellId(String planCellId) {
        this.planCellId = planCellId;
    }

    public void setPlanPCI(String planPCI) {
        this.planPCI = planPCI;
    }

    public void setPlanBand(String planBand) {
        this.planBand = planBand;
    }

    public void setPlanFrequency(String planFrequency) {
        this.planFrequency = planFrequency;
    }

    public void setPlanBandwidth(String planBandwidth) {
        this.planBandwidth = planBandwidth;
    }

    public void setPlanSequence(String planSequence) {
        this.planSequence = planSequence;
    }

    public void setPlanRatio(String planRatio) {
        this.planRatio = planRatio;
    }

    public void setPlanSpecialRatio(String planSpecialRatio) {
        this.planSpecialRatio = planSpecialRatio;
    }

    public void setPlanRsPower(String planRsPower) {
        this.planRsPower = planRsPower;
    }

    public void setPlanPDCCH(String planPDCCH) {
        this.planPDCCH = planPDCCH;
    }

    public void setPlanPA(String planPA) {
        this.planPA = planPA;
    }

    public void setPlanPB(String planPB) {
        this.planPB = planPB;
    }

    public void setPlanVOLTE(String planVOLTE) {
        this.planVOLTE = planVOLTE;
    }

    public void setPlanSRVCC(String planSRVCC) {
        this.planSRVCC = planSRVCC;
    }

    public void setPlanA2(String planA2) {
        this.planA2 = planA2;
    }

    public void setPlanB2(String planB2) {
        this.planB2 = planB2;
    }

    public void setPlanHeight(String planHeight) {
        this.planHeight = planHeight;
    }

    public void setPlanAzimuth(String planAzimuth) {
        this.planAzimuth = planAzimuth;
    }

    public void setPlanDowntilt(String planDowntilt) {
        this.planDowntilt = planDowntilt;
    }

    public void setPlanEDowntilt(String planEDowntilt) {
        this.planEDowntilt = planEDowntilt;
    }

    public void setPlanMDowntilt(String planMDowntilt) {
        this.planMDowntilt = planMDowntilt;
    }

    public void setPlanVHalfPower(String planVHalfPower) {
        this.planVHalfPower = planVHalfPower;
    }

    public void setPlanHHalfPower(String planHHalfPower) {
        this.planHHalfPower = planHHalfPower;
    }

    public void setPlanComplany(String planComplany) {
        this.planComplany = planComplany;
    }

    public void setPlanModel(String planModel) {
        this.planModel = planModel;
    }

    /**
     * Changing a real coordinate leaves the plan coordinate untouched, so the two can differ
     * freely.
     */
    public void setRealLongitude(double realLongitude) {
        this.realLongitude = realLongitude;
    }

    public void setRealLatitude(double realLatitude) {
        this.realLatitude = realLatitude;
    }

    public void setRealPCI(String realPCI) {
        this.realPCI = realPCI;
    }

    public void setRealTAC(String realTAC) {
        this.realTAC = realTAC;
    }

    public void setRealCarrierConfiguration(String realCarrierConfiguration) {
        this.realCarrierConfiguration = realCarrierConfiguration;
    }

    public void setRealBand(String realBand) {
        this.realBand = realBand;
    }

    public void setRealFrequency(String realFrequency) {
        this.realFrequency = realFrequency;
    }

    public void setRealBandwidth(String realBandwidth) {
        this.realBandwidth = realBandwidth;
    }

    public void setRealSequence(String realSequence) {
        this.realSequence = realSequence;
    }

    public void setRealRatio(String realRatio) {
        this.realRatio = realRatio;
    }

    public void setRealSpecialRatio(String realSpecialRatio) {
        this.realSpecialRatio = realSpecialRatio;
    }

    public void setRealRsPower(String realRsPower) {
        this.realRsPower = realRsPower;
    }

    public void setRealPDCCH(String realPDCCH) {
        this.realPDCCH = realPDCCH;
    }

    public void setRealPA(String realPA) {
        this.realPA = realPA;
    }

    public void setRealPB(String realPB) {
        this.realPB = realPB;
    }

    public void setRealVOLTE(String realVOLTE) {
        this.realVOLTE = realVOLTE;
    }

    public void setRealSRVCC(String realSRVCC) {
        this.realSRVCC = realSRVCC;
    }

    public void setRealA2(String realA2) {
        this.realA2 = realA2;
    }

    public void setRealB2(String realB2) {
        this.realB2 = realB2;
    }

    public void setRealHeight(String realHeight) {
        this.realHeight = realHeight;
    }

    public void setRealAzimuth(String realAzimuth) {
        this.realAzimuth = realAzimuth;
    }

    public void setRealDowntilt(String realDowntilt) {
        this.realDowntilt = realDowntilt;
    }

    public void setRealEDowntilt(String realEDowntilt) {
        this.realEDowntilt = realEDowntilt;
    }

    public void setRealMDowntilt(String realMDowntilt) {
        this.realMDowntilt = realMDowntilt;
    }

    public void setRealVHalfPower(String realVHalfPower) {
        this.realVHalfPower = realVHalfPower;
    }

    public void setRealHHalfPower(String realHHalfPower) {
        this.realHHalfPower = realHHalfPower;
    }

    public void setRealComplany(String realComplany) {
        this.realComplany = realComplany;
    }

    public void setRealModel(String realModel) {
        this.realModel = realModel;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }


    /**
     * Sets all 63 fields from 63 positional arguments in field declaration order: id, enbId,
     * cellId, the 30 plan values, the 28 real values, then picUrl and cellName. Almost every
     * parameter is a String, so passing two adjacent values in swapped order still compiles and
     * stores each in the other's field; callers must match this order exactly.
     */
    public FunctionBean(int id, String enbId, String cellId, double planLongitude, double planLatitude, String planTAC
            , String planCarrierConfiguration, String planEnbId, String planCellId, String planPCI, String planBand
            , String planFrequency, String planBandwidth, String planSequence, String planRatio, String planSpecialRatio
            , String planRsPower, String planPDCCH, String planPA, String planPB, String planVOLTE, String planSRVCC
            , String planA2, String planB2, String planHeight, String planAzimuth, String planDowntilt
            , String planEDowntilt, String planMDowntilt, String planVHalfPower, String planHHalfPower
            , String planComplany, String planModel, double realLongitude, double realLatitude, String realPCI
            , String realTAC, String realCarrierConfiguration, String realBand, String realFrequency
            , String realBandwidth, String realSequence, String realRatio, String realSpecialRatio, String realRsPower
            , String realPDCCH, String realPA, String realPB, String realVOLTE, String realSRVCC, String realA2
            , String realB2, String realHeight, String realAzimuth, String realDowntilt, String realEDowntilt
            , String realMDowntilt, String realVHalfPower, String realHHalfPower, String realComplany
            , String realModel,String picUrl,String cellName) {
        // Plain assignments in parameter order with no copying or checks; the String references
        // passed in are the ones kept.
        this.id = id;
        this.enbId = enbId;
        this.cellId = cellId;
        this.planLongitude = planLongitude;
        this.planLatitude = planLatitude;
        this.planTAC = planTAC;
        this.planCarrierConfiguration = planCarrierConfiguration;
        this.planEnbId = planEnbId;
        this.planCellId = planCellId;
        this.planPCI = planPCI;
        this.planBand = planBand;
        this.planFrequency = planFrequency;
        this.planBandwidth = planBandwidth;
        this.planSequence = planSequence;
        this.planRatio = planRatio;
        this.planSpecialRatio = planSpecialRatio;
        this.planRsPower = planRsPower;
        this.planPDCCH = planPDCCH;
        this.planPA = planPA;
        this.planPB = planPB;
        this.planVOLTE = planVOLTE;
        this.planSRVCC = planSRVCC;
        this.planA2 = planA2;
        this.planB2 = planB2;

        this.planHeight = planHeight;
        this.planAzimuth = planAzimuth;
        this.planDowntilt = planDowntilt;
        this.planEDowntilt = planEDowntilt;
        this.planMDowntilt = planMDowntilt;
        this.planVHalfPower = planVHalfPower;
        this.planHHalfPower = planHHalfPower;
        this.planComplany = planComplany;
        this.planModel = planModel;


        // The real values are assigned from here; realLongitude and realLatitude are the 34th and
        // 35th arguments, right after planModel.
        this.realLongitude = realLongitude;
        this.realLatitude = realLatitude;
        this.realPCI = realPCI;
        this.realTAC = realTAC;
        this.realCarrierConfiguration = realCarrierConfiguration;
        this.realBand = realBand;
        this.realFrequency = realFrequency;
        this.realBandwidth = realBandwidth;
        this.realSequence = realSequence;
        this.realRatio = realRatio;
        this.realSpecialRatio = realSpecialRatio;
        this.realRsPower = realRsPower;
        this.realPDCCH = realPDCCH;
        this.realPA = realPA;
        this.realPB = realPB;
        this.realVOLTE = realVOLTE;
        this.realSRVCC = realSRVCC;
        this.realA2 = realA2;
        this.realB2 = realB2;

        // Second real block, realHeight through realModel, arguments 53 to 61.
        this.realHeight = realHeight;
        this.realAzimuth = realAzimuth;
        this.realDowntilt = realDowntilt;
        this.realEDowntilt = realEDowntilt;
        this.realMDowntilt = realMDowntilt;
        this.realVHalfPower = realVHalfPower;
        this.realHHalfPower = realHHalfPower;
        this.realComplany = realComplany;
        this.realModel = realModel;
        // picUrl and cellName are the last two arguments, 62 and 63, and are stored as given.
        this.picUrl=picUrl;
        this.cellName = cellName;

    }
}
