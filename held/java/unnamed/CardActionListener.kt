package unnamed

/**
 * Callbacks for the two actions a CardItem can trigger.
 */
interface CardActionListener {
    fun onPrimaryAction(item: CardItem)

    fun onSecondaryAction(item: CardItem)
}
