package com.belroria.utils;

/**
 * Plain data holder whose public fields are filled by callers. bmctext starts null. gender is 0
 * for male and 1 for female.
 */
public class Utils {
	
	public long id;//成功后登录云同步id
	public String bmctext = null;//bmc数据

	public String ms ;//描述
	public String equipmenttype ;//设备型号

	public String equipmentnum;//设备序列号

	public String imageviewUrl;//图片路径

	public String peoplename;//姓名

	public String peopleWeight ;//体重
	public String peopleHight ;//身高

	public int gender ;//性别 0:男  1:女

	public String birthday ;//生日

	public String date ;// 用户测试时间

	public String pef ;//用户分Value 数
	public int FVC ;//FVC
	public String fvc ;//FVC预期
	public int FEV1;//FEV1

	public double tv_pef_yuji ;// 预期PEF值
	public double tv_fvc_yuji ;// 预期FVC值

	public double tv_fev1_yuji ;// 预期FEV1值

	public String fev1 ;//fev1 预测
	public int PEF ;//呼气峰流速
	public int idcontrol ;//控制 是否总预测	

}
