/*
 * Shows API errors as popups and routes the user on from them. A screen implements ErrorHandler
 * and supplies a context; DefaultImpls gives static bodies it can delegate to, which lead to
 * ErrorHandlerKt. There, dispatchErrorCode hides the activity indicator and picks a popup from the
 * ApiErrorType. It attaches one of the Lambda actions (retry, login or registration-first
 * redirect, store link), then calls doOnErrorCompleted. The mask/handler overloads fill left-out
 * arguments from bit flags before calling back into doOnError. Login redirects first wipe the
 * stored session through logoutWithDataClear; the registration-first redirect does not.
 */
package jp.co.mimevel.sliapp.android.presentation.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import app.domain.datasource.UserInfoDataSource;
import app.domain.usecase.UserInfoUseCase;
import app.util.ActivityIndicatorUtil;
import app.util.ApiErrorType;
import app.util.ErrorMessageBuilder;
import app.util.PopupUtil;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.R;

import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;

import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;

public interface ErrorHandler extends ContextHolder {
    /**
     * Context used for every popup, string lookup, indicator and startActivity here; the actions
     * keep the handler and call this again when their button is pressed, so it must still be
     * usable then.
     */
    Context getContext();

    /**
     * Full error entry: tagName goes to the retry action, and withTry chooses a retry popup for
     * types not listed in the switch. isLogin picks the registration-first path over the login
     * path for SERVER_MAINTENANCE and TOKEN_INVALID_ERROR.
     */
    void doOnError(
        ApiErrorType errorCode,
        @Nullable
        String errorMessage,
        @Nullable
        String code,
        @Nullable
        String tagName,
        boolean withTry,
        boolean isLogin,
        Function0<Unit> closeButtonClicked);

    /**
     * Short form without tag or retry flag; its default body reaches the full form with a null
     * tag.
     */
    void doOnError(
        ApiErrorType errorCode,
        @Nullable
        String errorMessage,
        @Nullable
        String code,
        boolean isLogin,
        Function0<Unit> closeButtonClicked);

    /**
     * Called by dispatchErrorCode after the popup call on every branch; the DefaultImpls body does
     * nothing.
     */
    void doOnErrorCompleted();

    /**
     * Called by dispatchErrorCode for SERVER_MAINTENANCE and TOKEN_INVALID_ERROR when isLogin is
     * true.
     */
    void backToRegisterFirstWhenError(ApiErrorType errorCode,
                                      @Nullable
                                      String errorMessage,
                                      @Nullable
                                      String code);
    /**
     * Called by dispatchErrorCode for SERVER_MAINTENANCE and TOKEN_INVALID_ERROR when isLogin is
     * false.
     */
    void backToLoginWhenError(ApiErrorType errorCode,
                              @Nullable
                              String errorMessage,
                              @Nullable
                              String code);
    /**
     * Reached from ErrorHandlerKt.retry; the DefaultImpls body is the empty onErrorHandled, so
     * nothing is retried unless the implementor overrides it.
     */
    void doRetry();
    /**
     * Called by ClearCacheRetryAction after it shows the indicator, with the tag passed to
     * dispatchErrorCode; the default body drops the tag and calls doRetry.
     */
    void doRetryWithTag(@Nullable String tagName);
    /**
     * Static bodies behind the DefaultImpls names; each takes the handler as its first argument in
     * place of this.
     */
    final class ErrorHandlerKt {
        /**
         * Clears the session only; it starts no screen, the redirect actions do that right after
         * calling it.
         */
        public static void logoutWithDataClear(ErrorHandler instance) {
            clearLoginSession(instance);
        }
        public static void backToLoginWhenError(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code) {
            // errorCode must not be null (Intrinsics throws); message and code may be null and are
            // passed to ErrorMessageBuilder.
            Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
            // One positive button; pressing it runs LoginRedirectAction, which clears the session
            // and restarts at the login screen with the task cleared.
            PopupUtil.Companion.getInstance().showWithPositiveButton(instance.getContext(),
                    new ErrorMessageBuilder().build(instance.getContext(),errorCode, errorMessage, code),
                    instance.getContext().getString(R.string.positive_button_title),
                    new LoginRedirectAction(instance),false);
        }
        /**
         * Maps an error type to one popup. Every case ends in break, so doOnErrorCompleted below
         * runs once for every type, right after the popup call. The actions handed to PopupUtil
         * run only when the popup calls them.
         */
        public static void dispatchErrorCode(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, @Nullable String tagName, boolean withTry, boolean isLogin, Function0<Unit> closeButtonClicked) {
            // errorCode and closeButtonClicked must not be null, or Intrinsics throws;
            // errorMessage, code and tagName may be null.
            Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
            Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
            PopupUtil popUpUtil;
            PopupUtil popUpUtil2;
            PopupUtil popUpUtil3;
            PopupUtil popUpUtil4;
            PopupUtil popUpUtil5;
            // Hidden first so the indicator does not stay over the popup; ClearCacheRetryAction
            // shows it again on retry.
            ActivityIndicatorUtil.Companion.getInstance().hide();
            // Each branch builds its text with ErrorMessageBuilder from the same type, message and
            // code; only the popup kind and its callbacks differ.
            switch (errorCode) {
                case OLD_VERSION_ERROR:
                    // This app's store page; the positive button starts this VIEW intent through
                    // StartIntentAction, and closeButtonClicked is not used in this branch.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=jp.co.mimevel.sliapp.android");
                    Intrinsics.checkExpressionValueIsNotNull((Object) uri, "Uri.parse(UrlPropUtil.RESERVE_PAGE_URL)");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    popUpUtil5 = PopupUtil.Companion.getInstance();
                    Context context = instance.getContext();
                    String errMessage = new ErrorMessageBuilder().build(instance.getContext(),errorCode, errorMessage, code);
                    String string = instance.getContext().getString(R.string.version_update_popup);
                    // The checked label becomes the popup's positive button text.
                    Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.version_update_popup)");
                    popUpUtil5.showWithPositiveButton(context, errMessage, string, new StartIntentAction(instance, intent));
                    break;
                case BUSINESS_ERROR:
                    // Only a non-null code that passes both the hash test and
                    // equals("COMMON_E001") takes this branch; any other code, null included, goes
                    // to the plain message popup below.
                    if (code != null && code.hashCode() == 257273248 && code.equals("COMMON_E001")) {
                        popUpUtil = PopupUtil.Companion.getInstance();
                        Context context2 = instance.getContext();
                        String errMessage2 = new ErrorMessageBuilder().build(instance.getContext(),errorCode, errorMessage, code);
                        String string2 = instance.getContext().getString(R.string.positive_button_title);
                        Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.string.positive_button_title)");
                        // A login redirect like backToLoginWhenError, but called here directly, so
                        // an implementor's backToLoginWhenError override is not used;
                        // LoginRedirectOnErrorAction also clears the session before starting the
                        // login screen.
                        popUpUtil.showWithPositiveButton(context2, errMessage2, string2, new LoginRedirectOnErrorAction(instance),false);
                        break;
                    } else {
                        popUpUtil2 = PopupUtil.Companion.getInstance();
                        Context context3 = instance.getContext();
                        String errMessage3 = new ErrorMessageBuilder().build(instance.getContext(),errorCode, errorMessage, code);
                        // The close callback is the caller's closeButtonClicked; withTry, isLogin
                        // and tagName are ignored here.
                        popUpUtil2.showMessage(context3, errMessage3, closeButtonClicked);
                        break;
                    }
                // HTTP_FORBIDDEN_ERROR, RID_VALUE_ERROR, HTTP_4XX_ERROR and HTTP_5XX_ERROR all
                // give the same plain message popup whose close runs closeButtonClicked; withTry,
                // isLogin and tagName have no effect on them.
                case HTTP_FORBIDDEN_ERROR:
                    popUpUtil3 = PopupUtil.Companion.getInstance();
                    Context context4 = instance.getContext();
                    String errMessage4 = new ErrorMessageBuilder().build(instance.getContext(),errorCode, errorMessage, code);
                    popUpUtil3.showMessage(context4, errMessage4, closeButtonClicked);
                    break;
                case SERVER_MAINTENANCE:
                case TOKEN_INVALID_ERROR:
                    // Both paths go through the interface methods, so an implementor's override
                    // replaces the DefaultImpls popup; closeButtonClicked is not used for these
                    // two types.
                    if (isLogin) {
                        instance.backToRegisterFirstWhenError(errorCode, errorMessage, code);
                        break;
                    } else {
                        instance.backToLoginWhenError(errorCode, errorMessage, code);
                        break;
                    }
                case RID_VALUE_ERROR: {
                    popUpUtil3 = PopupUtil.Companion.getInstance();
                    Context context5 = instance.getContext();
                    String errMessage5 = new ErrorMessageBuilder().build(instance.getContext(),errorCode, errorMessage, code);
                    popUpUtil3.showMessage(context5, errMessage5, closeButtonClicked);
                    break;
                }
                case HTTP_4XX_ERROR: {
                    popUpUtil3 = PopupUtil.Companion.getInstance();
                    Context context5 = instance.getContext();
                    String errMessage5 = new ErrorMessageBuilder().build(instance.getContext(),errorCode, errorMessage, code);
                    popUpUtil3.showMessage(context5, errMessage5, closeButtonClicked);
                    break;
                }
                case HTTP_5XX_ERROR: {
                    popUpUtil3 = PopupUtil.Companion.getInstance();
                    Context context5 = instance.getContext();
                    String errMessage5 = new ErrorMessageBuilder().build(instance.getContext(),errorCode, errorMessage, code);
                    popUpUtil3.showMessage(context5, errMessage5, closeButtonClicked);
                    break;
                }
                // Any type not listed above: withTry true gives a retry popup whose retry runs
                // ClearCacheRetryAction with tagName and whose close runs closeButtonClicked;
                // withTry false gives a plain message popup.
                default:
                    if (withTry) {
                        PopupUtil.Companion.getInstance().showWithRetry(instance.getContext(),
                                new ErrorMessageBuilder().build(instance.getContext(),errorCode, errorMessage, code),
                                new ClearCacheRetryAction(instance, tagName),
                                closeButtonClicked);
                        break;
                    } else {
                        popUpUtil4 = PopupUtil.Companion.getInstance();
                        Context context6 = instance.getContext();
                        String errMessage6 = new ErrorMessageBuilder().build(instance.getContext(),errorCode, errorMessage, code);
                        popUpUtil4.showMessage(context6, errMessage6, closeButtonClicked);
                        break;
                    }
            }
            // Runs after every branch, the redirect branches included.
            instance.doOnErrorCompleted();
        }
         /**
          * Same popup as backToLoginWhenError, but its button starts the registration-first screen
          * through RegisterFirstRedirectAction, leaves the login session as it is, and no trailing
          * boolean is passed to PopupUtil.
          */
         public static void backToRegisterFirstWhenError(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code) {
            Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
            PopupUtil.Companion.getInstance().showWithPositiveButton(instance.getContext(),
                    new ErrorMessageBuilder().build(instance.getContext(),errorCode, errorMessage, code),
                    instance.getContext().getString(R.string.positive_button_title),
                    new RegisterFirstRedirectAction(instance));
        }

        /**
         * Drops the login module and the notification-registration mark, then clears the login ID,
         * the login and the access token, each through a fresh store on the same context.
         */
        private static void clearLoginSession(ErrorHandler instance) {
            LoginInfoSingleton.Companion.getInstance().clearLoginModule();
            LoginInfoSingleton.Companion.getInstance().resetNotificationRegisterAttempted();
            new UserInfoUseCase(new app.domain.datasource.UserInfoUseCase(new LoginSessionStore(instance.getContext()))).clearLoginId();
            new UserInfoUseCase(new app.domain.datasource.UserInfoUseCase(new LoginSessionStore(instance.getContext()))).clearLogin();
            new UserInfoUseCase(new app.domain.datasource.UserInfoUseCase(new LoginSessionStore(instance.getContext()))).clearAccessToken();
        }

        /**
         * Default-argument form of the full doOnError: mask bits mark arguments the caller left
         * out. Bit 16 sets withTry to true, 32 sets isLogin to true, and 64 puts NoOpAction in
         * closeButtonClicked; other bits are ignored. Example: mask 80 (64+16) gives withTry true,
         * isLogin as passed and a no-op close. A non-null handler throws
         * UnsupportedOperationException.
         */
        public static void dispatchErrorCode(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, @Nullable String tagName, boolean withTry, boolean isLogin, Function0 closeButtonClicked, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 16) != 0) {
                    withTry = true;
                }
                if ((mask & 32) != 0) {
                    isLogin = true;
                }
                if ((mask & 64) != 0) {
                    closeButtonClicked = NoOpAction.INSTANCE;
                }
                // Calls the interface method rather than dispatchErrorCode, so an implementor's
                // doOnError override is used.
                instance.doOnError(errorCode, errorMessage, code, tagName, withTry, isLogin, closeButtonClicked);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doOnError");
        }
        /**
         * Body of the short form: it passes a null tag and withTry false with mask 16. Bit 16
         * turns withTry on, so the full doOnError runs with withTry true. isLogin and
         * closeButtonClicked are kept because bits 32 and 64 are clear.
         */
        public static void dispatchErrorCompleted(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, boolean isLogin, Function0<Unit> closeButtonClicked) {
            Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
            Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
            dispatchErrorCode(instance, errorCode, errorMessage, code, null, false, isLogin, closeButtonClicked, 16, null);
        }
        /**
         * Default-argument form of the short doOnError: bit 8 sets isLogin to true and bit 16 puts
         * NoOpDefaultAction in closeButtonClicked; for example mask 24 sets both. A non-null
         * handler throws.
         */
        public static void dispatchErrorCompleted(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, boolean isLogin, Function0 closeButtonClicked, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 8) != 0) {
                    isLogin = true;
                }
                if ((mask & 16) != 0) {
                    closeButtonClicked = NoOpDefaultAction.INSTANCE;
                }
                // Goes to the short doOnError, so with the DefaultImpls bodies it returns through
                // the six-argument dispatchErrorCompleted above.
                instance.doOnError(errorCode, errorMessage, code, isLogin, closeButtonClicked);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doOnError");
        }

        /**
         * tagName is not used; only doRetry is called.
         */
        public static void retry(ErrorHandler instance, String tagName) {
            instance.doRetry();
        }
        /**
         * Empty body; the DefaultImpls versions of doOnErrorCompleted, doRetry and the other
         * one-argument names all end here.
         */
        public static void onErrorHandled(ErrorHandler instance) {
        }

        /**
         * Alias with the same arguments and popup as backToLoginWhenError.
         */
        public static void showErrorWithLoginRedirect(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code) {
            backToLoginWhenError(instance, errorCode, errorMessage, code);
        }

        /**
         * Alias with the same arguments and popup as backToRegisterFirstWhenError.
         */
        public static void showErrorWithRegisterFirstRedirect(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code) {
            backToRegisterFirstWhenError(instance, errorCode, errorMessage, code);
        }

        /**
         * Forwards unchanged to the mask form above, handler included.
         */
        public static void dispatchErrorCompleted$default(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, boolean isLogin, Function0 closeButtonClicked, int mask, Object handler) {
            dispatchErrorCompleted(instance, errorCode, errorMessage, code, isLogin, closeButtonClicked, mask, handler);
        }
    }

    /**
     * The default bodies of this interface under every name the screens call them by. Each name is
     * one of the ErrorHandlerKt behaviours, picked by its arguments: (view) the completion hook,
     * (view, tag) the retry, (view, code, message, code) the login or registration-first redirect,
     * the 7-value form the full dispatch and the 5-value form the short dispatch. Of two
     * four-value names in one screen, the first redirects to login and the second to the
     * registration-first screen, as showErrorWithLoginRedirect / ...RegisterFirstRedirect do.
     */
    final class DefaultImpls {
        public static void onErrorHandled(ErrorHandler instance) {
            ErrorHandlerKt.onErrorHandled(instance);
        }

        public static void doOnErrorCompleted(ErrorHandler instance) {
            ErrorHandlerKt.onErrorHandled(instance);
        }

        /**
         * Default retry is the empty onErrorHandled, so doRetryWithTag and retry also do nothing
         * unless doRetry is overridden.
         */
        public static void doRetry(ErrorHandler instance) {
            ErrorHandlerKt.onErrorHandled(instance);
        }

        public static void dismissError(ErrorHandler instance) {
            ErrorHandlerKt.onErrorHandled(instance);
        }

        public static void dismissErrorDialog(ErrorHandler instance) {
            ErrorHandlerKt.onErrorHandled(instance);
        }

        public static void hideError(ErrorHandler instance) {
            ErrorHandlerKt.onErrorHandled(instance);
        }

        public static void hideErrorDialog(ErrorHandler instance) {
            ErrorHandlerKt.onErrorHandled(instance);
        }

        public static void clearError(ErrorHandler instance) {
            ErrorHandlerKt.onErrorHandled(instance);
        }

        public static void showDefaultError(ErrorHandler instance) {
            ErrorHandlerKt.onErrorHandled(instance);
        }

        public static void retry(ErrorHandler instance, @Nullable String tagName) {
            ErrorHandlerKt.retry(instance, tagName);
        }

        /**
         * Ends in the implementor's doRetry through ErrorHandlerKt.retry; the tag is dropped.
         */
        public static void doRetryWithTag(ErrorHandler instance, @Nullable String tagName) {
            ErrorHandlerKt.retry(instance, tagName);
        }

        /**
         * Despite its name, this takes only a tag and runs the retry path; it shows no popup.
         */
        public static void showMessage(ErrorHandler instance, @Nullable String tagName) {
            ErrorHandlerKt.retry(instance, tagName);
        }

        public static void showErrorMessage(ErrorHandler instance, @Nullable String tagName) {
            ErrorHandlerKt.retry(instance, tagName);
        }

        /**
         * Shows the login-redirect popup directly, without the type switch in dispatchErrorCode.
         */
        public static void backToLoginWhenError(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code) {
            ErrorHandlerKt.backToLoginWhenError(instance, errorCode, errorMessage, code);
        }

        public static void showErrorWithLoginRedirect(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code) {
            ErrorHandlerKt.backToLoginWhenError(instance, errorCode, errorMessage, code);
        }

        public static void showError(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code) {
            ErrorHandlerKt.backToLoginWhenError(instance, errorCode, errorMessage, code);
        }

        public static void showErrorDialog(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code) {
            ErrorHandlerKt.backToLoginWhenError(instance, errorCode, errorMessage, code);
        }

        /**
         * Shows the registration-first popup directly, without the type switch in
         * dispatchErrorCode.
         */
        public static void backToRegisterFirstWhenError(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code) {
            ErrorHandlerKt.backToRegisterFirstWhenError(instance, errorCode, errorMessage, code);
        }

        public static void showErrorWithRegisterFirstRedirect(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code) {
            ErrorHandlerKt.backToRegisterFirstWhenError(instance, errorCode, errorMessage, code);
        }

        public static void showErrorScreen(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code) {
            ErrorHandlerKt.backToRegisterFirstWhenError(instance, errorCode, errorMessage, code);
        }

        public static void showErrorPopup(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code) {
            ErrorHandlerKt.backToRegisterFirstWhenError(instance, errorCode, errorMessage, code);
        }

        public static void showFatalError(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code) {
            ErrorHandlerKt.backToRegisterFirstWhenError(instance, errorCode, errorMessage, code);
        }

        public static void showErrorSnackbar(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code) {
            ErrorHandlerKt.backToRegisterFirstWhenError(instance, errorCode, errorMessage, code);
        }

        public static void showErrorMessage(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code) {
            ErrorHandlerKt.backToRegisterFirstWhenError(instance, errorCode, errorMessage, code);
        }

        public static void dispatchErrorCode(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, @Nullable String tagName, boolean withTry, boolean isLogin, Function0 closeButtonClicked) {
            ErrorHandlerKt.dispatchErrorCode(instance, errorCode, errorMessage, code, tagName, withTry, isLogin, closeButtonClicked);
        }

        /**
         * Default body for the full doOnError; the other seven-value names below do the same
         * dispatch.
         */
        public static void doOnError(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, @Nullable String tagName, boolean withTry, boolean isLogin, Function0 closeButtonClicked) {
            ErrorHandlerKt.dispatchErrorCode(instance, errorCode, errorMessage, code, tagName, withTry, isLogin, closeButtonClicked);
        }

        public static void showErrorDialog(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, @Nullable String tagName, boolean withTry, boolean isLogin, Function0 closeButtonClicked) {
            ErrorHandlerKt.dispatchErrorCode(instance, errorCode, errorMessage, code, tagName, withTry, isLogin, closeButtonClicked);
        }

        public static void showCustomErrorDialog(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, @Nullable String tagName, boolean withTry, boolean isLogin, Function0 closeButtonClicked) {
            ErrorHandlerKt.dispatchErrorCode(instance, errorCode, errorMessage, code, tagName, withTry, isLogin, closeButtonClicked);
        }

        public static void showErrorDialogWithOptions(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, @Nullable String tagName, boolean withTry, boolean isLogin, Function0 closeButtonClicked) {
            ErrorHandlerKt.dispatchErrorCode(instance, errorCode, errorMessage, code, tagName, withTry, isLogin, closeButtonClicked);
        }

        public static void showErrorWithTitle(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, @Nullable String tagName, boolean withTry, boolean isLogin, Function0 closeButtonClicked) {
            ErrorHandlerKt.dispatchErrorCode(instance, errorCode, errorMessage, code, tagName, withTry, isLogin, closeButtonClicked);
        }

        public static void dispatchErrorCompleted(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, boolean isLogin, Function0 closeButtonClicked) {
            ErrorHandlerKt.dispatchErrorCompleted(instance, errorCode, errorMessage, code, isLogin, closeButtonClicked);
        }

        public static void doOnErrorCompleted(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, boolean isLogin, Function0 closeButtonClicked) {
            ErrorHandlerKt.dispatchErrorCompleted(instance, errorCode, errorMessage, code, isLogin, closeButtonClicked);
        }

        /**
         * Default body for the short doOnError; it ends in the full doOnError with withTry set to
         * true by mask 16.
         */
        public static void doOnError(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, boolean isLogin, Function0 closeButtonClicked) {
            ErrorHandlerKt.dispatchErrorCompleted(instance, errorCode, errorMessage, code, isLogin, closeButtonClicked);
        }

        public static void showErrorDialog(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, boolean isLogin, Function0 closeButtonClicked) {
            ErrorHandlerKt.dispatchErrorCompleted(instance, errorCode, errorMessage, code, isLogin, closeButtonClicked);
        }

        public static void showSimpleErrorDialog(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, boolean isLogin, Function0 closeButtonClicked) {
            ErrorHandlerKt.dispatchErrorCompleted(instance, errorCode, errorMessage, code, isLogin, closeButtonClicked);
        }

        public static void showClosableErrorDialog(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, boolean isLogin, Function0 closeButtonClicked) {
            ErrorHandlerKt.dispatchErrorCompleted(instance, errorCode, errorMessage, code, isLogin, closeButtonClicked);
        }

        public static void showCloseableErrorDialog(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, boolean isLogin, Function0 closeButtonClicked) {
            ErrorHandlerKt.dispatchErrorCompleted(instance, errorCode, errorMessage, code, isLogin, closeButtonClicked);
        }

        public static void showErrorDialogWithClose(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, boolean isLogin, Function0 closeButtonClicked) {
            ErrorHandlerKt.dispatchErrorCompleted(instance, errorCode, errorMessage, code, isLogin, closeButtonClicked);
        }

        public static void showErrorWithCloseAction(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, boolean isLogin, Function0 closeButtonClicked) {
            ErrorHandlerKt.dispatchErrorCompleted(instance, errorCode, errorMessage, code, isLogin, closeButtonClicked);
        }

        /**
         * The only DefaultImpls name that takes mask and handler; a non-null handler throws, as in
         * the ErrorHandlerKt form.
         */
        public static void showErrorWithCloseAction$default(ErrorHandler instance, ApiErrorType errorCode, @Nullable String errorMessage, @Nullable String code, boolean isLogin, Function0 closeButtonClicked, int mask, Object handler) {
            ErrorHandlerKt.dispatchErrorCompleted(instance, errorCode, errorMessage, code, isLogin, closeButtonClicked, mask, handler);
        }

        /**
         * Private so the class is never instantiated; it holds static bodies only.
         */
        private DefaultImpls() {
        }
    }
}
