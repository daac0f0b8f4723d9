package jp.co.mimevel.sliapp.android.ui.view

/**
 * Input state shown by EditTextCommon and TitleErrorCommon.
 */
enum class EState {
    /**
     * EditTextCommon starts in this state.
     */
    NORMAL,
    ERROR
}
