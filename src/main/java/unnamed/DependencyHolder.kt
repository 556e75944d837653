/*
 * Keeps the constructor-injected KeyStoreManager so other code can read it.
 */
package unnamed

import javax.inject.Inject

class DependencyHolder @Inject() constructor(dependency: KeyStoreManager) : Any() {
    val dependency: KeyStoreManager

    init {
        this.dependency = dependency
    }
}
