package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id_complite;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import app.change.params.MailChangeParams;

import jp.co.mimevel.sliapp.android.presentation.setting.SettingActivity;
import jp.co.mimevel.sliapp.android.presentation.top.TopActivity;

@Metadata(
	bv = {1, 0, 3},
	d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u0001\u000bB\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u0006\u0010\u0007\u001a\u00020\bJ\u0006\u0010\t\u001a\u00020\bJ\u0006\u0010\n\u001a\u00020\bR\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\f"},
	d2 = {"Ljp/co/mimevel/sliapp/android/presentation/setting/mail_address_id_complite/SettingMailaddressIdCompletePresenter;", "", "settingMailaddressModule", "Ljp/co/mimevel/sliapp/android/domain/module/setting/SettingMailaddressModule;", "view", "Ljp/co/mimevel/sliapp/android/presentation/setting/mail_address_id_complite/SettingMailaddressIdCompletePresenter$View;", "(Ljp/co/mimevel/sliapp/android/domain/module/setting/SettingMailaddressModule;Ljp/co/mimevel/sliapp/android/presentation/setting/mail_address_id_complite/SettingMailaddressIdCompletePresenter$View;)V", "backKeyDown", "", "changeMailaddressIdCompleteButtonClicked", "onDestroy", "View", "app_release"}, k = 1, mv = {1, 1, 15}
)
public final class SettingMailaddressIdCompletePresenter {
	private View view;
	private MailChangeParams settingMailaddressModule;

	public final void changeMailaddressIdCompleteButtonClicked() {
		String preActivityName = this.settingMailaddressModule.getPreActivityName();
		if(Intrinsics.areEqual(preActivityName, SettingActivity.class.getSimpleName())) {
			View currentView;
			if((currentView = this.view) != null) {
				currentView.returnToSetting();
			}
		} else if(Intrinsics.areEqual(preActivityName, TopActivity.class.getSimpleName())) {
			View currentView;
			if((currentView = this.view) != null) {
				currentView.navigateToTop();
			}
		}

	}

	public final void onDestroy() {
		this.view = null;
	}

	public SettingMailaddressIdCompletePresenter(MailChangeParams settingMailaddressModule, View view) {
		Intrinsics.checkParameterIsNotNull(settingMailaddressModule, "settingMailaddressModule");
		this.settingMailaddressModule = settingMailaddressModule;
		this.view = view;
	}

	public final void backKeyDown() {
		String preActivityName = this.settingMailaddressModule.getPreActivityName();
		if(Intrinsics.areEqual(preActivityName, SettingActivity.class.getSimpleName())) {
			View currentView;
			if((currentView = this.view) != null) {
				currentView.returnToSetting();
			}
		} else if(Intrinsics.areEqual(preActivityName, TopActivity.class.getSimpleName())) {
			View currentView;
			if((currentView = this.view) != null) {
				currentView.navigateToTop();
			}
		}

	}

	public interface View {
		void returnToSetting();

		void navigateToTop();
	}
}
