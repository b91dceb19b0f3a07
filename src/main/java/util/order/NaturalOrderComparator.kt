/*
 * Orders comparables by their own compareTo. Reversing it returns the ReverseOrderComparator
 * singleton instead of a wrapper.
 */
package util.order

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
  override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

  override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
