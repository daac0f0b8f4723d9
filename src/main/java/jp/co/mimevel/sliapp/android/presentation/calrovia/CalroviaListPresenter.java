package jp.co.mimevel.sliapp.android.presentation.calrovia;

import app.plan.GraphType;
import app.plan.PlanData;
import app.plan.PlanList;
import app.domain.usecase.UserInfoUseCase;
import app.usecase.contact.ContactListUseCase;
import app.usecase.calrovia.CalroviaUseCase;
import app.util.ApiErrorType;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ライプスリスト画面のPresenter
 * @param calroviaUseCase ライプスユースケース
 * @param view View
 * @param userInfoUseCase ログイン情報ユースケース
 * @param contactListUseCase 連絡先ユースケース
 */
@Metadata(bv = {1, 0, 3}, d1 = "\0N\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0002\u001c\u001dB'\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u00a2\u0006\u0002\u0010\nJ\u0006\u0010\u000f\u001a\u00020\u0010J\u0006\u0010\u0011\u001a\u00020\u000eJ\u000e\u0010\u0012\u001a\u00020\u00102\u0006\u0010\u0013\u001a\u00020\u0014J\u0006\u0010\u0015\u001a\u00020\u0016J\u0016\u0010\u0017\u001a\u00020\u00102\u0006\u0010\u0018\u001a\u00020\u00192\u0006\u0010\u001a\u001a\u00020\fJ\u0006\u0010\u001b\u001a\u00020\u0010R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001e", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/calrovia/CalroviaListPresenter;", "", "calroviaUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/calrovia/CalroviaUseCase;", "view", "Ljp/co/mimevel/sliapp/android/presentation/calrovia/CalroviaListPresenter$View;", "userInfoUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/UserInfoUseCase;", "contactListUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/contact/ContactListUseCase;", "(Ljp/co/mimevel/sliapp/android/domain/usecases/calrovia/CalroviaUseCase;Ljp/co/mimevel/sliapp/android/presentation/calrovia/CalroviaListPresenter$View;Ljp/co/mimevel/sliapp/android/domain/usecases/UserInfoUseCase;Ljp/co/mimevel/sliapp/android/domain/usecases/contact/ContactListUseCase;)V", "calroviaListMaxLength", "", "calroviaModule", "Ljp/co/mimevel/sliapp/android/domain/module/calrovia/CalroviaListModule;", "closeClick", "", "getCalroviaListModule", "itemClick", "calrovia", "Ljp/co/mimevel/sliapp/android/domain/module/calrovia/Calrovia;", "loadData", "Lkotlinx/coroutines/Job;", "onBindViewHolder", "calroviaItemView", "Ljp/co/mimevel/sliapp/android/presentation/calrovia/CalroviaListPresenter$CalroviaItemView;", "position", "onDestroy", "CalroviaItemView", "View", "app_release"}, k = 1, mv = {1, 1, 15})
public final class CalroviaListPresenter {
    @NotNull()
    private final CalroviaUseCase calroviaUseCase;
    private CalroviaListPresenter.View view;
    @NotNull()
    private final UserInfoUseCase userInfoUseCase;
    @NotNull()
    private final ContactListUseCase contactListUseCase;
    private PlanList calroviaModule;
    private final int calroviaListMaxLength = 20;
    
    /**
     * ライプスリストを取得します。
     */
    @NotNull()
    public final Job loadData() {
        return new CalroviaListLoadCoroutine(this).launch();
    }
    
    /**
     * 指定された位置のライプスをItemViewに表示します。
     * @param calroviaItemView ライプスのItemView
     * @param position 位置
     */
    public final void onBindViewHolder(@NotNull()
    CalroviaListPresenter.CalroviaItemView calroviaItemView, int position) {
        calroviaItemView.showCalrovia(calroviaModule.getItems().get(position));
    }
    
    /**
     * 指定されたライプスの詳細画面へ遷移します。
     * @param calrovia ライプス
     */
    public final void itemClick(@NotNull()
    PlanData calrovia) {
        GraphType graphType;
        if (!calrovia.getPinned()) {
            if (calrovia.getEnabled()) {
                graphType = GraphType.INCOME_LIFE;
            } else if (calrovia.getLocked()) {
                graphType = GraphType.INCOME_INCASE;
            } else if (calrovia.getVisible()) {
                graphType = GraphType.BALANCE_LIFE;
            } else if (calrovia.getShared()) {
                graphType = GraphType.BALANCE_INCASE;
            } else {
                graphType = GraphType.LIFE_PLAN;
            }
        } else {
            graphType = GraphType.LIFE_PLAN;
        }
        CalroviaListPresenter.View view = this.view;
        if (view != null) {
            view.gotoCalroviaDetail(graphType, calrovia, userInfoUseCase.getLoginId());
        }
    }
    
    /**
     * ライプスリストを取得します。
     */
    @NotNull()
    public final PlanList getCalroviaListModule() {
        return calroviaModule;
    }
    
    /**
     * 画面の終了時、破棄する。
     */
    public final void onDestroy() {
        view = null;
    }
    
    public CalroviaListPresenter(@NotNull()
    CalroviaUseCase calroviaUseCase, @Nullable()
    CalroviaListPresenter.View view, @NotNull()
    UserInfoUseCase userInfoUseCase, @NotNull()
    ContactListUseCase contactListUseCase) {
        super();
        this.calroviaUseCase = calroviaUseCase;
        this.view = view;
        this.userInfoUseCase = userInfoUseCase;
        this.contactListUseCase = contactListUseCase;
        ArrayList<PlanData> list = new ArrayList<>();
        this.calroviaModule = new PlanList(list, 0);
    }
    
    // loadData のコルーチンから参照するアクセサ
    public final int getCalroviaListMaxLength() {
        return calroviaListMaxLength;
    }
    
    public final void setCalroviaListModule(PlanList calroviaModule) {
        this.calroviaModule = calroviaModule;
    }
    
    public static final PlanList access$getCalroviaModule$p(CalroviaListPresenter $this) {
        return $this.calroviaModule;
    }
    
    public final CalroviaUseCase getCalroviaUseCase() {
        return calroviaUseCase;
    }
    
    public final UserInfoUseCase getUserInfoUseCase() {
        return userInfoUseCase;
    }
    
    public final CalroviaListPresenter.View getView() {
        return view;
    }
    
    @Metadata(bv = {1, 0, 3}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J \u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH&J\b\u0010\u000b\u001a\u00020\u0003H&J\u0010\u0010\f\u001a\u00020\u00032\u0006\u0010\r\u001a\u00020\u000eH&J\b\u0010\u000f\u001a\u00020\u0003H&J\b\u0010\u0010\u001a\u00020\u0003H&\u00a8\u0006\u0011", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/calrovia/CalroviaListPresenter$View;", "Ljp/co/mimevel/sliapp/android/presentation/base/ErrorHanding;", "closeClick", "", "gotoCalroviaDetail", "graphType", "Ljp/co/mimevel/sliapp/android/domain/module/calrovia/GraphType;", "calrovia", "Ljp/co/mimevel/sliapp/android/domain/module/calrovia/Calrovia;", "loginid", "", "hideUnreadCalroviaBubble", "showCalroviaData", "calroviaListModule", "Ljp/co/mimevel/sliapp/android/domain/module/calrovia/CalroviaListModule;", "showNoCalroviaData", "showUnreadCalrovia", "app_release"}, k = 1, mv = {1, 1, 15})
    public static abstract interface View extends jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding {
        
        /**
         * ライプスリストを表示する。
         * @param calroviaListModule ライプスリスト
         */
        public abstract void showCalroviaData(@NotNull()
        PlanList calroviaListModule);
        
        /**
         * 表示データがないことを表示する。
         */
        public abstract void showNoCalroviaData();
        
        /**
         * 新着ライプスのマークを表示する。
         */
        public abstract void showUnreadCalrovia();
        
        /**
         * 新着ライプスのマークを非表示にする。
         */
        public abstract void hideUnreadCalroviaBubble();
        
        /**
         * ライプス詳細画面へ遷移する。
         * @param graphType グラフの種類
         * @param calrovia ライプス
         * @param loginid ログインID
         */
        public abstract void gotoCalroviaDetail(@NotNull()
        GraphType graphType, @NotNull()
        PlanData calrovia, @NotNull()
        String loginid);
        
        public final class DefaultImpls {
            
            public static void hideError(CalroviaListPresenter.View $this) {
                ErrorHanding.DefaultImpls.hideError($this);
            }
            
            public static void showError(CalroviaListPresenter.View $this, @NotNull()
            ApiErrorType errorCode, String title, String message) {
                ErrorHanding.DefaultImpls.showError($this, errorCode, title, message);
            }
            
            public static void showErrorDialog(CalroviaListPresenter.View $this, @NotNull()
            ApiErrorType errorCode, String title, String message, String buttonText, boolean cancelable,
                    boolean showCloseButton, @NotNull()
            Function0<Unit> closeButtonClicked) {
                ErrorHanding.DefaultImpls.showErrorDialog($this, errorCode, title, message, buttonText, cancelable,
                        showCloseButton, closeButtonClicked);
            }
            
            public static void showSimpleErrorDialog(CalroviaListPresenter.View $this, @NotNull()
            ApiErrorType errorCode, String title, String message, boolean cancelable, @NotNull()
            Function0<Unit> closeButtonClicked) {
                ErrorHanding.DefaultImpls.showSimpleErrorDialog($this, errorCode, title, message, cancelable,
                        closeButtonClicked);
            }
            
            public static void showMessage(CalroviaListPresenter.View $this, String message) {
                ErrorHanding.DefaultImpls.showMessage($this, message);
            }
            
            public static void showErrorScreen(CalroviaListPresenter.View $this, @NotNull()
            ApiErrorType errorCode, String title, String message) {
                ErrorHanding.DefaultImpls.showErrorScreen($this, errorCode, title, message);
            }
        }
    }
    
    public static abstract interface CalroviaItemView {
        
        /**
         * ライプスを表示する。
         * @param calrovia ライプス
         */
        public abstract void showCalrovia(@NotNull()
        PlanData calrovia);
    }
}
