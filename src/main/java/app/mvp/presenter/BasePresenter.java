/*
 * Base for presenters that track every Rx subscription they start so detach can cancel them
 * together. The subscribe helpers run the work on the IO scheduler and deliver callbacks on the
 * main scheduler, both taken from the view's ComponentProvider, then store the Subscription
 * through addSubscription. Because the view supplies the components, it must be set at
 * construction and the helpers must not be called after detach, which nulls it.
 */
package app.mvp.presenter;

import app.components.ComponentProvider;
import arch.core.base.di.component.DeviceFeature;

import rx.Completable;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 继承 P 层
 *
 * @param <V> View 类型
 */
public abstract class BasePresenter<V extends MvpView> implements Presenter {
    private final static String TAG = "BasePresenter";
    protected V view;
    protected DeviceFeature logger;
    /**
     * Guarded by its own monitor; finished entries are pruned on each add, so it holds the live
     * ones plus any that finished since the last add.
     */
    protected final LinkedList<Subscription> subscriptions = new LinkedList<>();

    /**
     * 构造函数
     *
     * @param view MVP中把 view就定义下来，就可直接认为 BasePresenter的子类是 输入绑定的
     */
    public BasePresenter(V view) {
        this.view = view;
        // Calls getComponents, which reads view, so view must already be assigned above.
        logger = getComponents().getFileLogger();
    }

    /**
     * @return 返回 View 对象
     */
    public V getView() {
        return view;
    }

    @Override
    public void detach() {
        logger.v(TAG, "detached: " + this);
        synchronized (subscriptions) {
            if (!subscriptions.isEmpty()) {
                for (Subscription subscription : subscriptions) {
                    if (!subscription.isUnsubscribed()) {
                        subscription.unsubscribe();
                    }
                }
                subscriptions.clear();
            }
        }
        // After this, getComponents and every subscribe helper throw NullPointerException.
        view = null;
    }

    /**
     * @return 获取组件管理类对象
     */
    public ComponentProvider getComponents() {
        return view.getComponents();
    }

    /**
     * clear 已经订阅完成的
     */
    protected void removeFinished() {
        // Not synchronized itself; callers must hold the subscriptions lock, as addSubscription
        // does.
        for (Iterator<Subscription> iterator = subscriptions.iterator(); iterator.hasNext(); ) {
            Subscription next = iterator.next();
            if (next.isUnsubscribed()) {
                iterator.remove();
            }
        }
    }

    protected <T> void subscribeWithCompletion(Observable<T> observable, Action1<T> onNext, Action0 onCompleted, Action1<Throwable> onError) {
        addSubscription(observable.subscribeOn(getComponents().getIoScheduler()).observeOn(getComponents().getMainScheduler()).subscribe(onNext, onError, onCompleted));
    }

    protected <T> void subscribeTo(Observable<T> observable, Subscriber<T> subscriber) {
        addSubscription(observable.subscribeOn(getComponents().getIoScheduler()).observeOn(getComponents().getMainScheduler()).subscribe(subscriber));
    }

    protected <T> void subscribeWithError(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError) {
        addSubscription(observable.subscribeOn(getComponents().getIoScheduler()).observeOn(getComponents().getMainScheduler()).subscribe(onNext, onError));
    }

    protected void subscribeCompletable(Completable completable, Action0 onComplete, Action1<Throwable> onError) {
        addSubscription(completable.subscribeOn(getComponents().getIoScheduler()).observeOn(getComponents().getMainScheduler()).subscribe(onComplete, onError));
    }

    protected void addSubscription(Subscription subscription) {
        synchronized (subscriptions) {
            removeFinished();
            subscriptions.add(subscription);
        }
    }

}
