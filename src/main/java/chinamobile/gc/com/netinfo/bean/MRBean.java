/*
 * Models a response envelope with public success, message and count fields and a list of result
 * rows. Each row is a set of public String fields whose JSON keys come from @JSONField, and most
 * of those keys equal the field names.
 */
package chinamobile.gc.com.netinfo.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MRBean implements Serializable {
    public boolean success;
    public String message;
    public int count;
    public List<ResultsBean> results;

    public class ResultsBean implements Serializable{
        @JSONField(name = "时间")
        public String 时间;

        @JSONField(name = "省份")
        public String 省份;

        @JSONField(name = "地市")
        public String 地市;

        @JSONField(name = "基站号")
        public String 基站号;

        @JSONField(name = "覆盖区域")
        public String 覆盖区域;

        @JSONField(name = "经度")
        public String 经度;

        @JSONField(name = "纬度")
        public String 纬度;

        @JSONField(name = "小区名")
        public String 小区名;

        @JSONField(name = "小区号")
        public String 小区号;

        @JSONField(name = "质量")
        public String 质量;

        @JSONField(name = "干扰率")
        public String 干扰率;

        @JSONField(name = "覆盖率")
        public String 覆盖率;

        @JSONField(name = "丢包率")
        public String 丢包率;

        /**
         * Here the keys "_0_47" and "_7_47" differ from the field names, so these two annotations
         * are what link the keys to the fields.
         */
        @JSONField(name = "_0_47")
        public String value047;

        @JSONField(name = "_7_47")
        public String value747;
    }
}
