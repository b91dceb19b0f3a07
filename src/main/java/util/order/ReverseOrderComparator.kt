/*
 * Orders comparables opposite to compareTo by swapping the arguments. Reversing it gives back
 * NaturalOrderComparator.
 */
package util.order

internal object ReverseOrderComparator : Comparator<Comparable<Any>> {
  override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

  override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
