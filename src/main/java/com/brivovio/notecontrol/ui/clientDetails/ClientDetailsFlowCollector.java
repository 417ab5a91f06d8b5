/*
 * Flow collector that writes each emitted value into one of ClientDetailsViewModel's live data
 * fields, chosen by kind. A Boolean status goes to the event field. A sales list goes to the sales
 * field, and a total is computed from the same list. Anything else is taken as the client. Every
 * emit returns Unit right away without suspending, and each value must have the type its kind
 * expects, or the cast throws.
 */
package com.brivovio.notecontrol.ui.clientDetails;

import android.util.Log;

import com.brivovio.notecontrol.domain.entity.Client;
import com.brivovio.notecontrol.domain.entity.Note;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ClientDetailsFlowCollector implements FlowCollector {
    /**
     * 0 routes to mutableEvent, 1 to mutableSales and mutableSalesTotal, and any other value to
     * mutableClient.
     */
    public final int kind;

    public final ClientDetailsViewModel viewModel;

    public ClientDetailsFlowCollector(ClientDetailsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Boolean status = (Boolean) value;
                // A null Boolean is passed through unchanged.
                this.viewModel.mutableEvent.setValue(status);
                return Unit.INSTANCE;

            case 1:
                List salesList = (List) value;
                // The list is published before the total, so observers of the sales field may
                // briefly see the old total.
                viewModel.mutableSales.setValue(salesList);
                Double total;
                // A null list gives a null total, not zero, so observers can tell an absent list
                // from an empty one; an empty list gives 0.0.
                if (salesList != null) {
                    double sum = 0.0;
                    for (Note note : (List<Note>) salesList) {
                        Double noteTotal;
                        double amount;
                        // Null notes and null totals count as 0.0. For example, totals 10.5, null
                        // and 4.5 add up to 15.0.
                        if (note != null && (noteTotal = note.total) != null) {
                            amount = noteTotal;
                        } else {
                            amount = 0.0;
                        }
                        sum += amount;
                    }
                    total = new Double(sum);
                } else {
                    total = null;
                }
                // Set on both branches, so the total always matches the list just published.
                viewModel.mutableSalesTotal.setValue(total);
                return Unit.INSTANCE;

            default:
                Client client = (Client) value;
                // Logs every emitted client, including null, under the tag "bnx".
                Log.d("bnx", "_client = " + client);
                this.viewModel.mutableClient.setValue(client);
                return Unit.INSTANCE;
        }
    }
}
