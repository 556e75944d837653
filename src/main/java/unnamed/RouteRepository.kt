package unnamed

import com.google.gson.Gson
import com.rallafen.data.network.FortSystemApi

import java.io.Serializable

import javax.inject.Inject

/**
 * Маршруты: локальный кеш в [ItemStore] и загрузка из API.
 *
 * Без принудительного обновления отдаёт маршрут из кеша, если он есть и содержит остановки.
 * Иначе получает свежие данные из API и кеширует их.
 * Fallback: при ошибке API → отдаёт кеш.
 */
class InitServerRepository @Inject constructor(
    val remote: FortSystemApi,
    val local: ItemStore,
    val gson: Gson,
) : ResultChannel {

    /**
     * Returns route i; a refresh, a missing cache entry or a cached route without stops goes to
     * the API.
     */
    override suspend fun receive(i: Int, isOrMergeParams: Boolean): Any? {
        val entity = local.getItem(i)
        val mapped = entity?.let { InitServerHash.toRouteData(it, gson) }

        if (isOrMergeParams || mapped == null || !mapped.hasStops()) {
            val remoteLoaded = remote.getRoute(i)
            val loaded = if (remoteLoaded.isSuccessful) {
                remoteLoaded.body()?.also {
                    // A successful body replaces the cached entry for later calls.
                    local.addItem(InitServerHash.toEntity(it, gson))
                }
            } else null

            // Fresh data first, then cache; throws IllegalArgumentException when the request fails
            // and nothing is cached.
            return requireNotNull(loaded ?: mapped).toDomain()
        }

        if (!isOrMergeParams) {
            return mapped.toDomain()
        }

        val response = remote.getRoute(i)
        val data = if (response.isSuccessful) {
            response.body()?.also {
                local.addItem(InitServerHash.toEntity(it, gson))
            } ?: mapped
        } else {
            mapped
        }
        return data.toDomain()
    }

    override suspend fun receiveOrNull(isOrMergeParams: Boolean): Serializable {
        return if (isOrMergeParams) {
            // A forced refresh replaces the cache only with a non-empty successful body; otherwise
            // the cached routes are returned.
            val remoteResponse = remote.getRoutes()
            if (remoteResponse.isSuccessful) {
                val body = remoteResponse.body()
                if (!body.isNullOrEmpty()) {
                    local.clear()
                    local.setItems(
                        body.map { InitServerHash.toEntity(it, gson) }.toCollection(ArrayList())
                    )
                    body
                } else {
                    // Unlike the failed-request branch, this drops routes lacking both directions.
                    local.getItems().map { InitServerHash.toRouteData(it, gson) }.filter { it.hasBothDirections() }
                }
            } else {
                local.getItems().map { InitServerHash.toRouteData(it, gson) }
            }
        } else {
            // Without refresh only cached routes are used and no request is made.
            local.getItems().map { InitServerHash.toRouteData(it, gson) }.filter { it.hasBothDirections() }
        }.map { it.toDomain() }
            .toCollection(ArrayList())
    }
}
