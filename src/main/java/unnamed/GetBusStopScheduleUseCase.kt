package unnamed

import javax.inject.Inject

/**
 * Reads a stop's arrival times through [repository] (BusStopScheduleRepositoryImpl): its
 * readSetting takes the stop id and gives a List<BusStopSchedule>.
 */
class GetBusStopScheduleUseCase @Inject constructor(val repository: SettingsReader)
