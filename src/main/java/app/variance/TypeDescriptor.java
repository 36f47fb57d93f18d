/*
 * Read-only view of a type: its argument list, its VarianceInfo origin and its nullability.
 */
package app.variance;

import java.util.List;

public interface TypeDescriptor {
    List getArguments();

    VarianceInfo getOrigin();

    boolean isNullable();
}
