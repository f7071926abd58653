package com.cylevik.matchiq.app

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as Android starts the app: the manifest's content providers (FirebaseInitProvider)
 * are installed before QuestionsApplication.onCreate. Each test starts from the stand-ins' seed:
 * their shared instances are dropped before the application is made.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        // As on a device whose Credential Manager asks the provider the app's manifest names: the
        // framework's own credential service never answers here.
        sandbox.robolectricClassLoader.loadClass("org.robolectric.shadows.ShadowServiceManager")
            .getMethod("setServiceAvailability", String::class.java, Boolean::class.javaPrimitiveType).invoke(null, "credential", false)
        for (name in STAND_INS) {
            sandbox.robolectricClassLoader.loadClass(name).getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    private companion object {
        val STAND_INS = listOf(
            "com.google.firebase.auth.FirebaseAuth",
            "com.google.firebase.firestore.FirebaseFirestore",
            "com.google.firebase.database.FirebaseDatabase",
            "com.google.firebase.functions.FirebaseFunctions",
        )
    }
}
