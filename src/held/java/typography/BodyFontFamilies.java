/*
 * Builds the body font family once, when the class is first loaded, from four font resources. The
 * descriptors differ in resource, in weight (NORMAL or BOLD) and in the third argument, which is 0
 * for the plain resources and 1 for the italic-named ones. All four are passed to createFontFamily
 * together.
 */
package typography;

import guide.GuideItem;

import app.country.FontResources;
import app.support.util.AppUtils;

import font.FontDescriptor;
import font.FontFamilyDefinition;
import font.FontWeightInfo;

public abstract class BodyFontFamilies {

    public static final FontFamilyDefinition bodyFontFamily;

    static {
        final FontDescriptor regular = AppUtils.createDefaultSpec(FontResources.bcsregular, FontWeightInfo.NORMAL, 0, 8);
        final FontDescriptor regularItalic = AppUtils.createDefaultSpec(FontResources.bcsregularitalic, FontWeightInfo.NORMAL, 1, 8);
        final FontDescriptor bold = AppUtils.createDefaultSpec(FontResources.bcsbold, FontWeightInfo.BOLD, 0, 8);
        final FontDescriptor boldItalic = AppUtils.createDefaultSpec(FontResources.bcsbolditalic, FontWeightInfo.BOLD, 1, 8);
        bodyFontFamily = GuideItem.createFontFamily(regular, regularItalic, bold, boldItalic);
    }

}
