package app.support

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

// The given list is handed to the adapter; it starts with those items.
open class TypedItemList<T : IFlexible<*>>(list: List<T>, payload: Any?, disallowDuplicates: Boolean) :
	FlexibleAdapter<T>(list, payload, disallowDuplicates)
