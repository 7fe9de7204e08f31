/*
 * Wraps the application-wide DBExecutor held by BaseApplication to give entity-level reads and
 * writes. Each method fetches that shared executor fresh and delegates one call to it.
 * updateOrInsert treats a table as holding a single record, replacing whatever rows exist with the
 * given bean.
 */
package com.torvalio.dao;

import com.lornemex.common.application.BaseApplication;
import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.sql.Sql;
import com.shizhefei.db.sql.SqlFactory;
import com.belroria.entity.decode.BaseEntity;
import com.torvalio.util.CheckUtil;

import java.util.List;

public class BaseDao {
    public Class entityClass;

    public static DBExecutor getDBExecutor() {
        return BaseApplication.dbExecutor;
    }

    /**
     * Does nothing for an empty bean. If the bean's table has no rows it inserts directly;
     * otherwise it runs the delete-all and the insert in one execute call, so the table ends with
     * only this bean. Exceptions are printed and swallowed, so callers get no failure signal.
     */
    public void updateOrInsert(BaseEntity bean) {
        try {
            if (!CheckUtil.isEmpty(bean)) {
                DBExecutor dbExecutor = getDBExecutor();
                List list = dbExecutor.findAll(bean.getClass());
                if (CheckUtil.isEmpty(list)) {
                    dbExecutor.insert(bean);
                } else {
                    Sql deletesql = SqlFactory.deleteAll(bean.getClass());//删除所有记录;
                    Sql insertSql = SqlFactory.insert(bean);
                    dbExecutor.execute(deletesql, insertSql);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询第一个
     */
    public <T> T findFirst(Class<T> tableClass) {
        // Capping the query at one row avoids loading the whole table just to read its first
        // entry.
        Sql sql = SqlFactory.find(tableClass).limit(1);
        DBExecutor dbExecutor = getDBExecutor();
        List<T> list = dbExecutor.executeQuery(sql);
        // Null stands for an empty table.
        return CheckUtil.isEmpty(list) ? null : list.get(0);
    }

    /**
     * 查询所有
     */
    public <T> List<T> findAll(Class<T> tableClass) {
        DBExecutor dbExecutor = getDBExecutor();
        return dbExecutor.findAll(tableClass);
    }

    /**
     * 单条插入
     */
    public boolean insert(BaseEntity bean) {
        DBExecutor dbExecutor = getDBExecutor();
        return dbExecutor.insert(bean);
    }

    /**
     * 更新
     */
    public boolean update(BaseEntity bean) {
        DBExecutor dbExecutor = getDBExecutor();
        // The row to change is matched by the bean's id.
        return dbExecutor.updateById(bean);
    }

    /**
     * 条目插入
     */
    public boolean insertAll(List<? extends BaseEntity> beans) {
        DBExecutor dbExecutor = getDBExecutor();
        return dbExecutor.insertAll(beans);
    }

    /**
     * 删除所有
     */
    public boolean deleteAll(Class clazz) {
        DBExecutor dbExecutor = getDBExecutor();
        return dbExecutor.deleteAll(clazz);
    }
}
