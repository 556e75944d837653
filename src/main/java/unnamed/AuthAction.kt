/*
 * Auth actions: Forgot carries phone, resend delay and activation; Create carries a password.
 */
package unnamed

sealed class AuthAction {
    data class Forgot(val phone: String, val resendDelay: Int, val activation: String) : AuthAction() {
        /**
         * Hashes the same three fields the generated equals compares, so equal instances still
         * hash alike.
         */
        override fun hashCode(): Int = (phone.hashCode() * 31 + activation.hashCode()) * 31 + resendDelay

        override fun toString(): String =
            "Forgot(phone=$phone, activation=$activation, resendDelay=$resendDelay)"
    }
    data class Create(val password: String) : AuthAction()
}
