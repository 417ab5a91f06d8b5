/*
 * Empty marker interface that declares no members and adds no behavior.
 */
package com.brivovio.notecontrol.ui.registerSupplier;

public interface RegisterSupplierEntryPoint { }
