/*
 * Two-argument callback that casts both inputs to List and returns AppDataRepository.combineLists
 * of them.
 */
package app.quotes;

import java.util.List;

public final class ListsCombiner implements oa.b_2 {
    @Override
    public final Object apply(Object value, Object value1) {
        return AppDataRepository.combineLists((List) value, (List) value1);
    }
}
