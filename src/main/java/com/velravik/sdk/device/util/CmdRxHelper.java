/*
 * Turns a command class, device info, request and response into a cold Observable that runs the
 * command through CmdCallSubscriber on an RxJava scheduler. The call overloads use the I/O
 * scheduler and callOnComputation uses the computation scheduler. The shorter overloads derive the
 * response object from the request class name through newResponse. Nothing runs until
 * subscription, and the result arrives on the chosen scheduler's thread.
 */
package com.velravik.sdk.device.util;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Objects;

import rx.Observable;
import rx.schedulers.Schedulers;

public class CmdRxHelper<T extends BaseCmdResponse> {

  /**
   * CmdCallSubscriber reports a successful command as lag when it takes longer than this many
   * milliseconds.
   */
  static final int SLOW_CMD_MS = 2000;
  private static final String TAG = "RxHelper";
  /**
   * Written by CmdCallSubscriber on each auth failure and shared by every command this helper
   * runs.
   */
  AuthDevFailureInterceptor authInterceptor;

  /**
   * 创建一个执行CMD的Observable, 参数为空时返回错误.
   */
  private Observable<T> createObservable(Class<? extends BaseCmd> cmdClass, CmdDeviceInfo deviceInfo,
                                 BaseCmdRequest request, BaseCmdResponse response) {
    // Each missing argument becomes an error Observable, so the failure reaches onError at
    // subscription instead of being thrown here.
    if (Objects.isNull(deviceInfo)) {
      return Observable.error(NullPointerFactory.newNullPointerException(CmdDeviceInfo.class, "RxHelper.call"));
    }
    if (Objects.isNull(request)) {
      return Observable.error(NullPointerFactory.newNullPointerException(BaseCmdRequest.class, "RxHelper.call"));
    }
    if (Objects.isNull(response)) {
      return Observable.error(NullPointerFactory.newNullPointerException(BaseCmdResponse.class, "RxHelper.call"));
    }
    // The unchecked cast relies on T matching the response object passed in, because
    // CmdCallSubscriber emits that exact object.
    return Observable.unsafeCreate(
        (Observable.OnSubscribe<T>) new CmdCallSubscriber(this, request, cmdClass, deviceInfo, response));
  }

  /**
   * 相比传统构造异步请求, 该方法构造的请求最终状态可能与请求方不在同一线程(比如主线程), 因而更新UI请加入在线程环境检查
   */
  public Observable<T> call(Class<? extends BaseCmd> cmdClass, CmdDeviceInfo deviceInfo,
                    BaseCmdRequest request, BaseCmdResponse baseCmdResponse) {
    return createObservable(cmdClass, deviceInfo, request, baseCmdResponse)
            .subscribeOn(Schedulers.io());
  }

  public Observable<T> call(Class<? extends BaseCmd> cmdClass, CmdDeviceInfo deviceInfo, BaseCmdRequest request) {
    return createObservable(cmdClass, deviceInfo, request, newResponse(request.getClass())).subscribeOn(Schedulers.io());
  }

  public static BaseCmdResponse newResponse(Class<? extends BaseCmdRequest> clazz) {
    String respClazzName = clazz.getSimpleName();
    // Replaces the text from the first "Request" onward with "Response"; for example,
    // PreviewRequest becomes PreviewResponse. The simple name must contain "Request", or substring
    // throws.
    String simpleName = respClazzName.substring(0, respClazzName.indexOf("Request")) + "Response";
    try {
      // Looks only in the response package. If the class is missing or cannot be instantiated, a
      // plain BaseCmdResponse is returned instead.
      Class<?> respClz = Class.forName("com.velravik.sdk.device.service.response." + simpleName);
      if (respClz != null) {
        try {
          return (BaseCmdResponse) respClz.newInstance();
        } catch (InstantiationException e) {
          return new BaseCmdResponse();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
          return new BaseCmdResponse();
        }
      }
    } catch (ClassNotFoundException e) {
      return new BaseCmdResponse();
    }
    return new BaseCmdResponse();
  }

  /**
   * 相比传统构造异步请求, 该方法构造的请求最终状态可能与请求方不在同一线程(比如主线程), 因而更新UI请加入在线程环境检查
   */
  public Observable<T> callOnComputation(Class<? extends BaseCmd> cmdClass, CmdDeviceInfo deviceInfo,
                                 BaseCmdRequest request) {
    return createObservable(cmdClass, deviceInfo, request, newResponse(request.getClass()))
            .subscribeOn(Schedulers.computation());
  }


}
