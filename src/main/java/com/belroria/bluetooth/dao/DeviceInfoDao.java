/*
 * Reads and deletes DeviceInfo rows through the DBExecutor that BaseDao provides, building each
 * query with SqlFactory and ordering by id.
 */
package com.belroria.bluetooth.dao;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.sql.Sql;
import com.shizhefei.db.sql.SqlFactory;
import com.belroria.bluetooth.entity.DeviceInfo;
import com.torvalio.dao.BaseDao;
import com.torvalio.util.CheckUtil;

import java.util.List;

public class DeviceInfoDao extends BaseDao {

    public DeviceInfoDao() {
        super();
    }

    /*
       * 查询蓝牙设备所有信息
       */
    public List<DeviceInfo> getAllData() {
        DBExecutor db = getDBExecutor();
        Sql sql = SqlFactory.find(DeviceInfo.class).orderBy("id", true);
        List<DeviceInfo> DeviceInfo = db.executeQuery(sql);
        return DeviceInfo;
    }

    /*
     * 按地址查询蓝牙设备信息
     */
    public DeviceInfo findByAddress(String address) {
        DBExecutor db = getDBExecutor();
        // Matches the address exactly and keeps at most one row.
        Sql sql = SqlFactory.find(DeviceInfo.class).where("address", "=", address).limit(1).orderBy("id", true);
        List<DeviceInfo> DeviceInfo = db.executeQuery(sql);
        // Returns null when no row matches, so callers must check before using the result.
        if (!CheckUtil.isEmpty(DeviceInfo)) return DeviceInfo.get(0);
        else return null;
    }

    /**
     * 删除数据
     */
    public boolean deleteById(DeviceInfo deviceInfo) {
        DBExecutor dbExecutor = getDBExecutor();
        // Deletes by the entity's id alone, so deviceInfo must carry the id of a stored row; the
        // boolean comes straight from the executor.
        return dbExecutor.deleteById(DeviceInfo.class, deviceInfo.getId());
    }
}
