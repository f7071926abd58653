/*
 * Contract the service component implements. Hilt_MyFirebaseMessagingService casts its component
 * to this type and calls it to fill the fields of a MyFirebaseMessagingService.
 */
package com.cylevik.matchiq.app.services;

public interface MyFirebaseMessagingService_GeneratedInjector {
  void injectMyFirebaseMessagingService(MyFirebaseMessagingService myFirebaseMessagingService);
}
