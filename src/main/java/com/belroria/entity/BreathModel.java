/*
 * DBFlow-backed record class whose static helpers query its table. They can read every row, delete
 * every row, or fetch one row. A single row is matched against one of three columns: the
 * auto-increment id, the rowid column or the _id string. BreathModel_Adapter maps the public
 * fields to columns and BreathModel_Table supplies the typed columns used in the where clauses.
 */
package com.belroria.entity;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * Description:睿生仪模型
 */
public class BreathModel extends BaseModel {
	private static final int LOGIN_USER_KEY = 1;

	public long id;

	//睿生仪
	public long rowid;
	public  String _id;
	public boolean upload;
	public String sourceType;
	public String subType;
	public String decoder;
	public String json;
	public String failJson;
	public String DaLianJson;
	public String sn;
	public String ct;
	public String userId;

	/**
	 * Reads the whole table in one query; the list holds one object per stored row.
	 */
	public static List<BreathModel> getBreathModel(){
		List<BreathModel> breathModels = new Select().from(BreathModel.class).queryList();
		return breathModels;
	}

	public static void deleteBreathData(){
		Delete.table(BreathModel.class);
	}

	/**
	 * Matches on the auto-increment primary key that BreathModel_Adapter assigns on insert, not on
	 * rowid.
	 */
	public static BreathModel findByKey(long uid) {
		BreathModel breathModel = new Select()
				.from(BreathModel.class)
				.where(BreathModel_Table.id.eq(uid))
				.querySingle();
		return breathModel;
	}

	/**
	 * Unlike findByKey, this compares against the separate rowid column, which the adapter stores
	 * as an ordinary value.
	 */
	public static BreathModel findByKeyOne(long uid) {
		BreathModel breathModel = new Select()
				.from(BreathModel.class)
				.where(BreathModel_Table.rowid.eq(uid))
				.querySingle();
		return breathModel;
	}

	/**
	 * String match on _id; querySingle yields at most one row even if several share the value.
	 */
	public static BreathModel findByKey_id(String uid) {
		BreathModel breathModel = new Select()
				.from(BreathModel.class)
				.where(BreathModel_Table._id.eq(uid))
				.querySingle();
		return breathModel;
	}
}
