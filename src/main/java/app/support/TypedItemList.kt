package app.support

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

// The given list is not handed to the adapter; it starts without items.
open class TypedItemList<T : IFlexible<*>>(list: List<T>, payload: Any?, disallowDuplicates: Boolean) :
	FlexibleAdapter<T>(null, payload, disallowDuplicates)
