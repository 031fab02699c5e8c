/*
 * Models a JSON response of per-cell records (城市, 小区号, 基站号, cellname, 经度, 纬度, 时间) carrying rate
 * metrics, all held as strings. The top-level fields are public and also have accessors, except
 * success, which has a setter but no getter, so code reads it through the field. ResultsBean is a
 * non-static inner class, so each record keeps a reference to its enclosing PerformanceBean and
 * needs one to be created.
 */
package chinamobile.gc.com.netinfo.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PerformanceBean implements Serializable {

public boolean success;
public String message;
/**
 * count is independent of results.size(); nothing in this class reconciles the two.
 */
public int count;
public List<ResultsBean> results;

public void setCount(int count) {
this.count = count;
}

public void setResults(List<ResultsBean> results) {
this.results = results;
}

public void setMessage(String message) {
this.message = message;
}

public void setSuccess(boolean success) {
this.success = success;
}

public int getCount() {
return count;
}

public List<ResultsBean> getResults() {
return results;
}

public String getMessage() {
return message;
}

public class ResultsBean implements Serializable {
    /**
     * Every annotated key matches its field name except the one on ERAB掉线率, so most annotations
     * only restate the default mapping.
     */
    @JSONField(name="切换成功率")
    public String 切换成功率;
    @JSONField(name="时间")
    public String 时间;
    @JSONField(name="小区号")
    public String 小区号;
    @JSONField(name="城市")
    public String 城市;
    @JSONField(name="cellname")
    public String cellname;
    @JSONField(name="经度")
    public String 经度;
    @JSONField(name="无线利用率")
    public String 无线利用率;
    /**
     * This is the one place where the JSON key, E_RAB掉线率, differs from the field name ERAB掉线率, so
     * the annotation rather than the field name decides which key fills this field.
     */
    @JSONField(name="E_RAB掉线率")
    public String ERAB掉线率;
    @JSONField(name="无线掉线率")
    public String 无线掉线率;
    @JSONField(name="无线接通率")
    public String 无线接通率;
    @JSONField(name="纬度")
    public String 纬度;

    /**
     * The metric values are stored exactly as given, with no conversion to numbers or dates.
     */
    public void set纬度(String 纬度) {
        this.纬度 = 纬度;
    }

    public String get经度() {
        return 经度;
    }

    public void set经度(String 经度) {
        this.经度 = 经度;
    }

    public String get纬度() {
        return 纬度;
    }

    /**
     * Writes 基站号, which is declared further down; Java lets methods use a field before its textual
     * declaration.
     */
    public void set基站号(String 基站号) {
        this.基站号 = 基站号;
    }

    public String get小区号() {
        return 小区号;
    }

    @JSONField(name="基站号")
    public String 基站号;
    @JSONField(name="寻呼拥塞率")
    public String 寻呼拥塞率;

    public String getCellname() {
        return cellname;
    }

    /**
     * The accessor names follow the field name without the underscore, not the annotated key.
     */
    public String getERAB掉线率() {
        return ERAB掉线率;
    }

    public String get切换成功率() {
        return 切换成功率;
    }

    public String get城市() {
        return 城市;
    }

    public String get基站号() {
    return 基站号;
    }

    public String get寻呼拥塞率() {
        return 寻呼拥塞率;
    }

    public String get无线利用率() {
        return 无线利用率;
    }

    public String get无线掉线率() {
        return 无线掉线率;
    }

    public String get无线接通率() {
        return 无线接通率;
    }

    public String get时间() {
        return 时间;
    }

    public void setCellname(String cellname) {
        this.cellname = cellname;
    }

    public void set城市(String 城市) {
        this.城市 = 城市;
    }

    public void setERAB掉线率(String ERAB掉线率) {
        this.ERAB掉线率 = ERAB掉线率;
    }

    public void set切换成功率(String 切换成功率) {
        this.切换成功率 = 切换成功率;
    }

    public void set小区号(String 小区号) {
        this.小区号 = 小区号;
    }

    public void set寻呼拥塞率(String 寻呼拥塞率) {
        this.寻呼拥塞率 = 寻呼拥塞率;
    }

    public void set无线利用率(String 无线利用率) {
        this.无线利用率 = 无线利用率;
    }

    public void set无线掉线率(String 无线掉线率) {
        this.无线掉线率 = 无线掉线率;
    }

    public void set无线接通率(String 无线接通率) {
        this.无线接通率 = 无线接通率;
    }

    public void set时间(String 时间) {
        this.时间 = 时间;
    }
}
}
