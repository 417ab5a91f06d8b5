/*
 * Collector shared by several screens, where kind picks both the view model type and the field
 * that receives each emitted value. The list kinds (clients, products, sales, suppliers) store the
 * list in a plain field and also set it on live data. The search code filters from the plain
 * field, while observers see the live data. The Boolean kinds wrap the value in a new
 * ConsumableEvent. MutableLiveData.setValue must run on the main thread, so collection must happen
 * there.
 */
package com.brivovio.notecontrol.ui.clients;

import androidx.lifecycle.ViewModel;

import com.brivovio.notecontrol.ui.products.ProductsViewModel;
import com.brivovio.notecontrol.ui.registerSale.RegisterSaleViewModel;
import com.brivovio.notecontrol.ui.reports.ReportsViewModel;
import com.brivovio.notecontrol.ui.saleDetails.SaleDetailsViewModel;
import com.brivovio.notecontrol.ui.sales.SalesViewModel;
import com.brivovio.notecontrol.ui.suppliers.SuppliersViewModel;
import com.brivovio.notecontrol.ui.theme.ColorThemeViewModel;
import com.brivovio.notecontrol.ui.utils.ConsumableEvent;

import app.model.Earnings;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ClientsFlowCollector implements FlowCollector {
    /**
     * 0 Clients, 1 Products, 2 RegisterSale, 3 Reports, 4 SaleDetails, 5 Sales, 6 Suppliers, and
     * any other value ColorTheme; viewModel must be that class or the cast throws.
     */
    public final int kind;

    public final ViewModel viewModel;

    public ClientsFlowCollector(ViewModel viewModel, int kind) {
        super();
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                List allClients = (List) value;
                ClientsViewModel clientsViewModel = (ClientsViewModel) this.viewModel;
                // The unfiltered list is stored before it is published, so a search started by an
                // observer already sees it.
                clientsViewModel.allClients = allClients;
                clientsViewModel.mutableClients.setValue(allClients);
                return Unit.INSTANCE;

            case 1:
                List allProducts = (List) value;
                ProductsViewModel productsViewModel = (ProductsViewModel) this.viewModel;
                productsViewModel.allProducts = allProducts;
                productsViewModel.mutableProducts.setValue(allProducts);
                return Unit.INSTANCE;

            // Each emission becomes a new ConsumableEvent object wrapping the Boolean.
            case 2:
                ((RegisterSaleViewModel) this.viewModel).saleRegisteredMutable.setValue(new ConsumableEvent((Boolean) value));
                return Unit.INSTANCE;

            // The value must be an Earnings, or the cast throws.
            case 3:
                ((ReportsViewModel) this.viewModel).mutableReports.setValue((Earnings) value);
                return Unit.INSTANCE;

            // This kind reaches its live data through getDeleteStatus() instead of a field.
            case 4:
                ((SaleDetailsViewModel) this.viewModel).getDeleteStatus().setValue(new ConsumableEvent((Boolean) value));
                return Unit.INSTANCE;

            case 5:
                List salesList = (List) value;
                SalesViewModel salesViewModel = (SalesViewModel) this.viewModel;
                // salesList is the source that ClientsSearchListener filters and restores; sales
                // holds what is shown.
                salesViewModel.salesList = salesList;
                salesViewModel.sales.setValue(salesList);
                return Unit.INSTANCE;

            case 6:
                List supplierList = (List) value;
                SuppliersViewModel suppliersViewModel = (SuppliersViewModel) this.viewModel;
                // supplierList plays the same role for the supplier search that salesList plays
                // for sales.
                suppliersViewModel.supplierList = supplierList;
                suppliersViewModel.mutableSuppliers.setValue(supplierList);
                return Unit.INSTANCE;

            // Any kind above 6 treats viewModel as a ColorThemeViewModel.
            default:
                ((ColorThemeViewModel) this.viewModel).mutableRecreate.setValue(new ConsumableEvent((Boolean) value));
                return Unit.INSTANCE;
        }
    }
}
