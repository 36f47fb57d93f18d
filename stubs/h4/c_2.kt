// Stand-in: kotlin.collections.AbstractCollection under R8's name.
package h4

typealias c_2 = kotlin.collections.AbstractCollection<*>
