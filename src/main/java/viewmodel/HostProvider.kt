package viewmodel

/**
 * Exposes the object that hosts the view models.
 */
interface HostProvider {

    /**
     * Both the activity and the fragment return themselves here. Not named host: its getter would clash with
     * Fragment.getHost().
     */
    val hostObject: Any

}
