/*
 * Empty abstract base type for promotions.
 */
package com.fennenex.model.promotions;

public abstract class Promotion
{
}
