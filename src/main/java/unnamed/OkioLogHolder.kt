/*
 * Holds one shared java.util.logging logger, registered under the name "okio.Okio".
 */
package unnamed

import java.util.logging.Logger

object OkioLogHolder {
  val LOGGER = Logger.getLogger("okio.Okio")
}
