package com.brivovio.notecontrol.ui.selectProduct;

/**
 * Type the SelectProductFragment component is cast to before injection.
 */
public interface SelectProductFragmentInjector { }
