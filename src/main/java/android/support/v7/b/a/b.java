package android.support.v7.b.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class b {
    private static final ThreadLocal a_3 = new ThreadLocal();
    private static final WeakHashMap b = new WeakHashMap(0);
    private static final Object c = new Object();

    public static ColorStateList a(Context context, int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(i);
        }
        ColorStateList colorStateList = c(context, i);
        if (colorStateList == null) {
            colorStateList = b(context, i);
            if (colorStateList == null) {
                return ContextCompat.getColorStateList(context, i);
            }
            synchronized (c) {
                SparseArray sparseArray = (SparseArray) b.get(context);
                if (sparseArray == null) {
                    sparseArray = new SparseArray();
                    b.put(context, sparseArray);
                }
                sparseArray.append(i, new c(colorStateList, context.getResources().getConfiguration()));
            }
        }
        return colorStateList;
    }

    private static ColorStateList b(Context context, int i) {
        Resources resources = context.getResources();
        TypedValue typedValue = (TypedValue) a_3.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            a_3.set(typedValue);
        }
        resources.getValue(i, typedValue, true);
        // plain color values are left to the framework
        if (!(typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT)) {
            resources = context.getResources();
            XmlResourceParser xml = resources.getXml(i);
            try {
                return a.a(resources, xml, context.getTheme());
            } catch (Exception e) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            } finally {
                xml.close();
            }
        }
        return null;
    }

    private static ColorStateList c(Context context, int i) {
        synchronized (c) {
            SparseArray sparseArray = (SparseArray) b.get(context);
            if (sparseArray == null || sparseArray.size() <= 0) {
                return null;
            }
            c entry = (c) sparseArray.get(i);
            if (entry != null) {
                if (entry.b.equals(context.getResources().getConfiguration())) {
                    return entry.a;
                }
                sparseArray.remove(i);
            }
            return null;
        }
    }
}
