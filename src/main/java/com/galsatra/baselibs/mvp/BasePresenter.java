/*
 * Base presenter that builds its model during construction and holds a view between attachView and
 * detachView. RxJava disposables added while attached are cleared in detachView before the view
 * references are dropped. getView and getModel pass their field through
 * Preconditions.checkNotNull, so calling getView before attachView or after detachView runs into
 * that check.
 */
package com.galsatra.baselibs.mvp;

import com.galsatra.baselibs.utils.Preconditions;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter的基类，M对应的Model由子类通过createModel()提供，
 * V对应的View通过attachView()关联。
 * MVP模式中的Presenter中M表示model的意思，V表示View的意思。
 */
public abstract class BasePresenter<M extends IModel, V extends IView> implements IPresenter<V> {
    private M model;
    protected V view;
    /**
     * Always holds the same view as the field above; both are set and cleared together.
     */
    protected V mView;
    private CompositeDisposable disposables;

    public BasePresenter() {
        // createModel runs inside the base constructor, before any subclass field initializers or
        // constructor body have run.
        model = createModel();
    }

    /**
     * 创建Model对象
     */
    protected abstract M createModel();

    public V getView() {
        Preconditions.checkNotNull(view, "%s cannot be null", IView.class.getName());
        return view;
    }

    public M getModel() {
        Preconditions.checkNotNull(model, "%s cannot be null", IModel.class.getName());
        return model;
    }

    public void attachView(V view) {
        Preconditions.checkNotNull(view, "%s cannot be null", IView.class.getName());
        this.view = view;
        this.mView = view;
    }

    public void detachView() {
        // Clearing disposes every added disposable but keeps the container usable for a later
        // attach.
        clearDisposables();
        this.view = null;
        this.mView = null;
    }

    public void addDisposable(Disposable disposable) {
        // Created on first use, so a presenter that never adds a disposable never allocates one.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    protected LifecycleProvider<?> getLifecycleProvider() {
        // Returns the view only when it also implements LifecycleProvider; otherwise callers get
        // null and must handle it.
        if (view != null && view instanceof LifecycleProvider) {
            return (LifecycleProvider<?>) view;
        } else {
            return null;
        }
    }
}
