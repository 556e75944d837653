package unnamed

/**
 * The card the transfer screens transfer from.
 */
object TransferParamsMapper {
    fun toCardModel(args: TransferArgs): CardModel2 = when (args) {
        is TransferArgs.TransferArgsWithCards -> args.card
    }
}
