/*
 * Three variance constants, declared in ordinal order INVARIANT, IN, OUT.
 */
package app.variance;

public enum Variance {
    INVARIANT,
    IN,
    OUT;

    Variance() {
    }
}
