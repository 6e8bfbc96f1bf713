/*
 * Supplies the presenter's snackbar error reporter by returning the module's router to the
 * required delegate.
 */
package com.gardabex.selfservice.devices.gardabex

import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.injection.CombinedModule

internal object NotificationManagerLookup : Function1<CombinedModule, SnackBarErrorReporter> {
    override fun invoke(module: CombinedModule) = module.router
}
