package unnamed

open class ExceptionReportingJob(context: k30, active: Boolean) : q0<Unit>(context, active) {

    /**
     * Every exception goes to s30.a and is always reported as handled.
     */
    override fun L(exception: Throwable): Boolean {
        s30.a(s, exception)
        return true
    }
}
