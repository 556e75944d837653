package unnamed

/**
 * Notifies the given callback.
 */
public object ReleaseCallbackLambda : b21(1), zp0 {

    override fun invoke(callback: Any?): Any {
        (callback as b70.c).b()
        return Unit
    }

}
