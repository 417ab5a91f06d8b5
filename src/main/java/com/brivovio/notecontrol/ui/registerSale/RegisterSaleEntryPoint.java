package com.brivovio.notecontrol.ui.registerSale;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface RegisterSaleEntryPoint { }
