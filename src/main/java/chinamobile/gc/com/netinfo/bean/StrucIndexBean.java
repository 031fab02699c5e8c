/*
 * Wraps a success flag, an untyped message, an int count and a list of nested ResultsBean rows,
 * each row holding nine text fields with get/set pairs. Values arrive only through setters or the
 * public results field and are read back unchanged. Nothing here parses the text values or ties
 * count to the list length.
 */
package chinamobile.gc.com.netinfo.bean;

import java.io.Serializable;
import java.util.List;

public class StrucIndexBean implements Serializable {

    private boolean success;
    private Object message;
    private int count;
    /**
     * Public as well as having accessors, so code can read or replace the list directly, bypassing
     * setResults; the getter returns this same reference.
     */
    public List<ResultsBean> results;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * Static nested, so rows can be built without an outer StrucIndexBean. All fields are String,
     * so callers must parse numeric-looking values themselves and handle null and empty text.
     */
    public static class ResultsBean implements Serializable{

        private String 城市;
        private String 小区名;
        private String 基站号;
        private String 小区号;
        private String 经度;
        private String 纬度;
        private String 超高;
        private String 超远;
        private String 超近;

        public String get城市() {
            return 城市;
        }

        public void set城市(String 城市) {
            this.城市 = 城市;
        }

        public String get小区名() {
            return 小区名;
        }

        public void set小区名(String 小区名) {
            this.小区名 = 小区名;
        }

        public String get基站号() {
            return 基站号;
        }

        public void set基站号(String 基站号) {
            this.基站号 = 基站号;
        }

        public String get小区号() {
            return 小区号;
        }

        public void set小区号(String 小区号) {
            this.小区号 = 小区号;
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

        public void set纬度(String 纬度) {
            this.纬度 = 纬度;
        }

        public String get超高() {
            return 超高;
        }

        public void set超高(String 超高) {
            this.超高 = 超高;
        }

        public String get超远() {
            return 超远;
        }

        public void set超远(String 超远) {
            this.超远 = 超远;
        }

        public String get超近() {
            return 超近;
        }

        public void set超近(String 超近) {
            this.超近 = 超近;
        }
    }
}
