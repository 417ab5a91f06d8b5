/*
 * Seven theme values; their declaration order fixes each ordinal.
 */
package com.brivovio.notecontrol.domain.enum_;

public enum Theme {
    BLUE,
    GREEN,
    RED,
    YELLOW,
    PURPLE,
    ORANGE,
    DARK
}
