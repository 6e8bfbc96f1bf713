package app.mvvm

/**
 * Internal store for command handlers
 */
internal val handlers = mutableMapOf<CommandHandler<*>, Any>()

/**
 * Removes the stored command so the map stops referencing this handler.
 */
internal fun CommandHandler<*>.clearCommandHandler() {
    handlers.remove(this)
}
