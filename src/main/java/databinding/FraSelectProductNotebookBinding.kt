package databinding

/**
 * The select-product screen (fra_select_product_notebook) has the views of the client list.
 */
typealias FraSelectProductNotebookBinding = com.brivovio.notecontrol.databinding.FragmentClientsBinding
