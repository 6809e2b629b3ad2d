/*
 * Wraps one firmware upgrade session driven through DeviceManager's native methods and exposes
 * each step as an RxJava Observable that emits this same object. The manager must be set through
 * setDeviceManager or setManager before any step. The usual order is: register listeners,
 * confirmUpgrade, start, then pause, restore or cancel, and destroy at the end. Each step calls
 * its native method as soon as it is invoked, not on subscription, because Observable.just
 * receives a value that is already computed.
 */
package com.velravik.sdk.device.upgrade;

import com.velravik.sdk.device.DeviceManager;

import rx.Observable;
import rx.functions.Func1;

/**
 * 由升级请求返回的升级对象. <br/>
 * 使用流程: <br/>
 * 1. 注册相关回调.<br/>
 * 2. 调用 {@link #confirmUpgrade()}以确认继续升级.<br/>
 * 3. 调用{@link Upgrade#start()}开始升级. <br/>
 * 4. 使用{@link #pause()}方法暂停下载或者升级, 使用{@link #restore()}恢复, 使用{@link #cancel()}取消. <br/>
 * 5. 当升级结束, 请调用{@link #destroy()}方法释放资源.
 */

public class Upgrade {
  /**
   * Null until it is set, and every step and listener setter dereferences it. Both setters write
   * this same field.
   */
  private DeviceManager deviceManager;

  private String deviceId;
  /**
   * Holds the last code recorded by applyResult; start does not update it.
   */
  private int errorNo;
  private long upgradeTime; //升级时间

  /**
   * The constructor is private, so outside code cannot create instances with new.
   */
  private Upgrade() {
  }

  /**
   * 确认继续升级
   */
  public Observable<Upgrade> confirmUpgrade() {
    // Passes this object to the native side along with 0; every native call in this class passes
    // 0.
    return applyResult(Observable.just(deviceManager.native_confirmUpgrade(0, this)));
  }

  /**
   * 获得升级设备的ID
   */
  public String getDeviceId() {
    return deviceId;
  }

  public int getErrorNo() {
    return errorNo;
  }

  public long getUpgradeTime() {
    return upgradeTime;
  }

  /**
   * 暂停设备下载/升级
   */
  public Observable<Upgrade> pause() {
    return applyResult(Observable.just(deviceManager.native_pauseUpgrade(0)));
  }

  /**
   * 恢复下载或者升级
   */

  public Observable<Upgrade> restore() {
    return applyResult(
        Observable.just(deviceManager.native_restoreUpgrade(0))
    );
  }

  public void setDeviceManager(DeviceManager deviceManager) {
    this.deviceManager = deviceManager;
  }

  public void setErrorNo(int errorNo) {
    this.errorNo = errorNo;
  }

  public void setManager(DeviceManager deviceManager) {
    this.deviceManager = deviceManager;
  }

  /**
   * 设置下载和升级进度监听器
   */
  public void setOnProgressListener(OnProgressListener onDownloadListener) {
    // The listeners are held by the manager, not by this object, so anything else using that
    // manager shares them.
    deviceManager.setOnProgressListener(onDownloadListener);
  }

  /**
   * 设置下载升级失败监听器
   */
  public void setOnUpgradeFailedListener(OnUpgradeFailedListener onDeviceUpgradeListener) {
    deviceManager.setOnUpgradeFailedListener(onDeviceUpgradeListener);
  }

  /**
   * 开始升级, 返回码 0 或 9502 视为成功
   */
  public Observable<Upgrade> start() {
    // Unlike the other steps, start turns any code other than 0 or 9502 into an error whose
    // message is the code as text (for example, 3 gives Throwable("3")), and it does not update
    // errorNo.
    return Observable.just(deviceManager.native_startUpgrade(0))
        .flatMap(new Func1<Integer, Observable<Upgrade>>() {
          @Override
          public Observable<Upgrade> call(Integer errorNo) {
            if (errorNo == 0 || errorNo == 9502) {
              return Observable.just(Upgrade.this);
            }
            return Observable.error(new Throwable(errorNo + ""));
          }
        });
  }

  /**
   * 结束升级, 释放native层资源.
   */
  public void destroy() {
    deviceManager.native_destroyUpgrade(0);
  }

  private Observable<Upgrade> applyResult(Observable<Integer> result) {
    // Never emits an error: the code is stored in errorNo and this object is emitted. Callers of
    // confirmUpgrade, pause, restore and cancel must therefore check getErrorNo themselves.
    return result.flatMap(new Func1<Integer, Observable<Upgrade>>() {
      @Override
      public Observable<Upgrade> call(Integer errorNo) {
        Upgrade.this.errorNo = errorNo;
        return Observable.just(Upgrade.this);
      }
    });
  }

  /**
   * 取消下载升级
   */
  public Observable<Upgrade> cancel() {
    return applyResult(
        Observable.just(deviceManager.native_cancelUpgrade(0))
    );
  }
}
