package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize's CancelAdapt: a marker interface (an activity that implements it
 * is left at its own size). Nothing here adapts sizes.
 */
public interface CancelAdapt {
}
