/*
 * Two-argument content callback that re-invokes one of two category dialogs. Each constructor
 * fixes the variant and decides what the shared Object and callback fields hold, and invoke casts
 * them back to the same types.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel;

import java.util.List;

public final class CategoryPickerContent implements r7.e_2 {
    public final int variant;
    public final Object source;
    public final Object target;
    public final boolean enabled;
    /**
     * Declared as c7.c_2 but holds a different callback type depending on the constructor. Invoke
     * casts it to r7.c_2 for variant 0 and to r7.a_2 otherwise.
     */
    public final c7.c_2 callback;
    public final r7.a_2 content;
    public final int index;

    /**
     * Sets variant 0. Source holds the List, target the String, and callback the r7.c_2 that goes
     * as the fourth argument to invokeEnhancedModalContainer.
     */
    public CategoryPickerContent(List list, String str, boolean enabled, r7.c_2 function1, r7.a_2 function0, int index) {
        this.variant = 0;
        this.source = list;
        this.target = str;
        this.enabled = enabled;
        this.callback = function1;
        this.content = function0;
        this.index = index;
    }

    /**
     * Sets variant 1. Source holds an r7.e_2, target a UserViewModel and callback a second r7.a_2,
     * all passed on to restartPracticeCategoryDialog.
     */
    public CategoryPickerContent(boolean enabled, r7.a_2 function0, r7.e_2 function2, UserViewModel userViewModel, r7.a_2 function02, int index) {
        this.variant = 1;
        this.enabled = enabled;
        this.content = function0;
        this.source = function2;
        this.target = userViewModel;
        this.callback = function02;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                V.l_2 composer = (V.l_2) obj;
                int intValue = ((Integer) obj2).intValue();
                r7.a_2 function0 = this.content;
                int index = this.index;
                return CategorySelectionDialogKt.invokeEnhancedModalContainer((List) this.source, (String) this.target, this.enabled, (r7.c_2) this.callback, function0, index, composer, intValue);
            default:
                V.l_2 composer2 = (V.l_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                r7.a_2 function02 = this.content;
                r7.e_2 function2 = (r7.e_2) this.source;
                UserViewModel userViewModel = (UserViewModel) this.target;
                r7.a_2 function03 = (r7.a_2) this.callback;
                int index2 = this.index;
                return PracticeCategoryDialogKt.restartPracticeCategoryDialog(this.enabled, function02, function2, userViewModel, function03, index2, composer2, intValue2);
        }
    }
}
