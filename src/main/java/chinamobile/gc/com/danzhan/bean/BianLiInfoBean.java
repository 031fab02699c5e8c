/*
 * Carries one fixed set of test summary values between Android components as a Parcelable: green,
 * yellow and red counts with totals and percentage text for rsrp, sinr and download, repeated for
 * an overall group and three Top groups, plus picture paths, two LTEBean lists, cover figures and
 * identifiers. Values enter through the all-field constructor or through the no-argument
 * constructor followed by setters. writeToParcel flattens 103 of the 104 fields in one fixed
 * order. CREATOR rebuilds an instance through the protected Parcel constructor, which must read
 * those values back in exactly that order. The class computes nothing itself; every value is
 * stored and returned as given.
 */
package chinamobile.gc.com.danzhan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Pure value holder: no method derives one field from another, so the percentage strings, totals
 * and cover rates are never checked against the counts they sit beside. Whoever fills the bean
 * owns that consistency. Adding a field safely means touching the field list, the Parcel
 * constructor and writeToParcel together, and usually the all-field constructor too.
 */
public class BianLiInfoBean implements Parcelable {

    /**
     * The only field left out of the parcel and out of the all-field constructor. An instance
     * rebuilt through CREATOR therefore holds this initializer's value, whatever the sender had
     * set, and only setUriStr changes it.
     */
    private String uriStr = "";
    /**
     * Free text stored as passed. Like every reference field except uriStr, it is null until a
     * constructor or setter assigns it.
     */
    private String building;
    private String scene;
    /**
     * Overall cover and download figures are kept as strings, so any formatting such as a percent
     * sign is the caller's choice. The code never parses them.
     */
    private String coverRate;
    /**
     * Text form of the overall cover result. The int coverSuccessNum further down is a separate
     * field, set independently, and the two can disagree.
     */
    private String coverSuccess;
    private String downloadRate;
    private String downloadSuccess;
    /**
     * Overall rsrp group of four counts. The Totle count is not computed from the three colour
     * counts: green 5, yellow 3 and red 2 stored with a total of 12 stay exactly that way.
     */
    private int rsrpGreenNum;
    private int rsrpYellowNum;
    private int rsrpRedNum;
    private int rsrpTotleNum;
    /**
     * Percentage text for each rsrp colour, stored as strings alongside the int counts. Nothing
     * recalculates them when a count setter is called later.
     */
    private String rsrpGreenNumP;
    private String rsrpYellowNumP;
    private String rsrpRedNumP;

    /**
     * Same seven-field layout as the rsrp group: three colour counts, a total, then three
     * percentage strings. It is parcelled in that same order.
     */
    private int sinrGreenNum;
    private int sinrYellowNum;
    private int sinrRedNum;
    private int sinrTotleNum;
    private String sinrGreenNumP;
    private String sinrYellowNumP;
    private String sinrRedNumP;

    /**
     * Download groups have no total field, so each download block takes six parcel values where
     * rsrp and sinr blocks take seven. Code that copies a block layout from rsrp to download must
     * drop the total.
     */
    private int downloadGreenNum;
    private int downloadYellowNum;
    private int downloadRedNum;
    private String downloadGreenNumP;
    private String downloadYellowNumP;
    private String downloadRedNumP;

    /**
     * Four picture references held as plain strings and passed through unchanged. They are
     * parcelled right after the overall download block and before the two lists.
     */
    private String rsrpPic;
    private String sinrPic;
    private String pciPic;
    private String downloadPic;

    /**
     * Both lists are held by reference, so whoever passed them in can still change them. They
     * travel through writeList and readArrayList, which recreate a list on the receiving side. A
     * null list comes back as null rather than as an empty list.
     */
    private ArrayList<LTEBean> lteDetail;
    private ArrayList<LTEBean> allLteDetail;

    /**
     * Top1 rsrp group, laid out like the overall rsrp group. It is the first of nine Top blocks
     * parcelled in rsrp, sinr, download order for Top1, then Top2, then Top3.
     */
    private int rsrpTop1GreenNum;
    private int rsrpTop1YellowNum;
    private int rsrpTop1RedNum;
    private int rsrpTop1TotleNum;
    private String rsrpTop1GreenNumP;
    private String rsrpTop1YellowNumP;
    private String rsrpTop1RedNumP;

    /**
     * Top1 sinr group, seven fields including its own total.
     */
    private int sinrTop1GreenNum;
    private int sinrTop1YellowNum;
    private int sinrTop1RedNum;
    private int sinrTop1TotleNum;
    private String sinrTop1GreenNumP;
    private String sinrTop1YellowNumP;
    private String sinrTop1RedNumP;

    /**
     * Top1 download group, six fields with no total, matching the overall download layout.
     */
    private int downloadTop1GreenNum;
    private int downloadTop1YellowNum;
    private int downloadTop1RedNum;
    private String downloadTop1GreenNumP;
    private String downloadTop1YellowNumP;
    private String downloadTop1RedNumP;

    /**
     * Top2 blocks repeat the Top1 layout exactly. The rsrp and sinr blocks have seven fields each
     * and the download block six, twenty values in all.
     */
    private int rsrpTop2GreenNum;
    private int rsrpTop2YellowNum;
    private int rsrpTop2RedNum;
    private int rsrpTop2TotleNum;
    private String rsrpTop2GreenNumP;
    private String rsrpTop2YellowNumP;
    private String rsrpTop2RedNumP;

    private int sinrTop2GreenNum;
    private int sinrTop2YellowNum;
    private int sinrTop2RedNum;
    private int sinrTop2TotleNum;
    private String sinrTop2GreenNumP;
    private String sinrTop2YellowNumP;
    private String sinrTop2RedNumP;

    private int downloadTop2GreenNum;
    private int downloadTop2YellowNum;
    private int downloadTop2RedNum;
    private String downloadTop2GreenNumP;
    private String downloadTop2YellowNumP;
    private String downloadTop2RedNumP;

    /**
     * Top3 blocks close the sequence of nine Top blocks. In the parcel they are followed directly
     * by picUri.
     */
    private int rsrpTop3GreenNum;
    private int rsrpTop3YellowNum;
    private int rsrpTop3RedNum;
    private int rsrpTop3TotleNum;
    private String rsrpTop3GreenNumP;
    private String rsrpTop3YellowNumP;
    private String rsrpTop3RedNumP;

    private int sinrTop3GreenNum;
    private int sinrTop3YellowNum;
    private int sinrTop3RedNum;
    private int sinrTop3TotleNum;
    private String sinrTop3GreenNumP;
    private String sinrTop3YellowNumP;
    private String sinrTop3RedNumP;

    private int downloadTop3GreenNum;
    private int downloadTop3YellowNum;
    private int downloadTop3RedNum;
    private String downloadTop3GreenNumP;
    private String downloadTop3YellowNumP;
    private String downloadTop3RedNumP;

    /**
     * A picture reference separate from the four picture fields above and from uriStr. It is
     * parcelled between the Top3 download block and the Top cover figures.
     */
    private String picUri;

    /**
     * Per-Top cover counts and rate text. The all-field constructor fills them from parameters
     * named with Rsrp, such as top1CoverRsrpSuccess.
     */
    private int top1CoverSuccessNum;
    private int top2CoverSuccessNum;
    private int top3CoverSuccessNum;
    private String top1CoverRate;
    private String top2CoverRate;
    private String top3CoverRate;

    /**
     * Both identifiers are strings, stored as passed with no format check. In the parcel they come
     * after the Top cover rates and before coverSuccessNum.
     */
    private String enbId;
    private String cellId;
    /**
     * The all-field constructor takes this value fifth, right after coverSuccess. The parcel,
     * however, carries it as the next-to-last value. Its constructor position says nothing about
     * its parcel position.
     */
    private int coverSuccessNum;
    /**
     * Last value in the parcel. Any field appended after it must be written after it and read
     * after it.
     */
    private int tableNum;

    /**
     * Returns whatever setUriStr last stored, or the initializer's value if it was never set,
     * including after the bean is rebuilt from a parcel.
     */
    public String getUriStr() {
        return uriStr;
    }

    /**
     * The only way to change uriStr. Neither constructor assigns it beyond the field initializer.
     */
    public void setUriStr(String uriStr) {
        this.uriStr = uriStr;
    }



    /**
     * Android looks up a public static field with this exact name to rebuild Parcelable objects,
     * so renaming or making it non-public breaks unparcelling.
     */
    public static final Creator<BianLiInfoBean> CREATOR = new Creator<BianLiInfoBean>() {
        @Override
        public BianLiInfoBean createFromParcel(Parcel in) {
            // All reading is delegated to the protected constructor, so the read order lives in a
            // single place.
            return new BianLiInfoBean(in);
        }

        @Override
        public BianLiInfoBean[] newArray(int size) {
            // Returns an array of nulls of the requested size. The framework fills the slots when
            // it unparcels arrays of this type.
            return new BianLiInfoBean[size];
        }
    };

    /**
     * Leaves every int at 0 and every other reference except uriStr at null. Callers using this
     * constructor must fill fields through setters before the getters return anything useful.
     */
    public BianLiInfoBean() {
    }

    /**
     * Reads the 103 parcelled values in exactly the order writeToParcel writes them, because a
     * Parcel has no field names, only a position. If one readInt were dropped here, every later
     * value would shift by one. A string could then be read where an int was written, and the
     * lists could be read from the wrong place.
     */
    protected BianLiInfoBean(Parcel parcel) {
        // Counting from 1, values 1 to 6 are the six overall strings, in the same order as
        // writeToParcel's first six writes.
        building = parcel.readString();
        scene = parcel.readString();
        coverRate = parcel.readString();
        coverSuccess=parcel.readString();
        downloadRate=parcel.readString();
        downloadSuccess=parcel.readString();
        // Each readInt and readString must match the type written at the same position. Swapping
        // an int read for a string read compiles, but decodes the wrong bytes.
        rsrpGreenNum=parcel.readInt();
        rsrpYellowNum=parcel.readInt();
        rsrpRedNum=parcel.readInt();
        rsrpTotleNum=parcel.readInt();
        rsrpGreenNumP=parcel.readString();
        rsrpYellowNumP=parcel.readString();
        rsrpRedNumP=parcel.readString();
        // Values 14 to 20 form the overall sinr block, directly after the seven rsrp values 7 to
        // 13.
        sinrGreenNum=parcel.readInt();
        sinrYellowNum=parcel.readInt();
        sinrRedNum=parcel.readInt();
        sinrTotleNum=parcel.readInt();
        sinrGreenNumP=parcel.readString();
        sinrYellowNumP=parcel.readString();
        sinrRedNumP=parcel.readString();
        // Values 21 to 26 form the download block: three ints, then three strings, with no total.
        downloadGreenNum=parcel.readInt();
        downloadYellowNum=parcel.readInt();
        downloadRedNum=parcel.readInt();
        downloadGreenNumP=parcel.readString();
        downloadYellowNumP=parcel.readString();
        downloadRedNumP=parcel.readString();
        // Values 27 to 30 are the four picture strings.
        rsrpPic=parcel.readString();
        sinrPic=parcel.readString();
        pciPic=parcel.readString();
        downloadPic=parcel.readString();
        // Values 31 and 32 are the lists. LTEBean's class loader is passed so the elements can be
        // rebuilt as LTEBean. A list written as null is read back as null.
        lteDetail=parcel.readArrayList(LTEBean.class.getClassLoader());
        allLteDetail=parcel.readArrayList(LTEBean.class.getClassLoader());

        // The Top1 rsrp block starts at value 33. The Top1 sinr block starts at 40 and the Top1
        // download block at 47.
        rsrpTop1GreenNum=parcel.readInt();
        rsrpTop1YellowNum=parcel.readInt();
        rsrpTop1RedNum=parcel.readInt();
        rsrpTop1TotleNum=parcel.readInt();
        rsrpTop1GreenNumP=parcel.readString();
        rsrpTop1YellowNumP=parcel.readString();
        rsrpTop1RedNumP=parcel.readString();

        sinrTop1GreenNum=parcel.readInt();
        sinrTop1YellowNum=parcel.readInt();
        sinrTop1RedNum=parcel.readInt();
        sinrTop1TotleNum=parcel.readInt();
        sinrTop1GreenNumP=parcel.readString();
        sinrTop1YellowNumP=parcel.readString();
        sinrTop1RedNumP=parcel.readString();


        downloadTop1GreenNum=parcel.readInt();
        downloadTop1YellowNum=parcel.readInt();
        downloadTop1RedNum=parcel.readInt();
        downloadTop1GreenNumP=parcel.readString();
        downloadTop1YellowNumP=parcel.readString();
        downloadTop1RedNumP=parcel.readString();


        // Top2 starts at value 53: rsrp 53 to 59, sinr 60 to 66, download 67 to 72.
        rsrpTop2GreenNum=parcel.readInt();
        rsrpTop2YellowNum=parcel.readInt();
        rsrpTop2RedNum=parcel.readInt();
        rsrpTop2TotleNum=parcel.readInt();
        rsrpTop2GreenNumP=parcel.readString();
        rsrpTop2YellowNumP=parcel.readString();
        rsrpTop2RedNumP=parcel.readString();

        sinrTop2GreenNum=parcel.readInt();
        sinrTop2YellowNum=parcel.readInt();
        sinrTop2RedNum=parcel.readInt();
        sinrTop2TotleNum=parcel.readInt();
        sinrTop2GreenNumP=parcel.readString();
        sinrTop2YellowNumP=parcel.readString();
        sinrTop2RedNumP=parcel.readString();


        downloadTop2GreenNum=parcel.readInt();
        downloadTop2YellowNum=parcel.readInt();
        downloadTop2RedNum=parcel.readInt();
        downloadTop2GreenNumP=parcel.readString();
        downloadTop2YellowNumP=parcel.readString();
        downloadTop2RedNumP=parcel.readString();


        // Top3 starts at value 73: rsrp 73 to 79, sinr 80 to 86, download 87 to 92.
        rsrpTop3GreenNum=parcel.readInt();
        rsrpTop3YellowNum=parcel.readInt();
        rsrpTop3RedNum=parcel.readInt();
        rsrpTop3TotleNum=parcel.readInt();
        rsrpTop3GreenNumP=parcel.readString();
        rsrpTop3YellowNumP=parcel.readString();
        rsrpTop3RedNumP=parcel.readString();

        sinrTop3GreenNum=parcel.readInt();
        sinrTop3YellowNum=parcel.readInt();
        sinrTop3RedNum=parcel.readInt();
        sinrTop3TotleNum=parcel.readInt();
        sinrTop3GreenNumP=parcel.readString();
        sinrTop3YellowNumP=parcel.readString();
        sinrTop3RedNumP=parcel.readString();


        downloadTop3GreenNum=parcel.readInt();
        downloadTop3YellowNum=parcel.readInt();
        downloadTop3RedNum=parcel.readInt();
        downloadTop3GreenNumP=parcel.readString();
        downloadTop3YellowNumP=parcel.readString();
        downloadTop3RedNumP=parcel.readString();

        // picUri is value 93, read between the Top3 download block and the Top cover figures.
        picUri=parcel.readString();

        // Values 94 to 99: three cover counts, then three cover rate strings, in Top1, Top2, Top3
        // order.
        top1CoverSuccessNum=parcel.readInt();
        top2CoverSuccessNum=parcel.readInt();
        top3CoverSuccessNum=parcel.readInt();
        top1CoverRate=parcel.readString();
        top2CoverRate=parcel.readString();
        top3CoverRate=parcel.readString();
        // Values 100 and 101 are the two identifier strings.
        enbId=parcel.readString();
        cellId=parcel.readString();
        // coverSuccessNum is value 102 and tableNum is value 103, the last one read. uriStr is not
        // read at all and keeps its initializer value.
        coverSuccessNum=parcel.readInt();
        tableNum=parcel.readInt();
    }

    /**
     * Takes 103 positional arguments and assigns every field except uriStr. Many neighbouring
     * parameters share a type, so swapping two of them, such as rsrpGreenNum and rsrpYellowNum,
     * still compiles and silently stores the values in the wrong fields. The parameter order here
     * differs from the parcel order: coverSuccessNums comes fifth, and picUri, tableNum, enbIds
     * and cellIds come last.
     */
    public BianLiInfoBean(String building, String scene, String coverRate, String coverSuccess,int coverSuccessNums, String downloadRate, String downloadSuccess, int rsrpGreenNum, int rsrpYellowNum, int rsrpRedNum, int rsrpTotleNum, String rsrpGreenNumP, String rsrpYellowNumP, String rsrpRedNumP, int sinrGreenNum, int sinrYellowNum, int sinrRedNum, int sinrTotleNum, String sinrGreenNumP, String sinrYellowNumP, String sinrRedNumP, int downloadGreenNum, int downloadYellowNum, int downloadRedNum, String downloadGreenNumP, String downloadYellowNumP, String downloadRedNumP, String rsrpPic, String sinrPic, String pciPic, String downloadPic, ArrayList<LTEBean> lteDetail,ArrayList<LTEBean>allLteDetail,
                          int rsrpTop1GreenNum, int rsrpTop1YellowNum, int rsrpTop1RedNum, int rsrpTop1TotleNum, String rsrpTop1GreenNumP, String rsrpTop1YellowNumP, String rsrpTop1RedNumP,
                          int sinrTop1GreenNum, int sinrTop1YellowNum, int sinrTop1RedNum, int sinrTop1TotleNum, String sinrTop1GreenNumP, String sinrTop1YellowNumP, String sinrTop1RedNumP,
                          int downloadTop1GreenNum, int downloadTop1YellowNum, int downloadTop1RedNum, String downloadTop1GreenNumP, String downloadTop1YellowNumP, String downloadTop1RedNumP,

                          int rsrpTop2GreenNum, int rsrpTop2YellowNum, int rsrpTop2RedNum, int rsrpTop2TotleNum, String rsrpTop2GreenNumP, String rsrpTop2YellowNumP, String rsrpTop2RedNumP,
                          int sinrTop2GreenNum, int sinrTop2YellowNum, int sinrTop2RedNum, int sinrTop2TotleNum, String sinrTop2GreenNumP, String sinrTop2YellowNumP, String sinrTop2RedNumP,
                          int downloadTop2GreenNum, int downloadTop2YellowNum, int downloadTop2RedNum, String downloadTop2GreenNumP, String downloadTop2YellowNumP, String downloadTop2RedNumP,

                          int rsrpTop3GreenNum, int rsrpTop3YellowNum, int rsrpTop3RedNum, int rsrpTop3TotleNum, String rsrpTop3GreenNumP, String rsrpTop3YellowNumP, String rsrpTop3RedNumP,
                          int sinrTop3GreenNum, int sinrTop3YellowNum, int sinrTop3RedNum, int sinrTop3TotleNum, String sinrTop3GreenNumP, String sinrTop3YellowNumP, String sinrTop3RedNumP,
                          int downloadTop3GreenNum, int downloadTop3YellowNum, int downloadTop3RedNum, String downloadTop3GreenNumP, String downloadTop3YellowNumP, String downloadTop3RedNumP,
         int top1CoverRsrpSuccess, int top2CoverRsrpSuccess, int top3CoverRsrpSuccess, String top1CoverRsrpRate, String top2CoverRsrpRate, String top3CoverRsrpRate,
                          String picUri,int tableNum,String enbIds,String cellIds) {
        this.building = building;
        this.scene = scene;
        this.coverRate = coverRate;
        this.coverSuccess = coverSuccess;
        // Stored right after coverSuccess, although writeToParcel places this field near the end
        // of the parcel.
        this.coverSuccessNum=coverSuccessNums;
        this.downloadRate = downloadRate;
        this.downloadSuccess = downloadSuccess;
        this.rsrpGreenNum = rsrpGreenNum;
        this.rsrpYellowNum = rsrpYellowNum;
        this.rsrpRedNum = rsrpRedNum;
        this.rsrpTotleNum = rsrpTotleNum;
        this.rsrpGreenNumP = rsrpGreenNumP;
        this.rsrpYellowNumP = rsrpYellowNumP;
        this.rsrpRedNumP = rsrpRedNumP;
        this.sinrGreenNum = sinrGreenNum;
        this.sinrYellowNum = sinrYellowNum;
        this.sinrRedNum = sinrRedNum;
        this.sinrTotleNum = sinrTotleNum;
        this.sinrGreenNumP = sinrGreenNumP;
        this.sinrYellowNumP = sinrYellowNumP;
        this.sinrRedNumP = sinrRedNumP;
        this.downloadGreenNum = downloadGreenNum;
        this.downloadYellowNum = downloadYellowNum;
        this.downloadRedNum = downloadRedNum;
        this.downloadGreenNumP = downloadGreenNumP;
        this.downloadYellowNumP = downloadYellowNumP;
        this.downloadRedNumP = downloadRedNumP;
        this.rsrpPic = rsrpPic;
        this.sinrPic = sinrPic;
        this.pciPic = pciPic;
        this.downloadPic = downloadPic;
        // Both lists are kept as the caller's own objects, so later changes through the caller's
        // references appear in this bean and in anything it parcels afterwards.
        this.lteDetail = lteDetail;
        this.allLteDetail=allLteDetail;
        this.rsrpTop1GreenNum = rsrpTop1GreenNum;
        this.rsrpTop1YellowNum = rsrpTop1YellowNum;
        this.rsrpTop1RedNum = rsrpTop1RedNum;
        this.rsrpTop1TotleNum = rsrpTop1TotleNum;
        this.rsrpTop1GreenNumP = rsrpTop1GreenNumP;
        this.rsrpTop1YellowNumP = rsrpTop1YellowNumP;
        this.rsrpTop1RedNumP = rsrpTop1RedNumP;
        this.sinrTop1GreenNum = sinrTop1GreenNum;
        this.sinrTop1YellowNum = sinrTop1YellowNum;
        this.sinrTop1RedNum = sinrTop1RedNum;
        this.sinrTop1TotleNum = sinrTop1TotleNum;
        this.sinrTop1GreenNumP = sinrTop1GreenNumP;
        this.sinrTop1YellowNumP = sinrTop1YellowNumP;
        this.sinrTop1RedNumP = sinrTop1RedNumP;
        this.downloadTop1GreenNum = downloadTop1GreenNum;
        this.downloadTop1YellowNum = downloadTop1YellowNum;
        this.downloadTop1RedNum = downloadTop1RedNum;
        this.downloadTop1GreenNumP = downloadTop1GreenNumP;
        this.downloadTop1YellowNumP = downloadTop1YellowNumP;
        this.downloadTop1RedNumP = downloadTop1RedNumP;
        this.rsrpTop2GreenNum = rsrpTop2GreenNum;
        this.rsrpTop2YellowNum = rsrpTop2YellowNum;
        this.rsrpTop2RedNum = rsrpTop2RedNum;
        this.rsrpTop2TotleNum = rsrpTop2TotleNum;
        this.rsrpTop2GreenNumP = rsrpTop2GreenNumP;
        this.rsrpTop2YellowNumP = rsrpTop2YellowNumP;
        this.rsrpTop2RedNumP = rsrpTop2RedNumP;
        this.sinrTop2GreenNum = sinrTop2GreenNum;
        this.sinrTop2YellowNum = sinrTop2YellowNum;
        this.sinrTop2RedNum = sinrTop2RedNum;
        this.sinrTop2TotleNum = sinrTop2TotleNum;
        this.sinrTop2GreenNumP = sinrTop2GreenNumP;
        this.sinrTop2YellowNumP = sinrTop2YellowNumP;
        this.sinrTop2RedNumP = sinrTop2RedNumP;
        this.downloadTop2GreenNum = downloadTop2GreenNum;
        this.downloadTop2YellowNum = downloadTop2YellowNum;
        this.downloadTop2RedNum = downloadTop2RedNum;
        this.downloadTop2GreenNumP = downloadTop2GreenNumP;
        this.downloadTop2YellowNumP = downloadTop2YellowNumP;
        this.downloadTop2RedNumP = downloadTop2RedNumP;
        this.rsrpTop3GreenNum = rsrpTop3GreenNum;
        this.rsrpTop3YellowNum = rsrpTop3YellowNum;
        this.rsrpTop3RedNum = rsrpTop3RedNum;
        this.rsrpTop3TotleNum = rsrpTop3TotleNum;
        this.rsrpTop3GreenNumP = rsrpTop3GreenNumP;
        this.rsrpTop3YellowNumP = rsrpTop3YellowNumP;
        this.rsrpTop3RedNumP = rsrpTop3RedNumP;
        this.sinrTop3GreenNum = sinrTop3GreenNum;
        this.sinrTop3YellowNum = sinrTop3YellowNum;
        this.sinrTop3RedNum = sinrTop3RedNum;
        this.sinrTop3TotleNum = sinrTop3TotleNum;
        this.sinrTop3GreenNumP = sinrTop3GreenNumP;
        this.sinrTop3YellowNumP = sinrTop3YellowNumP;
        this.sinrTop3RedNumP = sinrTop3RedNumP;
        this.downloadTop3GreenNum = downloadTop3GreenNum;
        this.downloadTop3YellowNum = downloadTop3YellowNum;
        this.downloadTop3RedNum = downloadTop3RedNum;
        this.downloadTop3GreenNumP = downloadTop3GreenNumP;
        this.downloadTop3YellowNumP = downloadTop3YellowNumP;
        this.downloadTop3RedNumP = downloadTop3RedNumP;
        // Parameters named with CoverRsrp fill the topNCoverSuccessNum and topNCoverRate fields.
        // The mapping is by Top index alone.
        this.top1CoverSuccessNum= top1CoverRsrpSuccess;
        this.top2CoverSuccessNum= top2CoverRsrpSuccess;
        this.top3CoverSuccessNum= top3CoverRsrpSuccess;
        this.top1CoverRate= top1CoverRsrpRate;
        this.top2CoverRate= top2CoverRsrpRate;
        this.top3CoverRate= top3CoverRsrpRate;
        // The four trailing parameters are stored under singular field names, for example enbIds
        // into enbId.
        this.picUri=picUri;
        this.tableNum=tableNum;
        this.enbId=enbIds;
        this.cellId=cellIds;
    }

    /**
     * enbId and cellId accessors read and replace the string fields directly, with no format
     * check.
     */
    public String getEnbId() {
        return enbId;
    }

    public void setEnbId(String enbId) {
        this.enbId = enbId;
    }

    public String getCellId() {
        return cellId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    /**
     * Overall getters return the stored value unchanged: null or 0 when never set, with no
     * defaulting and no recalculation of totals or percentages.
     */
    public String getBuilding() {
        return building;
    }

    public String getScene() {
        return scene;
    }

    public String getCoverRate() {
        return coverRate;
    }

    public String getCoverSuccess() {
        return coverSuccess;
    }

    public String getDownloadRate() {
        return downloadRate;
    }

    public String getDownloadSuccess() {
        return downloadSuccess;
    }

    /**
     * Colour counts and their totals come back exactly as stored. A caller that needs consistent
     * figures has to check them itself.
     */
    public int getRsrpGreenNum() {
        return rsrpGreenNum;
    }

    public int getRsrpYellowNum() {
        return rsrpYellowNum;
    }

    public int getRsrpRedNum() {
        return rsrpRedNum;
    }

    public int getRsrpTotleNum() {
        return rsrpTotleNum;
    }

    /**
     * Percentage getters return the stored text, not a value computed from the counts.
     */
    public String getRsrpGreenNumP() {
        return rsrpGreenNumP;
    }

    public String getRsrpYellowNumP() {
        return rsrpYellowNumP;
    }

    public String getRsrpRedNumP() {
        return rsrpRedNumP;
    }

    public int getSinrGreenNum() {
        return sinrGreenNum;
    }

    public int getSinrYellowNum() {
        return sinrYellowNum;
    }

    public int getSinrRedNum() {
        return sinrRedNum;
    }

    public int getSinrTotleNum() {
        return sinrTotleNum;
    }

    public String getSinrGreenNumP() {
        return sinrGreenNumP;
    }

    public String getSinrYellowNumP() {
        return sinrYellowNumP;
    }

    public String getSinrRedNumP() {
        return sinrRedNumP;
    }

    public int getDownloadGreenNum() {
        return downloadGreenNum;
    }

    public int getDownloadYellowNum() {
        return downloadYellowNum;
    }

    public int getDownloadRedNum() {
        return downloadRedNum;
    }

    public String getDownloadGreenNumP() {
        return downloadGreenNumP;
    }

    public String getDownloadYellowNumP() {
        return downloadYellowNumP;
    }

    public String getDownloadRedNumP() {
        return downloadRedNumP;
    }

    /**
     * The picture getters return the stored strings. The code never opens or checks them.
     */
    public String getRsrpPic() {
        return rsrpPic;
    }

    public String getSinrPic() {
        return sinrPic;
    }

    public String getPciPic() {
        return pciPic;
    }

    public String getDownloadPic() {
        return downloadPic;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this bean's
     * contents and will be included the next time it is written to a parcel.
     */
    public ArrayList<LTEBean> getLteDetail() {
        return lteDetail;
    }

    /**
     * Overall setters replace a single field. Changing a count does not update its total or
     * percentage, so callers that change one should set the related fields as well.
     */
    public void setBuilding(String building) {
        this.building = building;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setCoverRate(String coverRate) {
        this.coverRate = coverRate;
    }

    public void setCoverSuccess(String coverSuccess) {
        this.coverSuccess = coverSuccess;
    }

    public void setDownloadRate(String downloadRate) {
        this.downloadRate = downloadRate;
    }

    public void setDownloadSuccess(String downloadSuccess) {
        this.downloadSuccess = downloadSuccess;
    }

    public void setRsrpGreenNum(int rsrpGreenNum) {
        this.rsrpGreenNum = rsrpGreenNum;
    }

    public void setRsrpYellowNum(int rsrpYellowNum) {
        this.rsrpYellowNum = rsrpYellowNum;
    }

    public void setRsrpRedNum(int rsrpRedNum) {
        this.rsrpRedNum = rsrpRedNum;
    }

    public void setRsrpTotleNum(int rsrpTotleNum) {
        this.rsrpTotleNum = rsrpTotleNum;
    }

    public void setRsrpGreenNumP(String rsrpGreenNumP) {
        this.rsrpGreenNumP = rsrpGreenNumP;
    }

    public void setRsrpYellowNumP(String rsrpYellowNumP) {
        this.rsrpYellowNumP = rsrpYellowNumP;
    }

    public void setRsrpRedNumP(String rsrpRedNumP) {
        this.rsrpRedNumP = rsrpRedNumP;
    }

    public void setSinrGreenNum(int sinrGreenNum) {
        this.sinrGreenNum = sinrGreenNum;
    }

    public void setSinrYellowNum(int sinrYellowNum) {
        this.sinrYellowNum = sinrYellowNum;
    }

    public void setSinrRedNum(int sinrRedNum) {
        this.sinrRedNum = sinrRedNum;
    }

    public void setSinrTotleNum(int sinrTotleNum) {
        this.sinrTotleNum = sinrTotleNum;
    }

    public void setSinrGreenNumP(String sinrGreenNumP) {
        this.sinrGreenNumP = sinrGreenNumP;
    }

    public void setSinrYellowNumP(String sinrYellowNumP) {
        this.sinrYellowNumP = sinrYellowNumP;
    }

    public void setSinrRedNumP(String sinrRedNumP) {
        this.sinrRedNumP = sinrRedNumP;
    }

    public void setDownloadGreenNum(int downloadGreenNum) {
        this.downloadGreenNum = downloadGreenNum;
    }

    public void setDownloadYellowNum(int downloadYellowNum) {
        this.downloadYellowNum = downloadYellowNum;
    }

    public void setDownloadRedNum(int downloadRedNum) {
        this.downloadRedNum = downloadRedNum;
    }

    public void setDownloadGreenNumP(String downloadGreenNumP) {
        this.downloadGreenNumP = downloadGreenNumP;
    }

    public void setDownloadYellowNumP(String downloadYellowNumP) {
        this.downloadYellowNumP = downloadYellowNumP;
    }

    public void setDownloadRedNumP(String downloadRedNumP) {
        this.downloadRedNumP = downloadRedNumP;
    }

    public void setRsrpPic(String rsrpPic) {
        this.rsrpPic = rsrpPic;
    }

    public void setSinrPic(String sinrPic) {
        this.sinrPic = sinrPic;
    }

    public void setPciPic(String pciPic) {
        this.pciPic = pciPic;
    }

    public void setDownloadPic(String downloadPic) {
        this.downloadPic = downloadPic;
    }

    /**
     * Stores the given list reference as is, and null is accepted. writeToParcel will then write a
     * null list, which reads back as null.
     */
    public void setLteDetail(ArrayList<LTEBean> lteDetail) {
        this.lteDetail = lteDetail;
    }

    /**
     * Top-group accessors follow the same plain pattern as the overall ones: each reads or
     * replaces exactly one field, with no cross-field updates.
     */
    public int getRsrpTop1GreenNum() {
        return rsrpTop1GreenNum;
    }

    public void setRsrpTop1GreenNum(int rsrpTop1GreenNum) {
        this.rsrpTop1GreenNum = rsrpTop1GreenNum;
    }

    public int getRsrpTop1YellowNum() {
        return rsrpTop1YellowNum;
    }

    public void setRsrpTop1YellowNum(int rsrpTop1YellowNum) {
        this.rsrpTop1YellowNum = rsrpTop1YellowNum;
    }

    public int getRsrpTop1RedNum() {
        return rsrpTop1RedNum;
    }

    public void setRsrpTop1RedNum(int rsrpTop1RedNum) {
        this.rsrpTop1RedNum = rsrpTop1RedNum;
    }

    public int getRsrpTop1TotleNum() {
        return rsrpTop1TotleNum;
    }

    public void setRsrpTop1TotleNum(int rsrpTop1TotleNum) {
        this.rsrpTop1TotleNum = rsrpTop1TotleNum;
    }

    public String getRsrpTop1GreenNumP() {
        return rsrpTop1GreenNumP;
    }

    public void setRsrpTop1GreenNumP(String rsrpTop1GreenNumP) {
        this.rsrpTop1GreenNumP = rsrpTop1GreenNumP;
    }

    public String getRsrpTop1YellowNumP() {
        return rsrpTop1YellowNumP;
    }

    public void setRsrpTop1YellowNumP(String rsrpTop1YellowNumP) {
        this.rsrpTop1YellowNumP = rsrpTop1YellowNumP;
    }

    public String getRsrpTop1RedNumP() {
        return rsrpTop1RedNumP;
    }

    public void setRsrpTop1RedNumP(String rsrpTop1RedNumP) {
        this.rsrpTop1RedNumP = rsrpTop1RedNumP;
    }

    public int getSinrTop1GreenNum() {
        return sinrTop1GreenNum;
    }

    public void setSinrTop1GreenNum(int sinrTop1GreenNum) {
        this.sinrTop1GreenNum = sinrTop1GreenNum;
    }

    public int getSinrTop1YellowNum() {
        return sinrTop1YellowNum;
    }

    public void setSinrTop1YellowNum(int sinrTop1YellowNum) {
        this.sinrTop1YellowNum = sinrTop1YellowNum;
    }

    public int getSinrTop1RedNum() {
        return sinrTop1RedNum;
    }

    public void setSinrTop1RedNum(int sinrTop1RedNum) {
        this.sinrTop1RedNum = sinrTop1RedNum;
    }

    public int getSinrTop1TotleNum() {
        return sinrTop1TotleNum;
    }

    public void setSinrTop1TotleNum(int sinrTop1TotleNum) {
        this.sinrTop1TotleNum = sinrTop1TotleNum;
    }

    public String getSinrTop1GreenNumP() {
        return sinrTop1GreenNumP;
    }

    public void setSinrTop1GreenNumP(String sinrTop1GreenNumP) {
        this.sinrTop1GreenNumP = sinrTop1GreenNumP;
    }

    public String getSinrTop1YellowNumP() {
        return sinrTop1YellowNumP;
    }

    public void setSinrTop1YellowNumP(String sinrTop1YellowNumP) {
        this.sinrTop1YellowNumP = sinrTop1YellowNumP;
    }

    public String getSinrTop1RedNumP() {
        return sinrTop1RedNumP;
    }

    public void setSinrTop1RedNumP(String sinrTop1RedNumP) {
        this.sinrTop1RedNumP = sinrTop1RedNumP;
    }

    public int getRsrpTop2GreenNum() {
        return rsrpTop2GreenNum;
    }

    public void setRsrpTop2GreenNum(int rsrpTop2GreenNum) {
        this.rsrpTop2GreenNum = rsrpTop2GreenNum;
    }

    public int getRsrpTop2YellowNum() {
        return rsrpTop2YellowNum;
    }

    public void setRsrpTop2YellowNum(int rsrpTop2YellowNum) {
        this.rsrpTop2YellowNum = rsrpTop2YellowNum;
    }

    public int getRsrpTop2RedNum() {
        return rsrpTop2RedNum;
    }

    public void setRsrpTop2RedNum(int rsrpTop2RedNum) {
        this.rsrpTop2RedNum = rsrpTop2RedNum;
    }

    public int getRsrpTop2TotleNum() {
        return rsrpTop2TotleNum;
    }

    public void setRsrpTop2TotleNum(int rsrpTop2TotleNum) {
        this.rsrpTop2TotleNum = rsrpTop2TotleNum;
    }

    public String getRsrpTop2GreenNumP() {
        return rsrpTop2GreenNumP;
    }

    public void setRsrpTop2GreenNumP(String rsrpTop2GreenNumP) {
        this.rsrpTop2GreenNumP = rsrpTop2GreenNumP;
    }

    public String getRsrpTop2YellowNumP() {
        return rsrpTop2YellowNumP;
    }

    public void setRsrpTop2YellowNumP(String rsrpTop2YellowNumP) {
        this.rsrpTop2YellowNumP = rsrpTop2YellowNumP;
    }

    public String getRsrpTop2RedNumP() {
        return rsrpTop2RedNumP;
    }

    public void setRsrpTop2RedNumP(String rsrpTop2RedNumP) {
        this.rsrpTop2RedNumP = rsrpTop2RedNumP;
    }

    public int getSinrTop2GreenNum() {
        return sinrTop2GreenNum;
    }

    public void setSinrTop2GreenNum(int sinrTop2GreenNum) {
        this.sinrTop2GreenNum = sinrTop2GreenNum;
    }

    public int getSinrTop2YellowNum() {
        return sinrTop2YellowNum;
    }

    public void setSinrTop2YellowNum(int sinrTop2YellowNum) {
        this.sinrTop2YellowNum = sinrTop2YellowNum;
    }

    public int getSinrTop2RedNum() {
        return sinrTop2RedNum;
    }

    public void setSinrTop2RedNum(int sinrTop2RedNum) {
        this.sinrTop2RedNum = sinrTop2RedNum;
    }

    public int getSinrTop2TotleNum() {
        return sinrTop2TotleNum;
    }

    public void setSinrTop2TotleNum(int sinrTop2TotleNum) {
        this.sinrTop2TotleNum = sinrTop2TotleNum;
    }

    public String getSinrTop2GreenNumP() {
        return sinrTop2GreenNumP;
    }

    public void setSinrTop2GreenNumP(String sinrTop2GreenNumP) {
        this.sinrTop2GreenNumP = sinrTop2GreenNumP;
    }

    public String getSinrTop2YellowNumP() {
        return sinrTop2YellowNumP;
    }

    public void setSinrTop2YellowNumP(String sinrTop2YellowNumP) {
        this.sinrTop2YellowNumP = sinrTop2YellowNumP;
    }

    public String getSinrTop2RedNumP() {
        return sinrTop2RedNumP;
    }

    public void setSinrTop2RedNumP(String sinrTop2RedNumP) {
        this.sinrTop2RedNumP = sinrTop2RedNumP;
    }

    public int getRsrpTop3GreenNum() {
        return rsrpTop3GreenNum;
    }

    public void setRsrpTop3GreenNum(int rsrpTop3GreenNum) {
        this.rsrpTop3GreenNum = rsrpTop3GreenNum;
    }

    public int getRsrpTop3YellowNum() {
        return rsrpTop3YellowNum;
    }

    public void setRsrpTop3YellowNum(int rsrpTop3YellowNum) {
        this.rsrpTop3YellowNum = rsrpTop3YellowNum;
    }

    public int getRsrpTop3RedNum() {
        return rsrpTop3RedNum;
    }

    public void setRsrpTop3RedNum(int rsrpTop3RedNum) {
        this.rsrpTop3RedNum = rsrpTop3RedNum;
    }

    public int getRsrpTop3TotleNum() {
        return rsrpTop3TotleNum;
    }

    public void setRsrpTop3TotleNum(int rsrpTop3TotleNum) {
        this.rsrpTop3TotleNum = rsrpTop3TotleNum;
    }

    public String getRsrpTop3GreenNumP() {
        return rsrpTop3GreenNumP;
    }

    public void setRsrpTop3GreenNumP(String rsrpTop3GreenNumP) {
        this.rsrpTop3GreenNumP = rsrpTop3GreenNumP;
    }

    public String getRsrpTop3YellowNumP() {
        return rsrpTop3YellowNumP;
    }

    public void setRsrpTop3YellowNumP(String rsrpTop3YellowNumP) {
        this.rsrpTop3YellowNumP = rsrpTop3YellowNumP;
    }

    public String getRsrpTop3RedNumP() {
        return rsrpTop3RedNumP;
    }

    public void setRsrpTop3RedNumP(String rsrpTop3RedNumP) {
        this.rsrpTop3RedNumP = rsrpTop3RedNumP;
    }

    public int getSinrTop3GreenNum() {
        return sinrTop3GreenNum;
    }

    public void setSinrTop3GreenNum(int sinrTop3GreenNum) {
        this.sinrTop3GreenNum = sinrTop3GreenNum;
    }

    public int getSinrTop3YellowNum() {
        return sinrTop3YellowNum;
    }

    public void setSinrTop3YellowNum(int sinrTop3YellowNum) {
        this.sinrTop3YellowNum = sinrTop3YellowNum;
    }

    public int getSinrTop3RedNum() {
        return sinrTop3RedNum;
    }

    public void setSinrTop3RedNum(int sinrTop3RedNum) {
        this.sinrTop3RedNum = sinrTop3RedNum;
    }

    public int getSinrTop3TotleNum() {
        return sinrTop3TotleNum;
    }

    public void setSinrTop3TotleNum(int sinrTop3TotleNum) {
        this.sinrTop3TotleNum = sinrTop3TotleNum;
    }

    public String getSinrTop3GreenNumP() {
        return sinrTop3GreenNumP;
    }

    public void setSinrTop3GreenNumP(String sinrTop3GreenNumP) {
        this.sinrTop3GreenNumP = sinrTop3GreenNumP;
    }

    public String getSinrTop3YellowNumP() {
        return sinrTop3YellowNumP;
    }

    public void setSinrTop3YellowNumP(String sinrTop3YellowNumP) {
        this.sinrTop3YellowNumP = sinrTop3YellowNumP;
    }

    public String getSinrTop3RedNumP() {
        return sinrTop3RedNumP;
    }

    public void setSinrTop3RedNumP(String sinrTop3RedNumP) {
        this.sinrTop3RedNumP = sinrTop3RedNumP;
    }

    /**
     * Download Top accessors cover only the three colour counts and their text, since download
     * groups have no total field.
     */
    public int getDownloadTop1GreenNum() {
        return downloadTop1GreenNum;
    }

    public void setDownloadTop1GreenNum(int downloadTop1GreenNum) {
        this.downloadTop1GreenNum = downloadTop1GreenNum;
    }

    public int getDownloadTop1YellowNum() {
        return downloadTop1YellowNum;
    }

    public void setDownloadTop1YellowNum(int downloadTop1YellowNum) {
        this.downloadTop1YellowNum = downloadTop1YellowNum;
    }

    public int getDownloadTop1RedNum() {
        return downloadTop1RedNum;
    }

    public void setDownloadTop1RedNum(int downloadTop1RedNum) {
        this.downloadTop1RedNum = downloadTop1RedNum;
    }

    public String getDownloadTop1GreenNumP() {
        return downloadTop1GreenNumP;
    }

    public void setDownloadTop1GreenNumP(String downloadTop1GreenNumP) {
        this.downloadTop1GreenNumP = downloadTop1GreenNumP;
    }

    public String getDownloadTop1YellowNumP() {
        return downloadTop1YellowNumP;
    }

    public void setDownloadTop1YellowNumP(String downloadTop1YellowNumP) {
        this.downloadTop1YellowNumP = downloadTop1YellowNumP;
    }

    public String getDownloadTop1RedNumP() {
        return downloadTop1RedNumP;
    }

    public void setDownloadTop1RedNumP(String downloadTop1RedNumP) {
        this.downloadTop1RedNumP = downloadTop1RedNumP;
    }

    public int getDownloadTop2GreenNum() {
        return downloadTop2GreenNum;
    }

    public void setDownloadTop2GreenNum(int downloadTop2GreenNum) {
        this.downloadTop2GreenNum = downloadTop2GreenNum;
    }

    public int getDownloadTop2YellowNum() {
        return downloadTop2YellowNum;
    }

    public void setDownloadTop2YellowNum(int downloadTop2YellowNum) {
        this.downloadTop2YellowNum = downloadTop2YellowNum;
    }

    public int getDownloadTop2RedNum() {
        return downloadTop2RedNum;
    }

    public void setDownloadTop2RedNum(int downloadTop2RedNum) {
        this.downloadTop2RedNum = downloadTop2RedNum;
    }

    public String getDownloadTop2GreenNumP() {
        return downloadTop2GreenNumP;
    }

    public void setDownloadTop2GreenNumP(String downloadTop2GreenNumP) {
        this.downloadTop2GreenNumP = downloadTop2GreenNumP;
    }

    public String getDownloadTop2YellowNumP() {
        return downloadTop2YellowNumP;
    }

    public void setDownloadTop2YellowNumP(String downloadTop2YellowNumP) {
        this.downloadTop2YellowNumP = downloadTop2YellowNumP;
    }

    public String getDownloadTop2RedNumP() {
        return downloadTop2RedNumP;
    }

    public void setDownloadTop2RedNumP(String downloadTop2RedNumP) {
        this.downloadTop2RedNumP = downloadTop2RedNumP;
    }

    public int getDownloadTop3GreenNum() {
        return downloadTop3GreenNum;
    }

    public void setDownloadTop3GreenNum(int downloadTop3GreenNum) {
        this.downloadTop3GreenNum = downloadTop3GreenNum;
    }

    public int getDownloadTop3YellowNum() {
        return downloadTop3YellowNum;
    }

    public void setDownloadTop3YellowNum(int downloadTop3YellowNum) {
        this.downloadTop3YellowNum = downloadTop3YellowNum;
    }

    public int getDownloadTop3RedNum() {
        return downloadTop3RedNum;
    }

    public void setDownloadTop3RedNum(int downloadTop3RedNum) {
        this.downloadTop3RedNum = downloadTop3RedNum;
    }

    public String getDownloadTop3GreenNumP() {
        return downloadTop3GreenNumP;
    }

    public void setDownloadTop3GreenNumP(String downloadTop3GreenNumP) {
        this.downloadTop3GreenNumP = downloadTop3GreenNumP;
    }

    public String getDownloadTop3YellowNumP() {
        return downloadTop3YellowNumP;
    }

    public void setDownloadTop3YellowNumP(String downloadTop3YellowNumP) {
        this.downloadTop3YellowNumP = downloadTop3YellowNumP;
    }

    public String getDownloadTop3RedNumP() {
        return downloadTop3RedNumP;
    }

    public void setDownloadTop3RedNumP(String downloadTop3RedNumP) {
        this.downloadTop3RedNumP = downloadTop3RedNumP;
    }

    /**
     * picUri accessors, independent of both the four picture fields and uriStr.
     */
    public String getPicUri() {
        return picUri;
    }

    public void setPicUri(String picUri) {
        this.picUri = picUri;
    }

    /**
     * Top cover counts and rates are plain accessors. The rate strings are never derived from the
     * counts.
     */
    public int getTop1CoverSuccessNum() {
        return top1CoverSuccessNum;
    }

    public void setTop1CoverSuccessNum(int top1CoverSuccessNum) {
        this.top1CoverSuccessNum = top1CoverSuccessNum;
    }

    public int getTop2CoverSuccessNum() {
        return top2CoverSuccessNum;
    }

    public void setTop2CoverSuccessNum(int top2CoverSuccessNum) {
        this.top2CoverSuccessNum = top2CoverSuccessNum;
    }

    public int getTop3CoverSuccessNum() {
        return top3CoverSuccessNum;
    }

    public void setTop3CoverSuccessNum(int top3CoverSuccessNum) {
        this.top3CoverSuccessNum = top3CoverSuccessNum;
    }

    public String getTop1CoverRate() {
        return top1CoverRate;
    }

    public void setTop1CoverRate(String top1CoverRate) {
        this.top1CoverRate = top1CoverRate;
    }

    public String getTop2CoverRate() {
        return top2CoverRate;
    }

    public void setTop2CoverRate(String top2CoverRate) {
        this.top2CoverRate = top2CoverRate;
    }

    public String getTop3CoverRate() {
        return top3CoverRate;
    }

    public void setTop3CoverRate(String top3CoverRate) {
        this.top3CoverRate = top3CoverRate;
    }

    /**
     * The int companion to the coverSuccess string. Setting one leaves the other untouched.
     */
    public int getCoverSuccessNum() {
        return coverSuccessNum;
    }

    public void setCoverSuccessNum(int coverSuccessNum) {
        this.coverSuccessNum = coverSuccessNum;
    }

    /**
     * tableNum is stored and parcelled as is, with no range check.
     */
    public int getTableNum() {
        return tableNum;
    }

    public void setTableNum(int tableNum) {
        this.tableNum = tableNum;
    }

    /**
     * Returns the stored list reference, like getLteDetail, so changes through it reach this bean.
     */
    public ArrayList<LTEBean> getAllLteDetail() {
        return allLteDetail;
    }

    public void setAllLteDetail(ArrayList<LTEBean> allLteDetail) {
        this.allLteDetail = allLteDetail;
    }

    /**
     * Writes 103 values in the fixed order the Parcel constructor reads, and that order is the
     * only contract between the two. The flags argument is ignored, and uriStr is not written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The six overall strings come first, matching the first six reads.
        parcel.writeString(building);
        parcel.writeString(scene);
        parcel.writeString(coverRate);
        parcel.writeString(coverSuccess);
        parcel.writeString(downloadRate);
        parcel.writeString(downloadSuccess);
        parcel.writeInt(rsrpGreenNum);
        parcel.writeInt(rsrpYellowNum);
        parcel.writeInt(rsrpRedNum);
        parcel.writeInt(rsrpTotleNum);
        parcel.writeString(rsrpGreenNumP);
        parcel.writeString(rsrpYellowNumP);
        parcel.writeString(rsrpRedNumP);
        parcel.writeInt(sinrGreenNum);
        parcel.writeInt(sinrYellowNum);
        parcel.writeInt(sinrRedNum);
        parcel.writeInt(sinrTotleNum);
        parcel.writeString(sinrGreenNumP);
        parcel.writeString(sinrYellowNumP);
        parcel.writeString(sinrRedNumP);
        parcel.writeInt(downloadGreenNum);
        parcel.writeInt(downloadYellowNum);
        parcel.writeInt(downloadRedNum);
        parcel.writeString(downloadGreenNumP);
        parcel.writeString(downloadYellowNumP);
        parcel.writeString(downloadRedNumP);
        parcel.writeString(rsrpPic);
        parcel.writeString(sinrPic);
        parcel.writeString(pciPic);
        parcel.writeString(downloadPic);
        // writeList writes each element as a typed value, so every LTEBean must be a type Parcel
        // can write, or the write fails at runtime.
        parcel.writeList(lteDetail);
        parcel.writeList(allLteDetail);

        // The Top blocks start here, from value 33, and must stay in the same sequence as the
        // reads: for Top1, then Top2, then Top3, the order is rsrp, sinr, download.
        parcel.writeInt(rsrpTop1GreenNum);
        parcel.writeInt(rsrpTop1YellowNum);
        parcel.writeInt(rsrpTop1RedNum);
        parcel.writeInt(rsrpTop1TotleNum);
        parcel.writeString(rsrpTop1GreenNumP);
        parcel.writeString(rsrpTop1YellowNumP);
        parcel.writeString(rsrpTop1RedNumP);

        parcel.writeInt(sinrTop1GreenNum);
        parcel.writeInt(sinrTop1YellowNum);
        parcel.writeInt(sinrTop1RedNum);
        parcel.writeInt(sinrTop1TotleNum);
        parcel.writeString(sinrTop1GreenNumP);
        parcel.writeString(sinrTop1YellowNumP);
        parcel.writeString(sinrTop1RedNumP);


        parcel.writeInt(downloadTop1GreenNum);
        parcel.writeInt(downloadTop1YellowNum);
        parcel.writeInt(downloadTop1RedNum);
        parcel.writeString(downloadTop1GreenNumP);
        parcel.writeString(downloadTop1YellowNumP);
        parcel.writeString(downloadTop1RedNumP);


        parcel.writeInt(rsrpTop2GreenNum);
        parcel.writeInt(rsrpTop2YellowNum);
        parcel.writeInt(rsrpTop2RedNum);
        parcel.writeInt(rsrpTop2TotleNum);
        parcel.writeString(rsrpTop2GreenNumP);
        parcel.writeString(rsrpTop2YellowNumP);
        parcel.writeString(rsrpTop2RedNumP);

        parcel.writeInt(sinrTop2GreenNum);
        parcel.writeInt(sinrTop2YellowNum);
        parcel.writeInt(sinrTop2RedNum);
        parcel.writeInt(sinrTop2TotleNum);
        parcel.writeString(sinrTop2GreenNumP);
        parcel.writeString(sinrTop2YellowNumP);
        parcel.writeString(sinrTop2RedNumP);


        parcel.writeInt(downloadTop2GreenNum);
        parcel.writeInt(downloadTop2YellowNum);
        parcel.writeInt(downloadTop2RedNum);
        parcel.writeString(downloadTop2GreenNumP);
        parcel.writeString(downloadTop2YellowNumP);
        parcel.writeString(downloadTop2RedNumP);


        parcel.writeInt(rsrpTop3GreenNum);
        parcel.writeInt(rsrpTop3YellowNum);
        parcel.writeInt(rsrpTop3RedNum);
        parcel.writeInt(rsrpTop3TotleNum);
        parcel.writeString(rsrpTop3GreenNumP);
        parcel.writeString(rsrpTop3YellowNumP);
        parcel.writeString(rsrpTop3RedNumP);

        parcel.writeInt(sinrTop3GreenNum);
        parcel.writeInt(sinrTop3YellowNum);
        parcel.writeInt(sinrTop3RedNum);
        parcel.writeInt(sinrTop3TotleNum);
        parcel.writeString(sinrTop3GreenNumP);
        parcel.writeString(sinrTop3YellowNumP);
        parcel.writeString(sinrTop3RedNumP);


        parcel.writeInt(downloadTop3GreenNum);
        parcel.writeInt(downloadTop3YellowNum);
        parcel.writeInt(downloadTop3RedNum);
        parcel.writeString(downloadTop3GreenNumP);
        parcel.writeString(downloadTop3YellowNumP);
        parcel.writeString(downloadTop3RedNumP);
        // picUri is written between the Top3 download block and the cover figures, matching read
        // position 93.
        parcel.writeString(picUri);

        // The final ten values mirror the last ten reads: three cover counts, three rates, enbId,
        // cellId, coverSuccessNum and tableNum.
        parcel.writeInt(top1CoverSuccessNum);
        parcel.writeInt(top2CoverSuccessNum);
        parcel.writeInt(top3CoverSuccessNum);
        parcel.writeString(top1CoverRate);
        parcel.writeString(top2CoverRate);
        parcel.writeString(top3CoverRate);
        parcel.writeString(enbId);
        parcel.writeString(cellId);
        parcel.writeInt(coverSuccessNum);
        parcel.writeInt(tableNum);
    }

    /**
     * Returns 0 because no parcelled field is a file descriptor or another special object that
     * needs a content flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
