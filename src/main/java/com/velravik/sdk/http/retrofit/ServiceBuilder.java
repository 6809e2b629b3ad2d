package com.velravik.sdk.http.retrofit;

/**
 * The name some callers use for ServiceFactory: build() is create().
 */
public class ServiceBuilder<T> extends ServiceFactory<T> {

    public ServiceBuilder(Class<T> service) {
        super(service);
    }

    public T build() {
        return create();
    }
}
