/*
 * Builds the headline font family once at class load from a single NORMAL-weight descriptor, so
 * the family has no separate bold or italic resource.
 */
package typography;

import guide.GuideItem;

import app.country.FontResources;
import app.support.util.AppUtils;

import font.FontDescriptor;
import font.FontFamilyDefinition;
import font.FontWeightInfo;

public abstract class HeadlineFontFamilies {

    public static final FontFamilyDefinition headlineFontFamily;

    static {
        final FontDescriptor headline = AppUtils.createDefaultSpec(FontResources.bcsheadline, FontWeightInfo.NORMAL, 0, 8);
        headlineFontFamily = GuideItem.createFontFamily(headline);
    }

}
