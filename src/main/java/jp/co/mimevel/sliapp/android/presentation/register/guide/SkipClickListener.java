/*
 * Sends a tap on the guide screen's skip control to the activity's presenter as onSkipClicked; the
 * clicked view itself is not used.
 */
package jp.co.mimevel.sliapp.android.presentation.register.guide;

final class SkipClickListener implements android.view.View.OnClickListener {
    final jp.co.mimevel.sliapp.android.presentation.register.guide.RegisterGuideActivity this$0;
    
    @java.lang.Override()
    public final void onClick(android.view.View it) {
        RegisterGuideActivity.access$getPresenterRegister$p(this$0).onSkipClicked();
    }
    
    SkipClickListener(jp.co.mimevel.sliapp.android.presentation.register.guide.RegisterGuideActivity $outer) {
        super();
        this$0 = $outer;
    }
}
