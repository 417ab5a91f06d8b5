package com.brivovio.notecontrol.ui.clients;

import android.widget.SearchView;

import androidx.fragment.app.v_2;
import androidx.lifecycle.C_2;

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

import kotlin.text.k_2;

/**
 * kind must match the fragment: 0 clients, 1 products, 2 sales, 3 select client, 4 select product,
 * anything else suppliers. A mismatch throws ClassCastException on the first keystroke.
 */
public final class ClientsSearchListener implements SearchView.OnQueryTextListener {
    public final int kind;

    public final v_2 fragment;

    public ClientsSearchListener(int kind, v_2 fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        switch (this.kind) {
            case 0:
                ClientsFragment clientsFragment = (ClientsFragment) (v_2) this.fragment;
                ((ClientsViewModel) clientsFragment.viewModel.getValue()).searchClients(query);
                return true;

            case 1:
                ProductsFragment productsFragment = (ProductsFragment) (v_2) this.fragment;
                ((ProductsViewModel) productsFragment.viewModel.getValue()).filterProducts(query);
                return true;

            case 2:
                SalesFragment salesFragment = (SalesFragment) (v_2) this.fragment;
                SalesViewModel salesViewModel = salesFragment.getViewModel();
                C_2 mutableMessage = salesViewModel.mutableMessage;
                // A null or empty query restores the full salesList. Otherwise the filter works on
                // what mutableMessage.d() currently returns.
                if (query != null && query.length() != 0) {
                    List sales = (List) mutableMessage.d();
                    ArrayList filteredSales;
                    // A null current list is passed on as null rather than as an empty list.
                    if (sales != null) {
                        Iterable salesIterable = (Iterable) sales;
                        filteredSales = new ArrayList();
                        for (Object elem : salesIterable) {
                            Note note = (Note) elem;
                            boolean containName;
                            boolean containTotal;
                            boolean containDate;
                            String clientName;
                            // The name check passes true as the third argument to k_2.q. The date
                            // and total checks pass false.
                            if (note != null && (clientName = note.clientName) != null && k_2.q((CharSequence) clientName, (CharSequence) query, true)) {
                                containName = true;
                            } else {
                                containName = false;
                            }
                            LocalDate date;
                            String dateText;
                            // The date is matched against LocalDate.toString(), so the query has
                            // to follow that text form.
                            if (note != null && (date = note.date) != null && (dateText = date.toString()) != null && k_2.q((CharSequence) dateText, (CharSequence) query, false)) {
                                containDate = true;
                            } else {
                                containDate = false;
                            }
                            if (note != null) {
                                Double total = note.total;
                                String totalText;
                                // The total is matched against Double.toString(), so 10 appears as
                                // "10.0" and a query of "10.0" matches it.
                                if (total != null && (totalText = total.toString()) != null && k_2.q((CharSequence) totalText, (CharSequence) query, false)) {
                                    containTotal = true;
                                } else {
                                    containTotal = false;
                                }
                            } else {
                                containTotal = false;
                            }
                            // A note is kept if any one of name, date or total matches. List order
                            // is preserved.
                            if (containName || containDate || containTotal) {
                                filteredSales.add(elem);
                            }
                        }
                    } else {
                        filteredSales = null;
                    }
                    mutableMessage.j(filteredSales);
                } else {
                    mutableMessage.j(salesViewModel.salesList);
                }
                return true;

            case 3:
                SelectClientFragment selectClientFragment = (SelectClientFragment) (v_2) this.fragment;
                ((ClientsViewModel) selectClientFragment.viewModel.getValue()).searchClients(query);
                return true;

            case 4:
                SelectProductFragment selectProductFragment = (SelectProductFragment) (v_2) this.fragment;
                ((ProductsViewModel) selectProductFragment.viewModel.getValue()).filterProducts(query);
                return true;

            default:
                SuppliersFragment suppliersFragment = (SuppliersFragment) (v_2) this.fragment;
                SuppliersViewModel suppliersViewModel = (SuppliersViewModel) suppliersFragment.viewModel.getValue();
                C_2 mutableSuppliers = suppliersViewModel.mutableSuppliers;
                // Suppliers follow the same rules as sales: an empty query restores supplierList,
                // a null list stays null, and only supplierName is matched.
                if (query != null && query.length() != 0) {
                    List suppliers = (List) mutableSuppliers.d();
                    ArrayList filteredSuppliers;
                    if (suppliers != null) {
                        Iterable suppliersIterable = (Iterable) suppliers;
                        filteredSuppliers = new ArrayList();

                        for (Object elem : suppliersIterable) {
                            Supplier supplier = (Supplier) elem;
                            String supplierName;
                            boolean matches;
                            if (supplier != null && (supplierName = supplier.supplierName) != null && k_2.q((CharSequence) supplierName, (CharSequence) query, true)) {
                                matches = true;
                            } else {
                                matches = false;
                            }

                            if (matches) {
                                filteredSuppliers.add(elem);
                            }
                        }
                    } else {
                        filteredSuppliers = null;
                    }

                    mutableSuppliers.j(filteredSuppliers);
                } else {
                    mutableSuppliers.j(suppliersViewModel.supplierList);
                }
                return true;
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Every kind returns false, so the SearchView performs its default submit action. All
        // filtering happens in onQueryTextChange.
        switch (kind) {
            case 0:
            case 4:
            case 1:
            case 3:
                return false;
            case 2:
                return false;
            default:
                return false;
        }
    }

}
