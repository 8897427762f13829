package unnamed

import java.util.Date

/**
 * Posted by the yuesao filter panel with the chosen values; unset values are null.
 */
class FilterEvent(val predictDay: Date, val serviceDay: Int, val categoryId: Int?, val age: Int?, val provinceCode: Int?) : BaseEvent()
