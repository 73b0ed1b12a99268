package com.landalix.panda.common.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The observer every NetWorks call takes. Callers override onNext and onError; both have a plain
 * default that only logs, so a caller may call super.
 */
public class MyObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
