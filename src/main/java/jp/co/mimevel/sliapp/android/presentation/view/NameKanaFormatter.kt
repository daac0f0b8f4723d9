package jp.co.mimevel.sliapp.android.presentation.view

/**
 * Name kana as typed in one field: family name and given name separated by a space.
 */
class NameKanaFormatter {

    /**
     * Trims the ends and turns each run of half- or full-width spaces into one full-width space,
     * e.g. "ヤマダ  タロウ " gives "ヤマダ　タロウ".
     */
    fun format(nameKana: String): String =
        nameKana.trim(' ', '\u3000').replace(Regex("[ \u3000]+"), "\u3000")

    /**
     * Splits at the first space into (family name, given name); without a space the given name
     * is "".
     */
    fun splitName(nameKana: String): Pair<String, String> {
        // Formatted first, so only a full-width space is looked for. For example, "ヤマダ タロウ" gives
        // ("ヤマダ", "タロウ"), and "" gives ("", "").
        val formatted = format(nameKana)
        val index = formatted.indexOf('\u3000')
        return if (index < 0) {
            Pair(formatted, "")
        } else {
            Pair(formatted.substring(0, index), formatted.substring(index + 1))
        }
    }
}
