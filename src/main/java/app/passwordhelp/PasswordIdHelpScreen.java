package app.passwordhelp;

import java.util.HashMap;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.presentation.base.BaseDialogFragment;

public final class PasswordIdHelpScreen extends BaseDialogFragment {
    private HashMap cache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cleared after the parent's onDestroyView() has run, so cached view lookups are dropped along with
        // it.
        clearViewReferences();
    }

    @Override
    public void clearViewReferences() {
        HashMap cache = this.cache;
        // The map may never have been created, so clearing is skipped when it is null.
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.password_id_help_layout;
    }
}
