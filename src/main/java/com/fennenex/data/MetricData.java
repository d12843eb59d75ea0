/*
 * Empty type passed along with video rewards; it carries no data.
 */
package com.fennenex.data;

public class MetricData
{
}
