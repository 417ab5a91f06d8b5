/*
 * Empty marker interface that declares no members and adds no behavior.
 */
package com.brivovio.notecontrol.ui.registerClient;

public interface RegisterClientEntryPoint { }
