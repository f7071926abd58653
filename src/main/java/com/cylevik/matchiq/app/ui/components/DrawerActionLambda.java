/*
 * Adapts a list of items plus captured state into a one-argument Kotlin function. Its receiver is
 * cast to y_2 and passed on to one of two list-building helpers. Mode 0 fills the language picker
 * with the current language String and a Function1 handler. Any other mode fills the side drawer
 * with UserData and an AuthViewModel.
 */
package com.cylevik.matchiq.app.ui.components;

import D.y_2;
import com.cylevik.matchiq.app.data.model.UserData;
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DrawerActionLambda implements Function1 {
    public final List items;
    /**
     * Holds the selected language String in mode 0 and UserData otherwise, and handler pairs with
     * it in the same way, as a Function1 or an AuthViewModel.
     */
    public final Object current;
    public final Object handler;
    public final Function0 action;
    // 0: language picker list, otherwise: side drawer list
    public final int mode;

    public DrawerActionLambda(List items, Object current, Object handler, Function0 action, int mode) {
        this.mode = mode;
        this.items = items;
        this.current = current;
        this.handler = handler;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object receiver) {
        switch (this.mode) {
            case 0:
                y_2 listScope = (y_2) receiver;
                String str = (String) this.current;
                return QuickLanguagePickerDialogKt$QuickLanguagePickerDialog$2$1.populateLanguageList(this.items, str, (Function1) this.handler, this.action, listScope);
            // The side drawer helper takes the action before the receiver, while the language
            // helper takes it after the handler, so argument order differs between the two
            // branches.
            default:
                Function0 function0 = this.action;
                y_2 listScope2 = (y_2) receiver;
                UserData userData = (UserData) this.current;
                AuthViewModel authViewModel = (AuthViewModel) this.handler;
                return SideDrawerKt.callLazyColumnContent(this.items, userData, authViewModel, function0, listScope2);
        }
    }
}
