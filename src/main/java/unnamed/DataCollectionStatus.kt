package unnamed

/**
 * Представление статуса коллекции данных
 * @property performance - статус для перформанса
 * @property crashlytics - статус для крашей
 * @property sessionSamplingRate - частота сэмплирования сессий
 */
internal data class DataCollectionStatus(
    val performance: r60,
    val crashlytics: r60,
    val sessionSamplingRate: Double
) {

    /**
     * Статус по умолчанию: SDK не установлены, частота сэмплирования 1.0
     */
    constructor() : this(
        r60.COLLECTION_SDK_NOT_INSTALLED,
        r60.COLLECTION_SDK_NOT_INSTALLED,
        1.0
    )
}
