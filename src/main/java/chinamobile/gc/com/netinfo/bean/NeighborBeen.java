/*
 * Models a JSON response with a success flag, a message of any type, a count and an ArrayList of
 * ResultsEntity rows, each pairing a 主小区 cell with one 邻小区 cell and the 距离 between them. State is
 * private and reached only through accessors, so a binder fills it through the setters and callers
 * read it through the getters.
 */
package chinamobile.gc.com.netinfo.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NeighborBeen implements Serializable {
    private ArrayList<ResultsEntity> results;
    private boolean success;
    private int count;
    /**
     * Typed Object so the message key can hold text, a number, a nested object or null without
     * failing the bind.
     */
    private Object message;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Named get rather than is; the JavaBeans rules accept either form for a boolean property.
     */
    public boolean getSuccess() {
        return success;
    }

    public Object getMessage() {
        return message;
    }

    public int getCount() {
        return count;
    }

    public ArrayList<ResultsEntity> getResults() {
        return results;
    }

    public void setResults(ArrayList<ResultsEntity> results) {
        this.results = results;
    }

    /**
     * Static nested, so rows can be created without an outer NeighborBeen, and Serializable so
     * they can travel inside the serialized results list.
     */
    public static class ResultsEntity implements Serializable{

        private String 主小区城市;
        /**
         * The three double fields default to 0.0 when their key is missing, so callers cannot tell
         * an absent value from a real zero.
         */
        private double 距离;
        private double 邻小区经度;
        private String 主小区CGI;
        private String 邻小区名称;
        private double 邻小区纬度;
        private String 主小区名称;
        private String 邻小区城市;
        private String 邻小区CGI;

        /**
         * Each accessor name is set or get followed by the Chinese field name; decapitalizing
         * leaves a non-Latin first character unchanged, so each property name equals its field
         * name.
         */
        public void set主小区城市(String 主小区城市) {
            this.主小区城市 = 主小区城市;
        }

        public void set主小区名称(String 主小区名称) {
            this.主小区名称 = 主小区名称;
        }

        public void set邻小区城市(String 邻小区城市) {
            this.邻小区城市 = 邻小区城市;
        }

        public void set邻小区名称(String 邻小区名称) {
            this.邻小区名称 = 邻小区名称;
        }

        public void set主小区CGI(String 主小区CGI) {
            this.主小区CGI = 主小区CGI;
        }

        public void set邻小区CGI(String 邻小区CGI) {
            this.邻小区CGI = 邻小区CGI;
        }

        public void set邻小区经度(double 邻小区经度) {
            this.邻小区经度 = 邻小区经度;
        }

        public void set邻小区纬度(double 邻小区纬度) {
            this.邻小区纬度 = 邻小区纬度;
        }

        public void set距离(double 距离) {
            this.距离 = 距离;
        }

        public String get主小区城市() {
            return 主小区城市;
        }

        public String get主小区名称() {
            return 主小区名称;
        }

        public String get邻小区城市() {
            return 邻小区城市;
        }

        public String get邻小区名称() {
            return 邻小区名称;
        }

        public String get主小区CGI() {
            return 主小区CGI;
        }

        public String get邻小区CGI() {
            return 邻小区CGI;
        }

        public double get邻小区经度() {
            return 邻小区经度;
        }

        public double get邻小区纬度() {
            return 邻小区纬度;
        }

        public double get距离() {
            return 距离;
        }
    }
}
