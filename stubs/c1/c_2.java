// Stand-in: a piece of Google's datatransport runtime under R8's name (its internals are not public).
// Priority.
package c1;

public enum c_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
