package jp.co.mimevel.sliapp.android.presentation.register.guide;

import java.util.ArrayList;

/**
 * Presenter of the guide screen. Arriving on the last page marks it (isLastPage); a further drag
 * while already there, or a skip tap, leaves the guide for the first registration screen.
 */
public final class RegisterGuidePresenter {
    private final jp.co.mimevel.sliapp.android.presentation.register.guide.RegisterGuidePresenter.View view;

    public final void onPageScrolled(int position, boolean canScroll, @org.jetbrains.annotations.NotNull()
    ArrayList<android.view.View> views) {
        // The last index is size - 1. Any other page clears the mark. On the last page, canScroll
        // true marks it, and false (a drag with nowhere further to go) leaves for registration.
        if (position != views.size() - 1) {
            view.notLastPage();
        } else if (canScroll) {
            view.isLastPage();
        } else {
            view.gotoRegister();
        }
    }

    public final void onSkipClicked() {
        view.gotoRegister();
    }

    public RegisterGuidePresenter(@org.jetbrains.annotations.NotNull()
    jp.co.mimevel.sliapp.android.presentation.register.guide.RegisterGuidePresenter.View view) {
        super();
        this.view = view;
    }

    public static abstract interface View {

        public abstract void isLastPage();

        public abstract void notLastPage();

        public abstract void gotoRegister();
    }
}
