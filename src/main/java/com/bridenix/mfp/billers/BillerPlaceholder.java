/*
 * Empty class with no fields or methods; it carries no state.
 */
package com.bridenix.mfp.billers;

public class BillerPlaceholder
{
}
