/*
 * Search box listener shared by six list screens, where kind picks the fragment type. Clients,
 * products, client selection and product selection pass the query to a view model method. Sales
 * and suppliers filter inline: they read the unfiltered list fields filled by ClientsFlowCollector
 * and set the result on the displayed live data, leaving those fields untouched. Filtering happens
 * on every text change. onQueryTextSubmit returns false, which lets SearchView run its default
 * submit action.
 */
package com.brivovio.notecontrol.ui.clients;

import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.brivovio.notecontrol.domain.entity.Note;
import com.brivovio.notecontrol.domain.entity.Supplier;
import com.brivovio.notecontrol.ui.products.ProductsFragment;
import com.brivovio.notecontrol.ui.products.ProductsViewModel;
import com.brivovio.notecontrol.ui.sales.SalesFragment;
import com.brivovio.notecontrol.ui.sales.SalesViewModel;
import com.brivovio.notecontrol.ui.selectClient.SelectClientFragment;
import com.brivovio.notecontrol.ui.selectProduct.SelectProductFragment;
import com.brivovio.notecontrol.ui.suppliers.SuppliersFragment;
import com.brivovio.notecontrol.ui.suppliers.SuppliersViewModel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class ClientsSearchListener implements SearchView.OnQueryTextListener {
    /**
     * 0 Clients, 1 Products, 2 Sales, 3 SelectClient, 4 SelectProduct, and any other value
     * Suppliers.
     */
    public final int kind;

    /**
     * Must be the fragment class for kind, or the cast in onQueryTextChange throws.
     */
    public final Fragment fragment;

    public ClientsSearchListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        switch (this.kind) {
            case 0:
                ClientsFragment clientsFragment = (ClientsFragment) this.fragment;
                // The query, including null, is passed unchanged, and the view model does the
                // filtering.
                clientsFragment.getViewModel().searchClients(query);
                return true;

            case 1:
                ProductsFragment productsFragment = (ProductsFragment) this.fragment;
                productsFragment.getViewModel().filterProducts(query);
                return true;

            case 2:
                SalesFragment salesFragment = (SalesFragment) this.fragment;
                SalesViewModel salesViewModel = salesFragment.getViewModel();
                MutableLiveData mutableSales = salesViewModel.sales;
                // A null or empty query restores the full salesList. Otherwise the filter works on
                // salesList too, not on the list shown.
                if (query != null && query.length() != 0) {
                    List sales = salesViewModel.salesList;
                    ArrayList filteredSales;
                    // A null salesList sets null as the shown list instead of an empty one.
                    if (sales != null) {
                        filteredSales = new ArrayList();
                        for (Object elem : sales) {
                            Note note = (Note) elem;
                            boolean containName;
                            boolean containTotal;
                            boolean containDate;
                            String clientName;
                            // The name check passes true as the third argument to contains. The date
                            // and total checks pass false.
                            if (note != null && (clientName = note.clientName) != null && StringsKt.contains(clientName, query, true)) {
                                containName = true;
                            } else {
                                containName = false;
                            }
                            LocalDate date;
                            String dateText;
                            // The date is matched on its ISO text, year-month-day, so a query like
                            // "-03-" matches every March date.
                            if (note != null && (date = note.date) != null && (dateText = date.toString()) != null && StringsKt.contains(dateText, query, false)) {
                                containDate = true;
                            } else {
                                containDate = false;
                            }
                            // A null note fails all three checks and is dropped.
                            if (note != null) {
                                Double total = note.total;
                                String totalText;
                                // The total is matched on Double.toString text: 15.0 matches
                                // "15.0" or ".0" but not "15.00", and ten million reads "1.0E7".
                                if (total != null && (totalText = total.toString()) != null && StringsKt.contains(totalText, query, false)) {
                                    containTotal = true;
                                } else {
                                    containTotal = false;
                                }
                            } else {
                                containTotal = false;
                            }
                            // A note is kept if any one field matches, and it keeps its place in
                            // salesList.
                            if (containName || containDate || containTotal) {
                                filteredSales.add(elem);
                            }
                        }
                    } else {
                        filteredSales = null;
                    }
                    // Only the shown list changes, so clearing the query can restore the full
                    // salesList.
                    mutableSales.setValue(filteredSales);
                } else {
                    mutableSales.setValue(salesViewModel.salesList);
                }
                return true;

            case 3:
                SelectClientFragment selectClientFragment = (SelectClientFragment) this.fragment;
                // SelectClientFragment's view model does the filtering for this kind.
                selectClientFragment.getViewModel().searchClients(query);
                return true;

            case 4:
                SelectProductFragment selectProductFragment = (SelectProductFragment) this.fragment;
                // SelectProductFragment's view model does the filtering for this kind.
                selectProductFragment.getViewModel().filterProducts(query);
                return true;

            default:
                SuppliersFragment suppliersFragment = (SuppliersFragment) this.fragment;
                SuppliersViewModel suppliersViewModel = suppliersFragment.getViewModel();
                MutableLiveData mutableSuppliers = suppliersViewModel.mutableSuppliers;
                // A null or empty query restores supplierList as a whole; otherwise the filter
                // starts from supplierList, not from the shown list.
                if (query != null && query.length() != 0) {
                    List suppliers = suppliersViewModel.supplierList;
                    ArrayList filteredSuppliers;
                    if (suppliers != null) {
                        filteredSuppliers = new ArrayList();

                        for (Object elem : suppliers) {
                            Supplier supplier = (Supplier) elem;
                            String supplierName;
                            boolean matches;
                            // Matches on the name only, ignoring case: query "one" matches
                            // "Supplier ONE". A null supplier or a null name never matches.
                            if (supplier != null && (supplierName = supplier.supplierName) != null && StringsKt.contains(supplierName, query, true)) {
                                matches = true;
                            } else {
                                matches = false;
                            }

                            if (matches) {
                                filteredSuppliers.add(elem);
                            }
                        }
                    } else {
                        // A null supplierList sets null as the shown list instead of an empty one.
                        filteredSuppliers = null;
                    }

                    mutableSuppliers.setValue(filteredSuppliers);
                } else {
                    mutableSuppliers.setValue(suppliersViewModel.supplierList);
                }
                return true;
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit action to SearchView's default behavior.
        return false;
    }

}
