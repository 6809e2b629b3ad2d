/*
 * Turns a response Observable into one that emits a result object, adding request validation,
 * round-trip timing, optional callbacks and error reporting. The constructor stamps the request
 * with a random tracer id and reads T and K from the anonymous subclass's generic superclass.
 * get() optionally moves subscription to the io scheduler, returns an error Observable for a null
 * or invalid request, and otherwise maps each response to K through K's public (T) constructor
 * followed by createBy. Errors raised further down the chain are reported together with the
 * request's cmd and the tracer. The two hook setters and ignoreCheckLogin return this for
 * chaining.
 */
package com.velravik.sdk.platform.observable;

import com.garviza.foundation.event.PeckerReporter;
import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.func.PlatformApiFunc1;
import com.velravik.sdk.throwable.ParameterError;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.throwable.SDKInnerError;

import rx.functions.Func1;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.Observable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.UUID;

public class PlatformObservableWrapper<T extends BaseResponse, K extends PlatformApiResult<T>> {
    /**
     * Upstream response stream; get() replaces it with a subscribeOn version when runOnBackground
     * is set.
     */
    private Observable<T> tObservable;


    private boolean runOnBackground;

    /**
     * Set by getActualClasses. kClass must declare a public constructor whose single parameter
     * type is exactly tClass, or conversion fails with SDKInnerError.
     */
    private Class<T> tClass;

    private Class<K> kClass;

    /**
     * Optional hooks; get() reads them only when a response arrives, so they take effect if set
     * any time before that.
     */
    private PlatformApiFunc0<T> mFunc0;

    private PlatformApiFunc1<K> mFunc1;

    private BaseRequest mRequest;

    /**
     * Set by ignoreCheckLogin and read only by checkLoginCanExecute; get() does not consult it.
     */
    private boolean ignoreLogin = false;

    /**
     * One random UUID per wrapper, written into the request and passed along with error reports so
     * the two can be matched.
     */
    private String appTracer;

    protected PlatformObservableWrapper(Observable<T> observable, BaseRequest request,
                                        boolean onBackground) {
        this.tObservable = observable;
        this.runOnBackground = onBackground;
        this.appTracer = UUID.randomUUID().toString();
        request.app_request_tracer = appTracer;
        this.mRequest = request;
        getActualClasses();
    }

    /**
     * Returns true when the check is ignored; otherwise returns the login state of the user held
     * in UserCache.
     */
    public boolean checkLoginCanExecute() {
        if (!ignoreLogin) {
            return UserCache.getCache().getUser().isLogin();
        } else {
            return true;
        }
    }

    public PlatformObservableWrapper<T, K> doOnResponseBackFunc0(final PlatformApiFunc0<T> doOnBackFunction) {
        this.mFunc0 = doOnBackFunction;
        return this;
    }

    public PlatformObservableWrapper<T, K> doOnResultFunc1(final PlatformApiFunc1<K> doOnResultFunction) {
        this.mFunc1 = doOnResultFunction;
        return this;
    }


    public Observable<K> get() {
        if (runOnBackground) {
            // With subscribeOn, the network call and the flatMap conversion below both run on an
            // io thread unless the caller changes it.
            tObservable = tObservable.subscribeOn(Schedulers.io());
        }

        // 检查Request是否为空
        if (mRequest == null) {
            return Observable.error(new SDKInnerError("Request is null!"));
        }

        // 检查Request是否能正常发出
        if (!mRequest.verifyParameters()) {
            // These early returns are not part of the doOnError chain, so null-request and
            // parameter failures are not reported to PeckerReporter.
            return Observable.error(new ParameterError());
        }

        // Captured when get() builds the chain, not at subscription, so rtt also includes any
        // delay before the caller subscribes.
        final long startTime = System.currentTimeMillis();


        // 执行正常逻辑
        return tObservable.flatMap(new Func1<T, Observable<K>>() {
            @Override
            public Observable<K> call(T t) {

                // For example, get() called at 1000 ms and the response arriving at 1250 ms gives
                // an rtt of 250.
                long rtt = System.currentTimeMillis() - startTime;
                PeckerReporter.reportRttUdh(rtt);
                if (mFunc0 != null) {
                    mFunc0.doWithResponse(t);
                }

                K result = null;

                try {
                    // Each reflection failure below becomes an SDKInnerError, so the stream ends
                    // with an error instead of throwing.
                    Constructor<K> constructor = kClass.getConstructor(tClass);
                    constructor.setAccessible(true);
                    result = constructor.newInstance(t);
                    // Called after the constructor, so K is filled from t twice: once by the
                    // constructor and once by createBy.
                    result.createBy(t);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    return Observable.error(new SDKInnerError(e.getMessage()));

                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    return Observable.error(new SDKInnerError(e.getMessage()));
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    return Observable.error(new SDKInnerError(e.getMessage()));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return Observable.error(new SDKInnerError(e.getMessage()));
                }

                if (mFunc1 != null) {
                    mFunc1.doWithResult(result);
                }


                return Observable.just(result);
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Stays 0 for errors that are not PlatformApiError, such as network failures or
                // the SDKInnerError raised above.
                int platformCode = 0;
                if (throwable instanceof PlatformApiError) {
                    platformCode = ((PlatformApiError) throwable).getPlatformErrorCode();
                }
                if (mRequest != null) {
                    PeckerReporter.reportPlatformApi(mRequest.cmd, platformCode, throwable.toString(),appTracer);
                }
            }
        });
    }


    public void getActualClasses() {
        // The cast holds only when getClass() directly extends this class with concrete type
        // arguments. Index 0 is T and index 1 is K.
        ParameterizedType pt = (ParameterizedType) getClass().getGenericSuperclass();
        Type[] tClasses = pt.getActualTypeArguments();
        tClass = (Class) tClasses[0];
        kClass = (Class) tClasses[1];
    }

    public PlatformObservableWrapper<T, K> ignoreCheckLogin() {
        this.ignoreLogin = true;
        return this;
    }
}
