/*
 * Collects device identification as plain strings: board, manufacturer, brand, model, IMEI and two
 * version values, with no logic beyond getters and setters.
 */
package chinamobile.gc.com.danzhan.bean;

/**
 * 手机型号、系统版本和 IMEI
 */
public class MobileInfo {
    private String board;
    private String manufacturer;
    private String brand;
    private String model;
    /**
     * imei is null until set, and nothing here checks its length or format.
     */
    private String imei;
    /**
     * version and versionRelease are separate fields; neither is derived from the other, so a
     * caller must set both.
     */
    private String version;
    private String versionRelease;

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionRelease() {
        return versionRelease;
    }

    public void setVersionRelease(String versionRelease) {
        this.versionRelease = versionRelease;
    }
}
