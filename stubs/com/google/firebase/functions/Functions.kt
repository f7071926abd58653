// Stand-in for the Cloud Functions Kotlin extension: `Firebase.functions` is the shared FirebaseFunctions.
package com.google.firebase.functions

import com.google.firebase.Firebase

val Firebase.functions: FirebaseFunctions
    get() = FirebaseFunctions.getInstance()
