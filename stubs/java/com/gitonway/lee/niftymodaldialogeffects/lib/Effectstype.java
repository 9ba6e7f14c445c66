/*
 * Stand-in for Nifty dialog effects (com.gitonway.lee.niftymodaldialogeffects), which no reachable
 * registry serves: the ways a NiftyDialogBuilder comes into view. Here each one fades the dialog
 * in over the builder's duration.
 */
package com.gitonway.lee.niftymodaldialogeffects.lib;

public enum Effectstype {
    Fadein, Slideleft, Slidetop, SlideBottom, Slideright, Fall, Newspager, Fliph, Flipv,
    RotateBottom, RotateLeft, Slit, Shake, Sidefill
}
