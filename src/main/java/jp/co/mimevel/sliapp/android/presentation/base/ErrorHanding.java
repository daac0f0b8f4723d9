package jp.co.mimevel.sliapp.android.presentation.base;

import androidx.annotation.Nullable;

import app.util.ApiErrorType;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * ErrorHandler with its default bodies: a screen implements only getContext (or the Kotlin
 * context property) and doRetry, and overrides the rest where it needs to. The bodies are the
 * ErrorHandlerKt helpers, so both names behave the same.
 */
public interface ErrorHanding extends ErrorHandler {

    @Override
    default void doOnError(ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, @Nullable String tagName, boolean withTry, boolean isLogin, Function0<Unit> closeButtonClicked) {
        // All seven arguments are passed through unchanged.
        ErrorHandlerKt.dispatchErrorCode(this, errorCode, errorMessage, code, tagName, withTry, isLogin, closeButtonClicked);
    }

    @Override
    default void doOnError(ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, boolean isLogin, Function0<Unit> closeButtonClicked) {
        // This form goes to dispatchErrorCompleted, not dispatchErrorCode, so no tag name and no
        // retry choice are passed.
        ErrorHandlerKt.dispatchErrorCompleted(this, errorCode, errorMessage, code, isLogin, closeButtonClicked);
    }

    /** The short form with its defaults: the popup closes with no action and isLogin set. */
    default void dispatchErrorCompleted(ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code) {
        ErrorHandlerKt.dispatchErrorCompleted$default(this, errorCode, errorMessage, code, false, null, 24, null);
    }

    /**
     * This is a second name for the three-argument dispatchErrorCompleted and behaves exactly like
     * it.
     */
    default void doOnErrorCompleted(ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code) {
        dispatchErrorCompleted(errorCode, errorMessage, code);
    }

    @Override
    default void doOnErrorCompleted() {
        // The no-argument form only reports that the error has been handled; it shows nothing.
        ErrorHandlerKt.onErrorHandled(this);
    }

    @Override
    default void backToRegisterFirstWhenError(ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code) {
        ErrorHandlerKt.backToRegisterFirstWhenError(this, errorCode, errorMessage, code);
    }

    @Override
    default void backToLoginWhenError(ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code) {
        ErrorHandlerKt.backToLoginWhenError(this, errorCode, errorMessage, code);
    }

    @Override
    default void doRetryWithTag(@Nullable String tagName) {
        // The tag is passed on as given, including null.
        ErrorHandlerKt.retry(this, tagName);
    }
}
