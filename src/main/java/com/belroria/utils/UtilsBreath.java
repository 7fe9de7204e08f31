package com.belroria.utils;

/**
 * Follow-up item record. upLoad starts false. subType begins with 11 for breath, and its last two
 * digits give the package type, e.g. 22 for lung function.
 */
public class UtilsBreath {

	public long id;// 根据自增id+upTime作为唯一标识
	public boolean upLoad;// 是否上传（false没有上传，true已经上传）
	
	
	public String parameterName;//参数名称
	public String ciShu;// 次数
	public String parameterContent;// 参数内容
	public String clinicCd;// 上传成功以后生成的就诊ID
	//subType：取第一个11:呼吸，后两位是套餐类型，（22:肺功能、33:跟踪随访、44:过程管理、55:诊疗一体）
	//sourceType（   0:选项、1:字符、2:数值、3:图片(组)）
	public String subType;//跟踪随访项目标识
	public String sourceType;//跟踪随访项目标识
	public String _id;//注册城市ID

	public String upTime;// 上传时间===跟踪随访项目生成时间
	public String suiFangListName;// 跟踪随访项目名称
	public String suiFangListTime;// 跟踪随访项目周期
	public String suiFangListZhuangTai;// 跟踪随访状态		
}
