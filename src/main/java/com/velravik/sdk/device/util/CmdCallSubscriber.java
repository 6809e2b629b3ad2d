/*
 * Runs one device command synchronously when it is subscribed to. It creates the command class by
 * reflection, invokes its call method with the device info, request and response, and retries on
 * certain codes. It then reports timing and outcome and emits the filled response or an error.
 * CmdRxHelper creates it and shares its authInterceptor field with it. The same response object is
 * the value emitted on success and the Throwable passed to onError on failure; either way its code
 * holds the final result.
 */
package com.velravik.sdk.device.util;

import android.content.Intent;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.StartVideo;

import rx.Observable;
import rx.Subscriber;

class CmdCallSubscriber implements Observable.OnSubscribe<BaseCmdResponse> {

  final CmdRxHelper rxHelper;
  final BaseCmdRequest request;
  final Class<? extends BaseCmd> cmdClass;
  final CmdDeviceInfo deviceInfo;
  final BaseCmdResponse response;

  CmdCallSubscriber(CmdRxHelper rxHelper, BaseCmdRequest request, Class<? extends BaseCmd> cmdClass,
      CmdDeviceInfo deviceInfo, BaseCmdResponse response) {
    this.rxHelper = rxHelper;
    this.request = request;
    this.cmdClass = cmdClass;
    this.deviceInfo = deviceInfo;
    this.response = response;
  }

  @Override
  public void call(Subscriber<? super BaseCmdResponse> subscriber) {
    // A request that reports missing data fails before any command runs.
    if (request.checkNull()) {
      subscriber.onError(NullPointerFactory.newNullPointerException(
              request.getClass(), "RxHelper.call request.checkNull is true"));
      return;
    }

    Integer callResult = 0;
    // Counts attempts down for the retry codes. The value left over is also included in the
    // success and detail reports.
    int retryNum = 3;
    // StartVideo 超时不重试
    boolean needRetry = !cmdClass.getSimpleName().equals(StartVideo.class.getSimpleName());
    long begin = System.currentTimeMillis();
    do {
      Log.d("RxHelper", "call: " + cmdClass.getSimpleName() + ",request=" + request);
      try {
        // A new command object is created for each attempt. getMethod needs a public call method
        // whose parameter types are exactly the runtime classes of the three arguments, and that
        // method must return an Integer.
        BaseCmd baseCmd = cmdClass.newInstance();
        callResult = (Integer) cmdClass.getMethod("call", deviceInfo.getClass(),
            request.getClass(), response.getClass()).invoke(baseCmd, deviceInfo, request, response);
      } catch (Exception e) {
        Log.e("RxHelper", "_call: " + cmdClass + ",request=" + request, e);
        subscriber.onError(e);
        return;
      }
      if (callResult == 8009 || callResult == 8020) {
        // The counter is decremented even when retries are off. Tracing 8009 three times gives
        // retryNum 2, 1 and 0, so call runs at most three times.
        needRetry = --retryNum != 0 && needRetry;
      } else if (callResult == 2 || callResult == 2200) {
        // The interceptor is looked up on every auth failure and stored on the helper, so commands
        // sharing one helper overwrite each other's reference.
        rxHelper.authInterceptor = SdkManager.get().getAuthDevFailureInterceptor();
        if (rxHelper.authInterceptor != null && rxHelper.authInterceptor.reAuth()) {
          Log.i("RxHelper", "retry login success, retry command");
          try {
            // One retry after a successful re-login. If it throws, callResult keeps the auth
            // failure code. Either way the loop does not continue.
            BaseCmd baseCmd = cmdClass.newInstance();
            callResult = (Integer) cmdClass.getMethod("call", deviceInfo.getClass(),
                request.getClass(), response.getClass()).invoke(baseCmd, deviceInfo, request, response);
          } catch (Exception e) {
            Log.e("RxHelper", "reAuth and then call error,cmdClass=" + cmdClass + ",request=" + request, e);
          }
        } else {
          Log.e("RxHelper", "retry login failed, inst=" + rxHelper.authInterceptor);
        }
        needRetry = false;
      } else {
        needRetry = false;
      }
    } while (needRetry);

    final String cmdName = cmdClass.getSimpleName();
    final int result = callResult;
    // The elapsed time covers every attempt and any re-login.
    long timeCost = System.currentTimeMillis() - begin;
    PeckerReporter.reportRttEuc(timeCost);
    // Set before either outcome, so subscribers see the final code on both the emitted value and
    // the error.
    response.code = result;
    if (result == 0) {
      Log.i("RxHelper", "call: OK: " + cmdName + ", request=" + request + ", elapsed=" + timeCost);
      // 超过 2000ms 视为指令处理缓慢
      if (timeCost > CmdRxHelper.SLOW_CMD_MS) {
        // A slow success is reported as lag rather than as a success. For example, 8009 once and
        // then 0 within 2000 ms reports name_cmd_success_2.
        PeckerReporter.reportDeviceCmd(cmdName, callResult, timeCost, "cmd_lag");
      } else {
        PeckerReporter.reportFormatted("%s_cmd_success_%d", cmdName, retryNum);
      }
      subscriber.onNext(response);
      subscriber.onCompleted();
    } else {
      Log.e("RxHelper", "call: ERROR:" + cmdName + ", request=" + request + ", response code=" + callResult);
      // Codes strictly between -20000 and 20000 go to the device error report; codes outside that
      // range go to the detail format along with the retries left.
      if (result > -20000 && result < 20000) {
        PeckerReporter.reportDeviceCmd(cmdName, callResult, timeCost, "cmd_error");
      } else {
        PeckerReporter.reportFormatted("%s_cmd_detail_%d_%d", cmdName, result, retryNum);
      }
      // If code 2 is still the result after the re-login path, a forced-logout broadcast is sent
      // on the SDK's context.
      if (result == 2) {
        Intent intent = new Intent("com.velravik.video.force_logout");
        SdkManager.get().getContext().sendBroadcast(intent);
      }
      // onError takes a Throwable, so BaseCmdResponse must be one; callers read the code from it.
      subscriber.onError(response);
    }
  }
}
