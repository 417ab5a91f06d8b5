/*
 * A single Comparator class whose kind picks one of eleven orderings. It covers client names,
 * product quantity ascending and descending, supplier names, Long values, view top edges, natural
 * order, IntPair fields, PrefetchTask priority, PriorityItem priority and view Z height. A
 * negative result puts the first argument earlier. The entity orderings go through Kotlin's
 * compareValues, which places null before any non-null value. The other orderings cast directly,
 * so null or mismatched arguments throw there.
 */
package com.brivovio.notecontrol.ui.clients;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovio.notecontrol.domain.entity.Client;
import com.brivovio.notecontrol.domain.entity.Product;
import com.brivovio.notecontrol.domain.entity.Supplier;

import prefetch.IntPair;
import prefetch.PrefetchTask;

import sorting.PriorityItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ClientsComparator implements Comparator {
    /**
     * Values 0 to 9 select a case; any other value falls through to the Z-height ordering.
     */
    public final int kind;

    public ClientsComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Cases 8 and default return this value when no branch lowers it, meaning the second
        // argument comes first.
        int result = 1;
        // Serves as the 0 fallback for a missing quantity and a tied distance, and as a scratch
        // result in case 7.
        int defaultIntComp = 0;

        switch (this.kind) {
            case 0:
                Client client1 = (Client) first;
                // A null client or null name is passed through as null to compareValues.
                String clientName1 = client1 != null ? client1.clientName : null;
                Client client2 = (Client) second;
                String clientName2 = client2 != null ? client2.clientName : null;
                // Null clients and null names sort first. String comparison is case-sensitive, so
                // "Zoe" comes before "adam".
                return ComparisonsKt.compareValues(clientName1, clientName2);

            case 1: {
                Product product1 = (Product) first;
                Integer quantity1;
                int firstQuantity;
                // A missing product or null quantity counts as 0, so it ties with a product whose
                // quantity is 0.
                if (product1 != null && (quantity1 = product1.quantity) != null) {
                    firstQuantity = quantity1;
                } else {
                    firstQuantity = 0;
                }
                Integer boxedFirst = firstQuantity;
                Product product2 = (Product) second;
                if (product2 != null) {
                    Integer quantity2 = product2.quantity;
                    if (quantity2 != null) {
                        defaultIntComp = quantity2;
                    }
                }
                // Quantities 3 and 7 give a negative result, so the product with 3 comes first.
                return ComparisonsKt.compareValues(boxedFirst, defaultIntComp);
            }

            case 2: {
                // Same as case 1 with the operands swapped (descending quantity)
                Product productForQuantity1 = (Product) second;
                Integer qty1;
                int qtyInt;
                if (productForQuantity1 != null && (qty1 = productForQuantity1.quantity) != null) {
                    qtyInt = qty1;
                } else {
                    qtyInt = 0;
                }
                Integer boxedQty = qtyInt;
                Product productForQuantity2 = (Product) first;
                if (productForQuantity2 != null) {
                    Integer qty2 = productForQuantity2.quantity;
                    if (qty2 != null) {
                        defaultIntComp = qty2;
                    }
                }
                // With quantities 3 (first) and 7 (second), this compares 7 with 3 and gives a
                // positive result, so the product with 7 comes first.
                return ComparisonsKt.compareValues(boxedQty, defaultIntComp);
            }

            case 3:
                Supplier supplier1 = (Supplier) first;
                String supplierName1 = supplier1 != null ? supplier1.supplierName : null;
                Supplier supplier2 = (Supplier) second;
                String supplierName2 = supplier2 != null ? supplier2.supplierName : null;
                return ComparisonsKt.compareValues(supplierName1, supplierName2);

            case 4:
                // Unboxing throws NullPointerException if either value is null.
                return Long.compare((Long) first, (Long) second);

            case 5:
                View view1 = (View) first;
                View view2 = (View) second;
                // Smaller top edges come first: tops 120 and 40 give 80, which puts the second
                // view first.
                return view1.getTop() - view2.getTop();

            case 6:
                // Uses the first value's natural order; the two values must be comparable with
                // each other.
                return ((Comparable) first).compareTo((Comparable) second);

            case 7:
                // Sorts ascending by first, then by second on a tie: (2,5) against (2,9) gives -4.
                defaultIntComp = ((IntPair) first).first - ((IntPair) second).first;
                return defaultIntComp == 0 ? ((IntPair) first).second - ((IntPair) second).second : defaultIntComp;

            case 8: {
                PrefetchTask task1 = (PrefetchTask) first;
                PrefetchTask task2 = (PrefetchTask) second;
                RecyclerView taskView = task1.view;
                // View presence is checked before immediacy, velocity or distance.
                if ((taskView == null) != (task2.view == null)) {
                    // tasks with a view come first
                    if (taskView != null) {
                        result = -1;
                    }
                } else {
                    // When both tasks have a view, or neither does, an immediate task comes before
                    // a non-immediate one.
                    boolean immediate = task1.immediate;
                    if (immediate == task2.immediate) {
                        // When immediacy matches, higher velocity comes first: velocities 5 and 2
                        // give 2 - 5 = -3, so task1 comes first.
                        int velocityDiff = task2.velocity - task1.velocity;
                        if (velocityDiff != 0) {
                            return velocityDiff;
                        }
                        // Equal velocities fall back to smaller distance first: 10 against 30
                        // gives -20. Equal distances return 0.
                        int distanceDiff = task1.distance - task2.distance;
                        if (distanceDiff != 0) {
                            defaultIntComp = distanceDiff;
                        }
                        return defaultIntComp;
                    }
                    if (immediate) {
                        result = -1;
                    }
                }
                return result;
            }

            case 9:
                // Lower priority numbers come first.
                return ((PriorityItem) first).priority - ((PriorityItem) second).priority;

            default: {
                View firstView = (View) first;
                View secondView = (View) second;
                // getZ adds elevation and translation Z, so both settings affect the order.
                float elevation1 = ViewCompat.getZ(firstView);
                float elevation2 = ViewCompat.getZ(secondView);
                // Higher Z comes first: 8f against 2f gives -1. Equal values, and any comparison
                // with NaN, give 0.
                if (elevation1 > elevation2) {
                    result = -1;
                } else if (!(elevation1 < elevation2)) {
                    result = 0;
                }
                return result;
            }
        }
    }
}
