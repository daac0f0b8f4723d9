package jp.co.mimevel.sliapp.android.presentation.top.information_detail;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.Metadata;

import app.model.info.LinkContents;
import app.domain.usecase.EventTrackUseCase;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

@Metadata(bv = {1, 0, 3}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001:\u0001\u0012B\u0017\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0006\u0010\t\u001a\u00020\nJ\u0018\u0010\u000b\u001a\u00020\f2\b\u0010\r\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0002\u001a\u00020\bJ\u0006\u0010\u000e\u001a\u00020\nJ\u000e\u0010\u000f\u001a\u00020\n2\u0006\u0010\u0010\u001a\u00020\u0011R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082D\u00a2\u0006\u0002\n\0R\u0010\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/top/information_detail/InformationDetailPresenter;",
        "", "view",
        "Ljp/co/mimevel/sliapp/android/presentation/top/information_detail/InformationDetailPresenter$View;",
        "eventTrackUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/EventTrackUseCase;",
        "(Ljp/co/mimevel/sliapp/android/presentation/top/information_detail/InformationDetailPresenter$View;Ljp/co/mimevel/sliapp/android/domain/usecases/EventTrackUseCase;)V",
        "localHtmlUrl", "", "backButtonClicked", "", "doEventTrack", "Lkotlinx/coroutines/Job;", "eventName",
        "initView", "loadFinish", "information", "Ljp/co/mimevel/sliapp/android/domain/module/Information;", "View",
        "app_release"}, k = 1, mv = {1, 1, 15})
public final class InformationDetailPresenter {
    private View view;
    private final EventTrackUseCase eventTrackUseCase;
    private final String localHtmlUrl;

    public static final EventTrackUseCase getEventTrackUseCase(InformationDetailPresenter presenter) {
        return presenter.eventTrackUseCase;
    }

    public final EventTrackUseCase getEventTrackUseCase() {
        return eventTrackUseCase;
    }

    public final Job doEventTrack(String eventName, String view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DoEventTrackCoroutine(this, eventName, view, null));
    }

    public final void backButtonClicked() {
        View view = this.view;
        if (view != null) {
            view.goBack2();
        }
    }

    public final void loadFinish(LinkContents information) {
        Intrinsics.checkParameterIsNotNull(information, "information");
        CharSequence title = information.getTitle();
        boolean isEmpty = title == null || title.length() == 0;
        if (isEmpty) {
            View view = this.view;
            if (view != null) {
                view.showEmpty();
            }
        } else {
            StringBuilder generateEvaluateJavascript = new StringBuilder().append("javascript:setViewData('");
            String description = information.getDescription();
            if (description == null) {
                description = "";
            }
            String script = generateEvaluateJavascript.append(StringsKt.replace(StringsKt.replace(escapeForScript(description), "\r", "\\r", false), "\n", "\\n", false)).append("','").append(StringsKt.replace(escapeForScript(information.getTitle()), "\n", "\\n", false)).append("');").toString();
            View view = this.view;
            if (view != null) {
                view.evaluateScript(script);
            }
        }
    }

    // Keeps quotes and backslashes in the text from ending the script's string literal.
    private static String escapeForScript(String text) {
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }

    public final void initView() {
        View view = this.view;
        if (view != null) {
            view.loadUrl2(localHtmlUrl);
        }
    }

    public InformationDetailPresenter(View view, EventTrackUseCase eventTrackUseCase) {
        Intrinsics.checkParameterIsNotNull(eventTrackUseCase, "eventTrackUseCase");
        this.view = view;
        this.eventTrackUseCase = eventTrackUseCase;
        this.localHtmlUrl = "file:///android_asset/information_detail.html";
    }

    public interface View {
        void showEmpty();

        void evaluateScript(String script);

        void loadUrl2(String url);

        void goBack2();
    }
}
