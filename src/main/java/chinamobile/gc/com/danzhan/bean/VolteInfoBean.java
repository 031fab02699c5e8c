/*
 * Holds one test's signal statistics for a cell: average, maximum and minimum RSRP and SINR as
 * ints, plus enbId, cellId, result and the speed statistics as strings.
 */
package chinamobile.gc.com.danzhan.bean;

/**
 * 一次呼叫/FTP 测试期间的信号统计和结果
 */
public class VolteInfoBean {
    /**
     * The six int fields default to 0 when never set, so 0 cannot be told apart from a missing
     * reading.
     */
    private int avgRsrp;
    private int avgSinr;
    private int maxRsrp;
    private int maxSinr;
    private int minRsrp;
    private int minSinr;
    /**
     * enbId and cellId are strings like TestBean's identifiers, but the readings above are ints
     * where TestBean stores text, so copying between the two needs String.valueOf on the way there
     * and parsing on the way back.
     */
    private String enbId;
    private String cellId;
    private String result;
    /**
     * Speeds stay strings while RSRP and SINR are ints, so code that treats all statistics alike
     * must parse the speeds first, and parsing fails on null or non-numeric text.
     */
    private String maxSpeed;
    private String minSpeed;
    private String avgSpeed;

    public int getAvgRsrp() {
        return avgRsrp;
    }

    public void setAvgRsrp(int avgRsrp) {
        this.avgRsrp = avgRsrp;
    }

    public int getAvgSinr() {
        return avgSinr;
    }

    public void setAvgSinr(int avgSinr) {
        this.avgSinr = avgSinr;
    }

    public int getMaxRsrp() {
        return maxRsrp;
    }

    public void setMaxRsrp(int maxRsrp) {
        this.maxRsrp = maxRsrp;
    }

    public int getMaxSinr() {
        return maxSinr;
    }

    public void setMaxSinr(int maxSinr) {
        this.maxSinr = maxSinr;
    }

    public int getMinRsrp() {
        return minRsrp;
    }

    public void setMinRsrp(int minRsrp) {
        this.minRsrp = minRsrp;
    }

    public int getMinSinr() {
        return minSinr;
    }

    public void setMinSinr(int minSinr) {
        this.minSinr = minSinr;
    }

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(String minSpeed) {
        this.minSpeed = minSpeed;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }
}
