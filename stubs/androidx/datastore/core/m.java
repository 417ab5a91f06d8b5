// Stand-in for a renamed internal collector of AndroidX DataStore that
// ClientsMappedFlow puts in front of its downstream collector: it hands each value on unchanged.
package androidx.datastore.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class m implements FlowCollector {
    private final FlowCollector downstream;

    public m(FlowCollector downstream, int mode) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return downstream.emit(value, continuation);
    }
}
