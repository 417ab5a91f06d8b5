package com.brivovio.notecontrol.ui.selectClient;

/**
 * Type the SelectClientFragment component is cast to before injection.
 */
public interface SelectClientEntryPoint { }
