package jp.co.mimevel.sliapp.android.presentation.device.change_terms;

import auth.register.LabelWithCount;
import app.domain.datasource.UserInfoUseCase;
import app.domain.usecase.TermsUseCase;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

@Metadata(bv={1, 0, 3}, d1="\0<\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001:\u0001\u0014B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u000e\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nJ\u0016\u0010\u000b\u001a\u00020\b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\rJ\u000e\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0012J\u0006\u0010\u0013\u001a\u00020\bR\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0015", d2={"Ljp/co/mimevel/sliapp/android/presentation/device/change_terms/DeviceChangeTermsPresenter;", "", "termsUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/TermsUseCase;", "view", "Ljp/co/mimevel/sliapp/android/presentation/device/change_terms/DeviceChangeTermsPresenter$View;", "(Ljp/co/mimevel/sliapp/android/domain/usecases/TermsUseCase;Ljp/co/mimevel/sliapp/android/presentation/device/change_terms/DeviceChangeTermsPresenter$View;)V", "checkBoxIsChecked", "", "isChecked", "", "checkScrollBarIsEnd", "scrollAreaHeight", "", "scrollMovedDistance", "loadTermsData", "Lkotlinx/coroutines/Job;", "userInfoRepository", "Ljp/co/mimevel/sliapp/android/domain/repository/UserInfoRepository;", "nextButtonClicked", "View", "app_release"}, k=1, mv={1, 1, 15})
public final class DeviceChangeTermsPresenter
{
  private final TermsUseCase termsUseCase;
  private DeviceChangeTermsPresenter.View view;
  
  public DeviceChangeTermsPresenter(TermsUseCase paramTermsUseCase, DeviceChangeTermsPresenter.View paramView)
  {
    Intrinsics.checkParameterIsNotNull(paramTermsUseCase, "termsUseCase");
    termsUseCase = paramTermsUseCase;
    view = paramView;
  }

  public static final TermsUseCase access$getTermsUseCase$p(DeviceChangeTermsPresenter paramPresenter)
  {
    return paramPresenter.termsUseCase;
  }

  public static final DeviceChangeTermsPresenter.View access$getView$p(DeviceChangeTermsPresenter paramPresenter)
  {
    return paramPresenter.view;
  }
  
  public final Job loadTermsData(UserInfoUseCase paramUserInfoRepository)
  {
    Intrinsics.checkParameterIsNotNull(paramUserInfoRepository, "userInfoRepository");
    return LoadTermsCoroutineKt.loadTermsJob(this, paramUserInfoRepository);
  }
  
  public final void nextButtonClicked()
  {
    DeviceChangeTermsPresenter.View localView = view;
    if (localView != null) {
      localView.gotoDeviceChangeUserInfo();
    }
  }
  
  public final void checkScrollBarIsEnd(int paramInt1, int paramInt2)
  {
    if (paramInt1 == paramInt2)
    {
      DeviceChangeTermsPresenter.View localView = view;
      if (localView != null) {
        localView.setTermsCheckboxClickable();
      }
    }
  }
  
  public final void checkBoxIsChecked(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      DeviceChangeTermsPresenter.View localView = view;
      if (localView != null) {
        localView.checkBoxChedked();
      }
    }
    else
    {
      DeviceChangeTermsPresenter.View localView = view;
      if (localView != null) {
        localView.checkBoxNotChedked();
      }
    }
  }
  
  @Metadata(bv={1, 0, 3}, d1="\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J\b\u0010\u0004\u001a\u00020\u0003H&J\b\u0010\u0005\u001a\u00020\u0003H&J\b\u0010\u0006\u001a\u00020\u0003H&J\u0010\u0010\u0007\u001a\u00020\u00032\u0006\u0010\b\u001a\u00020\tH&\u00a8\u0006\n", d2={"Ljp/co/mimevel/sliapp/android/presentation/device/change_terms/DeviceChangeTermsPresenter$View;", "Ljp/co/mimevel/sliapp/android/presentation/base/ErrorHanding;", "checkBoxChedked", "", "checkBoxNotChedked", "gotoDeviceChangeUserInfo", "setTermsCheckboxClickable", "termsDataBinding", "registerTermsModule", "Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterTermsModule;", "app_release"}, k=1, mv={1, 1, 15})
  public static abstract interface View
    extends ErrorHanding
  {
    public abstract void checkBoxChedked();
    
    public abstract void gotoDeviceChangeUserInfo();
    
    public abstract void termsDataBinding(LabelWithCount paramRegisterTermsModule);
    
    public abstract void setTermsCheckboxClickable();
    
    public abstract void checkBoxNotChedked();
  }
}
