/*
 * Queries WatchInfo rows through BaseDao's DBExecutor. Single lookups match on the two device
 * numbers, optionally narrowed by time, and list queries filter on path and status. Single lookups
 * take the first row in id order and return null when none match.
 */
package com.belroria.widget.custom.ble.bluetooth.dao;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.sql.Sql;
import com.shizhefei.db.sql.SqlFactory;
import com.belroria.bluetooth.entity.WatchInfo;
import com.torvalio.dao.BaseDao;
import com.torvalio.util.CheckUtil;

import java.util.List;

public class WatchInfoDao extends BaseDao {
	/**
	 * 根据设备号查询信息
	 * 
	 * @param sno
	 * @param serialno
	 * @return
	 */
	public WatchInfo findByAddress(String sno, String serialno) {
		DBExecutor dbExecutor = getDBExecutor();
		// Both sno and sn must match, and no address column is involved.
		Sql findSql = SqlFactory.find(WatchInfo.class).where("sno", "=", sno)
				.and("sn", "=", serialno).limit(1).orderBy("id", true);
		List<WatchInfo> list = dbExecutor.executeQuery(findSql);
		return CheckUtil.isEmpty(list) ? null : list.get(0);
	}
	/**
	 * 根据设备号和日期查询数据
	 * @param sno
	 * @param serialno
	 * @param datetime
	 * @return
	 */
	public WatchInfo findBySN(String sno, String serialno, String datetime) {
		DBExecutor dbExecutor = getDBExecutor();
		// Uses the same sno and sn match as findByAddress, and also requires an exact time match.
		Sql findSql = SqlFactory.find(WatchInfo.class).where("sno", "=", sno)
				.and("sn", "=", serialno).and("time", "=", datetime).limit(1)
				.orderBy("id", true);
		List<WatchInfo> list = dbExecutor.executeQuery(findSql);
		return CheckUtil.isEmpty(list) ? null : list.get(0);
	}
	/**
	 * 查找一条没有上传的数据
	 * 
	 * @return
	 */
	public WatchInfo findNotUpload() {
		DBExecutor dbExecutor = getDBExecutor();
		Sql findSql = SqlFactory.find(WatchInfo.class).where("path", "!=","null")
				.limit(1).orderBy("id", true);
		List<WatchInfo> list = dbExecutor.executeQuery(findSql);
		return CheckUtil.isEmpty(list) ? null : list.get(0);
	} 
	/**
	 * 查找所有没有上传数据
	 * @return
	 */
	public List<WatchInfo> findALLNotUpload(){
		DBExecutor dbExecutor = getDBExecutor();
		// Unlike findNotUpload, this query has no limit and returns the list as is, which may be
		// empty.
		Sql findSql = SqlFactory.find(WatchInfo.class).where("path", "!=","null").orderBy("id", true);
		List<WatchInfo> list = dbExecutor.executeQuery(findSql);
		return list;
	}
	
	public List<WatchInfo> findList(){
		//查询状态为可以上传的所有数据
		DBExecutor dbExecutor = getDBExecutor();
		// A row passes if either condition holds, so a row with status 2, the value EntityCode
		// names WATCH_STATUS_SUCCESS, is included whatever its path is.
		Sql findSql = SqlFactory.find(WatchInfo.class).where("path", "!=","null").or("status","=",2).orderBy("id", true);
		List<WatchInfo> list = dbExecutor.executeQuery(findSql);
		// Returns null, not an empty list, when nothing matches.
		return CheckUtil.isEmpty(list) ? null : list;
	}
}
