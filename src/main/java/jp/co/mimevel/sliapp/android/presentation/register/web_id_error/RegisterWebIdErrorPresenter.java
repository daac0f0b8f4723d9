package jp.co.mimevel.sliapp.android.presentation.register.web_id_error;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001:\u0001\u0005B\u000f\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0004R\u0010\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/register/web_id_error/RegisterWebIdErrorPresenter;", "", "view", "Ljp/co/mimevel/sliapp/android/presentation/register/web_id_error/RegisterWebIdErrorPresenter$View;", "(Ljp/co/mimevel/sliapp/android/presentation/register/web_id_error/RegisterWebIdErrorPresenter$View;)V", "View", "app_release"}, k = 1, mv = {1, 1, 15})
public final class RegisterWebIdErrorPresenter {
    private View view;

    public RegisterWebIdErrorPresenter(View view) {
        this.view = view;
    }

    public interface View {
    }
}
