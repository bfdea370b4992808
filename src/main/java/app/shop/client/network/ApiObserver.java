/*
 * Subclasses must implement onSuccess. They may override onFailure, whose default toasts the
 * message, and onFinish, whose default does nothing.
 */
package app.shop.client.network;

import com.blankj.utilcode.util.ToastUtils;
import com.miritra.wangdianda.network.entity.BaseEntity;

import e.a.s;
import io.reactivex.disposables.Disposable;

/**
 * An observer for the API classes: a success envelope goes to onSuccess; a refusal or a failed
 * request is toasted through onFailure. onFinish follows either.
 */
public abstract class ApiObserver<T extends BaseEntity> implements s<T> {

    public abstract void onSuccess(T entity);

    public void onFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    public void onFinish() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T entity) {
        if (entity.isSuccess()) {
            onSuccess(entity);
        } else {
            onFailure(entity.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // String.valueOf turns a null exception message into the text null. onFinish is called
        // here too, so a subclass gets it whether the stream ends in an error or in onComplete.
        onFailure(String.valueOf(e.getMessage()));
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
