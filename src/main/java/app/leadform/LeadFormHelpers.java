/*
 * Empty final class with no fields or methods.
 */
package app.leadform;

public final class LeadFormHelpers
{
}
