/*
 * Holds one record of call and data-test figures for a cell. Its fields are whole-number counts,
 * double throughput figures and String rates and identifiers. An instance is filled in one of two
 * ways: the no-arg constructor followed by setters, or the 30-argument constructor that sets every
 * field at once. No method reads one field to compute another, so keeping counts, rates and
 * min/max values consistent is up to whoever fills the bean. Unlike Antenna, the class does not
 * implement Serializable.
 */
package chinamobile.gc.com.danzhan.bean;

public class CQTInfoBean {
    /**
     * The id is a String here, while DTResultBean uses an int id. Code that moves ids between the
     * two must convert them.
     */
    private String id ;
    /**
     * The counts come in groups of total, successes and failures, and each group has its own
     * String rate. None of these is kept in step with the others. For example, setting csfbCount
     * to 10 and csfbSuccess to 9 leaves csfbFail at 0 and csfbRate at null until those setters are
     * also called.
     */
    private int csfbCount ;
    private int csfbSuccess ;
    private int csfbFail ;
    /**
     * The rates are Strings, so their formatting is chosen by whoever sets them, and comparing or
     * summing them needs parsing first.
     */
    private String csfbRate ;
    private int volteCount ;
    private int volteSuccess ;
    private int volteFail ;
    private String volteRate ;
    private int volteVideoCount ;
    private int volteVideoSuccess ;
    private int volteVideoFail ;
    private String volteVideoRate ;
    /**
     * Each FTP direction has an average, a maximum and a minimum, stored as doubles. Nothing
     * checks that min <= rate <= max. After the no-arg constructor all of them are 0.0, which
     * cannot be told apart from a measured zero.
     */
    private double ftpUpdateRate ;
    private double ftpUpdateMaxRate ;
    private double ftpUpdateMinRate ;
    private double ftpDownloadRate ;
    private double ftpDownloadMaxRate ;
    private double ftpDownloadMinRate ;
    /**
     * ftpDownloadCoverRate is a String even though the FTP rates next to it are doubles, so it
     * cannot be compared with them without parsing.
     */
    private String ftpDownloadCoverRate ;

    /**
     * ftpUpdateSceen and ftpDownloadSceen are opaque Strings that only the setters or the full
     * constructor assign.
     */
    private String ftpUpdateSceen;
    private String ftpDownloadSceen;
    /**
     * changeRate goes with the changeSuccess and changeFail counts declared further down, but it
     * is not derived from them. It keeps whatever value was last set.
     */
    private String changeRate;
    private String downloadSinr;
    private String downloadRsrp;
    private String enodebId;
    private String cellId;
    private int changeSuccess;
    private int changeFail;
    private String cellName;


    /**
     * Leaves the int fields at 0, the doubles at 0.0 and the Strings at null. It is meant to be
     * followed by setter calls.
     */
    public CQTInfoBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChangeRate() {
        return changeRate;
    }

    public void setChangeRate(String changeRate) {
        this.changeRate = changeRate;
    }

    public String getFtpUpdateSceen() {
        return ftpUpdateSceen;
    }

    public void setFtpUpdateSceen(String ftpUpdateSceen) {
        this.ftpUpdateSceen = ftpUpdateSceen;
    }

    public String getFtpDownloadSceen() {
        return ftpDownloadSceen;
    }

    public void setFtpDownloadSceen(String ftpDownloadSceen) {
        this.ftpDownloadSceen = ftpDownloadSceen;
    }

    public String getDownloadSinr() {
        return downloadSinr;
    }

    public void setDownloadSinr(String downloadSinr) {
        this.downloadSinr = downloadSinr;
    }

    public String getDownloadRsrp() {
        return downloadRsrp;
    }

    public void setDownloadRsrp(String downloadRsrp) {
        this.downloadRsrp = downloadRsrp;
    }

    public String getEnodebId() {
        return enodebId;
    }

    public void setEnodebId(String enodebId) {
        this.enodebId = enodebId;
    }

    public String getCellId() {
        return cellId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public int getCsfbCount() {
        return csfbCount;
    }

    public void setCsfbCount(int csfbCount) {
        this.csfbCount = csfbCount;
    }

    public int getCsfbSuccess() {
        return csfbSuccess;
    }

    public void setCsfbSuccess(int csfbSuccess) {
        this.csfbSuccess = csfbSuccess;
    }

    public int getCsfbFail() {
        return csfbFail;
    }

    public void setCsfbFail(int csfbFail) {
        this.csfbFail = csfbFail;
    }

    public String getCsfbRate() {
        return csfbRate;
    }

    public void setCsfbRate(String csfbRate) {
        this.csfbRate = csfbRate;
    }

    public int getVolteCount() {
        return volteCount;
    }

    public void setVolteCount(int volteCount) {
        this.volteCount = volteCount;
    }

    public int getVolteSuccess() {
        return volteSuccess;
    }

    public void setVolteSuccess(int volteSuccess) {
        this.volteSuccess = volteSuccess;
    }

    public int getVolteFail() {
        return volteFail;
    }

    public void setVolteFail(int volteFail) {
        this.volteFail = volteFail;
    }

    public String getVolteRate() {
        return volteRate;
    }

    public void setVolteRate(String volteRate) {
        this.volteRate = volteRate;
    }

    public int getVolteVideoCount() {
        return volteVideoCount;
    }

    public void setVolteVideoCount(int volteVideoCount) {
        this.volteVideoCount = volteVideoCount;
    }

    public int getVolteVideoSuccess() {
        return volteVideoSuccess;
    }

    public void setVolteVideoSuccess(int volteVideoSuccess) {
        this.volteVideoSuccess = volteVideoSuccess;
    }

    public int getVolteVideoFail() {
        return volteVideoFail;
    }

    public void setVolteVideoFail(int volteVideoFail) {
        this.volteVideoFail = volteVideoFail;
    }

    public String getVolteVideoRate() {
        return volteVideoRate;
    }

    public void setVolteVideoRate(String volteVideoRate) {
        this.volteVideoRate = volteVideoRate;
    }

    public double getFtpUpdateRate() {
        return ftpUpdateRate;
    }

    public void setFtpUpdateRate(double ftpUpdateRate) {
        this.ftpUpdateRate = ftpUpdateRate;
    }

    public double getFtpUpdateMaxRate() {
        return ftpUpdateMaxRate;
    }

    public void setFtpUpdateMaxRate(double ftpUpdateMaxRate) {
        this.ftpUpdateMaxRate = ftpUpdateMaxRate;
    }

    public double getFtpUpdateMinRate() {
        return ftpUpdateMinRate;
    }

    public void setFtpUpdateMinRate(double ftpUpdateMinRate) {
        this.ftpUpdateMinRate = ftpUpdateMinRate;
    }

    public double getFtpDownloadRate() {
        return ftpDownloadRate;
    }

    public void setFtpDownloadRate(double ftpDownloadRate) {
        this.ftpDownloadRate = ftpDownloadRate;
    }

    public double getFtpDownloadMaxRate() {
        return ftpDownloadMaxRate;
    }

    public void setFtpDownloadMaxRate(double ftpDownloadMaxRate) {
        this.ftpDownloadMaxRate = ftpDownloadMaxRate;
    }

    public double getFtpDownloadMinRate() {
        return ftpDownloadMinRate;
    }

    public void setFtpDownloadMinRate(double ftpDownloadMinRate) {
        this.ftpDownloadMinRate = ftpDownloadMinRate;
    }

    public int getChangeSuccess() {
        return changeSuccess;
    }

    public void setChangeSuccess(int changeSuccess) {
        this.changeSuccess = changeSuccess;
    }

    public int getChangeFail() {
        return changeFail;
    }

    public void setChangeFail(int changeFail) {
        this.changeFail = changeFail;
    }

    public String getFtpDownloadCoverRate() {
        return ftpDownloadCoverRate;
    }

    public void setFtpDownloadCoverRate(String ftpDownloadCoverRate) {
        this.ftpDownloadCoverRate = ftpDownloadCoverRate;
    }

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    /**
     * Assigns all 30 fields in the order they are declared, with no checks. Many neighbouring
     * parameters share a type, such as csfbCount, csfbSuccess and csfbFail, or the six FTP
     * doubles. Passing arguments in the wrong order still compiles and silently stores values in
     * the wrong fields.
     */
    public CQTInfoBean(String id, int csfbCount, int csfbSuccess, int csfbFail, String csfbRate, int volteCount, int volteSuccess, int volteFail, String volteRate, int volteVideoCount, int volteVideoSuccess, int volteVideoFail, String volteVideoRate, double ftpUpdateRate, double ftpUpdateMaxRate, double ftpUpdateMinRate, double ftpDownloadRate, double ftpDownloadMaxRate, double ftpDownloadMinRate, String ftpDownloadCoverRate, String ftpUpdateSceen, String ftpDownloadSceen, String changeRate, String downloadSinr, String downloadRsrp, String enodebId, String cellId, int changeSuccess, int changeFail, String cellName) {
        this.id = id;
        this.csfbCount = csfbCount;
        this.csfbSuccess = csfbSuccess;
        this.csfbFail = csfbFail;
        this.csfbRate = csfbRate;
        this.volteCount = volteCount;
        this.volteSuccess = volteSuccess;
        this.volteFail = volteFail;
        this.volteRate = volteRate;
        this.volteVideoCount = volteVideoCount;
        this.volteVideoSuccess = volteVideoSuccess;
        this.volteVideoFail = volteVideoFail;
        this.volteVideoRate = volteVideoRate;
        this.ftpUpdateRate = ftpUpdateRate;
        this.ftpUpdateMaxRate = ftpUpdateMaxRate;
        this.ftpUpdateMinRate = ftpUpdateMinRate;
        this.ftpDownloadRate = ftpDownloadRate;
        this.ftpDownloadMaxRate = ftpDownloadMaxRate;
        this.ftpDownloadMinRate = ftpDownloadMinRate;
        this.ftpDownloadCoverRate = ftpDownloadCoverRate;
        this.ftpUpdateSceen = ftpUpdateSceen;
        this.ftpDownloadSceen = ftpDownloadSceen;
        this.changeRate = changeRate;
        this.downloadSinr = downloadSinr;
        this.downloadRsrp = downloadRsrp;
        this.enodebId = enodebId;
        this.cellId = cellId;
        this.changeSuccess = changeSuccess;
        this.changeFail = changeFail;
        this.cellName = cellName;
    }
}
