/*
 * Reports a primary or a secondary action on a given CardModel2.
 */
package unnamed

interface CardActionListener {
    fun onPrimaryAction(item: CardModel2)

    fun onSecondaryAction(item: CardModel2)
}
