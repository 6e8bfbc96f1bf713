package base

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import app.mvvm.CommandHandler

/**
 * Base of the app's activities. An activity with a view model of type [VM] overrides [viewModel];
 * the view model then sends its commands to [getHostActivity].
 */
abstract class BaseActivity<VM> : AppCompatActivity() {

    open val viewModel: VM? = null

    open val navController: NavController? = null

    open fun getHostActivity(): Activity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An activity sent back to Splash has already finished here and leaves its view model
        // untouched.
        if (!isFinishing) {
            @Suppress("UNCHECKED_CAST")
            (viewModel as? CommandHandler<Any>)?.handle(getHostActivity())
        }
    }
}
