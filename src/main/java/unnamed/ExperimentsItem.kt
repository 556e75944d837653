package unnamed

/** Experiments switched on for a version. */
data class ExperimentsItem(val asyncPayment: AsyncPayment)
