// Stand-in for the Realtime Database SDK: a subclass of this captures a generic type (e.g. Map<String, Object>) for getValue.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
