/*
 * Carries one signal measurement sample with position, time, x and y values, download rate and
 * rxlev, and lets Android pass it between components as a Parcelable. writeToParcel writes the
 * fields and the Parcel constructor reads them back in the same fixed order. CREATOR is what the
 * Android runtime uses to rebuild instances. The two lists must change together, or every value
 * after the first mismatch is read into the wrong field.
 */
package chinamobile.gc.com.danzhan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LTEBean implements Parcelable{


    /**
     * CId, pci, rsrp, rsrq, sinr, enodbid and rxlev are public as well as having getters and
     * setters, so they can be changed directly without going through a setter.
     */
    public int CId;    //小区ID
    public int pci;  //小区编码
    public int rsrp;        //RSRP
    public int rsrq;        //RSRQ
    public int sinr;        //SINR
    public int enodbid;

    private double currentLat;       //当前的纬度
    private double currentLon;        //当前的经度

    /**
     * ci is a separate field from CId despite the matching comment; both are parceled, and neither
     * is derived from the other.
     */
    private int ci;         //小区ID
    private int Tac;                //跟踪区域ID(TAC)

    private String time;    //检测时间

    private float x;
    private float y;

    /**
     * Stays at -1 only for beans made with the empty constructor; the full and Parcel constructors
     * overwrite it with the value given.
     */
    private float downloadRate=-1;
    public int rxlev;


    public LTEBean() {
    }


    public LTEBean(int CId, int pci, int rsrp, int rsrq, int sinr, int enodbid, double currentLat, double currentLon, int ci, int tac, String time, float x, float y, float downloadRate,int rxlev) {
        this.CId = CId;
        this.pci = pci;
        this.rsrp = rsrp;
        this.rsrq = rsrq;
        this.sinr = sinr;
        this.enodbid = enodbid;
        this.currentLat = currentLat;
        this.currentLon = currentLon;
        this.ci = ci;
        this.Tac = tac;
        this.time = time;
        this.x = x;
        this.y = y;
        this.downloadRate = downloadRate;
        this.rxlev = rxlev;
    }

    /**
     * Reads 15 values in the exact order writeToParcel writes them: six ints, two doubles, two
     * ints, a string, three floats and one int.
     */
    protected LTEBean(Parcel in) {

        CId = in.readInt();
        pci = in.readInt();
        rsrp = in.readInt();
        rsrq = in.readInt();
        sinr = in.readInt();
        enodbid = in.readInt();

        currentLat = in.readDouble();
        currentLon = in.readDouble();

        ci = in.readInt();
        Tac = in.readInt();
        // readString returns null when a null time was written, so time may be null after
        // unparceling.
        time = in.readString();
        x = in.readFloat();
        y = in.readFloat();

        downloadRate = in.readFloat();
        rxlev = in.readInt();
    }


    public int getCId() {
        return CId;
    }

    public void setCId(int CId) {
        this.CId = CId;
    }

    public int getPci() {
        return pci;
    }

    public void setPci(int pci) {
        this.pci = pci;
    }

    public int getRsrp() {
        return rsrp;
    }

    public void setRsrp(int rsrp) {
        this.rsrp = rsrp;
    }

    public int getRsrq() {
        return rsrq;
    }

    public void setRsrq(int rsrq) {
        this.rsrq = rsrq;
    }

    public int getSinr() {
        return sinr;
    }

    public void setSinr(int sinr) {
        this.sinr = sinr;
    }

    public int getEnodbid() {
        return enodbid;
    }

    public void setEnodbid(int enodbid) {
        this.enodbid = enodbid;
    }

    public double getCurrentLat() {
        return currentLat;
    }

    public void setCurrentLat(double currentLat) {
        this.currentLat = currentLat;
    }

    public double getCurrentLon() {
        return currentLon;
    }

    public void setCurrentLon(double currentLon) {
        this.currentLon = currentLon;
    }

    public int getCi() {
        return ci;
    }

    public void setCi(int ci) {
        this.ci = ci;
    }

    public int getTac() {
        return Tac;
    }

    public void setTac(int tac) {
        Tac = tac;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getDownloadRate() {
        return downloadRate;
    }

    public void setDownloadRate(float downloadRate) {
        this.downloadRate = downloadRate;
    }

    public int getRxlev() {
        return rxlev;
    }

    public void setRxlev(int rxlev) {
        this.rxlev = rxlev;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CId);
        dest.writeInt(pci);
        dest.writeInt(rsrp);
        dest.writeInt(rsrq);
        dest.writeInt(sinr);
        dest.writeInt(enodbid);
        dest.writeDouble(currentLat);
        dest.writeDouble(currentLon);
        dest.writeInt(ci);
        dest.writeInt(Tac);
        dest.writeString(time);
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeFloat(downloadRate);
        dest.writeInt(rxlev);
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the protected Parcel
     * constructor, and newArray allocates an array of nulls.
     */
    public static final Creator<LTEBean> CREATOR = new Creator<LTEBean>() {
        @Override
        public LTEBean createFromParcel(Parcel in) {
            return new LTEBean(in);
        }

        @Override
        public LTEBean[] newArray(int size) {
            return new LTEBean[size];
        }
    };
}
