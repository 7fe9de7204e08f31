/*
 * DBFlow-backed record class with static helpers. They load every row, fetch one row by its id, or
 * empty the whole table. Lookups use the typed id column from OxygeneratorModel_Table.
 */
package com.belroria.entity;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * Description:制氧机
 */
public class OxygeneratorModel extends BaseModel {

	public long id;

	public boolean isUpload;
	public String upSn;
	public String useTime;
	public String source;
	public String oxygen_tv_concentration;
	/**
	 * 流量
	 */
	public String oxygen_tv_flow;
	public String upTime;
	public String oxygen_tv_temperature;

	/**
	 * Runs an unfiltered select and returns one object per stored row of this model's table.
	 */
	public static List<OxygeneratorModel> getBreathModel(){
		List<OxygeneratorModel> breathModels = new Select().from(OxygeneratorModel.class).queryList();
		return breathModels;
	}

	/**
	 * Matches on id only; querySingle gives at most one row.
	 */
	public static OxygeneratorModel findByKey(long uid) {
		OxygeneratorModel breathModel = new Select()
				.from(OxygeneratorModel.class)
				.where(OxygeneratorModel_Table.id.eq(uid))
				.querySingle();
		return breathModel;
	}

	public static void deleteOxygeneratorData(){
		Delete.table(OxygeneratorModel.class);
	}
}
