/*
 * Wraps a count, a message, a success flag and a list of ResultsBean rows whose eleven text fields
 * each carry a fastjson @JSONField name equal to the field name. All fields are public, and all
 * but success also have a getter and setter. success has neither, so it is reached only through
 * the field. The inner class is not static, so each row holds a hidden reference to a WarningBean.
 */
package chinamobile.gc.com.netinfo.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class WarningBean implements Serializable {
    public int count;
    public String message;
    /**
     * Null until set; getResults returns this same list, not a copy.
     */
    public List<ResultsBean> results;
    public boolean success;

    public void setCount(int count) {
        this.count = count;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public int getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultsBean> getResults() {
        return results;
    }


    /**
     * Non-static inner class, so creating a row needs an enclosing WarningBean instance. Because
     * WarningBean is Serializable, Java serialization of a row also writes the enclosing bean.
     */
    public class ResultsBean implements Serializable {
        /**
         * The explicit name pins the JSON key, so renaming the Java field leaves the key
         * unchanged; changing the annotation string changes which key fastjson reads and writes.
         */
        @JSONField(name = "城市")
        public String 城市;
        @JSONField(name = "告警发生时间")
        public String 告警发生时间;
        @JSONField(name = "告警恢复时间")
        public String 告警恢复时间;
        @JSONField(name = "告警类型")
        public String 告警类型;
        @JSONField(name = "告警级别")
        public String 告警级别;
        @JSONField(name = "告警详细内容")
        public String 告警详细内容;
        @JSONField(name = "小区名")
        public String 小区名;
        @JSONField(name = "基站号")
        public String 基站号;
        @JSONField(name = "小区号")
        public String 小区号;
        @JSONField(name = "经度")
        public String 经度;
        @JSONField(name = "纬度")
        public String 纬度;

        public String get小区名() {
            return 小区名;
        }

        public void set小区名(String 小区名) {
            this.小区名 = 小区名;
        }

        public void set告警发生时间(String 告警发生时间) {
            this.告警发生时间 = 告警发生时间;
        }

        public String get告警发生时间() {
            return 告警发生时间;
        }

        public void set告警恢复时间(String 告警恢复时间) {
            this.告警恢复时间 = 告警恢复时间;
        }

        public String get告警恢复时间() {
            return 告警恢复时间;
        }

        public void set告警类型(String 告警类型) {
            this.告警类型 = 告警类型;
        }

        public String get告警类型() {
            return 告警类型;
        }

        public void set告警级别(String 告警级别) {
            this.告警级别 = 告警级别;
        }

        public String get告警级别() {
            return 告警级别;
        }

        public void set告警详细内容(String 告警详细内容) {
            this.告警详细内容 = 告警详细内容;
        }

        public String get告警详细内容() {
            return 告警详细内容;
        }

        public void set城市(String 城市) {
            this.城市 = 城市;
        }

        public String get城市() {
            return 城市;
        }

        public void set基站号(String 基站号) {
            this.基站号 = 基站号;
        }

        public String get基站号() {
            return 基站号;
        }

        public void set小区号(String 小区号) {
            this.小区号 = 小区号;
        }

        public String get小区号() {
            return 小区号;
        }

        public void set纬度(String 纬度) {
            this.纬度 = 纬度;
        }

        public String get纬度() {
            return 纬度;
        }

        public void set经度(String 经度) {
            this.经度 = 经度;
        }

        public String get经度() {
            return 经度;
        }
    }
}
