/*
 * Reads and deletes DeviceInfo rows through the DBExecutor that BaseDao supplies, and every query
 * orders rows by id.
 */
package com.belroria.widget.custom.ble.bluetooth.dao;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.sql.Sql;
import com.shizhefei.db.sql.SqlFactory;
import com.belroria.bluetooth.entity.DeviceInfo;
import com.torvalio.dao.BaseDao;
import com.torvalio.util.CheckUtil;

import java.util.List;

public class DeviceInfoDao extends BaseDao {
	public List<DeviceInfo> getAllData() {
		DBExecutor dbExecutor = getDBExecutor();
		Sql findSql = SqlFactory.find(DeviceInfo.class).orderBy("id", true);
		List<DeviceInfo> list = dbExecutor.executeQuery(findSql);
		return list;
	}

	public DeviceInfo findByAddress(String address) {
		DBExecutor dbExecutor = getDBExecutor();
		Sql findSql = SqlFactory.find(DeviceInfo.class)
				.where("address", "=", address).limit(1).orderBy("id", true);
		List<DeviceInfo> list = dbExecutor.executeQuery(findSql);
		// CheckUtil.isEmpty turns an empty result into null, so callers must check for null before
		// using the found device.
		return CheckUtil.isEmpty(list) ? null : list.get(0);
	}
	
	/**
	 * 根据数据id删除数据
	 * @param bean
	 * @return
	 */
	public boolean deleteById(DeviceInfo bean) {
		// 删除数据
		DBExecutor dbExecutor = getDBExecutor();
		// Deletion uses only the bean's id, so the bean must be non-null and already carry the id
		// of a stored row.
		return dbExecutor.deleteById(DeviceInfo.class, bean.getId());
	}
}
