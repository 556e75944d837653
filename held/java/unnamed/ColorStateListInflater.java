/*
 * Turns a <selector> color state list XML resource into a ColorStateList, and resolves themed
 * attributes when a theme is given. inflate skips ahead to the first start tag and hands off to
 * inflateSelector. inflateSelector reads each direct <item> child into a color and a state spec.
 * An item's color can itself reference a nested color state list, which is inflated recursively
 * and contributes only its default color. Alpha multipliers and an optional L* target then adjust
 * each color; the L* target goes through algorithm, which searches CAM color space for a color
 * with the same hue at the requested lightness.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.talleza.app.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListInflater
{
    /**
     * Holds one TypedValue per thread, created on first use in inflateSelector and reused by later
     * resource lookups on that thread.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    public static ColorStateList inflate(Resources resources, XmlResourceParser xmlResourceParser, Resources.Theme theme) throws org.xmlpull.v1.XmlPullParserException, java.io.IOException
    {
        AttributeSet asAttributeSet = Xml.asAttributeSet(xmlResourceParser);
        int next;
        // XmlPullParser event 2 is START_TAG and 1 is END_DOCUMENT, so prolog events such as
        // comments or the XML declaration are skipped until either one appears.
        do {
            next = xmlResourceParser.next();
        } while (next != 2 && next != 1);
        // A document that ends without any element throws here instead of yielding an empty list.
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        return inflateSelector(resources, xmlResourceParser, asAttributeSet, theme);
    }

    /**
     * Expects the parser to be positioned on the root start tag, and consumes events until that
     * element's end tag or the end of the document.
     */
    public static ColorStateList inflateSelector(Resources resources, XmlResourceParser xmlResourceParser, AttributeSet attributeSet, Resources.Theme theme) throws XmlPullParserException, IOException {
        int next;
        String name = xmlResourceParser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(xmlResourceParser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Both arrays start with room for 20 items and grow together further down.
        int[][] stateSpecs = new int[20][];
        int[] colors = new int[20];
        // Items are accepted only one level below the selector; deeper elements are ignored.
        int innerDepth = xmlResourceParser.getDepth() + 1;
        int count = 0;
        while (true) {
            next = xmlResourceParser.next();
            if (next == 1) {
                break;
            }
            int depth = xmlResourceParser.getDepth();
            // Event 3 is END_TAG; an end tag shallower than the items is the selector's own
            // closing tag, so it ends the list.
            if (depth < innerDepth && next == 3) {
                break;
            }
            if (next == 2 && depth <= innerDepth && xmlResourceParser.getName().equals("item")) {
                int[] attrs = Styleables.ITEM_ATTRS;
                // Without a theme, plain resource lookup is used, so theme attribute references in
                // the item are not resolved.
                TypedArray obtainAttributes = theme == null ? resources.obtainAttributes(attributeSet, attrs) : theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
                // Index 0 holds the item's color; -1 means the value is not a resource reference,
                // for example a literal such as #80FF0000.
                int resourceId = obtainAttributes.getResourceId(0, -1);
                // -65281 is the fallback used whenever the color attribute is missing or cannot be
                // read.
                int color = -65281;
                boolean hasLStar = true;
                if (resourceId != -1) {
                    TypedValue typedValue = typedValueCache.get();
                    if (typedValue == null) {
                        typedValue = new TypedValue();
                        typedValueCache.set(typedValue);
                    }
                    // Resolves references fully, so the type reflects the final value rather than
                    // an intermediate reference.
                    resources.getValue(resourceId, typedValue, true);
                    // Non-color resource types point to a nested color state list
                    if (typedValue.type < 28 || typedValue.type > 31) {
                        // Types 28 to 31 are TypedValue's color-int range; any other type is
                        // parsed as XML and keeps only the nested list's default color, and any
                        // failure falls back to reading the attribute directly.
                        try {
                            color = inflate(resources, resources.getXml(resourceId), theme).getDefaultColor();
                        } catch (Exception e) {
                            color = obtainAttributes.getColor(0, -65281);
                        }
                    } else {
                        color = obtainAttributes.getColor(0, -65281);
                    }
                } else {
                    color = obtainAttributes.getColor(0, -65281);
                }
                float alphaMod = 1.0f;
                // Attribute 1 takes precedence over 3 when both are present; with neither, the
                // multiplier stays at 1.0 and alpha is left unchanged.
                if (obtainAttributes.hasValue(1)) {
                    alphaMod = obtainAttributes.getFloat(1, 1.0f);
                } else if (obtainAttributes.hasValue(3)) {
                    alphaMod = obtainAttributes.getFloat(3, 1.0f);
                }
                // Index 2 is read only from API 31 on and only when it is set; otherwise index 4
                // is used, and -1 marks that no L* was requested.
                float lStar = (Build.VERSION.SDK_INT < 31 || !obtainAttributes.hasValue(2)) ? obtainAttributes.getFloat(4, -1.0f) : obtainAttributes.getFloat(2, -1.0f);
                obtainAttributes.recycle();
                // Every attribute other than color, alpha and lStar becomes a state; a false value
                // stores the negated id, so state_pressed="false" makes the item match only when
                // not pressed.
                int attributeCount = attributeSet.getAttributeCount();
                int[] stateSpec = new int[attributeCount];
                int specCount = 0;
                for (int index = 0; index < attributeCount; index++) {
                    int attributeNameResource = attributeSet.getAttributeNameResource(index);
                    if (attributeNameResource != android.R.attr.color && attributeNameResource != android.R.attr.alpha && attributeNameResource != R.attr.alpha && attributeNameResource != R.attr.lStar) {
                        int nextSpecCount = specCount + 1;
                        if (!attributeSet.getAttributeBooleanValue(index, false)) {
                            attributeNameResource = -attributeNameResource;
                        }
                        stateSpec[specCount] = attributeNameResource;
                        specCount = nextSpecCount;
                    }
                }
                // Shrinks the spec to the specCount entries actually written, which drops the
                // unused tail.
                int[] trimStateSet = StateSet.trimStateSet(stateSpec, specCount);
                // Values outside 0..100, including the -1 default, disable the L* adjustment.
                if (!(lStar >= 0.0f && lStar <= 100.0f)) {
                    hasLStar = false;
                }
                // Example: a base alpha of 255 with alphaMod 0.5 gives (int)(127.5 + 0.5) = 128.
                // Alpha is computed from the original color and written into the top byte after
                // any L* change, so it survives that change.
                if (alphaMod != 1.0f || hasLStar) {
                    int alpha = (int) (Color.alpha(color) * alphaMod + 0.5f);
                    int clamped = MathHelper.clamp(alpha, 0, 255);
                    if (hasLStar) {
                        color = algorithm(lStar, color);
                    }
                    // 16777215 masks the low 24 bits, which keeps red, green and blue.
                    color = clamped << 24 | (16777215 & color);
                }
                int newCount = count + 1;
                // While count is 4 or less the new size is 8; otherwise it doubles. With the
                // initial 20 slots, the first growth happens at the 21st item and raises the size
                // to 40.
                if (newCount > colors.length) {
                    int length = count <= 4 ? 8 : count * 2;
                    int[] newColors = new int[length];
                    System.arraycopy(colors, 0, newColors, 0, count);
                    colors = newColors;
                }
                colors[count] = color;
                if (newCount > stateSpecs.length) {
                    int[][] newStateSpecs = new int[count <= 4 ? 8 : count * 2][];
                    System.arraycopy(stateSpecs, 0, newStateSpecs, 0, count);
                    stateSpecs = newStateSpecs;
                }
                stateSpecs[count] = trimStateSet;
                count = newCount;
            }
        }
        // Copies out exactly count entries, so a selector with no items yields zero-length arrays.
        int[] finalColors = new int[count];
        int[][] finalStateSpecs = new int[count][];
        System.arraycopy(colors, 0, finalColors, 0, count);
        System.arraycopy(stateSpecs, 0, finalStateSpecs, 0, count);
        return new ColorStateList(finalStateSpecs, finalColors);
    }

    // Finds a color with the hue of the given color and the requested L*, bisecting J and then chroma
    private static int algorithm(float target_l, int color) {
        CamColor camColor = CamColor.fromColor(color);
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float targetChroma = camColor.mChroma;
        // Colors with chroma below 1, and targets that round to 0 or 100, skip the search and use
        // CamUtils.intFromLStar(target_l) directly.
        if (targetChroma < 1.0f || Math.round(target_l) <= 0.0f || Math.round(target_l) >= 100.0f) {
            return CamUtils.intFromLStar(target_l);
        }
        // Hue is clamped to 0..360 before use.
        float hue = camColor.mHue < 0.0f ? 0.0f : Math.min(360.0f, camColor.mHue);
        CamColor bestMatch = null;
        boolean firstPass = true;
        float lowChroma = 0.0f;
        float chroma = targetChroma;
        // Bisects chroma between lowChroma, the highest value known to match, and targetChroma,
        // the upper bound, until they are within 0.4. Example: with starting chroma 40 and no
        // match at full chroma, 20 is tried; a match there raises the low bound and tries 30,
        // while a miss lowers the high bound and tries 10.
        while (Math.abs(lowChroma - targetChroma) >= 0.4f) {
            CamColor candidate = null;
            float bestDistance = 1000.0f;
            float bestLDiff = 1000.0f;
            float lowJ = 0.0f;
            float highJ = 100.0f;
            // Bisects J between 0 and 100 until the interval is 0.01 wide, steering by whether the
            // produced color's L* is below or above the target.
            while (Math.abs(lowJ - highJ) > 0.01f) {
                float midJ = ((highJ - lowJ) / 2.0f) + lowJ;
                int argb = CamColor.fromJch(midJ, chroma, hue).viewed(viewingConditions);
                float linearRed = CamUtils.linearized(Color.red(argb));
                float linearGreen = CamUtils.linearized(Color.green(argb));
                float linearBlue = CamUtils.linearized(Color.blue(argb));
                float[] yRow = CamUtils.SRGB_TO_XYZ[1];
                // Computes relative luminance Y from the middle row of the sRGB-to-XYZ matrix and
                // scales it from 0..100 to 0..1. Y is then converted to CIE L*, which uses its
                // linear segment below 0.008856452.
                float y = ((linearBlue * yRow[2]) + ((linearGreen * yRow[1]) + (linearRed * yRow[0]))) / 100.0f;
                float lStar = y <= 0.008856452f ? 903.2963f * y : ((float) Math.cbrt(y)) * 116.0f - 16.0f;
                float lDiff = Math.abs(target_l - lStar);
                // Within 0.2 L* of the target, the color is re-derived from its ARGB and compared
                // with the same J and chroma at the requested hue. A distance of at most 1.0
                // accepts it, and each acceptance replaces the previous candidate.
                if (lDiff < 0.2f) {
                    CamColor found = CamColor.fromColor(argb);
                    CamColor reference = CamColor.fromJch(found.mJ, found.mChroma, hue);
                    float deltaJ = found.mJstar - reference.mJstar;
                    float deltaA = found.mAstar - reference.mAstar;
                    float deltaB = found.mBstar - reference.mBstar;
                    float distance = (float) (Math.pow(Math.sqrt((deltaB * deltaB) + ((deltaA * deltaA) + (deltaJ * deltaJ))), 0.63) * 1.41);
                    if (distance <= 1.0f) {
                        bestDistance = distance;
                        candidate = found;
                        bestLDiff = lDiff;
                    }
                }
                // Ends the J search early only on an exact hit in both lightness and distance.
                if (bestLDiff == 0.0f && bestDistance == 0.0f) {
                    break;
                }
                if (lStar < target_l) {
                    lowJ = midJ;
                } else {
                    highJ = midJ;
                }
            }
            // A match at the original chroma is returned at once; otherwise bisection starts from
            // half the chroma.
            if (firstPass) {
                if (candidate != null) {
                    return candidate.viewed(viewingConditions);
                }
                chroma = ((targetChroma - lowChroma) / 2.0f) + lowChroma;
                firstPass = false;
            } else {
                if (candidate == null) {
                    targetChroma = chroma;
                } else {
                    bestMatch = candidate;
                    lowChroma = chroma;
                }
                chroma = ((targetChroma - lowChroma) / 2.0f) + lowChroma;
            }
        }
        // If no chroma level produced a match, falls back to CamUtils.intFromLStar(target_l).
        return bestMatch == null ? CamUtils.intFromLStar(target_l) : bestMatch.viewed(viewingConditions);
    }
}
