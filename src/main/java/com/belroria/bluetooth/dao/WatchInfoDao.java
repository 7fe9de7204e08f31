/*
 * Queries WatchInfo rows through BaseDao's DBExecutor, and every query orders by id. The
 * single-row lookups match on sno and sn, and optionally time, and return null when nothing
 * matches. The list queries filter on the path column, and findList also accepts rows whose status
 * is WATCH_STATUS_SUCCESS.
 */
package com.belroria.bluetooth.dao;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.sql.Sql;
import com.shizhefei.db.sql.SqlFactory;
import com.belroria.bluetooth.code.EntityCode;
import com.belroria.bluetooth.entity.WatchInfo;
import com.torvalio.dao.BaseDao;
import com.torvalio.util.CheckUtil;

import java.util.List;

public class WatchInfoDao extends BaseDao {

    public WatchInfoDao() {
        super();
    }

    /**
     * Despite its name, this matches on sno and sn, not on an address, and returns the first row
     * or null.
     */
    public WatchInfo findByAddress(String sno, String sn) {
        DBExecutor db = getDBExecutor();
        Sql sql = SqlFactory.find(WatchInfo.class)
                .where("sno", "=", sno)
                .and("sn", "=", sn)
                .limit(1)
                .orderBy("id", true);
        List<WatchInfo> WatchInfos = db.executeQuery(sql);
        if (!CheckUtil.isEmpty(WatchInfos)) return WatchInfos.get(0);
        else return null;
    }


    /**
     * Adds an exact time match to the sno and sn lookup; time is passed as a String value.
     */
    public WatchInfo findBySN(String sno, String sn, String time) {
        DBExecutor db = getDBExecutor();
        Sql sql = SqlFactory.find(WatchInfo.class)
                .where("sno", "=", sno)
                .and("sn", "=", sn)
                .and("time", "=", time)
                .limit(1)
                .orderBy("id", true);
        List<WatchInfo> WatchInfos = db.executeQuery(sql);
        if (!CheckUtil.isEmpty(WatchInfos)) return WatchInfos.get(0);
        else return null;
    }

    /**
     * path !=null
     */
    public WatchInfo findNotUpload() {
        DBExecutor db = getDBExecutor();
        // Takes the first row that passes the path filter, or null if none does.
        Sql sql = SqlFactory.find(WatchInfo.class)
                .where("path", "!=", "null")
                .limit(1)
                .orderBy("id", true);
        List<WatchInfo> WatchInfos = db.executeQuery(sql);
        if (!CheckUtil.isEmpty(WatchInfos)) return WatchInfos.get(0);
        else return null;
    }


    public List<WatchInfo> findALLNotUpload() {
        DBExecutor db = getDBExecutor();
        // Uses the same path filter without a limit; the list is returned exactly as the executor
        // gives it.
        Sql sql = SqlFactory.find(WatchInfo.class).where("path", "!=", "null").orderBy("id", true);
        List<WatchInfo> WatchInfos = db.executeQuery(sql);
        return WatchInfos;
    }


    public List<WatchInfo> findList() {
        DBExecutor db = getDBExecutor();
        // The or joins the status test to the path filter, so a row qualifies by passing either
        // one.
        Sql sql = SqlFactory.find(WatchInfo.class).where("path", "!=", "null").or("status", "=", EntityCode.WATCH_STATUS_SUCCESS).orderBy("id", true);
        List<WatchInfo> WatchInfos = db.executeQuery(sql);
        // Turns an empty result into null, so callers get null rather than an empty list.
        if (CheckUtil.isEmpty(WatchInfos)) return null;
        return WatchInfos;
    }
}
