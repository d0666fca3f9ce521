/*
 * Checks, under Robolectric, that the R classes of the app and two bundled libraries agree with
 * the merged resource table. It also checks that two layouts inflate with the expected widgets,
 * and that an attribute set, a theme and a raw XML file resolve. Tests share only the application
 * context, so their order does not matter.
 */
package com.fenteren.dualcarbon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import java.io.InputStream;
import java.lang.reflect.Field;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdOfTheThreeRClassesNamesItsOwnResource() throws Exception {
        Resources resources = context.getResources();
        // Every int-array field in the three R classes must equal this array, in this order, so
        // any second styleable array fails the test.
        int[] adsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        for (Class<?> r : new Class<?>[] {R.class, com.unity3d.ads.R.class, com.google.android.gms.gass.license.R.class}) {
            for (Class<?> type : r.getClasses()) {
                for (Field field : type.getFields()) {
                    if (field.getType() == int[].class) {
                        assertArrayEquals(adsAttrs, (int[]) field.get(null));
                    } else if (!type.getSimpleName().equals("styleable")) {
                        int id = field.getInt(null);
                        assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
                        // Resource names may hold dots that R fields spell as underscores, as with
                        // style Theme.IAPTheme and field Theme_IAPTheme, so the name is mapped
                        // before comparing.
                        assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
                    }
                }
            }
        }
    }

    @Test
    public void rateDialogInflatesWithRatingBarAndCloseButton() {
        View dialog = LayoutInflater.from(context).inflate(R.layout.rate_dlg, null);
        RatingBar ratingBar = dialog.findViewById(R.id.rating_bar);
        // Reading back the set value shows the found view is a working RatingBar, and 3
        // round-trips exactly.
        ratingBar.setRating(3);
        assertEquals(3f, ratingBar.getRating(), 0f);
        assertTrue(dialog.findViewById(R.id.closeBtn) instanceof ImageButton);
    }

    @Test
    public void progressInflatesWithProgressBar() {
        View progress = LayoutInflater.from(context).inflate(R.layout.progress, null);
        assertTrue(progress.findViewById(R.id.progressBar) instanceof ProgressBar);
    }

    @Test
    public void adsAttrsReadAdSizeAndAdUnitId() {
        // The built attribute set replaces layout XML, and values come back at the AdsAttrs index
        // constants.
        TypedArray ads = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs);
        assertEquals("BANNER", ads.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("unit", ads.getString(R.styleable.AdsAttrs_adUnitId));
    }

    @Test
    public void iapThemeIsTranslucent() {
        TypedArray theme = new ContextThemeWrapper(context, R.style.Theme_IAPTheme)
                .obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
        // With a default of false, a theme lacking the attribute fails.
        assertTrue(theme.getBoolean(0, false));
    }

    @Test
    public void defaultXmlParses() throws Exception {
        // Parsing only proves the file is well-formed XML, and the stream is closed even on a
        // parse error.
        try (InputStream xml = context.getResources().openRawResource(R.raw.defaultxml)) {
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml);
        }
    }
}
