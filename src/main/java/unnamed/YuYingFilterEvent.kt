package unnamed

import java.util.Date

/**
 * Posted by the yuying filter panel with the chosen values; unset values are null.
 */
class YuYingFilterEvent(val date: Date, val levelId: Int?, val age: Int?, val provinceId: Int?) : BaseEvent()
