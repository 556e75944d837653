/*
 * Element of a sectioned history list: either a header row with a date label or an item row
 * holding a HistoryModel. Equality and hashing use isHeader, item, header and headerDate, so two
 * sections match only when all four agree.
 */
package unnamed

import com.chad.library.adapter.base.entity.SectionEntity

class HistorySection(override val isHeader: Boolean, val item: HistoryModel? = null, val header: String? = null) :
    SectionEntity {
    var headerDate: String = ""

    /**
     * headerDate stays empty when header is null; otherwise DateUtils.formatTimestamp receives
     * header with the patterns dd.MM.yyyy and d MMMM, yyyy.
     */
    init {
        header?.let {
            headerDate = DateUtils.formatTimestamp(it, "dd.MM.yyyy", "d MMMM, yyyy")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistorySection) return false
        if (isHeader != other.isHeader) return false
        if (item != other.item) return false
        if (header != other.header) return false
        if (headerDate != other.headerDate) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isHeader.hashCode()
        result = 31 * result + (item?.hashCode() ?: 0)
        result = 31 * result + (header?.hashCode() ?: 0)
        result = 31 * result + headerDate.hashCode()
        return result
    }

    override fun toString(): String =
        "HistorySection(isHeader=$isHeader, item=$item, header=$header, headerDate=$headerDate)"
}
