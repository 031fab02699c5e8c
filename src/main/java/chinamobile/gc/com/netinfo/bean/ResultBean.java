/*
 * Records one scantime string plus twelve int counters, one per named field, each with its own
 * setter and getter and no logic between them. Unlike the other beans here it does not implement
 * Serializable, so Java object serialization cannot write it.
 */
package chinamobile.gc.com.netinfo.bean;

public class ResultBean {

    private String scantime;
    /**
     * Every counter is an int that starts at 0, so one never set reads as 0 and looks the same as
     * a real zero; adding another entry means a new field plus its own set/get pair.
     */
    private int 乌兰察布;
    private int 兴安盟;
    private int 包头;
    private int 通辽;
    private int 阿盟;
    private int 乌海;
    private int 鄂尔多斯;
    private int 呼伦贝尔;
    private int 呼和浩特;
    private int 巴彦淖尔;
    private int 赤峰;
    private int 锡盟;



    public void setScantime(String scantime) {
        this.scantime = scantime;
    }

    public void set乌兰察布(int 乌兰察布) {
        this.乌兰察布 = 乌兰察布;
    }

    public void set兴安盟(int 兴安盟) {
        this.兴安盟 = 兴安盟;
    }

    public void set包头(int 包头) {
        this.包头 = 包头;
    }

    public void set通辽(int 通辽) {
        this.通辽 = 通辽;
    }

    public void set阿盟(int 阿盟) {
        this.阿盟 = 阿盟;
    }

    public void set乌海(int 乌海) {
        this.乌海 = 乌海;
    }

    public void set鄂尔多斯(int 鄂尔多斯) {
        this.鄂尔多斯 = 鄂尔多斯;
    }

    public void set呼伦贝尔(int 呼伦贝尔) {
        this.呼伦贝尔 = 呼伦贝尔;
    }

    public void set呼和浩特(int 呼和浩特) {
        this.呼和浩特 = 呼和浩特;
    }

    public void set巴彦淖尔(int 巴彦淖尔) {
        this.巴彦淖尔 = 巴彦淖尔;
    }

    /**
     * The only non-int value in the class; null until setScantime is called.
     */
    public String getScantime() {
        return scantime;
    }

    public void set赤峰(int 赤峰) {
        this.赤峰 = 赤峰;
    }

    public void set锡盟(int 锡盟) {
        this.锡盟 = 锡盟;
    }

    public int get乌兰察布() {
        return 乌兰察布;
    }

    public int get乌海() {
        return 乌海;
    }

    public int get兴安盟() {
        return 兴安盟;
    }

    public int get包头() {
        return 包头;
    }

    public int get呼伦贝尔() {
        return 呼伦贝尔;
    }

    public int get呼和浩特() {
        return 呼和浩特;
    }

    public int get巴彦淖尔() {
        return 巴彦淖尔;
    }

    public int get赤峰() {
        return 赤峰;
    }

    public int get通辽() {
        return 通辽;
    }

    public int get鄂尔多斯() {
        return 鄂尔多斯;
    }

    public int get锡盟() {
        return 锡盟;
    }

    public int get阿盟() {
        return 阿盟;
    }
}
