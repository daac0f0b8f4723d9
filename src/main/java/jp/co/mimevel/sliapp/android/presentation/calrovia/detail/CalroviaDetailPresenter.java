package jp.co.mimevel.sliapp.android.presentation.calrovia.detail;

import app.util.ActivityIndicatorUtil;
import app.util.ApiErrorType;
import app.plan.GraphType;
import app.plan.PlanGraph;
import app.usecase.calrovia.CalroviaDetailUseCase;
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHandler;
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

@Metadata(bv = {1, 0, 3}, d1 = "\0J\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u000f\n\u0002\u0018\u0002\n\u0002\b\u001c\u0018\0 A2\u00020\u0001:\u0002ABB\u0017\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u000e\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eJ\u001e\u0010\u000f\u001a\u00020\f2\u0006\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u000e2\u0006\u0010\u0013\u001a\u00020\u000eJ\u000e\u0010\u0014\u001a\u00020\f2\u0006\u0010\u0010\u001a\u00020\u0011J\u000e\u0010\u0015\u001a\u00020\f2\u0006\u0010\u0010\u001a\u00020\u0011J.\u0010\u0016\u001a\u00020\u00172\u0006\u0010\u0018\u001a\u00020\n2\u0006\u0010\u0019\u001a\u00020\n2\u0006\u0010\u001a\u001a\u00020\u00112\u0006\u0010\u001b\u001a\u00020\n2\u0006\u0010\u001c\u001a\u00020\u000eJ\u0006\u0010\u001d\u001a\u00020\bJ\u0006\u0010\u001e\u001a\u00020\fJ\u001e\u0010\u001f\u001a\u00020\f2\u0006\u0010\u0010\u001a\u00020\u00112\u0006\u0010 \u001a\u00020\u000e2\u0006\u0010!\u001a\u00020\u000eJ\u000e\u0010\"\u001a\u00020\f2\u0006\u0010\u0010\u001a\u00020\u0011J\u000e\u0010#\u001a\u00020\f2\u0006\u0010\u0010\u001a\u00020\u0011J\u0006\u0010$\u001a\u00020\fJ\u00bd\u0001\u0010%\u001a\u00020\f2\b\u0010&\u001a\u0004\u0018\u00010'2\b\u0010(\u001a\u0004\u0018\u00010\n2\b\u0010)\u001a\u0004\u0018\u00010\n2\b\u0010*\u001a\u0004\u0018\u00010\u00112\b\u0010+\u001a\u0004\u0018\u00010\n2\b\u0010,\u001a\u0004\u0018\u00010\u000e2\b\u0010-\u001a\u0004\u0018\u00010\u000e2\b\u0010.\u001a\u0004\u0018\u00010\u000e2\b\u0010/\u001a\u0004\u0018\u00010\u000e2\b\u00100\u001a\u0004\u0018\u00010'2\b\u00101\u001a\u0004\u0018\u00010\n2\b\u00102\u001a\u0004\u0018\u00010\n2\b\u00103\u001a\u0004\u0018\u00010\u00112\b\u00104\u001a\u0004\u0018\u00010\n2\b\u00105\u001a\u0004\u0018\u00010\u000e2\u0006\u0010\u0010\u001a\u00020\u00112\b\u00106\u001a\u0004\u0018\u00010\n2\b\u0010\u0018\u001a\u0004\u0018\u00010\n\u00a2\u0006\u0002\u00107J\u000e\u00108\u001a\u00020\f2\u0006\u0010\u0007\u001a\u00020\bJ\u0006\u00109\u001a\u00020\fJ\u0016\u0010:\u001a\u00020\f2\u0006\u0010;\u001a\u00020\n2\u0006\u0010\u0010\u001a\u00020\u0011J\u0006\u0010<\u001a\u00020\fJ\u0006\u0010=\u001a\u00020\fJ\u0006\u0010>\u001a\u00020\fJ\u0010\u0010?\u001a\u00020\f2\b\u0010@\u001a\u0004\u0018\u00010\nR\u000e\u0010\u0007\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082D\u00a2\u0006\u0002\n\0R\u0010\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006C", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/calrovia/detail/CalroviaDetailPresenter;", "", "view", "Ljp/co/mimevel/sliapp/android/presentation/calrovia/detail/CalroviaDetailPresenter$View;", "calroviaDetailUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/calrovia/CalroviaDetailUseCase;", "(Ljp/co/mimevel/sliapp/android/presentation/calrovia/detail/CalroviaDetailPresenter$View;Ljp/co/mimevel/sliapp/android/domain/usecases/calrovia/CalroviaDetailUseCase;)V", "calroviaDetailModule", "Ljp/co/mimevel/sliapp/android/domain/module/calrovia/CalroviaDetailModule;", "calroviaWebUrl", "", "backButtonClicked", "", "isPopupShow", "", "balanceButtonClicked", "orientation", "", "existsBalanceExt", "existsBalanceShd", "balanceInCaseButtonClicked", "balanceLifeButtonClicked", "getCalroviaDetail", "Lkotlinx/coroutines/Job;", "loginid", "ownhdlclnId", "lipseqNo", "appcopNo", "cnffnsFg", "getCalroviaDetailModule", "goToMessageButtonClicked", "incomeButtonClicked", "existsIncomeExt", "existsIncomeShd", "incomeInCaseButtonClicked", "incomeLifeButtonClicked", "lifePlanButtonClicked", "calroviaDetailInit", "graphTypeFromState", "Ljp/co/mimevel/sliapp/android/domain/module/calrovia/GraphType;", "contentFromState", "ownhdlclnIdFromState", "lipseqNoFromState", "appcopNoFromState", "cnffnsFromState", "lifePlanFingerShow", "incomeFingerShow", "balanceFingerShow", "graphTypeFromIntent", "contentFromIntent", "ownhdlclnIdFromIntent", "lipseqNoFromIntent", "appcopNoFromIntent", "cnffnsFromIntent", "jsonString", "(Ljp/co/mimevel/sliapp/android/domain/module/calrovia/GraphType;Ljava/lang/String;Ljava/lang/String;Ljava/lang/Integer;Ljava/lang/String;Ljava/lang/Boolean;Ljava/lang/Boolean;Ljava/lang/Boolean;Ljava/lang/Boolean;Ljp/co/mimevel/sliapp/android/domain/module/calrovia/GraphType;Ljava/lang/String;Ljava/lang/String;Ljava/lang/Integer;Ljava/lang/String;Ljava/lang/Boolean;ILjava/lang/String;Ljava/lang/String;)V", "mark", "screenTouched", "switchGraphType", "graphType", "webViewLoadCompleted", "webviewErrorHappend", "webviewHttpErrorHappend", "webviewStarted", "url", "Companion", "View", "app_release"}, k = 1, mv = {1, 1, 15})
public final class CalroviaDetailPresenter {

    public static final CalroviaDetailPresenter.Companion Companion = new CalroviaDetailPresenter.Companion(null);

    private View view;
    private final CalroviaDetailUseCase calroviaDetailUseCase;
    private final String calroviaWebUrl;
    private PlanGraph calroviaDetailModule;

    @Metadata(bv = {1, 0, 3}, d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0014\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J\u0010\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0006H&J?\u0010\u0007\u001a\u00020\u00032\b\u0010\b\u001a\u0004\u0018\u00010\t2\b\u0010\n\u001a\u0004\u0018\u00010\u000b2\b\u0010\f\u001a\u0004\u0018\u00010\t2\b\u0010\r\u001a\u0004\u0018\u00010\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\tH&\u00a2\u0006\u0002\u0010\u0010J?\u0010\u0011\u001a\u00020\u00032\b\u0010\u0012\u001a\u0004\u0018\u00010\t2\b\u0010\u0013\u001a\u0004\u0018\u00010\u000b2\b\u0010\u0014\u001a\u0004\u0018\u00010\t2\b\u0010\u0015\u001a\u0004\u0018\u00010\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\tH&\u00a2\u0006\u0002\u0010\u0010J\b\u0010\u0016\u001a\u00020\u0003H&J\b\u0010\u0017\u001a\u00020\u0003H&J\b\u0010\u0018\u001a\u00020\u0003H&J\u0010\u0010\u0019\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0006H&J\u0010\u0010\u001a\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0006H&J\u0010\u0010\u001b\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0006H&J\u0010\u0010\u001c\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0006H&J\u0010\u0010\u001d\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0006H&J\u0010\u0010\u001e\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0006H&J\b\u0010\u001f\u001a\u00020\u0003H&J\u0010\u0010 \u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0006H&J\u0010\u0010!\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0006H&\u00a8\u0006\"", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/calrovia/detail/CalroviaDetailPresenter$View;", "Ljp/co/mimevel/sliapp/android/presentation/base/ErrorHanding;", "backToCalroviaList", "", "balanceShown", "calroviaDetailModule", "Ljp/co/mimevel/sliapp/android/domain/module/calrovia/CalroviaDetailModule;", "getCalroviaDataFromIntent", "ownhdlclnIdFromIntent", "", "lipseqNoFromIntent", "", "appcopNoFromIntent", "cnffnsFromIntent", "", "loginId", "(Ljava/lang/String;Ljava/lang/Integer;Ljava/lang/String;Ljava/lang/Boolean;Ljava/lang/String;)V", "getCalroviaDataFromState", "ownhdlclnIdFromState", "lipseqNoFromState", "appcopNoFromState", "cnffnsFromState", "goToMessage", "hideFingerSlide", "hidePopup", "incomeShown", "jsonStringLoadComplete", "lifePlanShown", "showBalance", "showFingerSlide", "showIncome", "showIndicator", "showLifePlan", "showTitle", "app_release"}, k = 1, mv = {1, 1, 15})
    public interface View extends ErrorHanding {

        public static final class DefaultImpls {
            public static void dismissError(CalroviaDetailPresenter.View view) {
                ErrorHandler.DefaultImpls.dismissError(view);
            }

            public static void showError(CalroviaDetailPresenter.View view, ApiErrorType errorCode, String title, String message) {
                Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
                ErrorHandler.DefaultImpls.showError(view, errorCode, title, message);
            }

            public static void showErrorWithTitle(CalroviaDetailPresenter.View view, ApiErrorType errorCode, String title, String message, String detail, boolean cancelable, boolean closable, Function0<Unit> closeButtonClicked) {
                Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
                Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
                ErrorHandler.DefaultImpls.showErrorWithTitle(view, errorCode, title, message, detail, cancelable, closable, closeButtonClicked);
            }

            public static void showErrorWithCloseAction(CalroviaDetailPresenter.View view, ApiErrorType errorCode, String title, String message, boolean cancelable, Function0<Unit> closeButtonClicked) {
                Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
                Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
                ErrorHandler.DefaultImpls.showErrorWithCloseAction(view, errorCode, title, message, cancelable, closeButtonClicked);
            }

            public static void showMessage(CalroviaDetailPresenter.View view, String message) {
                ErrorHandler.DefaultImpls.showMessage(view, message);
            }

            public static void showErrorPopup(CalroviaDetailPresenter.View view, ApiErrorType errorCode, String title, String message) {
                Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
                ErrorHandler.DefaultImpls.showErrorPopup(view, errorCode, title, message);
            }

            public static void hideIndicator(CalroviaDetailPresenter.View view) {
                ActivityIndicatorUtil.Companion.getInstance().hide();
            }

            public static void showErrorDialog(CalroviaDetailPresenter.View view, ApiErrorType errorCode, String title, String message) {
                Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
                ErrorHandler.DefaultImpls.showErrorDialog(view, errorCode, title, message);
            }

            public static void showErrorWithButtons(CalroviaDetailPresenter.View view, ApiErrorType errorCode, String title, String message, String buttonText, boolean cancelable, boolean showRetryButton, Function0<Unit> closeButtonClicked) {
                showErrorWithTitle(view, errorCode, title, message, buttonText, cancelable, showRetryButton, closeButtonClicked);
            }
        }

        void backToCalroviaList();

        void hideIndicator();

        void showMessage(String message);

        void showError(ApiErrorType errorCode, String title, String message);

        void showErrorDialog(ApiErrorType errorCode, String title, String message);

        void showErrorWithCloseAction(ApiErrorType errorCode, String title, String message, boolean cancelable, Function0<Unit> closeButtonClicked);

        void showErrorWithButtons(ApiErrorType errorCode, String title, String message, String buttonText, boolean cancelable, boolean showRetryButton, Function0<Unit> closeButtonClicked);

        void balanceShown(PlanGraph calroviaDetailModule);

        void getCalroviaDataFromIntent(String ownhdlclnIdFromIntent, Integer lipseqNoFromIntent, String appcopNoFromIntent, Boolean cnffnsFromIntent, String loginId);

        void getCalroviaDataFromState(String ownhdlclnIdFromState, Integer lipseqNoFromState, String appcopNoFromState, Boolean cnffnsFromState, String loginId);

        void goToMessage();

        void hideFingerSlide();

        void hidePopup();

        void incomeShown(PlanGraph calroviaDetailModule);

        void jsonStringLoadComplete(PlanGraph calroviaDetailModule);

        void lifePlanShown(PlanGraph calroviaDetailModule);

        void showBalance(PlanGraph calroviaDetailModule);

        void showFingerSlide(PlanGraph calroviaDetailModule);

        void showIncome(PlanGraph calroviaDetailModule);

        void showIndicator();

        void showLifePlan(PlanGraph calroviaDetailModule);

        void showTitle(PlanGraph calroviaDetailModule);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public CalroviaDetailPresenter(CalroviaDetailPresenter.View view, CalroviaDetailUseCase calroviaDetailUseCase) {
        Intrinsics.checkParameterIsNotNull(calroviaDetailUseCase, "calroviaDetailUseCase");
        this.view = view;
        this.calroviaDetailUseCase = calroviaDetailUseCase;
        this.calroviaWebUrl = "https://front2.example/fweb/graph/html";
        this.calroviaDetailModule = new PlanGraph(GraphType.LIFE_PLAN, "", "", -1, "", true, true, true, "", "", false);
    }

    public final PlanGraph getCalroviaDetailModule() {
        return this.calroviaDetailModule;
    }

    public final View getView() {
        return this.view;
    }

    public final CalroviaDetailUseCase getCalroviaDetailUseCase() {
        return this.calroviaDetailUseCase;
    }

    public final Job getCalroviaDetail(String loginid, String ownhdlclnId, int lipseqNo, String appcopNo, boolean cnffnsFg) {
        Intrinsics.checkParameterIsNotNull(loginid, "loginid");
        Intrinsics.checkParameterIsNotNull(ownhdlclnId, "ownhdlclnId");
        Intrinsics.checkParameterIsNotNull(appcopNo, "appcopNo");
        return new CalroviaDetailLoadBlock(this, loginid, ownhdlclnId, lipseqNo, appcopNo, cnffnsFg).launch();
    }

    public final void balanceInCaseButtonClicked(int orientation) {
        this.calroviaDetailModule.setGraphType(GraphType.BALANCE_INCASE);
        PlanGraph planGraph;
        String url;
        if (orientation == 1) {
            planGraph = this.calroviaDetailModule;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.calroviaWebUrl);
            stringBuilder.append("/balanceV.html?graphType=1");
            url = stringBuilder.toString();
        } else {
            planGraph = this.calroviaDetailModule;
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(this.calroviaWebUrl);
            stringBuilder2.append("/balanceH.html?graphType=1");
            url = stringBuilder2.toString();
        }
        planGraph.setUrl(url);
        View view = this.view;
        if (view != null) {
            view.showBalance(this.calroviaDetailModule);
        }
    }

    public final void balanceButtonClicked(int orientation, boolean existsBalanceExt, boolean existsBalanceShd) {
        if (existsBalanceExt) {
            balanceLifeButtonClicked(orientation);
        } else if (existsBalanceShd) {
            balanceInCaseButtonClicked(orientation);
        } else {
            this.calroviaDetailModule.setGraphType(GraphType.BALANCE_LIFE);
            PlanGraph planGraph;
            String url;
            if (orientation == 1) {
                planGraph = this.calroviaDetailModule;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(this.calroviaWebUrl);
                stringBuilder.append("/balanceV.html?graphType=0");
                url = stringBuilder.toString();
            } else {
                planGraph = this.calroviaDetailModule;
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(this.calroviaWebUrl);
                stringBuilder2.append("/balanceH.html?graphType=0");
                url = stringBuilder2.toString();
            }
            planGraph.setUrl(url);
            View view = this.view;
            if (view != null) {
                view.showBalance(this.calroviaDetailModule);
            }
        }
    }

    public final void calroviaDetailInit(GraphType graphTypeFromState, String contentFromState, String ownhdlclnIdFromState, Integer lipseqNoFromState, String appcopNoFromState, Boolean cnffnsFromState, Boolean lifePlanFingerShow, Boolean incomeFingerShow, Boolean balanceFingerShow, GraphType graphTypeFromIntent, String contentFromIntent, String ownhdlclnIdFromIntent, Integer lipseqNoFromIntent, String appcopNoFromIntent, Boolean cnffnsFromIntent, int orientation, String jsonString, String loginId) {
        PlanGraph planGraph;
        if (!(graphTypeFromState == null && graphTypeFromIntent == null)) {
            // A saved state takes precedence over the launching intent
            if (graphTypeFromState != null) {
                View view = this.view;
                if (view != null) {
                    view.getCalroviaDataFromState(ownhdlclnIdFromState, lipseqNoFromState, appcopNoFromState, cnffnsFromState, loginId);
                }
                int intValue = lipseqNoFromState.intValue();
                boolean booleanValue = lifePlanFingerShow.booleanValue();
                boolean booleanValue2 = incomeFingerShow.booleanValue();
                boolean booleanValue3 = balanceFingerShow.booleanValue();
                boolean z = cnffnsFromState != null ? cnffnsFromState.booleanValue() : false;
                planGraph = new PlanGraph(graphTypeFromState, contentFromState, ownhdlclnIdFromState, intValue, appcopNoFromState, booleanValue, booleanValue2, booleanValue3, "", jsonString, z);
            } else {
                View view2 = this.view;
                if (view2 != null) {
                    view2.getCalroviaDataFromIntent(ownhdlclnIdFromIntent, lipseqNoFromIntent, appcopNoFromIntent, cnffnsFromIntent, loginId);
                }
                int intValue2 = lipseqNoFromIntent.intValue();
                boolean z2 = cnffnsFromIntent != null ? cnffnsFromIntent.booleanValue() : false;
                planGraph = new PlanGraph(graphTypeFromIntent, contentFromIntent, ownhdlclnIdFromIntent, intValue2, appcopNoFromIntent, true, true, true, "", "", z2);
            }
            this.calroviaDetailModule = planGraph;
            switch (this.calroviaDetailModule.getGraphType()) {
                case LIFE_PLAN:
                    PlanGraph lifePlanGraph = this.calroviaDetailModule;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(this.calroviaWebUrl);
                    stringBuilder.append("/lifePlanChart.html");
                    lifePlanGraph.setUrl(stringBuilder.toString());
                    View view3 = this.view;
                    if (view3 != null) {
                        view3.showLifePlan(this.calroviaDetailModule);
                    }
                    break;
                case INCOME_LIFE:
                    PlanGraph planGraph3;
                    String url2;
                    if (orientation == 1) {
                        planGraph3 = this.calroviaDetailModule;
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append(this.calroviaWebUrl);
                        stringBuilder2.append("/incomeSpendingsV.html?graphType=0");
                        url2 = stringBuilder2.toString();
                    } else {
                        planGraph3 = this.calroviaDetailModule;
                        StringBuilder stringBuilder3 = new StringBuilder();
                        stringBuilder3.append(this.calroviaWebUrl);
                        stringBuilder3.append("/incomeSpendingsH.html?graphType=0");
                        url2 = stringBuilder3.toString();
                    }
                    planGraph3.setUrl(url2);
                    View view4 = this.view;
                    if (view4 != null) {
                        view4.showIncome(this.calroviaDetailModule);
                    }
                    break;
                case INCOME_INCASE:
                    PlanGraph planGraph4;
                    String url3;
                    if (orientation == 1) {
                        planGraph4 = this.calroviaDetailModule;
                        StringBuilder stringBuilder4 = new StringBuilder();
                        stringBuilder4.append(this.calroviaWebUrl);
                        stringBuilder4.append("/incomeSpendingsV.html?graphType=1");
                        url3 = stringBuilder4.toString();
                    } else {
                        planGraph4 = this.calroviaDetailModule;
                        StringBuilder stringBuilder5 = new StringBuilder();
                        stringBuilder5.append(this.calroviaWebUrl);
                        stringBuilder5.append("/incomeSpendingsH.html?graphType=1");
                        url3 = stringBuilder5.toString();
                    }
                    planGraph4.setUrl(url3);
                    View view42 = this.view;
                    if (view42 != null) {
                        view42.showIncome(this.calroviaDetailModule);
                    }
                    break;
                case BALANCE_LIFE:
                    PlanGraph planGraph5;
                    String url4;
                    if (orientation == 1) {
                        planGraph5 = this.calroviaDetailModule;
                        StringBuilder stringBuilder6 = new StringBuilder();
                        stringBuilder6.append(this.calroviaWebUrl);
                        stringBuilder6.append("/balanceV.html?graphType=0");
                        url4 = stringBuilder6.toString();
                    } else {
                        planGraph5 = this.calroviaDetailModule;
                        StringBuilder stringBuilder7 = new StringBuilder();
                        stringBuilder7.append(this.calroviaWebUrl);
                        stringBuilder7.append("/balanceH.html?graphType=0");
                        url4 = stringBuilder7.toString();
                    }
                    planGraph5.setUrl(url4);
                    View view5 = this.view;
                    if (view5 != null) {
                        view5.showBalance(this.calroviaDetailModule);
                    }
                    break;
                default:
                    PlanGraph planGraph6;
                    String url5;
                    if (orientation == 1) {
                        planGraph6 = this.calroviaDetailModule;
                        StringBuilder stringBuilder8 = new StringBuilder();
                        stringBuilder8.append(this.calroviaWebUrl);
                        stringBuilder8.append("/balanceV.html?graphType=1");
                        url5 = stringBuilder8.toString();
                    } else {
                        planGraph6 = this.calroviaDetailModule;
                        StringBuilder stringBuilder9 = new StringBuilder();
                        stringBuilder9.append(this.calroviaWebUrl);
                        stringBuilder9.append("/balanceH.html?graphType=1");
                        url5 = stringBuilder9.toString();
                    }
                    planGraph6.setUrl(url5);
                    View view6 = this.view;
                    if (view6 != null) {
                        view6.showBalance(this.calroviaDetailModule);
                    }
                    break;
            }
            View view7 = this.view;
            if (view7 != null) {
                view7.showTitle(this.calroviaDetailModule);
            }
        }
    }

    public final void backButtonClicked(boolean isPopupShow) {
        if (!isPopupShow) {
            View view = this.view;
            if (view != null) {
                view.backToCalroviaList();
            }
        } else {
            View view2 = this.view;
            if (view2 != null) {
                view2.hidePopup();
            }
        }
    }

    public final void goToMessageButtonClicked() {
        View view = this.view;
        if (view != null) {
            view.goToMessage();
        }
    }

    public final void balanceLifeButtonClicked(int orientation) {
        this.calroviaDetailModule.setGraphType(GraphType.BALANCE_LIFE);
        PlanGraph planGraph;
        String url;
        if (orientation == 1) {
            planGraph = this.calroviaDetailModule;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.calroviaWebUrl);
            stringBuilder.append("/balanceV.html?graphType=0");
            url = stringBuilder.toString();
        } else {
            planGraph = this.calroviaDetailModule;
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(this.calroviaWebUrl);
            stringBuilder2.append("/balanceH.html?graphType=0");
            url = stringBuilder2.toString();
        }
        planGraph.setUrl(url);
        View view = this.view;
        if (view != null) {
            view.showBalance(this.calroviaDetailModule);
        }
    }

    public final void incomeButtonClicked(int orientation, boolean existsIncomeExt, boolean existsIncomeShd) {
        if (existsIncomeExt) {
            incomeLifeButtonClicked(orientation);
        } else if (existsIncomeShd) {
            incomeInCaseButtonClicked(orientation);
        } else {
            this.calroviaDetailModule.setGraphType(GraphType.INCOME_LIFE);
            PlanGraph planGraph;
            String url;
            if (orientation == 1) {
                planGraph = this.calroviaDetailModule;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(this.calroviaWebUrl);
                stringBuilder.append("/incomeSpendingsV.html?graphType=0");
                url = stringBuilder.toString();
            } else {
                planGraph = this.calroviaDetailModule;
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(this.calroviaWebUrl);
                stringBuilder2.append("/incomeSpendingsH.html?graphType=0");
                url = stringBuilder2.toString();
            }
            planGraph.setUrl(url);
            View view = this.view;
            if (view != null) {
                view.showIncome(this.calroviaDetailModule);
            }
        }
    }

    public final void lifePlanButtonClicked() {
        this.calroviaDetailModule.setGraphType(GraphType.LIFE_PLAN);
        PlanGraph planGraph = this.calroviaDetailModule;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.calroviaWebUrl);
        stringBuilder.append("/lifePlanChart.html");
        planGraph.setUrl(stringBuilder.toString());
        View view = this.view;
        if (view != null) {
            view.showLifePlan(this.calroviaDetailModule);
        }
    }

    public final void incomeInCaseButtonClicked(int orientation) {
        this.calroviaDetailModule.setGraphType(GraphType.INCOME_INCASE);
        PlanGraph planGraph;
        String url;
        if (orientation == 1) {
            planGraph = this.calroviaDetailModule;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.calroviaWebUrl);
            stringBuilder.append("/incomeSpendingsV.html?graphType=1");
            url = stringBuilder.toString();
        } else {
            planGraph = this.calroviaDetailModule;
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(this.calroviaWebUrl);
            stringBuilder2.append("/incomeSpendingsH.html?graphType=1");
            url = stringBuilder2.toString();
        }
        planGraph.setUrl(url);
        View view = this.view;
        if (view != null) {
            view.showIncome(this.calroviaDetailModule);
        }
    }

    public final void screenTouched() {
        View view = this.view;
        if (view != null) {
            view.hideFingerSlide();
        }
    }

    public final void incomeLifeButtonClicked(int orientation) {
        this.calroviaDetailModule.setGraphType(GraphType.INCOME_LIFE);
        PlanGraph planGraph;
        String url;
        if (orientation == 1) {
            planGraph = this.calroviaDetailModule;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.calroviaWebUrl);
            stringBuilder.append("/incomeSpendingsV.html?graphType=0");
            url = stringBuilder.toString();
        } else {
            planGraph = this.calroviaDetailModule;
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(this.calroviaWebUrl);
            stringBuilder2.append("/incomeSpendingsH.html?graphType=0");
            url = stringBuilder2.toString();
        }
        planGraph.setUrl(url);
        View view = this.view;
        if (view != null) {
            view.showIncome(this.calroviaDetailModule);
        }
    }

    public final void webViewLoadCompleted() {
        View view;
        // Show the finger slide hint only when it is enabled for the graph currently shown
        if ((this.calroviaDetailModule.getPinned() && this.calroviaDetailModule.getGraphType() == GraphType.LIFE_PLAN) || ((this.calroviaDetailModule.getVisible() && (this.calroviaDetailModule.getGraphType() == GraphType.INCOME_INCASE || this.calroviaDetailModule.getGraphType() == GraphType.INCOME_LIFE)) || (this.calroviaDetailModule.getLocked() && (this.calroviaDetailModule.getGraphType() == GraphType.BALANCE_INCASE || this.calroviaDetailModule.getGraphType() == GraphType.BALANCE_LIFE)))) {
            view = this.view;
            if (view != null) {
                view.showFingerSlide(this.calroviaDetailModule);
            }
        }
    }

    public final void webviewErrorHappend() {
        ApiErrorType errorCode = ApiErrorType.NETWORK_ERROR;
        View view = this.view;
        if (view != null) {
            // Mask 24 leaves the close flag and the close action at their defaults
            ErrorHandler.DefaultImpls.showErrorWithCloseAction$default(view, errorCode, null, null, false, null, 24, null);
        }
    }

    public final void webviewHttpErrorHappend() {
        ApiErrorType errorCode = ApiErrorType.HTTP_ERROR;
        View view = this.view;
        if (view != null) {
            ErrorHandler.DefaultImpls.showErrorWithCloseAction$default(view, errorCode, null, null, false, null, 24, null);
        }
    }

    public final void webviewStarted(String url) {
        View view;
        if (url != null && !kotlin.text.StringsKt.contains(url, "noData.html", false) && (view = this.view) != null) {
            view.showIndicator();
        }
    }

    public final void switchGraphType(String graphType, int orientation) {
        Intrinsics.checkParameterIsNotNull(graphType, "graphType");
        if (Intrinsics.areEqual((Object) graphType, (Object) "0") && this.calroviaDetailModule.getGraphType() == GraphType.INCOME_INCASE) {
            incomeLifeButtonClicked(orientation);
        } else if (Intrinsics.areEqual((Object) graphType, (Object) "1") && this.calroviaDetailModule.getGraphType() == GraphType.INCOME_LIFE) {
            incomeInCaseButtonClicked(orientation);
        } else if (Intrinsics.areEqual((Object) graphType, (Object) "0") && this.calroviaDetailModule.getGraphType() == GraphType.BALANCE_INCASE) {
            balanceLifeButtonClicked(orientation);
        } else if (Intrinsics.areEqual((Object) graphType, (Object) "1") && this.calroviaDetailModule.getGraphType() == GraphType.BALANCE_LIFE) {
            balanceInCaseButtonClicked(orientation);
        }
    }

    public final void mark(PlanGraph calroviaDetailModule) {
        Intrinsics.checkParameterIsNotNull(calroviaDetailModule, "calroviaDetailModule");
        switch (calroviaDetailModule.getGraphType()) {
            case LIFE_PLAN:
                View view = this.view;
                if (view != null) {
                    view.lifePlanShown(calroviaDetailModule);
                    return;
                }
                return;
            case INCOME_LIFE:
            case INCOME_INCASE:
                View view2 = this.view;
                if (view2 != null) {
                    view2.incomeShown(calroviaDetailModule);
                    return;
                }
                return;
            case BALANCE_LIFE:
            case BALANCE_INCASE:
                View view3 = this.view;
                if (view3 != null) {
                    view3.balanceShown(calroviaDetailModule);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
