/*
 * A suspend lambda taking a JobProvider that encrypts a PIN code through the view model's key
 * manager. create builds a fresh copy with the same captured flag, view model and PIN. invoke
 * makes that copy and runs its body at once with Unit. When resetFirst is set, the body first
 * makes sure a key exists, creating one only if hasKey reports none. It then encrypts and commits.
 */
package unnamed

import kotlin.coroutines.Continuation

internal class EncryptPinCodeContinuation(private val resetFirst: Boolean, val viewModel: PinCodeViewModel, private val pinCode: String, completion: Continuation<Unit>?) :
    SuspendLambda(
        2,
        completion as Continuation<Any?>?
    ), Function2<JobProvider, Continuation<Unit>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return EncryptPinCodeContinuation(resetFirst, viewModel, pinCode, completion as Continuation<Unit>)
    }

    override fun invoke(scope: JobProvider, continuation: Continuation<Unit>): Any? {
        return (create(scope, continuation) as EncryptPinCodeContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // With resetFirst false no key check happens, so encrypt relies on a key that already
        // exists.
        if (resetFirst) {
            if (!viewModel.pinCodeEncryptor.keyManager.hasKey()) {
                viewModel.pinCodeEncryptor.keyManager.createKey()
            }
        }
        viewModel.pinCodeEncryptor.keyManager.encrypt(pinCode)
        // Commits only after encrypt has run, so the stored value is the encrypted PIN.
        viewModel.pinCodeEncryptor.keyManager.commit()
        return Unit
    }
}
