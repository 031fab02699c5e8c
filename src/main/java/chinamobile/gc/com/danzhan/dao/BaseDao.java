/*
 * Gives every DAO subclass one shared NMDBHelper, fetched through getInstance when BaseDao loads.
 */
package chinamobile.gc.com.danzhan.dao;

public abstract class BaseDao {

    /**
     * DB
     */
    protected static NMDBHelper nmDBHelper = NMDBHelper.getInstance();
}
