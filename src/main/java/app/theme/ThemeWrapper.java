/*
 * Builds a themed Context from a view's attributes. A resource id read through styleAttrs decides
 * whether to wrap the context in a new k.a_2. If it does, any styleable styles and then a theme
 * from themeAttrs are applied to the wrapper's theme; otherwise the given context is returned as
 * is.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public abstract class ThemeWrapper {

    /**
     * Read by position: index 0 (android.R.attr.theme) is used when it is non-zero, and index 1
     * only as a fallback.
     */
    public static final int[] themeAttrs = {android.R.attr.theme,
            2130969883};
    public static final int[] styleAttrs = {2130969460};

    /**
     * Passes an empty styleable array, so the style-reading and style-applying loops below do
     * nothing.
     */
    public static Context wrap(Context baseContext, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        return wrapWithStyles(
                baseContext, attributeSet, defStyleAttr, defStyleRes, new int[]{});
    }

    // Wraps the context in a themed context when the attributes name a theme that is not applied yet.
    public static Context wrapWithStyles(Context context, AttributeSet attrs,
                                         int defStyleAttr, int defStyleRes, int[] styleableRes) {
        int[] attrsSet = styleAttrs;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, attrsSet, defStyleAttr, defStyleRes);
        int[] localRes = new int[]{obtainStyledAttributes.getResourceId(0, 0)};
        obtainStyledAttributes.recycle();
        // Avoids stacking wrappers: a k.a_2 that already holds the same id is returned as is,
        // while a different id wraps again.
        boolean hasSameTheme = context instanceof k.a_2 && ((k.a_2) context).a == localRes[0];
        if (localRes[0] != 0 && !hasSameTheme) {
            k.a_2 themedContext = new k.a_2(context);
            themedContext.a = localRes[0];
            int styleableResLength = styleableRes.length;
            int[] createResIds = new int[styleableResLength];
            if (styleableRes.length > 0) {
                TypedArray styledAttrs = context.obtainStyledAttributes(
                        attrs, styleableRes, defStyleAttr, defStyleRes);
                for (int i = 0; i < styleableRes.length; ++i)
                    createResIds[i] = styledAttrs.getResourceId(i, 0);
                styledAttrs.recycle();
            }
            for (int i = 0; i < styleableResLength; ++i) {
                if (createResIds[i] != 0)
                    themedContext.getTheme().applyStyle(createResIds[i], true);
            }
            // Read without the default style arguments, then applied last with force true, so it
            // overrides values set by the styles above.
            TypedArray privateAttributes = context.obtainStyledAttributes(attrs, themeAttrs);
            int res1 = privateAttributes.getResourceId(0, 0);
            int res2 = privateAttributes.getResourceId(1, 0);
            privateAttributes.recycle();
            int res = res1 != 0 ? res1 : res2;
            if (res != 0)
                themedContext.getTheme().applyStyle(res, true);
            return themedContext;
        } else {
            return context;
        }
    }
}
