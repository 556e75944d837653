/*
 * An IOException whose text is exposed through the overridden message property, not the
 * constructor.
 */
package com.domain.exceptions

import java.io.IOException

class NoConnectionException(override val message: String) : IOException()
