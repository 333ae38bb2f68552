package android.support.v7.b.a;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.b.a_2;
import android.support.v7.a.k;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class a {
    public static ColorStateList a(Resources resources, XmlPullParser xml, Resources.Theme theme) throws IOException, XmlPullParserException {
        AttributeSet attrs = Xml.asAttributeSet(xml);
        int type;
        while (true) {
            type = xml.next();
            if (type == XmlPullParser.START_TAG || type == XmlPullParser.END_DOCUMENT) {
                break;
            }
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = xml.getName();
        if (name.equals("selector")) {
            return a(resources, xml, attrs, theme);
        }
        throw new XmlPullParserException(xml.getPositionDescription() + ": invalid color state list tag " + name);
    }

    private static ColorStateList a(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        int innerDepth = parser.getDepth() + 1;
        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[stateSpecList.length];
        int listSize = 0;
        while (true) {
            int type = parser.next();
            if (type == XmlPullParser.END_DOCUMENT) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && type == XmlPullParser.END_TAG) {
                break;
            } else if (type == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
                TypedArray a;
                int attrColor;
                float alpha;
                int stateSetIndex;
                int i;
                if (theme == null) {
                    a = r.obtainAttributes(attrs, k.ak);
                } else {
                    a = theme.obtainStyledAttributes(attrs, k.ak, 0, 0);
                }
                attrColor = a.getColor(k.al, Color.MAGENTA);
                alpha = 1.0f;
                if (a.hasValue(k.am)) {
                    alpha = a.getFloat(k.am, 1.0f);
                } else if (a.hasValue(k.an)) {
                    alpha = a.getFloat(k.an, 1.0f);
                }
                a.recycle();
                int numAttrs = attrs.getAttributeCount();
                int[] stateSpec = new int[numAttrs];
                stateSetIndex = 0;
                for (i = 0; i < numAttrs; i++) {
                    int stateResId = attrs.getAttributeNameResource(i);
                    // color and alpha attributes are not part of the state spec
                    if (!(stateResId == android.R.attr.color || stateResId == android.R.attr.alpha || stateResId == android.support.v7.a.b.o)) {
                        if (!attrs.getAttributeBooleanValue(i, false)) {
                            stateResId = -stateResId;
                        }
                        stateSpec[stateSetIndex++] = stateResId;
                    }
                }
                stateSpec = StateSet.trimStateSet(stateSpec, stateSetIndex);
                colorList = d.a(colorList, listSize, a_2.b(attrColor, Math.round(Color.alpha(attrColor) * alpha)));
                stateSpecList = (int[][]) d.a(stateSpecList, listSize, stateSpec);
                listSize++;
            }
        }
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
        return new ColorStateList(stateSpecs, colors);
    }
}
