/*
 * Draws one of two vector icons, chosen by kind: a filled date-range icon and a filled
 * arrow-drop-down icon. Each branch builds its ImageVector on first use on a 24 by 24 viewport
 * with a single solid brush. It stores the vector in a static field so later compositions reuse
 * it, then hands it to IconComposables.icon. The two shared instances at the top are the only ones
 * the holder classes wrap.
 */
package app.ui;

import app.animation.ColorProvider;
import app.animation.ColorSchemeLocal;
import app.animation.IconComposables;

import runtime.Composer;

import vector.ComposeLayoutData;
import vector.ImageVectorBuilder;
import vector.IconDefaults;
import vector.MoveTo;
import vector.RelativeLineTo;
import vector.CloseMove;

import graphics.Colors;
import graphics.SolidColorBrush;

import pathdata.PathNodeBuilder;

import icons.ArrowIcons;

import org.slf4j.helpers.m_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambdas implements Function2 {
    /**
     * Kind 1 falls to the default branch in invoke, which is the arrow; kind 0 is the date range.
     */
    public static final IconLambdas arrowDropDownIcon = new IconLambdas(1);
    public static final IconLambdas dateRangeIcon = new IconLambdas(0);
    public final int kind;

    public IconLambdas(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Any kind other than 0 takes the arrow branch.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Same skip rule as other lambdas: the low two bits equal to 2, with the composer
                // skipping, mean nothing changed.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Build the icon once and cache it for later compositions
                    ComposeLayoutData composeLayoutData = m_2.c;
                    // A null field means this is the first use, so the path is built once here and
                    // reused afterwards.
                    if (composeLayoutData == null) {
                        // Width and height of 24 match the 24 by 24 viewport, so path coordinates
                        // map directly to icon size.
                        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.DateRange", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i = IconDefaults.defaultTint;
                        SolidColorBrush solidColorBrush = new SolidColorBrush(Colors.color);
                        PathNodeBuilder pathBuilder = new PathNodeBuilder(11);
                        // The first three moveTo to close runs are closed subpaths starting at
                        // (9,11), (13,11) and (17,11). After the start point they repeat the same
                        // step values 2, 2 and -2, which gives three matching shapes side by side.
                        pathBuilder.moveTo(9.0f, 11.0f);
                        pathBuilder.lineTo(7.0f, 11.0f);
                        pathBuilder.horizontalLineTo(2.0f);
                        pathBuilder.verticalLineTo(2.0f);
                        pathBuilder.horizontalLineTo(-2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(13.0f, 11.0f);
                        pathBuilder.verticalLineTo(-2.0f);
                        pathBuilder.horizontalLineTo(2.0f);
                        pathBuilder.verticalLineTo(2.0f);
                        pathBuilder.horizontalLineTo(-2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(17.0f, 11.0f);
                        pathBuilder.verticalLineTo(-2.0f);
                        pathBuilder.horizontalLineTo(2.0f);
                        pathBuilder.verticalLineTo(2.0f);
                        pathBuilder.horizontalLineTo(-2.0f);
                        pathBuilder.close();
                        // This subpath starts at (19,4) and forms the outer outline. Its curveTo
                        // calls use six values each, giving two control points and an end point.
                        pathBuilder.moveTo(19.0f, 4.0f);
                        pathBuilder.verticalLineTo(-1.0f);
                        pathBuilder.lineTo(18.0f, 2.0f);
                        pathBuilder.verticalLineTo(-2.0f);
                        pathBuilder.horizontalLineTo(2.0f);
                        pathBuilder.lineTo(8.0f, 4.0f);
                        pathBuilder.lineTo(8.0f, 2.0f);
                        pathBuilder.lineTo(6.0f, 2.0f);
                        pathBuilder.horizontalLineTo(2.0f);
                        pathBuilder.lineTo(5.0f, 4.0f);
                        pathBuilder.curveTo(-1.11f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                        pathBuilder.lineTo(3.0f, 20.0f);
                        pathBuilder.curveTo(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.verticalLineTo(14.0f);
                        pathBuilder.curveTo(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.lineTo(21.0f, 6.0f);
                        pathBuilder.curveTo(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.close();
                        // The last closed subpath starts at (19,20) and forms the inner outline
                        // within the outer one.
                        pathBuilder.moveTo(19.0f, 20.0f);
                        pathBuilder.lineTo(5.0f, 20.0f);
                        pathBuilder.lineTo(5.0f, 9.0f);
                        pathBuilder.verticalLineTo(14.0f);
                        pathBuilder.horizontalLineTo(11.0f);
                        pathBuilder.close();
                        // The node list is cast to ArrayList, so a builder holding any other List
                        // type would throw ClassCastException here.
                        ImageVectorBuilder.addPath(imageVectorBuilder, (ArrayList) pathBuilder.nodes, solidColorBrush);
                        composeLayoutData = imageVectorBuilder.build();
                        m_2.c = composeLayoutData;
                    }
                    // This icon is drawn without a content description, unlike the arrow, which
                    // passes one.
                    IconComposables.icon(composeLayoutData, null, null, 0L, composer, 48, 12);
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ComposeLayoutData composeLayoutData2 = ArrowIcons.arrowDropDownCache;
                    if (composeLayoutData2 == null) {
                        ImageVectorBuilder imageVectorBuilder2 = new ImageVectorBuilder("Filled.ArrowDropDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i2 = IconDefaults.defaultTint;
                        SolidColorBrush solidColorBrush2 = new SolidColorBrush(Colors.color);
                        // Initial capacity 32 is only a sizing hint; four nodes are added.
                        ArrayList arrayList = new ArrayList(32);
                        // Tracing the triangle: start at (7,10), step (+5,+5) to (12,15), step
                        // (+5,-5) to (17,10), then close back to (7,10).
                        arrayList.add(new MoveTo(7.0f, 10.0f));
                        arrayList.add(new RelativeLineTo(5.0f, 5.0f));
                        arrayList.add(new RelativeLineTo(5.0f, -5.0f));
                        arrayList.add(CloseMove.instance);
                        ImageVectorBuilder.addPath(imageVectorBuilder2, arrayList, solidColorBrush2);
                        composeLayoutData2 = imageVectorBuilder2.build();
                        ArrowIcons.arrowDropDownCache = composeLayoutData2;
                    }
                    // The arrow gets the accessibility text "Open Dropdown Menu" and a tint read
                    // from the colour scheme in the composition, while the date icon uses the
                    // default tint.
                    IconComposables.icon(composeLayoutData2, "Open Dropdown Menu", null, ((ColorProvider) composer2.consume(ColorSchemeLocal.local)).tint(), composer2, 48, 4);
                }
                return unit;
        }
    }
}
