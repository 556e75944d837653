package unnamed

/**
 * Turns a card model's plan into the plan that a Card stores and TravelCardView shows.
 */
class PlanMapper(private val kind: Int = 0) {
    fun toPlanInfo(model: PlanInfoModel): PlanInfo = toPlanUi(model)

    companion object {
        fun toPlanUi(model: PlanInfoModel): PlanInfo =
            PlanInfo(model.active, model.canBuy, model.month, model.period, model.price, model.type)
    }
}
