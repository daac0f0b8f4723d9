/*
 * Builds two int arrays, each sized to its enum's value count, that map a constant's ordinal to a
 * case number. The InformationType constants MESSAGE, LIFE_PLAN, INQUIRY and TOPICS get 1 to 4,
 * and the LinkType constants OTHER_URL, APP_FUNCTION and IN_APP_CONTENTS get 1 to 3.
 */
package jp.co.mimevel.sliapp.android.presentation.top;

import app.model.info.LinkType;
import app.model.info.InformationType;

// Ordinal lookup tables for the switches over MenuType and LinkType.
public final class TopActivitySwitchMaps {
    public static final int[] $SwitchMap$jp$co$mimevel$sliapp$android$domain$module$MenuType = new int[InformationType.values().length];
    public static final int[] $SwitchMap$jp$co$mimevel$sliapp$android$domain$module$LinkType;

    static {
        // Example: if TOPICS has ordinal 3, entry 3 of this table becomes 4. A constant that is
        // not assigned here keeps the array default 0, so a lookup for it returns 0.
        $SwitchMap$jp$co$mimevel$sliapp$android$domain$module$MenuType[InformationType.MESSAGE.ordinal()] = 1;
        $SwitchMap$jp$co$mimevel$sliapp$android$domain$module$MenuType[InformationType.LIFE_PLAN.ordinal()] = 2;
        $SwitchMap$jp$co$mimevel$sliapp$android$domain$module$MenuType[InformationType.INQUIRY.ordinal()] = 3;
        $SwitchMap$jp$co$mimevel$sliapp$android$domain$module$MenuType[InformationType.TOPICS.ordinal()] = 4;
        $SwitchMap$jp$co$mimevel$sliapp$android$domain$module$LinkType = new int[LinkType.values().length];
        $SwitchMap$jp$co$mimevel$sliapp$android$domain$module$LinkType[LinkType.OTHER_URL.ordinal()] = 1;
        $SwitchMap$jp$co$mimevel$sliapp$android$domain$module$LinkType[LinkType.APP_FUNCTION.ordinal()] = 2;
        $SwitchMap$jp$co$mimevel$sliapp$android$domain$module$LinkType[LinkType.IN_APP_CONTENTS.ordinal()] = 3;
    }
}
