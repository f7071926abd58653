/*
 * Stores the values a one-argument c_2 callback needs to add items to a y_2 list scope, either for
 * the friends list or for the edit profile screen. Each constructor fixes kind. invoke() casts its
 * argument to y_2, casts the stored fields back to their real types, and passes everything to
 * friendsListItems or editProfileItems.
 */
package com.cylevik.matchiq.app.ui.screen.friends;

import D.y_2;

import V.b0_2;

import com.cylevik.matchiq.app.ui.screen.profile.EditProfileScreenKt;
import com.cylevik.matchiq.app.ui.viewmodel.FriendsViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.ProfileViewModel;

import java.util.ArrayList;
import java.util.List;

import t2.n_2;

public final class FriendsEditLambda implements r7.c_2 {
    /**
     * Fields are untyped because the two constructors put different kinds of values into them.
     */
    public final Object host;
    public final List items;
    public final Object onDismiss;
    public final Object onSelect;
    public final Object onChange;
    public final Object options;
    public final Object viewModel;
    public final Object state;
    // Selects which lambda body invoke() runs.
    public final int kind;

    /**
     * Sets kind 0, and each argument goes to the field of the same role.
     */
    public FriendsEditLambda(String text, List items, r7.a_2 onDismiss, r7.c_2 onSelect, r7.c_2 onChange, List options, FriendsViewModel friendsViewModel, List state) {
        this.kind = 0;
        this.host = text;
        this.items = items;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.options = options;
        this.viewModel = friendsViewModel;
        this.state = state;
    }

    /**
     * Sets kind 1 with a different mapping: options holds the ProfileViewModel, state the first
     * b0_2, onDismiss, onSelect and onChange the second to fourth, and viewModel the fifth.
     */
    public FriendsEditLambda(n_2 navController, ArrayList itemList, ProfileViewModel profileViewModel, b0_2 firstState, b0_2 secondState, b0_2 thirdState, b0_2 fourthState, b0_2 fifthState) {
        this.kind = 1;
        this.host = navController;
        this.items = itemList;
        this.options = profileViewModel;
        this.state = firstState;
        this.onDismiss = secondState;
        this.onSelect = thirdState;
        this.onChange = fourthState;
        this.viewModel = fifthState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                y_2 LazyColumn = (y_2) obj;
                // Arguments are passed in the first constructor's order, with the list scope last.
                return FriendsScreenKt.friendsListItems((String) this.host, this.items, (r7.a_2) this.onDismiss, (r7.c_2) this.onSelect, (r7.c_2) this.onChange, (List) this.options, (FriendsViewModel) this.viewModel, (List) this.state, LazyColumn);
            default:
                y_2 LazyColumn2 = (y_2) obj;
                // Fields are read in the order the second constructor filled them, so its five
                // b0_2 values arrive in their original order.
                return EditProfileScreenKt.editProfileItems((n_2) this.host, (ArrayList) this.items, (ProfileViewModel) this.options, (b0_2) this.state, (b0_2) this.onDismiss, (b0_2) this.onSelect, (b0_2) this.onChange, (b0_2) this.viewModel, LazyColumn2);
        }
    }
}
