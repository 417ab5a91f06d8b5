package com.brivovio.notecontrol.databinding

/**
 * The select-product screen (fra_select_product_notebook) has the views of the select-client screen.
 */
typealias FraSelectProductNotebookBinding = FragmentSelectClientBinding
