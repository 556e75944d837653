package unnamed

import com.chad.library.adapter.base.entity.SectionEntity

// Header sections use item type -99, all other items -100
fun SectionEntity.sectionItemType() = if (isHeader) -99 else -100
