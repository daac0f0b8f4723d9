package jp.co.mimevel.sliapp.android.presentation.reset_password.web_id_password;

import app.domain.usecase.EventTrackUseCase;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

@Metadata(bv={1, 0, 3}, d1={"\u0000,\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u0000 \r2\u00020\u0001:\u0002\r\u000eB\u0017\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0016\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u0002\u001a\u00020\nJ\u0006\u0010\u000b\u001a\u00020\fR\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\u0000R\u0010\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0082\u000e\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u000f"}, d2={"Ljp/co/mimevel/sliapp/android/presentation/reset_password/web_id_password/ResetWebIDPasswordPresenter;", "", "view", "Ljp/co/mimevel/sliapp/android/presentation/reset_password/web_id_password/ResetWebIDPasswordPresenter$View;", "eventTrackUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/EventTrackUseCase;", "(Ljp/co/mimevel/sliapp/android/presentation/reset_password/web_id_password/ResetWebIDPasswordPresenter$View;Ljp/co/mimevel/sliapp/android/domain/usecases/EventTrackUseCase;)V", "doEventTrack", "Lkotlinx/coroutines/Job;", "eventName", "", "reissueLinkClicked", "", "Companion", "View", "app_release"}, k=1, mv={1, 1, 15})
public final class ResetWebIDPasswordPresenter {
    private View view;
    private final EventTrackUseCase eventTrackUseCase;
    public static final Companion Companion = new Companion(null);

    public final Job doEventTrack(String eventName, String view) {
        Intrinsics.checkParameterIsNotNull((Object)eventName, (String)"eventName");
        Intrinsics.checkParameterIsNotNull((Object)view, (String)"view");
        // Fire-and-forget tracking coroutine; start mode left at its default
        return DoEventTrackContinuationKt.launchEventTrack(this, eventName, view);
    }

    public final void reissueLinkClicked() {
        View view = this.view;
        if (view != null) {
            view.goReissueLink();
        }
    }

    public ResetWebIDPasswordPresenter(View view, EventTrackUseCase eventTrackUseCase) {
        Intrinsics.checkParameterIsNotNull((Object)eventTrackUseCase, (String)"eventTrackUseCase");
        this.view = view;
        this.eventTrackUseCase = eventTrackUseCase;
    }

    public static final EventTrackUseCase access$getEventTrackUseCase$p(ResetWebIDPasswordPresenter $this) {
        return $this.eventTrackUseCase;
    }

    public static interface View {
        public void goReissueLink();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
