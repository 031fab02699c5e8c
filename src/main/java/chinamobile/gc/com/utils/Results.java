/*
 * Static holders for two bean lists shared across the process, each starting as an empty list.
 * Setters store the given reference itself, so later changes to that list show through the
 * getters. A null argument makes the matching getter return null.
 */
package chinamobile.gc.com.utils;

import chinamobile.gc.com.netinfo.bean.ConfigParamsBean;
import chinamobile.gc.com.netinfo.bean.ResourcesSameBean;

import java.util.ArrayList;
import java.util.List;

public class Results {
    private static List<ConfigParamsBean.ResultsBean> resultsBeen=new ArrayList<> ();
    private static List<ResourcesSameBean.ResultsBean> ResourcesSameBean=new ArrayList<> ();

    public static void setResultsBeen(List<ConfigParamsBean.ResultsBean>  resultsBeen){
        Results.resultsBeen = resultsBeen;
    }

    public static List<ConfigParamsBean.ResultsBean> getResultsBeen (){
        return resultsBeen;
    }



    public static void setResourcesSameBean(List<ResourcesSameBean.ResultsBean>  resultsBeen){
        Results.ResourcesSameBean = resultsBeen;
    }

    public static List<ResourcesSameBean.ResultsBean> getResourcesSameBean (){
        return ResourcesSameBean;
    }

}
