package jp.co.mimevel.sliapp.android.presentation.view;

public abstract interface TermsScrollListener {
    
    /**
     * Callbacks for a TermsScrollView owner: offset changes with new and old values, and a finish
     * signal.
     */
    public abstract void onScrollChanged(@org.jetbrains.annotations.NotNull()
    jp.co.mimevel.sliapp.android.presentation.view.TermsScrollView scrollView, int l, int t, int oldl, int oldt);
    
    public abstract void onScrollFinished();
}
