package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.util.regex.Pattern

/**
 * Модель маршрута
 *
 * @param id - идентификатор маршрута
 * @param number - номер маршрута
 * @param busCount - количество автобусов
 * @param mainDirectionInfo - инфо о прямом направлении
 * @param reverseDirectionInfo - инфо о обратном направлении
 * @param isSelected - выбран ли маршрут
 */
data class RouteModel(
    val id: Int,
    val number: String,
    val busCount: Int,
    val mainDirectionInfo: RouteDirectionInfo?,
    val reverseDirectionInfo: RouteDirectionInfo?,
    var isSelected: Boolean
) : Comparable<RouteModel>, Parcelable {

    /**
     * Сравнение маршрутов по числовому значению номера. Номер, не являющийся целым числом,
     * считается большим целого; два таких номера сравниваются как строки.
     */
    override fun compareTo(other: RouteModel): Int {
        // A number that is not a plain integer compares as greater than a plain integer; two such
        // numbers compare as strings.
        if (this.number.toIntOrNull() == null
            || other.number.toIntOrNull() == null
        ) return when {
            this.number.toIntOrNull() != null -> -1
            other.number.toIntOrNull() != null -> 1
            else -> this.number.compareTo(other.number)
        }

        // Only reached when both parse as Int; "-5" yields 5 here because the sign is dropped.
        val left = parseNumber(this.number)
        val right = parseNumber(other.number)

        return left.compareTo(right)
    }

    /**
     * Сборка данных об остановках и направлениях для данного маршрута
     */
    fun toModel(): RouteData2 {
        // A null direction or null stop list ends up as an empty list in the result.
        val mainDirectionStops = mainDirectionInfo?.let {
            if (it.stops == null) return@let null
            it.stops!!.map { stop ->
                BusStop(
                    stopId = stop.id.toString(),
                    stopName = stop.name,
                    isStop = true,
                    longitude = stop.longitude,
                    latitude = stop.latitude,
                    isStart = stop.isStart,
                    isFinal = stop.isEnd
                )
            }.apply {
                // The start and end flags from the source are kept; this only adds flags, never
                // clears them.
                markEdges(this as ArrayList<BusStop>)
            }
        }

        val reverseDirectionStops = reverseDirectionInfo?.let {
            if (it.stops == null) return@let null
            it.stops!!.map { stop ->
                BusStop(
                    stopId = stop.id.toString(),
                    stopName = stop.name,
                    isStop = true,
                    longitude = stop.longitude,
                    latitude = stop.latitude,
                    isStart = stop.isStart,
                    isFinal = stop.isEnd
                )
            }.apply {
                markEdges(this as ArrayList<BusStop>)
            }
        }

        // Cards are mapped in source order; a missing list becomes empty, as with stops.
        val mainDirectionCards = mainDirectionInfo?.let {
            if (it.cards == null) return@let null
            it.cards!!.map { card -> card.createRandomCard() }
        }
        val reverseDirectionCards = reverseDirectionInfo?.let {
            if (it.cards == null) return@let null
            it.cards!!.map { card -> card.createRandomCard() }
        }

        return RouteData2(
            mainDirectionCards = mainDirectionCards ?: emptyList(),
            reverseDirectionCards = reverseDirectionCards ?: emptyList(),
            mainDirectionStops = mainDirectionStops ?: emptyList(),
            reverseDirectionStops = reverseDirectionStops ?: emptyList()
        )
    }

    companion object {
        /**
         * Извлекает из текста все цифры и возвращает их как число, либо -1, если цифр нет
         */
        @JvmStatic
        fun parseNumber(text: String): Int {
            // Strips every non-digit, so "12a" gives 12 and "A1-5" gives 15.
            val numeric = Pattern.compile("\\D").matcher(text).replaceAll("")
            // More digits than Int can hold makes toInt throw NumberFormatException.
            return if (numeric.isEmpty()) -1 else numeric.toInt()
        }

        /**
         * Помечает первую остановку списка как начальную, а последнюю - как конечную
         */
        @JvmStatic
        fun markEdges(list: ArrayList<BusStop>) {
            // Empty list: nothing is marked. Single element: it becomes only the start, because of
            // the else-if.
            list.forEachIndexed { index, busStop ->
                if (index == 0) busStop.isStart = true
                else if (index == list.size - 1) busStop.isFinal = true
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<RouteModel> {
            override fun createFromParcel(parcel: Parcel): RouteModel {
                // Reads must follow the exact order of writeToParcel: id, number, busCount, two
                // flagged directions, then isSelected.
                return RouteModel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt().takeIf { it != 0 }?.let {
                        // A direction is read only when its preceding flag is non-zero; otherwise
                        // nothing follows the flag.
                        RouteDirectionInfo.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readInt().takeIf { it != 0 }?.let {
                        RouteDirectionInfo.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RouteModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each direction is written as a 1 followed by its data, or a lone 0 when it is null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(number)
        dest.writeInt(busCount)
        if(mainDirectionInfo != null) {
            dest.writeInt(1)
            mainDirectionInfo.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if(reverseDirectionInfo != null) {
            dest.writeInt(1)
            reverseDirectionInfo.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // Boolean stored as 1 or 0; createFromParcel treats any non-zero value as true.
        dest.writeInt(if(isSelected) 1 else 0)
    }
}
