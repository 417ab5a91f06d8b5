package com.brivovio.notecontrol.databinding

/** The register-product screen's views are those of its form. */
typealias FragmentRegisterProductBinding = databinding.ProductFormBinding
