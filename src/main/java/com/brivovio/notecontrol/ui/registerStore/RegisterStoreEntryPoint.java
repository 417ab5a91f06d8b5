/*
 * Empty marker interface that declares no members and adds no behavior.
 */
package com.brivovio.notecontrol.ui.registerStore;

public interface RegisterStoreEntryPoint { }
