package unnamed

/** A tap on a route of the route list. */
fun interface RouteClickListener {
    fun onItemClick(item: RouteModel, position: Int)
}
