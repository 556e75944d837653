/*
 * Holds an injected SerializableSource, exposed as notificationRepository, so it can be injected
 * as one object.
 */
package unnamed

import javax.inject.Inject

class NotificationRepositoryHolder @Inject constructor (
    val notificationRepository: SerializableSource
){ }
