/*
 * Injectable holder exposing the NotificationRepository received through its constructor.
 */
package unnamed

import javax.inject.Inject

class NotificationUseCase @Inject constructor(
    val notificationRepository: NotificationRepository
)
