package com.gardabex.selfservice

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendState
import java.io.File
import java.time.Duration

/**
 * The README's start command: runs the real App and its launcher activity in Robolectric against
 * the stand-in servers, lets the program run, prints the screen it reached (activity and visible
 * texts) and saves a PNG of it.
 *
 *   mvn -q -B test -Dtest=StartProgram -Dstart=true [-Dseed=demo|seed.json] [-Dlogin=12345678]
 *       [-Dfirebase.database.json=content.json] [-Dseconds=10] [-Dpng=target/start/screen.png]
 *
 * Skipped unless -Dstart is given, so the ordinary `mvn test` does not run it.
 */
@RunWith(StartProgram.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartProgram : AppTest() {
    class Runner(type: Class<*>) : RobolectricTestRunner(type) {
        override fun isIgnored(child: FrameworkMethod) = System.getProperty("start") == null || super.isIgnored(child)
    }

    @Test
    fun start() {
        System.getProperty("seed")?.let { seed -> backend.seed { if (seed == "demo") seedDemo() else seedFrom(File(seed)) } }
        System.getProperty("login")?.let { customerNumber ->
            // A session stored by an earlier run: the token is saved, then the process "restarts".
            val account = backend.state.account(customerNumber) ?: error("No seeded account $customerNumber")
            app.also { authManager.saveToken(backend.state.issueToken(account)); authManager.setFirstLaunch(false) }
            restartProcess()
        }
        launch()
        val passed = mutableListOf(current.javaClass.simpleName)
        // Runs the given (virtual and real) time, opening each screen the program starts.
        val end = System.nanoTime() + Duration.ofSeconds(System.getProperty("seconds")?.toLong() ?: 10).toNanos()
        runUntil(Duration.ofMinutes(5)) {
            follow()?.let { passed += it.javaClass.simpleName }
            System.nanoTime() > end
        }
        val png = File(System.getProperty("png") ?: "target/start/${current.javaClass.simpleName}.png")
        savePng(png)
        println("Screens: ${passed.joinToString(" -> ")}")
        println("Screen reached: ${current.javaClass.name}")
        println("Visible texts:")
        visibleTexts().forEach { println("  $it") }
        println("PNG: ${png.absolutePath}")
        println("Backend requests: ${backend.requestLog}")
    }

    /**
     * A JSON seed: top-level string/number/boolean members set the BackendState property of that
     * name (appStatus, appStatusMessage, minimumAppVersion …); "accounts" is a list of objects with
     * customerNumber, email, password and other Account properties by name.
     */
    private fun BackendState.seedFrom(file: File) {
        val json = JsonParser.parseString(file.readText()).asJsonObject
        setProperties(this, json)
        json.getAsJsonArray("accounts")?.forEach {
            val a = it.asJsonObject
            val account = account(a["customerNumber"].asString, a["email"]?.asString, a["password"].asString)
            setProperties(account, a)
        }
    }

    private fun setProperties(target: Any, json: JsonObject) {
        json.entrySet().filter { it.value.isJsonPrimitive }.forEach { (name, value) ->
            val setter = target.javaClass.methods.firstOrNull { it.name == "set" + name.replaceFirstChar(Char::uppercase) && it.parameterCount == 1 }
                ?: return@forEach
            val primitive = value.asJsonPrimitive
            setter.invoke(target, when (setter.parameterTypes[0]) {
                Boolean::class.javaPrimitiveType -> primitive.asBoolean
                Int::class.javaPrimitiveType -> primitive.asInt
                Double::class.javaPrimitiveType -> primitive.asDouble
                else -> primitive.asString
            })
        }
    }
}
