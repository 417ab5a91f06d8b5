/*
 * Flow that does not emit anything itself. Each collect wraps the given collector in an m, using
 * mode 1 for kind 0 and mode 2 for any other kind, and collects the upstream flow through that
 * wrapper.
 */
package com.brivovio.notecontrol.ui.clients;

import androidx.datastore.core.m;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ClientsMappedFlow implements Flow {
    /**
     * 0 selects mode 1; any other value selects mode 2.
     */
    public final int kind;

    public final Flow upstream;

    public ClientsMappedFlow(Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // A new wrapper is made on every collect call, so separate collections share no
                // state here.
                m modeOneCollector = new m(collector, 1);
                Object result = this.upstream.collect(modeOneCollector, continuation);
                // The suspended marker is passed back unchanged so the coroutine can resume later;
                // any completed result is replaced with Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            default:
                // Same as kind 0 except for the mode passed to the wrapper.
                m modeTwoCollector = new m(collector, 2);
                Object modeTwoResult = this.upstream.collect(modeTwoCollector, continuation);
                return modeTwoResult != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : modeTwoResult;
        }
    }
}
