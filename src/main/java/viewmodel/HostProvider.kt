package viewmodel

/**
 * Exposes the object that hosts the view models.
 */
interface HostProvider {

    /**
     * Both the activity and the fragment return themselves here.
     */
    val host: Any

}
