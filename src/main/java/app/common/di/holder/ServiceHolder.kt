package app.common.di.holder

class ServiceHolder {
    /**
     * This empty companion lets extensions be declared on ServiceHolder.Companion.
     */
    companion object
}
