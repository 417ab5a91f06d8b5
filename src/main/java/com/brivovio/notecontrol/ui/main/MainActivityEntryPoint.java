package com.brivovio.notecontrol.ui.main;

/**
 * Type the MainActivity component is cast to before injection.
 */
public interface MainActivityEntryPoint { }
