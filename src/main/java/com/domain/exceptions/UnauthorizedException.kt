/*
 * An IOException subtype with no message or cause, recognised only by its type.
 */
package com.domain.exceptions

import java.io.IOException

class UnauthorizedException : IOException()
