/*
 * Declares the Retrofit endpoints for ventilator checks and statistics, case records, OSA and COPD
 * data, follow-ups and region lookups, each returned as an RxJava Observable of a Retrofit
 * Response. Responses are parsed into one of three envelopes: HttpResultBreath with no payload
 * type, HttpResultBreathOther with or without a declared payload, and HttpResult for two lookups.
 * Most calls take all their input as a single param query string, whose content the caller builds
 * and which Retrofit URL-encodes. No request is sent until an Observable is subscribed to, and the
 * calls share no state.
 */
package com.belroria.net;

import com.belroria.net.bmc.data.BmcIsGprs;
import com.belroria.net.bmc.data.BreathCaseImgSrc;
import com.belroria.net.bmc.data.BreathDaLianDataShenFenZhengJiLu;
import com.belroria.net.bmc.data.BreathDaLianGraded;
import com.belroria.net.bmc.data.BreathDaLianSuiFang;
import com.belroria.net.bmc.data.BreathDaLianSuiFangOutXiangQing;
import com.belroria.net.bmc.data.BreathTreatRec;
import com.belroria.net.bmc.data.CaseCode;
import com.belroria.net.bmc.data.City;
import com.belroria.net.bmc.data.NationList;
import com.belroria.net.bmc.data.ProvinceAll;
import com.belroria.net.bmc.data.StatisticalOtherData;
import com.belroria.net.http.HttpResult;
import com.belroria.net.http.HttpResultBreath;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.DaLianDataApi;
import com.belroria.utils.SterettData;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Every route is a GET, so even save and delete calls such as setBaoCun and setDeleteOne carry
 * their input only in the query string. serialIsExisted and statistical are each mapped twice with
 * identical parameters: the plain versions parse into HttpResultBreath, while the Other versions
 * parse the same response into HttpResultBreathOther with BmcIsGprs or StatisticalOtherData as
 * payload, so a caller picks the method by the envelope it needs. Methods declared with the raw
 * HttpResultBreathOther fix no payload type here. The wxPatients and district routes take named
 * parameters such as idCardNum, id, provinceId or clinicCd instead of param.
 */
public interface BmcBreathApiNetService {

  /**设备序列号是否被注册
   */
  @GET("bmc/ventilator/serialIsExisted?")
  Observable<Response<HttpResultBreath>> getSerialIsExisted(@Query("serial") String serial);

  /**设备序列号是否被注册(含有IsGprs字段包)
   */
  @GET("bmc/ventilator/serialIsExisted?")
  Observable<Response<HttpResultBreathOther<BmcIsGprs>>> getSerialIsExistedOther(@Query("serial") String serial);

  /**获取呼机信息统计
   */
  @GET("bmc/ventilator/statistical?")
  Observable<Response<HttpResultBreath>> getStatistical(@Query("serial") String serial,
                                                        @Query("before") String before,
                                                        @Query("after") String after);

  /**获取呼机信息统计（有其他包）
   */
  @GET("bmc/ventilator/statistical?")
  Observable<Response<HttpResultBreathOther<StatisticalOtherData>>> getStatisticalOther(@Query("serial") String serial,
                                                                                        @Query("before") String before,
                                                                                        @Query("after") String after);

  /**获取病历册中的病历列表
   */
  @GET("bmc/B01S003/method")
  Observable<Response<HttpResultBreathOther<List<BreathCaseImgSrc>>>> getCaseList(@Query("param") String param);

  /**OSA管理--呼吸治疗报告--初步+诊断+治疗+疗效评估
   */
  @GET("bmc/B01S012/method")
  Observable<Response<HttpResultBreathOther<BreathTreatRec>>> getDaLianDataReport(@Query("param") String param);

  /**根据序列号或者sn查找设备信息
   */
  @GET("bmc/MachineInfo/getBySnOrName?")
  Observable<Response<HttpResult>> getBySnOrName(@Query("param") String param);

  /**获取手机端大屏数据
   */
  @GET("bmc/ventilator/settingsData?")
  Observable<Response<HttpResult>> getSettingsData(@Query("serial") String serial);

  /**获取OSA报告
   */
  @GET("bmc/B01S017/getOSAReport")
  Observable<Response<HttpResultBreathOther>> getOSAReport(@Query("param") String param);

  /**获取大连分数据
   */
  @GET("bmc/B01S018/method")
  Observable<Response<HttpResultBreathOther>> getDaLianFenData(@Query("param") String param);

  /**删除多条记录
   */
  @GET("bmc/B01S023/method")
  Observable<Response<HttpResultBreathOther>> setDeleteList(@Query("param") String param);

  /**删除单条记录
   */
  @GET("bmc/B01S023/method2")
  Observable<Response<HttpResultBreathOther>> setDeleteOne(@Query("param") String param);

  /**保存
   */
  @GET("bmc/B01S014/method")
  Observable<Response<HttpResultBreathOther>> setBaoCun(@Query("param") String param);

  /**
   * Sends its input as the single param query value and parses the response into
   * HttpResultBreathOther carrying one SterettData object rather than a list; as a GET, the whole
   * request lives in the URL.
   */
  @GET("bmc/B01S025/method")
  Observable<Response<HttpResultBreathOther<SterettData>>> getBao(@Query("param") String param);

  /**呼机：根据呼机SN获取呼机使用类型 osa+copd/其他
   */
  @GET("bmc/B01S029/getType")
  Observable<Response<HttpResultBreath>> getBySnOSA(@Query("param") String param);

  /**保存 osa+copd 数据
   */
  @GET("bmc/B01S027/method")
  Observable<Response<HttpResultBreathOther>> setosaAndCopd(@Query("param") String param);

  /**分页查询当前用户的诊断记录
   */
  @GET("bmc/B01S024/method")
  Observable<Response<HttpResultBreathOther>> getOSAReportNew(@Query("param") String param);

  /**获取 osa+copd 数据
   */
  @GET("bmc/B01S026/getOsaAndCopd")
  Observable<Response<HttpResultBreathOther>> getOsaAndCopd(@Query("param") String param);

  /**获取上机前的OSA数据
   */
  @GET("bmc/B01S026/getOsaBeforeMachine")
  Observable<Response<HttpResultBreathOther>> getOsaBeforeMachine(@Query("param") String param);

  /**保存上机前的OSA数据
   */
  @GET("bmc/B01S028/method")
  Observable<Response<HttpResultBreathOther>> setOsaUserBefore(@Query("param") String param);

  /**
   * Returns a list of BreathDaLianGraded from the B01S030 route; getDaLianUseTendency below
   * returns the same element type from B01S031, so the same handling code can take either result,
   * with only the route and the param string differing.
   */
  @GET("bmc/B01S030/method")
  Observable<Response<HttpResultBreathOther<List<BreathDaLianGraded>>>> getDaLianGraded(@Query("param") String param);

  /**使用趋势
   */
  @GET("bmc/B01S031/method")
  Observable<Response<HttpResultBreathOther<List<BreathDaLianGraded>>>> getDaLianUseTendency(@Query("param") String param);

  /**大连随访数据-------------------------------------------
   */
  @GET("bmc/wxPatients/C100S033")
  Observable<Response<HttpResultBreathOther<List<BreathDaLianSuiFang>>>> getDaLianSuiFang(@Query("idCardNum") String idCardNum);

  /**大连设备使用详情-------------------------------------------
   */
  @GET("bmc/wxPatients/C100S029")
  Observable<Response<HttpResultBreathOther<BreathDaLianDataShenFenZhengJiLu>>> getHistoryOneTiao(@Query("id") String id);

  /**大连设备数据上传-------------------------------------------
   */
  @GET("bmc/B01S032/method")
  Observable<Response<HttpResultBreathOther<List<DaLianDataApi>>>> getDaLianUpData(@Query("param") String param);

  /**根据身份证号获取当前绑定的所有的设备数据-------------------------------------------
   */
  @GET("bmc/wxPatients/C100S028")
  Observable<Response<HttpResultBreathOther<List<BreathDaLianDataShenFenZhengJiLu>>>> getHistory(@Query("idCardNum") String idCardNum);

  /**通过sn获取当前设备是否为联网版：用于区分大连接口和上海接口-------------------------------------------
   */
  @GET("bmc/B01S033/method")
  Observable<Response<HttpResultBreathOther>> getByiCode(@Query("param") String param);

  /**判断呼机中是否能被删除---------------------------------------------------
   */
  @GET("bmc/B01S034/method")
  Observable<Response<HttpResultBreathOther>> getByDelete(@Query("param") String param);

  /**获取所有省份------------------------------------------------------
   */
  @GET("bmc/district/provinceAll")
  Observable<Response<HttpResultBreathOther<List<ProvinceAll>>>> getProvinceAll();

  /**获取省份下的城市------------------------------------------------------
   */
  @GET("bmc/district/city")
  Observable<Response<HttpResultBreathOther<List<City>>>> getCityAll(@Query("provinceId") String id);

  /**下线随访------------------------------------------------------
   */
  @GET("bmc/wxPatients/C100S034")
  Observable<Response<HttpResultBreathOther<List<BreathDaLianSuiFang>>>> getDaLianSuiFangOut(@Query("clinicCd") String clinicCd);

  /**绑定用户------------------------------------------------------
   */
  @GET("bmc/wx/getFollowData")
  Observable<Response<HttpResultBreathOther<CaseCode>>> getFollowData(@Query("idCardNum") String idCardNum);


  /**查询{派单编号}的随访------------------------------------------------------
   */
  @GET("bmc/wxPatients/C100S041")
  Observable<Response<HttpResultBreathOther<List<BreathDaLianSuiFang>>>> getOutParticulars(@Query("id") String id);


  /**当前{随访人员}随访的详情的主页------------------------------------------------------
   */
  @GET("bmc/wxPatients/C100S042")
  Observable<Response<HttpResultBreathOther<BreathDaLianSuiFangOutXiangQing>>> getSuiFangOutPing(@Query("id") String id);

  /**当前{随访人员}随访的详情的用户信息------------------------------------------------------
   */
  @GET("bmc/wxPatients/C100S043")
  Observable<Response<HttpResultBreathOther<BreathDaLianSuiFangOutXiangQing>>> getSuiFangOutUse(@Query("id") String id);


  /**当前{随访人员}随访的详情的随访内容------------------------------------------------------
   */
  @GET("bmc/wxPatients/C100S044")
  Observable<Response<HttpResultBreathOther<BreathDaLianSuiFangOutXiangQing>>> getSuiFangOutDoctor(@Query("id") String id);


  /**获取国籍列表------------------------------------------------------
   */
  @GET("bmc/wxPatients/getNationListWx")
  Observable<Response<HttpResultBreathOther<List<NationList>>>> getNationList();



}
