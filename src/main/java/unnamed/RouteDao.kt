package unnamed

/**
 * Access to the routes table of the app database.
 */
interface RouteDao
