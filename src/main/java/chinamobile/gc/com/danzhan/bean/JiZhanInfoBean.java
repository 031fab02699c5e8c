/*
 * Holds one cell's identifying and location values, all as Strings. Identity is defined by the
 * pair of enodebId and cellId, so beans can be deduplicated in hash-based collections or found
 * with equals.
 */
package chinamobile.gc.com.danzhan.bean;

import android.text.TextUtils;

public class JiZhanInfoBean {

    private String id;
    private String enodebId;
    private String enodebName;
    private String cellId;
    private String type;
    private String cellName;
    /**
     * latl and longl are kept as text; nothing here parses them, so callers must convert them and
     * handle empty or non-numeric values themselves.
     */
    private String latl;
    private String longl;
    private String rotate;
    private String pci;
    private String enbNo;
    private String cellNo;

    public JiZhanInfoBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnodebId() {
        return enodebId;
    }

    public void setEnodebId(String enodebId) {
        this.enodebId = enodebId;
    }

    public String getEnodebName() {
        return enodebName;
    }

    public void setEnodebName(String enodebName) {
        this.enodebName = enodebName;
    }

    public String getCellId() {
        return cellId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public String getLatl() {
        return latl;
    }

    public void setLatl(String latl) {
        this.latl = latl;
    }

    public String getLongl() {
        return longl;
    }

    public void setLongl(String longl) {
        this.longl = longl;
    }

    public String getRotate() {
        return rotate;
    }

    public void setRotate(String rotate) {
        this.rotate = rotate;
    }

    public String getPci() {
        return pci;
    }

    public void setPci(String pci) {
        this.pci = pci;
    }

    public String getEnbNo() {
        return enbNo;
    }

    public void setEnbNo(String enbNo) {
        this.enbNo = enbNo;
    }

    public String getCellNo() {
        return cellNo;
    }

    public void setCellNo(String cellNo) {
        this.cellNo = cellNo;
    }

    public JiZhanInfoBean(String id, String enodebId, String enodebName, String cellId, String type, String
            cellName, String latl, String longl, String rotate, String pci, String enbNo, String cellNo) {
        this.id = id;
        this.enodebId = enodebId;
        this.enodebName = enodebName;
        this.cellId = cellId;
        this.type = type;
        this.cellName = cellName;
        this.latl = latl;
        this.longl = longl;
        this.rotate = rotate;
        this.pci = pci;
        this.enbNo = enbNo;
        this.cellNo = cellNo;
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument is never equal; the identity check after it is a shortcut for the same
        // object.
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        // Two beans are the same cell when eNodeB id and cell id match
        if (TextUtils.equals(this.getEnodebId(), ((JiZhanInfoBean) obj).getEnodebId())
                && TextUtils.equals(this.getCellId(), ((JiZhanInfoBean) obj).getCellId())) {
            // TextUtils.equals treats two nulls as equal, so two beans that both lack enodebId and
            // cellId compare equal; every other field, such as id, cellName or pci, is ignored.
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal beans share a hash; a null
        // field contributes 0, so both null gives 0, and enodebId "1" with cellId null gives 31 *
        // "1".hashCode() = 31 * 49 = 1519.
        int result = enodebId == null ? 0 : enodebId.hashCode();
        result = 31 * result + (cellId == null ? 0 : cellId.hashCode());
        return result;
    }
}
