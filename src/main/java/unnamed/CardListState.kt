/*
 * State whose List case holds the cards as an ArrayList of CardModel2.
 */
package unnamed

sealed class CardListState {
    data class List(val list: ArrayList<CardModel2>) : CardListState()
}
