/*
 * Gathers the app's client-side HTTP calls in one class. Each public method turns its arguments
 * into an rx Observable of a retrofit2 Response, using one of eight lazily injected service
 * interfaces, and passes it to HttpUtils.toSubscribe inside a subscriber that wraps the caller's
 * callback. Input comes from a request object run through HttpUtils.buildRequestBody, or from
 * plain parameters that are sometimes URL-encoded first. Results are returned only through the
 * HttpCallback, since every method is void. The subscriber is chosen by response type:
 * HttpSubscriber for HttpResult and HttpResultBreath, HttpResultBreathSubscriber for
 * HttpResultBreathOther, and HttpRongyunSubscriber for the token call.
 */
package com.belroria.net;

import com.lornemex.common.util.ContextUtils;
import com.torvalio.util.LogUtil;
import com.belroria.bmc_patient_android.application.MyApplication;
import com.belroria.entity.BreathModel;
import com.belroria.entity.UserModel;
import com.belroria.net.bmc.data.BmcIsGprs;
import com.belroria.net.bmc.data.BreathCaseImgSrc;
import com.belroria.net.bmc.data.BreathDaLianDataShenFenZhengJiLu;
import com.belroria.net.bmc.data.BreathDaLianGraded;
import com.belroria.net.bmc.data.BreathDaLianSuiFang;
import com.belroria.net.bmc.data.BreathDaLianSuiFangOutXiangQing;
import com.belroria.net.bmc.data.BreathGetList;
import com.belroria.net.bmc.data.BreathTreatRec;
import com.belroria.net.bmc.data.BreathUpload;
import com.belroria.net.bmc.data.CaseCode;
import com.belroria.net.bmc.data.CheckUser;
import com.belroria.net.bmc.data.City;
import com.belroria.net.bmc.data.Device;
import com.belroria.net.bmc.data.DeviceData;
import com.belroria.net.bmc.data.FeedBack;
import com.belroria.net.bmc.data.FeedBackList;
import com.belroria.net.bmc.data.HuXiJiaRecordList;
import com.belroria.net.bmc.data.MotorKeFu;
import com.belroria.net.bmc.data.NationList;
import com.belroria.net.bmc.data.ProvinceAll;
import com.belroria.net.bmc.data.Report;
import com.belroria.net.bmc.data.SaveCheckUserInfoData;
import com.belroria.net.bmc.data.SendFeedbackData;
import com.belroria.net.bmc.data.Settings;
import com.belroria.net.bmc.data.StatisticalOtherData;
import com.belroria.net.bmc.data.UpdateCheckUserData;
import com.belroria.net.bmc.data.UpdateCheckUserInfoData;
import com.belroria.net.bmc.data.WatchScanJson;
import com.belroria.net.bmc.data.WatchUploaFilesList;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpResult;
import com.belroria.net.http.HttpResultBreath;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.net.http.HttpResultBreathSubscriber;
import com.belroria.net.http.HttpRongyunResult;
import com.belroria.net.http.HttpRongyunSubscriber;
import com.belroria.net.http.HttpSubscriber;
import com.belroria.net.http.HttpUtils;
import com.belroria.net.jifen.data.AddressData;
import com.belroria.net.jifen.data.CreditRuleData;
import com.belroria.net.jifen.data.DingDanRequestBody;
import com.belroria.net.jifen.data.GoodsWxResOther;
import com.belroria.net.jifen.data.IntegralHomeListData;
import com.belroria.net.jifen.data.IntegralOrderListData;
import com.belroria.net.jifen.data.JFTiXianData;
import com.belroria.net.jifen.data.JiFenMIngXi;
import com.belroria.net.jifen.data.SendAddress;
import com.belroria.net.jifen.data.SortData;
import com.belroria.net.jifen.data.WXPayData;
import com.belroria.net.oxy.data.OxyGenDeviceBack;
import com.belroria.net.oxy.data.OxyGenReport;
import com.belroria.net.oxy.data.OxyGenUpload;
import com.belroria.net.push.data.JpushData;
import com.belroria.net.user.data.UserData;
import com.belroria.net.user.data.UserInfo;
import com.belroria.net.user.data.UserInfoData;
import com.belroria.net.user.data.UserLoginData;
import com.belroria.utils.Common;
import com.belroria.utils.DaLianDataApi;
import com.belroria.utils.SterettData;
import com.belroria.utils.UserGetCode;

import dagger.Lazy;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

/**
 * 网络请求service类
 *
 */
public class BmcHttpService {

    /**
     * Account service used by userReg, getCode, updateUserInfo, getUserInfo, userLogin, resetPwd,
     * userLogout, userAuth and uploadIcon. Because the field is a dagger Lazy, the service is
     * built on its first get() and that same instance is returned on later calls.
     */
    @Inject
    public Lazy<BmcUserNetService> userHttpService;

    /**
     * Busiest service: device binding, archives, check users, feedback, upload and scan lists,
     * reports, push sending, the breath list, upload and delete, and the oxygen generator calls
     * all go through it.
     */
    @Inject
    public Lazy<BmcApiNetService> apiHttpService;

    /**
     * Serves the serial lookups and almost every call whose reply is HttpResultBreathOther.
     * getSerialIsExisted and getStatistical return HttpResultBreath instead, so those two pair it
     * with HttpSubscriber.
     */
    @Inject
    public Lazy<BmcBreathApiNetService> breathApiNetServiceLazy;

    /**
     * Read only by getRongyunToken.
     */
    @Inject
    public Lazy<BmcRongyunService> bmcRongyunServiceLazy;

    /**
     * Read only by uploadImage, the one multipart call that goes to a separate upload service.
     */
    @Inject
    public Lazy<BmcUploadImageService> bmcUploadImageServiceLazy;

    /**
     * Read only by setKeFu.
     */
    @Inject
    public Lazy<CrmService> crmServiceLazy;


    /**
     * Points-mall service for the home list, product details, order list, credit rules, order
     * submission, withdrawal, prepay creation and order deletion.
     */
    @Inject
    public Lazy<CrmJiFenService> crmJiFenService;

    /**
     * Second points service, holding the address book calls, the points detail lookup and both
     * ranking queries.
     */
    @Inject
    public Lazy<CrmJiFenOtherService> crmJiFenOtherService;

    /**
     * Every method reads at least one of the Lazy fields, so they are all unusable until this
     * inject call has filled them. The constructor also reads ContextUtils.context to reach the
     * application component, so that context must already be usable when the first instance is
     * made.
     */
    public BmcHttpService() {
        //使用dagger构造
        MyApplication.get(ContextUtils.context).component().inject(this);
    }

    public void userReg(UserInfoData data, HttpCallback<HttpResult<UserData>> subscriber) {
        // Body-carrying methods share this shape: the data object becomes a RequestBody through
        // HttpUtils.buildRequestBody, the service method builds the Observable, and toSubscribe
        // runs it behind an HttpSubscriber.
        final RequestBody body = HttpUtils.buildRequestBody(data);
        // The first get() on userHttpService in the whole instance creates the account service;
        // later calls reuse it.
        Observable<Response<HttpResult<UserData>>> observable = userHttpService.get().userReg(body);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<UserData>>(subscriber));
    }

    public void getCode(UserGetCode data, HttpCallback<HttpResult<String>> subscriber) {
        // Same body-building step as userReg; the reply's payload is typed String rather than a
        // user object.
        final RequestBody body = HttpUtils.buildRequestBody(data);
        Observable<Response<HttpResult<String>>> observable = userHttpService.get().getCode(body);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<String>>(subscriber));
    }

    public void updateUserInfo(long userId, UserInfo data, HttpCallback<HttpResult<UserData>> subscriber) {
        final RequestBody body = HttpUtils.buildRequestBody(data);
        // userId travels as its own argument next to the body, so the service call needs both; the
        // body carries only the UserInfo fields.
        Observable<Response<HttpResult<UserData>>> observable = userHttpService.get().updateUserInfo(userId, body);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<UserData>>(subscriber));
    }

    public void getUserInfo(long userId, HttpCallback<HttpResult<UserModel>> subscriber) {
        // No body here, only the id. The payload type is UserModel, not the UserData returned by
        // login and registration.
        Observable<Response<HttpResult<UserModel>>> observable = userHttpService.get().getUserInfo(userId);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<UserModel>>(subscriber));
    }

    public void userLogin(UserLoginData data, HttpCallback<HttpResult<UserData>> subscriber) {
        // On success the login reply comes back as UserData, the same payload type userReg uses.
        final RequestBody body = HttpUtils.buildRequestBody(data);
        Observable<Response<HttpResult<UserData>>> observable = userHttpService.get().userLogin(body);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<UserData>>(subscriber));
    }

    public void resetPwd(UserInfoData data, HttpCallback<HttpResult> subscriber) {
        // Reuses the UserInfoData type that userReg sends, but expects a raw HttpResult, so the
        // callback gets no typed payload.
        final RequestBody body = HttpUtils.buildRequestBody(data);
        Observable<Response<HttpResult>> observable = userHttpService.get().resetPwd(body);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult>(subscriber));
    }

    public void pushSend(JpushData data, HttpCallback<HttpResult> subscriber) {
        final RequestBody body = HttpUtils.buildRequestBody(data);
        // Sends to apiHttpService.sendJpush, the same service method that sendJpush below uses, so
        // the two public methods build identical requests.
        Observable<Response<HttpResult>> observable = apiHttpService.get().sendJpush(body);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult>(subscriber));
    }

    public void userLogout(HttpCallback<HttpResult> subscriber) {
        // No arguments and no body; whatever identifies the session is left to the service layer.
        Observable<Response<HttpResult>> observable = userHttpService.get().userLogout();
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult>(subscriber));
    }

    public void userAuth(HttpCallback<HttpResult> subscriber) {
        // Same shape as userLogout, with a raw HttpResult reply.
        Observable<Response<HttpResult>> observable = userHttpService.get().userAuth();
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult>(subscriber));
    }

    public void uploadIcon(long id, byte[] bytes, HttpCallback<HttpResult<String>> subscriber) {
        // bytes.length is read before anything else, so a null array throws NullPointerException
        // here before any request is built.
        LogUtil.d("file size:" + bytes.length);
        // 构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), bytes);

        // MultipartBody.Part，partName为file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + ".jpg", requestFile);

        // 添加描述
        String descriptionString = "hello, 这是文件描述";
        // The fixed description string becomes a second form part. It is sent as the third service
        // argument, after the id and the file part.
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), descriptionString);

        // Argument order is id, file part, description. The file part is named "file" and its
        // filename is the current epoch milliseconds plus ".jpg", so two uploads in the same
        // millisecond carry the same name.
        Observable<Response<HttpResult<String>>> observable = userHttpService.get().uploadIcon(id, body, description);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<String>>(subscriber));
    }

    //获取配置
    public void getSetting(int type, HttpCallback<HttpResult<List<Settings>>> subscriber) {
        // type is passed through unchanged; the reply is a list of Settings records.
        Observable<Response<HttpResult<List<Settings>>>> observable = apiHttpService.get().getSetting(type);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<List<Settings>>>(subscriber));
    }


    //绑定设备
    public void bindDevice(DeviceData data, HttpCallback<HttpResult<Device>> subscriber) {
        // The DeviceData object is serialized as the body; the reply carries the bound Device.
        final RequestBody body = HttpUtils.buildRequestBody(data);
        Observable<Response<HttpResult<Device>>> observable = apiHttpService.get().bindDevice(body);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<Device>>(subscriber));
    }

    //获取所有设备
    public void getDeviceList(HttpCallback<HttpResult<List<Device>>> subscriber) {
        // No parameters; the whole device list comes back in one HttpResult with no paging.
        Observable<Response<HttpResult<List<Device>>>> observable = apiHttpService.get().getDeviceList();
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<List<Device>>>(subscriber));
    }

    //获取所有档案
    public void getArchives(HttpCallback<HttpResult<List<Device>>> subscriber) {
        // Hits a different service method from getDeviceList but declares the same List<Device>
        // payload, so callers handle both replies with one type.
        Observable<Response<HttpResult<List<Device>>>> observable = apiHttpService.get().getArchives();
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<List<Device>>>(subscriber));
    }

    //获取指定设备
    public void getDevice(String sn, HttpCallback<HttpResult<Device>> subscriber) {
        // sn is passed as given, without the URLEncoder step that the breath lookups apply.
        Observable<Response<HttpResult<Device>>> observable = apiHttpService.get().getDevice(sn);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<Device>>(subscriber));
    }

    //解绑设备
    public void deleteDevice(long id, HttpCallback<HttpResult> subscriber) {
        // Takes the numeric device id, not the serial used by getDevice.
        Observable<Response<HttpResult>> observable = apiHttpService.get().deleteDevice(id);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult>(subscriber));
    }

    //删除档案
    public void deleteUserDevice(long deviceId, long userId, HttpCallback<HttpResult> subscriber) {
        // Both ids are long, so swapping deviceId and userId still compiles; the service expects
        // deviceId first.
        Observable<Response<HttpResult>> observable = apiHttpService.get().deleteUserDevice(deviceId, userId);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult>(subscriber));
    }

    //添加用户(注：和设备二者是多对一关系)
    public void savecheckUser(SaveCheckUserInfoData data, HttpCallback<HttpResult<CheckUser>> subscriber) {
        // The saved CheckUser comes back typed, so the caller can read the record the server
        // created.
        final RequestBody body = HttpUtils.buildRequestBody(data);
        Observable<Response<HttpResult<CheckUser>>> observable = apiHttpService.get().savecheckUser(body);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<CheckUser>>(subscriber));
    }

    //修改用户关系
    public void updateCheckUser(UpdateCheckUserData data, HttpCallback<HttpResult> subscriber) {
        // Unlike updateCheckUserInfo, this carries no id argument; everything the service needs is
        // in the body, and the reply is a raw HttpResult.
        final RequestBody body = HttpUtils.buildRequestBody(data);
        Observable<Response<HttpResult>> observable = apiHttpService.get().updateCheckUser(body);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult>(subscriber));

    }

    //修改用户信息
    public void updateCheckUserInfo(long userId, UpdateCheckUserInfoData data, HttpCallback<HttpResult<CheckUser>> subscriber) {
        // userId goes alongside the body as a separate argument; the updated CheckUser is returned
        // typed.
        final RequestBody body = HttpUtils.buildRequestBody(data);
        Observable<Response<HttpResult<CheckUser>>> observable = apiHttpService.get().updateCheckUserInfo(userId, body);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<CheckUser>>(subscriber));

    }

    //获取用户列表
    public void getCheckUserList(HttpCallback<HttpResult<List<CheckUser>>> subscriber) {
        // Returns the full check-user list in one reply, with no paging arguments.
        Observable<Response<HttpResult<List<CheckUser>>>> observable = apiHttpService.get().getCheckUserList();
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<List<CheckUser>>>(subscriber));
    }

    //发送意见反馈
    public void sendFeedback(SendFeedbackData data, HttpCallback<HttpResult<FeedBack>> subscriber) {
        // The FeedBack payload is the created feedback entry echoed back by the server.
        final RequestBody body = HttpUtils.buildRequestBody(data);
        Observable<Response<HttpResult<FeedBack>>> observable = apiHttpService.get().sendFeedback(body);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<FeedBack>>(subscriber));
    }

    //获取此用户反馈列表
    public void getFeedbackList(int page, int size, HttpCallback<HttpResult<FeedBackList>> subscriber) {
        // page and size pass straight through with no range check, so zero or negative values
        // reach the server unchanged.
        Observable<Response<HttpResult<FeedBackList>>> observable = apiHttpService.get().getFeedbackList(page, size);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<FeedBackList>>(subscriber));
    }

    //获取设备上传文件列表所有
    public void getUpfilesList(String sn, int page, int size, HttpCallback<HttpResult<WatchUploaFilesList>> subscriber) {
        // Paged by device serial; sn is not URL-encoded before the call.
        Observable<Response<HttpResult<WatchUploaFilesList>>> observable = apiHttpService.get().getUpfilesList(sn, page, size);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<WatchUploaFilesList>>(subscriber));
    }

    //获取设备分享报告主表列表
    public void getScanLogsList(String sn, int page, int size, HttpCallback<HttpResult<WatchScanJson>> subscriber) {
        // Overload with sn, page and size (four arguments including the callback), returning
        // WatchScanJson.
        Observable<Response<HttpResult<WatchScanJson>>> observable = apiHttpService.get().getScanLogsList(sn, page, size);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<WatchScanJson>>(subscriber));
    }



    //获取设备分享报告从表列表
    public void getScanLogs(String uuid, int page, int size, HttpCallback<HttpResult<WatchScanJson>> subscriber) {
        // Shares the WatchScanJson payload type with the sn-based overload, but the lookup is
        // keyed by uuid.
        Observable<Response<HttpResult<WatchScanJson>>> observable = apiHttpService.get().getScanLogs(uuid);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<WatchScanJson>>(subscriber));
    }

    //获取设备分享报告按机器和用户搜索
    public void getScanLogsList(String sn, long checkuserId, int page, int size, HttpCallback<HttpResult<HuXiJiaRecordList>> subscriber) {
        // Overloads are told apart by argument count: getScanLogsList("S1", 7, 1, 20, cb) has five
        // arguments, so it lands here and the int 7 widens to the long checkuserId. Four arguments
        // pick the WatchScanJson overload, and two pick the serial check.
        Observable<Response<HttpResult<HuXiJiaRecordList>>> observable = apiHttpService.get().getHuxijiaList(sn, checkuserId, page, size);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<HuXiJiaRecordList>>(subscriber));
    }

   //获取报告列表
    public void getReportList(long checkuserId, String startTime, String endTime, HttpCallback<HttpResult<List<Report>>> subscriber) {
        // startTime and endTime are plain Strings passed through without parsing, so their format
        // is whatever the service accepts.
        Observable<Response<HttpResult<List<Report>>>> observable = apiHttpService.get().getReportList(checkuserId, startTime, endTime);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<List<Report>>>(subscriber));
    }

    //获取watch报告列表
    public void getWatchList(String page, String size, HttpCallback<HttpResult<WatchUploaFilesList>> subscriber) {
        // page and size are Strings here, unlike the int paging parameters elsewhere in this
        // class.
        Observable<Response<HttpResult<WatchUploaFilesList>>> observable = apiHttpService.get().getWatchList(page, size);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<WatchUploaFilesList>>(subscriber));
    }



    /**
     * 下载报告文件
     *
     * @param uuid 文件id
     */
    public void downloadWatchReport(String uuid, HttpCallback<HttpResult<ResponseBody>> subscriber) {
        // The download body is declared inside an HttpResult wrapper, so it reaches the callback
        // through the same HttpSubscriber as every JSON reply.
        Observable<Response<HttpResult<ResponseBody>>> observable = apiHttpService.get().downloadWatchReport(uuid);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<ResponseBody>>(subscriber));
    }

    //发送推送
    public void sendJpush(JpushData data, HttpCallback<HttpResult> subscriber) {
        // Identical to pushSend: same data type, same service method, same subscriber.
        final RequestBody body = HttpUtils.buildRequestBody(data);
        Observable<Response<HttpResult>> observable = apiHttpService.get().sendJpush(body);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult>(subscriber));
    }

    //客服
    public void setKeFu(MotorKeFu data, HttpCallback<HttpResult> subscriber) {
        final RequestBody body = HttpUtils.buildRequestBody(data);
        // The service replies with HttpResult<String> while the callback is declared with raw
        // HttpResult, so the payload reaches callers untyped; the diamond on HttpSubscriber lets
        // the compiler take this pairing.
        Observable<Response<HttpResult<String>>> observable = crmServiceLazy.get().setKeFu(body);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<>(subscriber));
    }



    // ---------------------------------------------呼吸--------------------------------------------

    //查询序列号是否有效
    public void getScanLogsList(String serial, HttpCallback<HttpResultBreath> subscriber) {
        // Single-serial overload of getScanLogsList that queries the breath service's
        // getSerialIsExisted. The serial is sent as-is, and the HttpResultBreath reply goes
        // through HttpSubscriber.
        Observable<Response<HttpResultBreath>> observable = breathApiNetServiceLazy.get().getSerialIsExisted(serial);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResultBreath>(subscriber));
    }

    //查询序列号是否有效
    public void getSerialIsExistedOther(String serial, HttpCallback<HttpResultBreathOther<BmcIsGprs>> subscriber) {
        // HttpResultBreathSubscriber takes the payload type, here BmcIsGprs, as its type argument,
        // not the whole wrapper type the callback declares.
        Observable<Response<HttpResultBreathOther<BmcIsGprs>>> observable = breathApiNetServiceLazy.get().getSerialIsExistedOther(serial);
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<BmcIsGprs>(subscriber));
    }

    //获取设置数据
    public void getSettingsData(String serial, HttpCallback<HttpResult> subscriber) {
        // The breath service answers this one with a plain HttpResult, so the ordinary
        // HttpSubscriber is used.
        Observable<Response<HttpResult>> observable = breathApiNetServiceLazy.get().getSettingsData(serial);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult>(subscriber));
    }

    //获取主页数据
    public void getStatistical(String serial, String beginTime, String endTime, HttpCallback<HttpResultBreath> subscriber) {
        // beginTime and endTime pass through unchanged; the HttpResultBreath reply goes through
        // HttpSubscriber, as in the serial check above.
        Observable<Response<HttpResultBreath>> observable = breathApiNetServiceLazy.get().getStatistical(serial, beginTime, endTime);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResultBreath>(subscriber));
    }
    //获取呼吸的列表
    public void getBreathList(int page, int size, HttpCallback<HttpResult<BreathGetList>> subscriber) {
        // Despite sitting in the breath section, the list is fetched from apiHttpService and paged
        // by int page and size.
        Observable<Response<HttpResult<BreathGetList>>> observable = apiHttpService.get().getBreathList(page, size);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<BreathGetList>>(subscriber));
    }


    //添加呼吸
    public void breathUpload(BreathUpload oxygen, HttpCallback<HttpResult<BreathModel>> subscriber) {
        // The parameter named oxygen is a BreathUpload and is serialized as the body; the stored
        // BreathModel comes back typed.
        final RequestBody body = HttpUtils.buildRequestBody(oxygen);
        Observable<Response<HttpResult<BreathModel>>> observable = apiHttpService.get().breathUpload(body);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<BreathModel>>(subscriber));
    }

    //删除呼吸
    public void breathDelete(long sn, HttpCallback<HttpResult> subscriber) {
        // The long passed as sn is forwarded as the delete key unchanged.
        Observable<Response<HttpResult>> observable = apiHttpService.get().breathDelete(sn);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult>(subscriber));
    }

    //上传制氧机给服务器数据
    public void oxygeneratorUpload(OxyGenUpload oxygen, HttpCallback<HttpResult<OxyGenDeviceBack>> subscriber) {
        final RequestBody body = HttpUtils.buildRequestBody(oxygen);
        // The upload reply is an OxyGenDeviceBack record, not the request echoed back.
        Observable<Response<HttpResult<OxyGenDeviceBack>>> observable = apiHttpService.get().oxygeneratorUpload(body);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<OxyGenDeviceBack>>(subscriber));
    }


    //获取制氧机列表
    public void getOxygeneratorList(int page, int size, HttpCallback<HttpResult<OxyGenReport>> subscriber) {
        // Paged with int page and size; the whole page comes back as one OxyGenReport.
        Observable<Response<HttpResult<OxyGenReport>>> observable = apiHttpService.get().getOxygeneratorList(page, size);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<OxyGenReport>>(subscriber));
    }

    //扫描序列号
    public void getBySnOSA(String serial, HttpCallback<HttpResultBreath> subscriber) {
        // The one-argument URLEncoder.encode uses the platform default charset and form encoding,
        // so "A B/1" becomes "A+B%2F1" before it reaches the service.
        Observable<Response<HttpResultBreath>> observable = breathApiNetServiceLazy.get().getBySnOSA(URLEncoder.encode(serial));
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResultBreath>(subscriber));
    }

    //融云的token
    public void getRongyunToken(String bmcUserId, String name, String portrait, HttpCallback<HttpRongyunResult> subscriber) {
        // The three strings go to getToken in the order user id, name, portrait;
        // HttpRongyunSubscriber infers its type from the HttpRongyunResult observable.
        Observable<Response<HttpRongyunResult>> observable = bmcRongyunServiceLazy.get().getToken(bmcUserId, name, portrait);
        HttpUtils.toSubscribe(observable, new HttpRongyunSubscriber<>(subscriber));
    }





    //按icode查询，参数先做Base64编码
    public void getByiCode(String icode, HttpCallback<HttpResultBreathOther> subscriber) {
        // Whatever getBs64 returns is URL-encoded next, so characters such as '+', '/' and '='
        // become %2B, %2F and %3D. The two steps must stay in this order, or the encoded form
        // would be altered again.
        String encodeiCode = Common.getBs64(icode);
        Observable<Response<HttpResultBreathOther>> observable = breathApiNetServiceLazy.get().getByiCode(URLEncoder.encode(encodeiCode));
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<>(subscriber));
    }

    //删除数据接口
    public void getByDelete(String delete, HttpCallback<HttpResultBreathOther> subscriber) {
        // The delete key is URL-encoded and the raw HttpResultBreathOther reply goes to the
        // callback untyped.
        Observable<Response<HttpResultBreathOther>> observable = breathApiNetServiceLazy.get().getByDelete(URLEncoder.encode(delete));
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<>(subscriber));
    }

    //睡眠结构
    public void getDaLianGraded(String icode, HttpCallback<HttpResultBreathOther<List<BreathDaLianGraded>>> subscriber) {
        // The icode is URL-encoded, and the reply is a list of BreathDaLianGraded entries.
        Observable<Response<HttpResultBreathOther<List<BreathDaLianGraded>>>> observable = breathApiNetServiceLazy.get().getDaLianGraded(URLEncoder.encode(icode));
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<List<BreathDaLianGraded>>(subscriber));
    }

    //使用趋势
    public void getDaLianUseTendency(String icode, HttpCallback<HttpResultBreathOther<List<BreathDaLianGraded>>> subscriber) {
        // Same payload type as getDaLianGraded, but a different service method, so callers can
        // parse both replies with one class.
        Observable<Response<HttpResultBreathOther<List<BreathDaLianGraded>>>> observable = breathApiNetServiceLazy.get().getDaLianUseTendency(URLEncoder.encode(icode));
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<List<BreathDaLianGraded>>(subscriber));
    }

    //大数据
    public void getDaLianFenData(String icode, HttpCallback<HttpResultBreathOther> subscriber) {
        // URL-encoded icode; the reply is left raw for the caller to interpret.
        Observable<Response<HttpResultBreathOther>> observable = breathApiNetServiceLazy.get().getDaLianFenData(URLEncoder.encode(icode));
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<>(subscriber));
    }

    //osa
    public void getOSAReport(String number, HttpCallback<HttpResultBreathOther> subscriber) {
        // number is URL-encoded; the reply type is raw HttpResultBreathOther.
        Observable<Response<HttpResultBreathOther>> observable = breathApiNetServiceLazy.get().getOSAReport(URLEncoder.encode(number));
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<>(subscriber));
    }

    //osa
    public void getOSAReportNew(String number, HttpCallback<HttpResultBreathOther> subscriber) {
        // Same signature and encoding as getOSAReport, but it calls getOSAReportNew on the
        // service.
        Observable<Response<HttpResultBreathOther>> observable = breathApiNetServiceLazy.get().getOSAReportNew(URLEncoder.encode(number));
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<>(subscriber));
    }

    //大连
    public void getDaLianDataReport(String s, HttpCallback<HttpResultBreathOther<BreathTreatRec>> subscriber) {
        // The argument is URL-encoded and the reply is typed as a single BreathTreatRec.
        Observable<Response<HttpResultBreathOther<BreathTreatRec>>> observable = breathApiNetServiceLazy.get().getDaLianDataReport(URLEncoder.encode(s));
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<BreathTreatRec>(subscriber));
    }

    //大连上传数据
    public void getDaLianUpData(String s, HttpCallback<HttpResultBreathOther<List<DaLianDataApi>>> subscriber) {
        // Same URL-encoding step; the payload is a list of DaLianDataApi records.
        Observable<Response<HttpResultBreathOther<List<DaLianDataApi>>>> observable = breathApiNetServiceLazy.get().getDaLianUpData(URLEncoder.encode(s));
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<List<DaLianDataApi>>(subscriber));
    }

    //大连历史记录
    public void getHistory(String idCard, HttpCallback<HttpResultBreathOther<List<BreathDaLianDataShenFenZhengJiLu>>> subscriber) {
        // idCard is passed without URL-encoding here, unlike the OSA questionnaire methods further
        // down, which encode it.
        Observable<Response<HttpResultBreathOther<List<BreathDaLianDataShenFenZhengJiLu>>>> observable = breathApiNetServiceLazy.get().getHistory(idCard);
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<List<BreathDaLianDataShenFenZhengJiLu>>(subscriber));
    }

    //大连记录某一条
    public void getHistoryOneTiao(String id, HttpCallback<HttpResultBreathOther<BreathDaLianDataShenFenZhengJiLu>> subscriber) {
        // The record id is sent unencoded; the reply is a single BreathDaLianDataShenFenZhengJiLu,
        // not the list that getHistory returns.
        Observable<Response<HttpResultBreathOther<BreathDaLianDataShenFenZhengJiLu>>> observable = breathApiNetServiceLazy.get().getHistoryOneTiao(id);
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<BreathDaLianDataShenFenZhengJiLu>(subscriber));
    }

    //大连随访
    public void getDaLianSuiFang(String idCard, HttpCallback<HttpResultBreathOther<List<BreathDaLianSuiFang>>> subscriber) {
        // Keyed by idCard, sent as-is, returning a list of BreathDaLianSuiFang.
        Observable<Response<HttpResultBreathOther<List<BreathDaLianSuiFang>>>> observable = breathApiNetServiceLazy.get().getDaLianSuiFang(idCard);
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<List<BreathDaLianSuiFang>>(subscriber));
    }

    //随访出院
    public void getDaLianSuiFangOut(String id, HttpCallback<HttpResultBreathOther<List<BreathDaLianSuiFang>>> subscriber) {
        // Shares the List<BreathDaLianSuiFang> payload with getDaLianSuiFang, but is keyed by a
        // record id.
        Observable<Response<HttpResultBreathOther<List<BreathDaLianSuiFang>>>> observable = breathApiNetServiceLazy.get().getDaLianSuiFangOut(id);
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<List<BreathDaLianSuiFang>>(subscriber));
    }

    //随访出院详情
    public void getOutParticulars(String clinicCd, HttpCallback<HttpResultBreathOther<List<BreathDaLianSuiFang>>> subscriber) {
        // clinicCd is forwarded unencoded; the payload type matches the two follow-up list calls
        // above.
        Observable<Response<HttpResultBreathOther<List<BreathDaLianSuiFang>>>> observable = breathApiNetServiceLazy.get().getOutParticulars(clinicCd);
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<List<BreathDaLianSuiFang>>(subscriber));
    }

    //随访出院注意事项
    public void getSuiFangOutPing(String id, HttpCallback<HttpResultBreathOther<BreathDaLianSuiFangOutXiangQing>> subscriber) {
        // This call and the two after it all return one BreathDaLianSuiFangOutXiangQing for an
        // unencoded id; only the service method differs.
        Observable<Response<HttpResultBreathOther<BreathDaLianSuiFangOutXiangQing>>> observable = breathApiNetServiceLazy.get().getSuiFangOutPing(id);
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<BreathDaLianSuiFangOutXiangQing>(subscriber));
    }

    //随访出院使用情况
    public void getSuiFangOutUse(String id, HttpCallback<HttpResultBreathOther<BreathDaLianSuiFangOutXiangQing>> subscriber) {
        // Same id and payload handling as getSuiFangOutPing.
        Observable<Response<HttpResultBreathOther<BreathDaLianSuiFangOutXiangQing>>> observable = breathApiNetServiceLazy.get().getSuiFangOutUse(id);
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<BreathDaLianSuiFangOutXiangQing>(subscriber));
    }

    //随访出院医嘱
    public void getSuiFangOutDoctor(String id, HttpCallback<HttpResultBreathOther<BreathDaLianSuiFangOutXiangQing>> subscriber) {
        // Same id and payload handling as getSuiFangOutPing.
        Observable<Response<HttpResultBreathOther<BreathDaLianSuiFangOutXiangQing>>> observable = breathApiNetServiceLazy.get().getSuiFangOutDoctor(id);
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<BreathDaLianSuiFangOutXiangQing>(subscriber));
    }

    //获取心跳血氧曲线
    public void getBao(String stringBuffer, HttpCallback<HttpResultBreathOther<SterettData>> subscriber) {
        // Although named stringBuffer, the parameter is a String; it is URL-encoded, and the reply
        // is typed SterettData.
        Observable<Response<HttpResultBreathOther<SterettData>>> observable = breathApiNetServiceLazy.get().getBao(URLEncoder.encode(stringBuffer));
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<SterettData>(subscriber));
    }

    //id 传给后台
    public void setBaoCun(String s, HttpCallback<HttpResultBreathOther> subscriber) {
        // The argument is URL-encoded, and the raw reply is handed on through the diamond-typed
        // HttpResultBreathSubscriber.
        Observable<Response<HttpResultBreathOther>> observable = breathApiNetServiceLazy.get().setBaoCun(URLEncoder.encode(s));
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<>(subscriber));
    }

    //省份
    public void getProvinceAll(HttpCallback<HttpResultBreathOther<List<ProvinceAll>>> subscriber) {
        // No parameters; the full province list comes back in one reply.
        Observable<Response<HttpResultBreathOther<List<ProvinceAll>>>> observable = breathApiNetServiceLazy.get().getProvinceAll();
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<List<ProvinceAll>>(subscriber));
    }

    //城市
    public void getCityAll(String province_id, HttpCallback<HttpResultBreathOther<List<City>>> subscriber) {
        // province_id is passed as given, without encoding.
        Observable<Response<HttpResultBreathOther<List<City>>>> observable = breathApiNetServiceLazy.get().getCityAll(province_id);
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<List<City>>(subscriber));
    }

    //民族
    public void getNationList(HttpCallback<HttpResultBreathOther<List<NationList>>> subscriber) {
        // No parameters; returns the whole NationList collection.
        Observable<Response<HttpResultBreathOther<List<NationList>>>> observable = breathApiNetServiceLazy.get().getNationList();
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<List<NationList>>(subscriber));
    }

    //上传图片
    public void uploadImage(String file, String id, String xing, String xingBie, HttpCallback<HttpResultBreathOther> subscriber) {

        // 构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(file));

        // MultipartBody.Part，partName为file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + ".jpg", requestFile);

        // 添加描述
        String descriptionString = "{\"userId\":\"10000023\",\"date\":\"2016-11-22\"}";
        // The JSON-like description is a fixed literal, not built from the method's arguments, and
        // is sent as the last part.
        RequestBody description =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), descriptionString);

        Map<String, RequestBody> photos = new HashMap<>();
        photos.put(System.currentTimeMillis() + ".jpg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(file)));
        // Service argument order is file part, id, xing, xingBie, description. The file part is
        // backed by new File(file), which OkHttp reads only while writing the body, so a missing
        // path shows up while sending, not here.
        Observable<Response<HttpResultBreathOther>> observable = bmcUploadImageServiceLazy.get().uploadImage(body, id, xing, xingBie, description);
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<>(subscriber));
    }

    //获取病例图片列表
    public void getCaseList(String s, HttpCallback<HttpResultBreathOther<List<BreathCaseImgSrc>>> subscriber) {
        // The argument is URL-encoded, and the reply lists BreathCaseImgSrc entries.
        Observable<Response<HttpResultBreathOther<List<BreathCaseImgSrc>>>> observable = breathApiNetServiceLazy.get().getCaseList(URLEncoder.encode(s));
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<List<BreathCaseImgSrc>>(subscriber));
    }

    //批量删除
    public void setDeleteList(String s, HttpCallback<HttpResultBreathOther> subscriber) {
        // The whole batch key string is URL-encoded as one value, so any separators inside it are
        // encoded too, for example ',' becomes %2C.
        Observable<Response<HttpResultBreathOther>> observable = breathApiNetServiceLazy.get().setDeleteList(URLEncoder.encode(s));
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<>(subscriber));
    }

    //删除一个
    public void setDeleteOne(String s, HttpCallback<HttpResultBreathOther> subscriber) {
        // Single-item counterpart of setDeleteList, with the same encoding and subscriber.
        Observable<Response<HttpResultBreathOther>> observable = breathApiNetServiceLazy.get().setDeleteOne(URLEncoder.encode(s));
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<>(subscriber));
    }

    //随访检查码条码
    public void getFollowData(String number, HttpCallback<HttpResultBreathOther<CaseCode>> subscriber) {
        // number is sent without URL-encoding; the reply is one CaseCode.
        Observable<Response<HttpResultBreathOther<CaseCode>>> observable = breathApiNetServiceLazy.get().getFollowData(number);
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<CaseCode>(subscriber));
    }

    //问卷检查码条码osa用户注册前 后台默认list
    public void getOsaBeforeMachine(String idCard, HttpCallback<HttpResultBreathOther> subscriber) {
        // This method and the three after it URL-encode idCard and return raw
        // HttpResultBreathOther replies.
        Observable<Response<HttpResultBreathOther>> observable = breathApiNetServiceLazy.get().getOsaBeforeMachine(URLEncoder.encode(idCard));
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<>(subscriber));
    }

    //问卷检查码条码复合 osa注册前 copd不同init
    public void getOsaAndCopd(String idCard, HttpCallback<HttpResultBreathOther> subscriber) {
        // Same encoding and subscriber as getOsaBeforeMachine; only the service method differs.
        Observable<Response<HttpResultBreathOther>> observable = breathApiNetServiceLazy.get().getOsaAndCopd(URLEncoder.encode(idCard));
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<>(subscriber));
    }

    //问卷OSa注册前 返回用户注册信息
    public void setOsaUserBefore(String idCard, HttpCallback<HttpResultBreathOther> subscriber) {
        // The idCard is encoded before the call; the reply is left untyped for the caller.
        Observable<Response<HttpResultBreathOther>> observable = breathApiNetServiceLazy.get().setOsaUserBefore(URLEncoder.encode(idCard));
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<>(subscriber));
    }

    //复合问卷
    public void setosaAndCopd(String idCard, HttpCallback<HttpResultBreathOther> subscriber) {
        // Mirrors getOsaAndCopd in encoding and reply handling.
        Observable<Response<HttpResultBreathOther>> observable = breathApiNetServiceLazy.get().setosaAndCopd(URLEncoder.encode(idCard));
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<>(subscriber));
    }

    //获取统计数据
    public void getStatisticalOther(String serial, String startTime, String endTime, HttpCallback<HttpResultBreathOther<StatisticalOtherData>> subscriber) {
        // The serial and the time bounds pass through unencoded; the typed StatisticalOtherData
        // reply goes through HttpResultBreathSubscriber, unlike getStatistical.
        Observable<Response<HttpResultBreathOther<StatisticalOtherData>>> observable = breathApiNetServiceLazy.get().getStatisticalOther(serial, startTime, endTime);
        HttpUtils.toSubscribe(observable, new HttpResultBreathSubscriber<StatisticalOtherData>(subscriber));
    }

    // ---------------------------------------------积分--------------------------------------------
    //积分主页
    public void getHomeIntegralList(int page, int size, HttpCallback<HttpResult<IntegralHomeListData>> subscriber) {
        // Points calls go back to HttpResult and HttpSubscriber; page and size pass straight
        // through.
        Observable<Response<HttpResult<IntegralHomeListData>>> observable = crmJiFenService.get().getHomeIntegralList(page, size);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<IntegralHomeListData>>(subscriber));
    }

    //商品详情
    public void getCommodityParticulars(String ProductId, HttpCallback<HttpResult<GoodsWxResOther>> subscriber) {
        // ProductId is passed unchanged; the product comes back as GoodsWxResOther.
        Observable<Response<HttpResult<GoodsWxResOther>>> observable = crmJiFenService.get().getCommodityParticulars(ProductId);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<GoodsWxResOther>>(subscriber));
    }

    //积分明细
    public void getIntegralParticulars(String detail, HttpCallback<HttpResult<JiFenMIngXi>> subscriber) {
        // Uses the second points service; detail is forwarded as-is.
        Observable<Response<HttpResult<JiFenMIngXi>>> observable = crmJiFenOtherService.get().getIntegralParticulars(detail);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<JiFenMIngXi>>(subscriber));
    }

    //收货地址列表
    public void getAdressList(HttpCallback<HttpResult<List<AddressData>>> subscriber) {
        // No parameters; returns every address as a list.
        Observable<Response<HttpResult<List<AddressData>>>> observable = crmJiFenOtherService.get().getAdressList();
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<List<AddressData>>>(subscriber));
    }

    //添加收货地址
    public void sendAddress(SendAddress data, HttpCallback<HttpResult> subscriber) {
        // The SendAddress object is serialized as the body; the reply is a raw HttpResult.
        final RequestBody body = HttpUtils.buildRequestBody(data);
        Observable<Response<HttpResult>> observable = crmJiFenOtherService.get().sendAddress(body);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult>(subscriber));
    }

    //查询用户的详细地址
    public void getUserAddress(String id, HttpCallback<HttpResult<AddressData>> subscriber) {
        // Looks up one address by its String id.
        Observable<Response<HttpResult<AddressData>>> observable = crmJiFenOtherService.get().getUserAddress(id);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<AddressData>>(subscriber));
    }

    //更新地址
    public void sendAddressUpdate(SendAddress data, String id, HttpCallback<HttpResult> subscriber) {
        // Argument order for the service is body first, then id, the reverse of the public
        // method's parameter order.
        final RequestBody body = HttpUtils.buildRequestBody(data);
        Observable<Response<HttpResult>> observable = crmJiFenOtherService.get().sendAddressUpdate(body, id);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult>(subscriber));
    }

    //删除地址
    public void sendDeleteUserAddress(String id, HttpCallback<HttpResult> subscriber) {
        // Deletes by id alone, with no body.
        Observable<Response<HttpResult>> observable = crmJiFenOtherService.get().sendDeleteUserAddress(id);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult>(subscriber));
    }

    //获取订单列表
    public void getDingDanList(int page, int size, HttpCallback<HttpResult<IntegralOrderListData>> subscriber) {
        // Order list paged by int page and size through crmJiFenService.
        Observable<Response<HttpResult<IntegralOrderListData>>> observable = crmJiFenService.get().getDingDanList(page, size);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<IntegralOrderListData>>(subscriber));
    }

    //获取 发货地址
    public void getRecommentAddress(HttpCallback<HttpResult<AddressData>> subscriber) {
        // No parameters; returns a single AddressData.
        Observable<Response<HttpResult<AddressData>>> observable = crmJiFenOtherService.get().getRecommentAddress();
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<AddressData>>(subscriber));
    }

    //获取积分规则
    public void creditRule(int page, int size, HttpCallback<HttpResult<CreditRuleData>> subscriber) {
        // Credit rules are paged like the order list, with page and size passed through.
        Observable<Response<HttpResult<CreditRuleData>>> observable = crmJiFenService.get().creditRule(page, size);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<CreditRuleData>>(subscriber));
    }

    //提交订单
    public void sendOrder(DingDanRequestBody data, HttpCallback<HttpResult<String>> subscriber) {
        // The submitted order's reply payload is a String, typed through
        // HttpSubscriber<HttpResult<String>>.
        final RequestBody body = HttpUtils.buildRequestBody(data);
        Observable<Response<HttpResult<String>>> observable = crmJiFenService.get().sendOrder(body);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<String>>(subscriber));
    }

  // 提现
    public void sendJfTX(JFTiXianData data, HttpCallback<HttpResult> subscriber) {
        // Withdrawal data is serialized into the body; the reply is a raw HttpResult.
        final RequestBody body = HttpUtils.buildRequestBody(data);
        Observable<Response<HttpResult>> observable = crmJiFenService.get().sendJfTX(body);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult>(subscriber));
    }

   //微信支付
    public void createWxPrepay(WXPayData data, HttpCallback<HttpResult> subscriber) {
        // Builds the prepay request body from WXPayData; any prepay details arrive inside the raw
        // HttpResult.
        final RequestBody body = HttpUtils.buildRequestBody(data);
        Observable<Response<HttpResult>> observable = crmJiFenService.get().createWxPrepay(body);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult>(subscriber));
    }

    // 全部排行榜
    public void getSort(HttpCallback<HttpResult<SortData>> subscriber) {
        // No parameters; returns every ranking in one SortData.
        Observable<Response<HttpResult<SortData>>> observable = crmJiFenOtherService.get().getSort();
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<SortData>>(subscriber));
    }


    //按类型获取排行榜
    public void getSomeSort(String some, HttpCallback<HttpResult<SortData>> subscriber) {
        // The some argument selects the ranking type and is passed unencoded.
        Observable<Response<HttpResult<SortData>>> observable = crmJiFenOtherService.get().getSomeSort(some);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult<SortData>>(subscriber));
    }

    public void setDeleteOrder(String orderNum,HttpCallback<HttpResult> subscriber){
        // Deletes by order number through crmJiFenService with no body, reporting a raw
        // HttpResult.
        Observable<Response<HttpResult>> observable = crmJiFenService.get().setDeleteOrder(orderNum);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult>(subscriber));
    }


}
