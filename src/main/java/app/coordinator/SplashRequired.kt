package app.coordinator

/** Marks an Activity that [SplashGateCallbacks] sends to Splash when it is the first one started and the data isn't ready */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SplashRequired
